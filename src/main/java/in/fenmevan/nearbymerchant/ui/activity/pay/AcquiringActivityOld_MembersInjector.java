/*
 * Injects an AcquiringActivityOld instance in two steps: the BaseActivity injector first fills the
 * base-class members, then the presenter field is set from the AcquiringPresenter provider. The
 * static create method only wraps the constructor.
 */
package in.fenmevan.nearbymerchant.ui.activity.pay;

import dagger.MembersInjector;

import in.fenmevan.nearbymerchant.presenter.AcquiringPresenter;
import in.fenmevan.nearbymerchant.ui.BaseActivity;

import javax.inject.Provider;

public final class AcquiringActivityOld_MembersInjector
    implements MembersInjector<AcquiringActivityOld> {
  private final MembersInjector<BaseActivity> baseMembersInjector;
  private final Provider<AcquiringPresenter> presenterProvider;

  public AcquiringActivityOld_MembersInjector(
      MembersInjector<BaseActivity> baseMembersInjector,
      Provider<AcquiringPresenter> presenterProvider) {
    // These checks use assert, so they act only when Java assertions are enabled. Otherwise a null
    // argument is stored and fails later, inside injectMembers.
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(AcquiringActivityOld instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base members are injected before the subclass field, so the presenter is assigned last.
    baseMembersInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<AcquiringActivityOld> create(
      MembersInjector<BaseActivity> baseMembersInjector,
      Provider<AcquiringPresenter> presenterProvider) {
    return new AcquiringActivityOld_MembersInjector(baseMembersInjector, presenterProvider);
  }
}
