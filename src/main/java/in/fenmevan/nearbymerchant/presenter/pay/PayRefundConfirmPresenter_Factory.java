/*
 * Builds PayRefundConfirmPresenter for Dagger. It holds one provider for each constructor
 * dependency. Each get call creates a new presenter from fresh provider values and then runs
 * member injection on it.
 */
package in.fenmevan.nearbymerchant.presenter.pay;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;

import in.fenmevan.nearbymerchant.data.repository.PayDataRepository;
import in.fenmevan.nearbymerchant.data.repository.UserDataRepository;

import javax.inject.Provider;

public final class PayRefundConfirmPresenter_Factory implements Factory<PayRefundConfirmPresenter> {
  private final MembersInjector<PayRefundConfirmPresenter> membersInjector;
  private final Provider<PayDataRepository> payRepositoryProvider;
  private final Provider<UserDataRepository> userRepositoryProvider;
  private final Provider<Context> contextProvider;

  public PayRefundConfirmPresenter_Factory(
      MembersInjector<PayRefundConfirmPresenter> membersInjector,
      Provider<PayDataRepository> payRepositoryProvider,
      Provider<UserDataRepository> userRepositoryProvider,
      Provider<Context> contextProvider) {
    // These asserts reject null arguments only when JVM assertions are enabled; otherwise the
    // providers are stored without any check.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert payRepositoryProvider != null;
    this.payRepositoryProvider = payRepositoryProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public PayRefundConfirmPresenter get() {
    PayRefundConfirmPresenter instance =
        new PayRefundConfirmPresenter(
            payRepositoryProvider.get(), userRepositoryProvider.get(), contextProvider.get());
    // Member injection runs after construction, so fields injected this way are not available
    // inside the constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * A static entry point that returns the same factory as the constructor, typed as the Factory
   * interface.
   */
  public static Factory<PayRefundConfirmPresenter> create(
      MembersInjector<PayRefundConfirmPresenter> membersInjector,
      Provider<PayDataRepository> payRepositoryProvider,
      Provider<UserDataRepository> userRepositoryProvider,
      Provider<Context> contextProvider) {
    return new PayRefundConfirmPresenter_Factory(
        membersInjector, payRepositoryProvider, userRepositoryProvider, contextProvider);
  }
}
