package in.fenmevan.nearbymerchant.view;

/**
 * A screen that downloads a promotion image: the loading dialog while it downloads, a toast with
 * the outcome.
 */
public interface DownloadPromotionView extends BaseLogicView {
}
