/*
 * Beyond the list, the presenter sets the create button enabled, disabled, shown or hidden along
 * with a tip view, switches to the ended list, opens account dialogs and passes the lost-customer
 * count to the adapter.
 */
package in.fenmevan.nearbymerchant.view.coupon;

import in.fenmevan.nearbymerchant.model.coupon.CouponModel;
import in.fenmevan.nearbymerchant.ui.custom.diaog.OpenServiceDialog;
import in.fenmevan.nearbymerchant.view.BaseListView;

import java.util.List;

/**
 * One list of coupon activities, ongoing or ended, with the button that creates a new one.
 */
public interface CouponListView extends BaseListView {
    void renderList(List<CouponModel> list);

    /**
     * Same signature as the inherited setErrorPageVisible(boolean), so implementers write one
     * method for both.
     */
    void setErrorPageVisible(boolean visibility);

    void disableCreateCouponActivityBtn();

    void enableCreateCouponActivityBtn();

    void hideCreateCouponActivityBtn();

    void showCreateCouponActivityBtn();

    void showCreateCouponActivityTipView();

    void hideCreateCouponActivityTipView();

    void changeToOverFragment();

    /**
     * Clicks on the dialog come back through the listener passed in.
     */
    void showAccountPayTipDialog(String title, String content,
                                 OpenServiceDialog.Builder.OpenServiceDialogClickListener listener);

    void showAccountFreeExpireDialog();

    void setLoseCustomerToAdapter(int loseCustomer);
}
