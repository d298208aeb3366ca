/*
 * Fills the coupon form: the member count, validity days and minimum spend arrive as ready text,
 * and the rules as a list of strings.
 */
package in.fenmevan.nearbymerchant.view.notify;

import in.fenmevan.nearbymerchant.view.BaseUiLogicView;

import java.util.List;

public interface NotifyCouponCreateView extends BaseUiLogicView {

    void setNotifyMemberCount(String memberCount);

    void setRules(List<String> ruleStringList);

    void setDefaultValidateDays(String daysString);

    void setDefaultUsedConditionMoney(String money);
}
