/*
 * Turns a dialog button click into a call on a CouponDetailInfoFragment: create captures the
 * fragment, and onClick later hands it to the fragment class's static dispatcher.
 */
package unnamed;

import android.content.DialogInterface;

import in.fenmevan.nearbymerchant.ui.fragment.coupon.CouponDetailInfoFragment;


/**
 * DialogInterface.OnClickListener 的 Lambda 实现
 */
public final class CouponDetailDialogClickListener implements DialogInterface.OnClickListener {
    private final CouponDetailInfoFragment fragment;

    private CouponDetailDialogClickListener(CouponDetailInfoFragment fragment) {
        this.fragment = fragment;
    }

    public static DialogInterface.OnClickListener create(CouponDetailInfoFragment fragment) {
        return new CouponDetailDialogClickListener(fragment);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog and the button index are passed through untouched.
        CouponDetailInfoFragment.dispatchDialogClick(fragment, dialog, which);
    }
}
