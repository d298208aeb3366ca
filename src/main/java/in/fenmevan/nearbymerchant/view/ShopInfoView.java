/*
 * Registration shop-info step contract: each field has a render method and a boolean error-icon
 * toggle, with a separate call when the image upload succeeds.
 */
package in.fenmevan.nearbymerchant.view;

import in.fenmevan.nearbymerchant.parcelable.register.ShopImageInfo;

public interface ShopInfoView extends BaseUiLogicView {
    void renderLocationAddress(String address);
    void resumeDataToView(String shopName, String shopTypeCode, String province, String city, String district);
    void renderShopNameErrorIcon(boolean isError);
    void renderShopImgUploadErrorIcon(boolean enable);
    void renderAddressErrorIcon(boolean isError);
    void renderDetailAddressErrorIcon(boolean isError);
    void renderUploadSuccess();
    void renderShopTypeName(String typeName);

    void renderShopTypeErrorIcon(boolean enable);

    /**
     * The host opens the address, shop-type, image-upload and user-info screens; all but the
     * address screen are opened for a result with a caller-supplied request code.
     */
    public interface InteractionListener extends Interaction{
        void goToAddressChooseActivity();
        void goToShopTypeChooseActivityForResult(int requestCode);
        void goToShopImageUploadActivityForResult(int requestCode);
        void goToUserInfoActivityForResult(int requestCode);
        /**
         * This upload variant also passes a ShopImageInfo along with the request code.
         */
        void goToShopImageUploadActivityForResultWithImg(int requestCode, ShopImageInfo shopImageInfo);
    }
}
