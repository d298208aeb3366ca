/*
 * Drives the list of sent coupons. The two totals arrive as text, the rows as models, and single
 * rows are inserted or deleted by position. Two blocking dialogs can be shown, and the create
 * button's usable and visible states are set separately. The InteractionListener lets the list ask
 * its host to open the create page, or a coupon's detail with its id and position.
 */
package in.fenmevan.nearbymerchant.view.notify;

import in.fenmevan.nearbymerchant.model.notify.CouponNotifyItemModel;
import in.fenmevan.nearbymerchant.view.BaseListView;
import in.fenmevan.nearbymerchant.view.Interaction;

import java.util.List;

public interface NotifyCouponListView extends BaseListView {

    void setTotalSendCouponCount(String totalSendCouponCount);

    void setTotalSimulateConsume(String totalSimulateConsume);

    void renderList(List<CouponNotifyItemModel> models);

    /**
     * Puts a just created coupon into the list at position.
     */
    void addItem(CouponNotifyItemModel model, int position);

    void delItem(int position);

    /**
     * The member service has to be paid before a coupon is sent.
     */
    void showExpireDialog();

    /**
     * One coupon is sent at a time.
     */
    void showRepeatCreateTipDialog();

    void setCreateBtnUsable(boolean isUsable);

    void setCreateBtnVisible(boolean show);

    /**
     * The screen that hosts the list.
     */
    interface InteractionListener extends Interaction {
        void gotoCouponCreate();

        void gotoCouponDetail(String couponId, int position);
    }
}
