/*
 * The whole customer list is given in one call as NewCustomerModel items.
 */
package in.fenmevan.nearbymerchant.view.coupon;

import in.fenmevan.nearbymerchant.model.coupon.NewCustomerModel;
import in.fenmevan.nearbymerchant.view.BaseUiLogicView;

import java.util.List;

/**
 * The customers a coupon activity brought.
 */
public interface NewCustomersView extends BaseUiLogicView {
    void renderCustomers(List<NewCustomerModel> customers);
}
