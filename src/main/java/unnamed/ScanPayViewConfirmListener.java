/*
 * Confirm handler for a SingleBtnConfirmDialog: pressing confirm calls
 * ScanPayView.dispatchDialogAction with the ScanPayView and the int action fixed when the listener
 * was made.
 */
package unnamed;

import com.cyrabex.essential.widget.dialog.SingleBtnConfirmDialog;

import in.fenmevan.nearbymerchant.widget.ScanPayView;


public final class ScanPayViewConfirmListener implements SingleBtnConfirmDialog.Builder.OnConfirmClickListener {
    private final ScanPayView scanPayView;
    private final int action;

    private ScanPayViewConfirmListener(ScanPayView scanPayView, int action) {
        this.scanPayView = scanPayView;
        this.action = action;
    }

    @Override
    public void onConfirm() {
        ScanPayView.dispatchDialogAction(scanPayView, action);
    }

    /**
     * One ScanPayView can build several of these, each with its own action code, and the code read
     * at confirm time is the one stored here.
     */
    public static SingleBtnConfirmDialog.Builder.OnConfirmClickListener create(ScanPayView scanPayView, int action) {
        return new ScanPayViewConfirmListener(scanPayView, action);
    }
}
