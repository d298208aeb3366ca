/*
 * Forwards the known-button click of a MemberServiceIntroDialog to
 * CouponOpenServiceGuidePresenter.onKnownClicked for one presenter. create returns only the
 * listener interface, so callers never depend on this class.
 */
package unnamed;

import in.fenmevan.nearbymerchant.presenter.coupon.CouponOpenServiceGuidePresenter;
import in.fenmevan.nearbymerchant.ui.custom.diaog.MemberServiceIntroDialog;

public final class CouponOpenGuideKnownClickListener implements MemberServiceIntroDialog.MemberServiceIntroDialogClickListener {

    /**
     * Held for the listener's lifetime, so a dialog that keeps this listener also keeps the
     * presenter reachable.
     */
    private final CouponOpenServiceGuidePresenter presenter;

    private CouponOpenGuideKnownClickListener(CouponOpenServiceGuidePresenter couponOpenServiceGuidePresenter) {
        this.presenter = couponOpenServiceGuidePresenter;
    }

    public static MemberServiceIntroDialog.MemberServiceIntroDialogClickListener create(CouponOpenServiceGuidePresenter couponOpenServiceGuidePresenter) {
        return new CouponOpenGuideKnownClickListener(couponOpenServiceGuidePresenter);
    }

    @Override // in.fenmevan.nearbymerchant.ui.custom.diaog.MemberServiceIntroDialog.MemberServiceIntroDialogClickListener
    public void onClickKnownBtn() {
        // Runs on each click of that button; the presenter is passed as an argument to the static
        // method rather than called on directly.
        CouponOpenServiceGuidePresenter.onKnownClicked(this.presenter);
    }
}
