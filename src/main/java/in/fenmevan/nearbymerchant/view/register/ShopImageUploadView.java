package in.fenmevan.nearbymerchant.view.register;

import in.fenmevan.nearbymerchant.view.BaseUiLogicView;

/**
 * Upload page of the two shop photos of the sign-up.
 */
public interface ShopImageUploadView extends BaseUiLogicView {
    /**
     * Asks whether to leave the page without its photos.
     */
    void showConfirmDialog();
}
