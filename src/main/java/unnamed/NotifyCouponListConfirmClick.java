/*
 * Confirm listener for a single-button dialog; one shared instance calls the fragment class's
 * static repeat-tip confirm handler.
 */
package unnamed;

import com.cyrabex.essential.widget.dialog.SingleBtnConfirmDialog;

import in.fenmevan.nearbymerchant.ui.fragment.notify.NotifyCouponListFragment;


public final class NotifyCouponListConfirmClick implements SingleBtnConfirmDialog.Builder.OnConfirmClickListener {
    /**
     * The class has no fields, so one eagerly created instance can serve every dialog.
     */
    private static final NotifyCouponListConfirmClick INSTANCE = new NotifyCouponListConfirmClick();

    private NotifyCouponListConfirmClick() {
    }

    public static SingleBtnConfirmDialog.Builder.OnConfirmClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onConfirm() {
        // A static call, so no fragment instance is involved.
        NotifyCouponListFragment.onRepeatTipConfirm();
    }
}
