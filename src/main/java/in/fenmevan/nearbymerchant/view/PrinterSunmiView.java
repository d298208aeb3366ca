/*
 * Shows bind success or a device-id error for the built-in printer.
 */
package in.fenmevan.nearbymerchant.view;

/**
 * The Sunmi built-in printer screen.
 */
public interface PrinterSunmiView extends BaseUiLogicView {

    void showBindSuccessView();

    void showGetDeviceIdError();

    void showRightView();
}
