/*
 * The guide shows the free-try text, its intro dialog and a dialog after a payment succeeds, and
 * toggles the pay button.
 */
package in.fenmevan.nearbymerchant.view.member;

import in.fenmevan.nearbymerchant.view.BaseUiLogicView;

/**
 * The guide before a shop's first points activity.
 */
public interface MemberCardCreateGuideView extends BaseUiLogicView {

    void initRender(String textFreeTry);

    void showFreeTryIntroDialog();

    void showPaySuccessDialog();

    void onPayBtnVisible(boolean isVisible);
}
