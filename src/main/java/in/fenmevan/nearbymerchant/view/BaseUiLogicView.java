package in.fenmevan.nearbymerchant.view;

/**
 * Base view of the screens whose presenter shows a loading dialog without a message (which
 * BaseLogicView declares).
 */
public interface BaseUiLogicView extends BaseLogicView {
}
