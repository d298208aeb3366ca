/*
 * Copies a customer entity's nickname and avatar into a fresh NewCustomerModel, and has an
 * injectable no-argument constructor so dependency injection can supply it.
 */
package in.fenmevan.nearbymerchant.model.coupon;

import in.fenmevan.nearbymerchant.data.entity.coupon.CustomerEntity;

import javax.inject.Inject;

/**
 * A customer of an activity as its rows show it.
 */
public class NewCustomersModelMapper {

    @Inject
    public NewCustomersModelMapper() {
    }

    public NewCustomerModel map(CustomerEntity entity) {
        NewCustomerModel model = new NewCustomerModel();
        model.setCustomerName(entity.getNickname());
        model.setCustomerAvatar(entity.getAvatar());
        return model;
    }
}
