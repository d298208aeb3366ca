/*
 * Creates ShopTypePresenter instances for the dagger graph. Each get() call asks the stored
 * providers for a UserDataRepository and a Context and passes them to the presenter's constructor.
 * It then hands the new object to the members injector, so any injected fields or methods are
 * filled in before it is returned. The static create method builds the factory from the three
 * collaborators.
 */
package in.fenmevan.nearbymerchant.presenter;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;

import in.fenmevan.nearbymerchant.data.repository.UserDataRepository;

import javax.inject.Provider;

public final class ShopTypePresenter_Factory implements Factory<ShopTypePresenter> {
  private final MembersInjector<ShopTypePresenter> membersInjector;

  private final Provider<UserDataRepository> userDataRepositoryProvider;

  private final Provider<Context> contextProvider;

  public ShopTypePresenter_Factory(
      MembersInjector<ShopTypePresenter> membersInjector,
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<Context> contextProvider) {
    // These null checks run only when the JVM has assertions enabled. Otherwise a null provider
    // only shows up later, inside get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert userDataRepositoryProvider != null;
    this.userDataRepositoryProvider = userDataRepositoryProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ShopTypePresenter get() {
    ShopTypePresenter instance =
        new ShopTypePresenter(
            userDataRepositoryProvider.get(),
            contextProvider.get()
    );
    // Member injection runs after construction, so the injected members see a fully constructed
    // presenter.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ShopTypePresenter> create(
      MembersInjector<ShopTypePresenter> membersInjector,
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<Context> contextProvider) {
    return new ShopTypePresenter_Factory(membersInjector, userDataRepositoryProvider, contextProvider);
  }
}
