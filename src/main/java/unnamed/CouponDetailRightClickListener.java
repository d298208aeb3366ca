/*
 * Bridges the AppBar right-button click to CouponDetailInfoFragment, mirroring the left-button
 * listener: create stores the fragment and onClick passes it with the clicked view to
 * dispatchRightClick.
 */
package unnamed;

import android.view.View;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.ui.fragment.coupon.CouponDetailInfoFragment;


/**
 * OnRightClickListener 的 Lambda 实现
 */
public final class CouponDetailRightClickListener implements AppBar.OnRightClickListener {
    private final CouponDetailInfoFragment fragment;

    private CouponDetailRightClickListener(CouponDetailInfoFragment fragment) {
        this.fragment = fragment;
    }

    public static AppBar.OnRightClickListener create(CouponDetailInfoFragment fragment) {
        return new CouponDetailRightClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        // The fragment goes first because the dispatcher is static.
        CouponDetailInfoFragment.dispatchRightClick(fragment, view);
    }
}
