/*
 * Dagger factory for LoginPresenter. It stores a MembersInjector plus providers for the context,
 * SpManager and LoginLogicPresenter. Each get() builds a new presenter from the providers' current
 * values and then injects its members. The static create() assembles the factory from these four
 * dependencies.
 */
package in.fenmevan.nearbymerchant.presenter;

import android.content.Context;

import com.cyrabex.essential.manager.SpManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final MembersInjector<LoginPresenter> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<SpManager> spManagerProvider;

  private final Provider<LoginLogicPresenter> loginLogicPresenterProvider;

  public LoginPresenter_Factory(
      MembersInjector<LoginPresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<SpManager> spManagerProvider,
      Provider<LoginLogicPresenter> loginLogicPresenterProvider) {
    // These asserts guard against null dependencies only when assertions are enabled at runtime.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert spManagerProvider != null;
    this.spManagerProvider = spManagerProvider;
    assert loginLogicPresenterProvider != null;
    this.loginLogicPresenterProvider = loginLogicPresenterProvider;
  }

  @Override
  public LoginPresenter get() {
    // The LoginLogicPresenter is fetched from its provider on every call, so each LoginPresenter
    // receives whatever instance that binding yields.
    LoginPresenter instance =
        new LoginPresenter(
            contextProvider.get(),
            spManagerProvider.get(),
            loginLogicPresenterProvider.get());
    // Member injection happens only after the constructor has stored its three arguments.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<LoginPresenter> create(
      MembersInjector<LoginPresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<SpManager> spManagerProvider,
      Provider<LoginLogicPresenter> loginLogicPresenterProvider) {
    return new LoginPresenter_Factory(
        membersInjector, contextProvider, spManagerProvider, loginLogicPresenterProvider);
  }
}
