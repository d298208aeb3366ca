/*
 * Forwards a dialog's dismissal to ScanPayView's static dispatchDialogDismiss, together with the
 * action code given to create. Because the code is bound per instance, one view can tell apart the
 * dismissals of dialogs it opened for different actions.
 */
package unnamed;

import android.content.DialogInterface;

import in.fenmevan.nearbymerchant.widget.ScanPayView;

/**
 * Dismiss counterpart of ScanPayViewConfirmListener: hands the action code fixed at creation and
 * the dismissed dialog back to the scan view.
 */
public final class ScanPayViewDismissListener implements DialogInterface.OnDismissListener {
    private final ScanPayView scanPayView;
    /**
     * Copied in at creation and never changed, so one listener always reports one action.
     */
    private final int action;

    private ScanPayViewDismissListener(ScanPayView scanPayView, int action) {
        this.scanPayView = scanPayView;
        this.action = action;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        ScanPayView.dispatchDialogDismiss(scanPayView, action, dialog);
    }

    public static DialogInterface.OnDismissListener create(ScanPayView scanPayView, int action) {
        return new ScanPayViewDismissListener(scanPayView, action);
    }
}
