/*
 * Builds PayRefundDetailPresenter for Dagger. It passes context, environment repository and
 * SpManager from their providers to the constructor. It then runs member injection on the new
 * instance. Each get call returns a new presenter.
 */
package in.fenmevan.nearbymerchant.presenter.pay;

import android.content.Context;

import com.cyrabex.essential.manager.SpManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import in.fenmevan.nearbymerchant.data.repository.EnvironmentDataRepo;

import javax.inject.Provider;

public final class PayRefundDetailPresenter_Factory
    implements Factory<PayRefundDetailPresenter> {
  private final MembersInjector<PayRefundDetailPresenter> membersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<EnvironmentDataRepo> envRepositoryProvider;
  private final Provider<SpManager> spManagerProvider;

  public PayRefundDetailPresenter_Factory(
      MembersInjector<PayRefundDetailPresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<EnvironmentDataRepo> envRepositoryProvider,
      Provider<SpManager> spManagerProvider) {
    // The null checks exist only as asserts, so they take effect only when the JVM runs with
    // assertions enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert envRepositoryProvider != null;
    this.envRepositoryProvider = envRepositoryProvider;
    assert spManagerProvider != null;
    this.spManagerProvider = spManagerProvider;
  }

  @Override
  public PayRefundDetailPresenter get() {
    PayRefundDetailPresenter instance =
        new PayRefundDetailPresenter(
            contextProvider.get(), envRepositoryProvider.get(), spManagerProvider.get());
    // Member injection runs after the constructor, so the PrintHelper created in the constructor
    // exists before any injected members are set.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * A static shortcut that wraps the constructor and returns the factory as the Factory interface.
   */
  public static Factory<PayRefundDetailPresenter> create(
      MembersInjector<PayRefundDetailPresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<EnvironmentDataRepo> envRepositoryProvider,
      Provider<SpManager> spManagerProvider) {
    return new PayRefundDetailPresenter_Factory(
        membersInjector, contextProvider, envRepositoryProvider, spManagerProvider);
  }
}
