/*
 * Forwards a dialog's cancel event, together with the cancelled dialog, to
 * SpecialSaleRedeemPresenter.saveExplainDialogShown for one presenter.
 */
package unnamed;

import android.content.DialogInterface;

import in.fenmevan.nearbymerchant.presenter.SpecialSaleRedeemPresenter;

public final class SpecialSaleRedeemCancelListener implements DialogInterface.OnCancelListener {

    /**
     * Held as long as the dialog keeps this listener, so the presenter stays reachable for that
     * time.
     */
    private final SpecialSaleRedeemPresenter presenter;

    private SpecialSaleRedeemCancelListener(SpecialSaleRedeemPresenter specialSaleRedeemPresenter) {
        this.presenter = specialSaleRedeemPresenter;
    }

    public static DialogInterface.OnCancelListener create(SpecialSaleRedeemPresenter specialSaleRedeemPresenter) {
        return new SpecialSaleRedeemCancelListener(specialSaleRedeemPresenter);
    }

    /**
     * A back press, and a touch outside when the dialog allows it, both count as a cancel and
     * reach this method.
     */
    @Override // android.content.DialogInterface.OnCancelListener
    public void onCancel(DialogInterface dialogInterface) {
        // Called only when the dialog is cancelled. A plain dismiss() does not reach
        // saveExplainDialogShown.
        SpecialSaleRedeemPresenter.saveExplainDialogShown(this.presenter, dialogInterface);
    }
}
