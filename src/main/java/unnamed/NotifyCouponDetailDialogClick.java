/*
 * Dialog button listener that forwards the dialog and the pressed button code to the captured
 * coupon detail fragment's delete-dialog result handler.
 */
package unnamed;

import android.content.DialogInterface;

import in.fenmevan.nearbymerchant.ui.fragment.notify.NotifyCouponDetailFragment;


public final class NotifyCouponDetailDialogClick implements DialogInterface.OnClickListener {
    private final NotifyCouponDetailFragment fragment;

    private NotifyCouponDetailDialogClick(final NotifyCouponDetailFragment fragment) {
        this.fragment = fragment;
    }

    public static DialogInterface.OnClickListener create(
          final NotifyCouponDetailFragment fragment) {
        return new NotifyCouponDetailDialogClick(fragment);
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // The which value is passed unchanged, so telling one button from another is left to the
        // fragment.
        fragment.onDelDialogResult(dialog, which);
    }
}
