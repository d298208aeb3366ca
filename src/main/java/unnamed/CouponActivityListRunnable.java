/*
 * Runnable that, when run, passes the fragment captured by create to the static
 * CouponActivityListFragment.showCreateSuccessGuide; when and on which thread that happens is up
 * to whoever schedules it.
 */
package unnamed;

import in.fenmevan.nearbymerchant.ui.fragment.coupon.CouponActivityListFragment;

public final class CouponActivityListRunnable implements Runnable {
  private final CouponActivityListFragment fragment;

  private CouponActivityListRunnable(CouponActivityListFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(CouponActivityListFragment fragment) {
    return new CouponActivityListRunnable(fragment);
  }

  @Override
  public void run() {
    CouponActivityListFragment.showCreateSuccessGuide(this.fragment);
  }
}
