/*
 * Bridges the AppBar left-button click to CouponDetailInfoFragment: create stores the fragment
 * once, and each onClick passes it and the clicked view to the static dispatchLeftClick.
 */
package unnamed;

import android.view.View;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.ui.fragment.coupon.CouponDetailInfoFragment;


/**
 * OnLeftClickListener 的 Lambda 实现
 */
public final class CouponDetailLeftClickListener implements AppBar.OnLeftClickListener {
    /**
     * Set only in the constructor, which other classes reach through create.
     */
    private final CouponDetailInfoFragment fragment;

    private CouponDetailLeftClickListener(CouponDetailInfoFragment fragment) {
        this.fragment = fragment;
    }

    public static AppBar.OnLeftClickListener create(CouponDetailInfoFragment fragment) {
        return new CouponDetailLeftClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        CouponDetailInfoFragment.dispatchLeftClick(fragment, view);
    }
}
