/*
 * Drives the sale page: renderData draws the services and prices from one MemberServiceListModel,
 * and payService starts checkout for the chosen order with sysNo.
 */
package in.fenmevan.nearbymerchant.view.member;

import in.fenmevan.nearbymerchant.model.MemberServiceListModel;
import in.fenmevan.nearbymerchant.view.BaseUiLogicView;

/**
 * The member service for sale on the recharge list: its services and prices; a chosen price is
 * paid through the pay SDK.
 */
public interface MemberServiceView extends BaseUiLogicView {
    void renderData(MemberServiceListModel model);

    /** Opens the pay SDK's checkout for the order; key is the user id. */
    void payService(String sysNo, String key);
}
