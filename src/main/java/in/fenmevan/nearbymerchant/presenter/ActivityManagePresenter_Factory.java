/*
 * Creates ActivityManagePresenter instances for Dagger. Each call to get() reads the repository
 * and the context from their providers, constructs a new presenter, and then runs member injection
 * on it. The asserts only check for null providers when JVM assertions are enabled.
 */
package in.fenmevan.nearbymerchant.presenter;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;

import in.fenmevan.nearbymerchant.data.repository.ManageRepository;

import javax.inject.Provider;

public final class ActivityManagePresenter_Factory implements Factory<ActivityManagePresenter> {
  private final MembersInjector<ActivityManagePresenter> injector;

  private final Provider<ManageRepository> repositoryProvider;

  private final Provider<Context> contextProvider;

  public ActivityManagePresenter_Factory(
      MembersInjector<ActivityManagePresenter> injector,
      Provider<ManageRepository> repositoryProvider,
      Provider<Context> contextProvider) {
    assert injector != null;
    this.injector = injector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ActivityManagePresenter get() {
    ActivityManagePresenter instance =
        new ActivityManagePresenter(repositoryProvider.get(), contextProvider.get());
    // Member injection runs after the constructor, so injected members are not yet set while the
    // constructor runs.
    injector.injectMembers(instance);
    return instance;
  }

  public static Factory<ActivityManagePresenter> create(
      MembersInjector<ActivityManagePresenter> injector,
      Provider<ManageRepository> repositoryProvider,
      Provider<Context> contextProvider) {
    return new ActivityManagePresenter_Factory(injector, repositoryProvider, contextProvider);
  }
}
