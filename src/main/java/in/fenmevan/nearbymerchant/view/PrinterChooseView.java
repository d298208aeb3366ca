package in.fenmevan.nearbymerchant.view;

/**
 * The printer type choice screen.
 */
public interface PrinterChooseView extends BaseLogicView {
}
