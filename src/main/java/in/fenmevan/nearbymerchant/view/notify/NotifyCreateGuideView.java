/*
 * Drives the guide shown before creating a notify: initRender sets the offer text, and
 * showFreeTryIntroDialog opens the free try's intro.
 */
package in.fenmevan.nearbymerchant.view.notify;

import in.fenmevan.nearbymerchant.view.BaseUiLogicView;

public interface NotifyCreateGuideView extends BaseUiLogicView {

    /**
     * Shows the free try's offer.
     */
    void initRender(String markText);

    void showFreeTryIntroDialog();
}
