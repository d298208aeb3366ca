package in.fenmevan.nearbymerchant.view.register;

import in.fenmevan.nearbymerchant.view.BaseUiLogicView;

/**
 * Upload page of the three ID card photos of the sign-up.
 */
public interface IdCardImageUploadView extends BaseUiLogicView {
    /**
     * Asks whether to leave the page without its photos.
     */
    void showExitConfirmDialog();
}
