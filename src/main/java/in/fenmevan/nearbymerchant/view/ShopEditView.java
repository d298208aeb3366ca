/*
 * Shop edit contract: shows shop name, type and region, updates the address parts, and reports
 * confirm, success or error states.
 */
package in.fenmevan.nearbymerchant.view;

public interface ShopEditView extends BaseUiLogicView {
    void renderShopInfo(String shopName, String shopType, String province, String city, String district);

    void updateShopAddress(String district, String city, String district1);

    void showAddDetail();

    void confirmChange();

    void editSuccess();

    void editError();
}
