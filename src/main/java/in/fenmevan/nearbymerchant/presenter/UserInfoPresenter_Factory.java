/*
 * Builds UserInfoPresenter instances for Dagger. Each get() call takes a repository, a Context and
 * a LoginLogicPresenter from the providers and passes them to the constructor. It then runs the
 * members injector on the new presenter, so every call returns a fresh presenter. The static
 * create method only wraps the constructor, and the null asserts run only when assertions are
 * enabled.
 */
package in.fenmevan.nearbymerchant.presenter;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;

import in.fenmevan.nearbymerchant.data.repository.UserDataRepository;

import javax.inject.Provider;

public final class UserInfoPresenter_Factory implements Factory<UserInfoPresenter> {
  private final MembersInjector<UserInfoPresenter> membersInjector;

  private final Provider<UserDataRepository> userDataRepositoryProvider;

  private final Provider<Context> contextProvider;

  private final Provider<LoginLogicPresenter> loginPresenterProvider;

  public UserInfoPresenter_Factory(
      MembersInjector<UserInfoPresenter> membersInjector,
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<Context> contextProvider,
      Provider<LoginLogicPresenter> loginPresenterProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert userDataRepositoryProvider != null;
    this.userDataRepositoryProvider = userDataRepositoryProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert loginPresenterProvider != null;
    this.loginPresenterProvider = loginPresenterProvider;
  }

  /**
   * Constructor injection comes before member injection, so fields set by membersInjector are not
   * yet available inside the constructor.
   */
  @Override
  public UserInfoPresenter get() {
    UserInfoPresenter instance =
        new UserInfoPresenter(
            userDataRepositoryProvider.get(), contextProvider.get(), loginPresenterProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<UserInfoPresenter> create(
      MembersInjector<UserInfoPresenter> membersInjector,
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<Context> contextProvider,
      Provider<LoginLogicPresenter> loginPresenterProvider) {
    return new UserInfoPresenter_Factory(
        membersInjector,
        userDataRepositoryProvider,
        contextProvider,
        loginPresenterProvider);
  }
}
