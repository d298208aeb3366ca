package unnamed;

import com.cyrabex.essential.widget.dialog.SingleBtnConfirmDialog;

import in.fenmevan.nearbymerchant.ui.BaseActivity;


/**
 * Wraps another confirm listener so that confirming goes through
 * BaseActivity.confirmClick.
 */
public final class ConfirmClickForwarder implements SingleBtnConfirmDialog.Builder.OnConfirmClickListener {
    private final SingleBtnConfirmDialog.Builder.OnConfirmClickListener listener;

    private ConfirmClickForwarder(SingleBtnConfirmDialog.Builder.OnConfirmClickListener onConfirmClickListener) {
        this.listener = onConfirmClickListener;
    }

    public static SingleBtnConfirmDialog.Builder.OnConfirmClickListener create(SingleBtnConfirmDialog.Builder.OnConfirmClickListener onConfirmClickListener) {
        return new ConfirmClickForwarder(onConfirmClickListener);
    }

    @Override
    public void onConfirm() {
        // The wrapped listener is passed on, not called directly. Any handling around it lives in
        // confirmClick.
        BaseActivity.confirmClick(this.listener);
    }
}
