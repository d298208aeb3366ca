/*
 * One callback tells the page that a redemption succeeded.
 */
package in.fenmevan.nearbymerchant.view;

/**
 * A scan page that redeems what it reads.
 */
public interface QrcodeScanView extends BaseUiLogicView {

    void redeemSuc();
}
