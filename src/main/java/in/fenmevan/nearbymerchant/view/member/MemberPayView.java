/*
 * Lets a presenter draw the member service page. It passes the services grouped by level and shows
 * the renew area with an end date or hides it. It picks one of three layout colours (free, basic,
 * VIP) and shows two, one or no level-up buttons to match the current level.
 */
package in.fenmevan.nearbymerchant.view.member;

import in.fenmevan.nearbymerchant.model.home.ServiceGroupModel;
import in.fenmevan.nearbymerchant.view.BaseUiLogicView;
import in.fenmevan.nearbymerchant.view.Interaction;

import java.util.List;

/**
 * Member service page: the current level with its end date, renew and upgrade buttons, and the
 * services of each level.
 */
public interface MemberPayView extends BaseUiLogicView {
    void renderServices(List<ServiceGroupModel> serviceGroupModels);

    void hideRenewLayout();

    void showRenewLayout(String endTime);

    void renderCurrentStatusInfo(String iconUrl, String title, String shopName);

    void showDoubleLevelUpBtn();

    void showSingleLevelUpBtn();

    void hideLevelUpBtn();

    void renderFreeLayoutColor();

    void renderBasicLayoutColor();

    void renderVipLayoutColor();

    void showLevelUpToVipAlert();

    interface InteractionListener extends Interaction {
    }
}
