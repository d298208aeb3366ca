/*
 * Shop info form contract built on FormView, adding rendering of shop name, type, region and
 * detail address plus a validation dialog.
 */
package in.fenmevan.nearbymerchant.view;

public interface ShopInfoUpdateView extends FormView{
    void renderShopName(String shopName);

    void renderShopTypeName(String shopName);

    void setTextToRegionTV(String region);

    void showFormFilterDialog(String message);

    /**
     * The load-toast methods are redeclared from FormView with unchanged signatures.
     */
    @Override
    void loadToastFail();

    @Override
    void loadToastSuccess();

    @Override
    void showLoadToast(String message);

    void renderShopDetailAddress(String address);

    /**
     * The host opens each field's editor, passing the current name or address and an edit flag
     * where needed, and finally the main screen.
     */
    public interface InteractionListener extends Interaction{
        void goToRegionChooseActivity();
        void goToInputShopNameFragment(String shopNameTV);
        void goToMerchantTypeChooseFragment();
        void goToInputAddressFragment(String addressStr, boolean isEdit);
        void goToMainActivity();
    }
}
