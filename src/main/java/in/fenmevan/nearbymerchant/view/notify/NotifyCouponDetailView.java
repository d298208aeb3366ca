/*
 * Shows a coupon's detail page: each figure (member count, amount, use condition, send time,
 * validity days) arrives as ready text, and showSomeExplain receives the PreShow entries to list.
 */
package in.fenmevan.nearbymerchant.view.notify;

import in.fenmevan.nearbymerchant.data.entity.notify.NotifyCouponPreEntity;
import in.fenmevan.nearbymerchant.view.BaseUiLogicView;

import java.util.List;

public interface NotifyCouponDetailView extends BaseUiLogicView {

    void setNotifyCount(String memberCount);

    void setCouponMoney(String money);

    void setUseCondition(String condition);

    void setNotifyTime(String time);

    void setValidateDays(String daysString);

    /**
     * A coupon not sent yet can be deleted.
     */
    void showDelBtn();

    void showSomeExplain(List<NotifyCouponPreEntity.PreShow> preShows);
}
