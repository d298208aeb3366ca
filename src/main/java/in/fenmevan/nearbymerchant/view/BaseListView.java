/*
 * Adds the refresh indicator, empty page and load-more footer controls to BaseUiLogicView.
 */
package in.fenmevan.nearbymerchant.view;

/**
 * Base view of the pull-to-refresh list screens.
 */
public interface BaseListView extends BaseUiLogicView {
    void startRefresh();

    void stopRefresh();

    void setEmptyPageVisible(boolean isVisible);

    void setLoadingMoreVisibility(boolean isVisible);
}
