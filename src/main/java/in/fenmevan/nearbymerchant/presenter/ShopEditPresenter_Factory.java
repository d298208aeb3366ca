/*
 * Creates ShopEditPresenter instances for dependency injection. get calls the constructor with a
 * fresh value from each provider, then runs the members injector on the new instance, so
 * constructor arguments are in place before any injected fields are filled. create is a static
 * shortcut for the constructor.
 */
package in.fenmevan.nearbymerchant.presenter;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;

import in.fenmevan.nearbymerchant.data.repository.UserDataRepository;

import javax.inject.Provider;

public final class ShopEditPresenter_Factory implements Factory<ShopEditPresenter> {
  private final MembersInjector<ShopEditPresenter> membersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<UserDataRepository> userDataRepositoryProvider;
  /**
   * The asserts reject null arguments only when Java assertions are enabled; otherwise a null is
   * stored and fails later, in get.
   */
  public ShopEditPresenter_Factory(MembersInjector<ShopEditPresenter> membersInjector, Provider<Context> contextProvider,Provider<UserDataRepository> userDataRepositoryProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert userDataRepositoryProvider != null;
    this.userDataRepositoryProvider = userDataRepositoryProvider;
  }

  @Override
  public ShopEditPresenter get() {
    ShopEditPresenter instance = new ShopEditPresenter(contextProvider.get(),userDataRepositoryProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ShopEditPresenter> create(MembersInjector<ShopEditPresenter> membersInjector, Provider<Context> contextProvider,Provider<UserDataRepository> userDataRepositoryProvider) {    return new ShopEditPresenter_Factory(membersInjector, contextProvider,userDataRepositoryProvider);
  }
}
