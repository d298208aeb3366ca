/*
 * Fills the coupon preview: every figure arrives as ready text through its own setter, and
 * setShowStyle receives the PreShow entries that shape how the coupon is shown.
 */
package in.fenmevan.nearbymerchant.view.notify;

import in.fenmevan.nearbymerchant.data.entity.notify.NotifyCouponPreEntity;
import in.fenmevan.nearbymerchant.view.BaseUiLogicView;

import java.util.List;

public interface NotifyCouponPreviewView extends BaseUiLogicView {

    void setNotifyCount(String notifyCount);

    void setCouponMoney(String couponMoney);

    void setUseCondition(String condition);

    void setNotifyTime(String notifyTime);

    void setValidateDays(String validateDays);

    void setShowStyle(List<NotifyCouponPreEntity.PreShow> preShowList);
}
