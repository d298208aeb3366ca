/*
 * Redeem-order list contract: renders view models, inserts a range by position and count, and
 * shows an explanation dialog whose cancel the caller handles.
 */
package in.fenmevan.nearbymerchant.view;

import android.content.DialogInterface;

import in.fenmevan.nearbymerchant.model.manage.SsRedeemOrderViewModel;

import java.util.List;

public interface SpecialSaleRedeemOrdersView extends BaseListView {

    void insertItem(int position, int length);

    void renderList(List<SsRedeemOrderViewModel> modelList);

    void showExplainDialog(DialogInterface.OnCancelListener onCancelListener);

    /**
     * The host can open a QR-code scanner from this screen.
     */
    interface SsRedeemInteraction extends Interaction {
        void navigationToQrcodeScanActivity();
    }
}
