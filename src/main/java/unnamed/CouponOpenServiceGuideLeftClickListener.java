/*
 * Connects an AppBar left-button click to CouponOpenServiceGuideFragment: create captures the
 * fragment, and each click forwards it and the clicked view to the fragment class's static
 * dispatchLeftClick.
 */
package unnamed;

import android.view.View;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.ui.fragment.coupon.CouponOpenServiceGuideFragment;


/**
 * OnLeftClickListener 的 Lambda 实现
 */
public final class CouponOpenServiceGuideLeftClickListener implements AppBar.OnLeftClickListener {
    /**
     * A strong reference, so while the AppBar holds this listener the fragment stays reachable.
     */
    private final CouponOpenServiceGuideFragment fragment;

    private CouponOpenServiceGuideLeftClickListener(CouponOpenServiceGuideFragment fragment) {
        this.fragment = fragment;
    }

    public static AppBar.OnLeftClickListener create(CouponOpenServiceGuideFragment fragment) {
        return new CouponOpenServiceGuideLeftClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        CouponOpenServiceGuideFragment.dispatchLeftClick(fragment, view);
    }
}
