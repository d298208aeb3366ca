/*
 * Dagger factory for LoginLogicPresenter. It keeps a MembersInjector and providers for the
 * context, user repository and printer repository. get() builds a new presenter from current
 * provider values and then applies member injection, and the static create() assembles the
 * factory.
 */
package in.fenmevan.nearbymerchant.presenter;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;

import in.fenmevan.nearbymerchant.data.repository.PrinterDataRepository;
import in.fenmevan.nearbymerchant.data.repository.UserDataRepository;

import javax.inject.Provider;

public final class LoginLogicPresenter_Factory implements Factory<LoginLogicPresenter> {
  private final MembersInjector<LoginLogicPresenter> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<UserDataRepository> userDataRepositoryProvider;

  private final Provider<PrinterDataRepository> printerDataRepositoryProvider;

  public LoginLogicPresenter_Factory(
      MembersInjector<LoginLogicPresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<PrinterDataRepository> printerDataRepositoryProvider) {
    // These null checks only run when assertions are enabled in the JVM.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert userDataRepositoryProvider != null;
    this.userDataRepositoryProvider = userDataRepositoryProvider;
    assert printerDataRepositoryProvider != null;
    this.printerDataRepositoryProvider = printerDataRepositoryProvider;
  }

  @Override
  public LoginLogicPresenter get() {
    // Arguments follow the package-private constructor's order: context, user repository, printer
    // repository.
    LoginLogicPresenter instance = new LoginLogicPresenter(
        contextProvider.get(), userDataRepositoryProvider.get(), printerDataRepositoryProvider.get());
    // Injection after construction means injected members are not available inside the
    // LoginLogicPresenter constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<LoginLogicPresenter> create(
      MembersInjector<LoginLogicPresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<PrinterDataRepository> printerDataRepositoryProvider) {
    return new LoginLogicPresenter_Factory(
        membersInjector, contextProvider, userDataRepositoryProvider, printerDataRepositoryProvider);
  }
}
