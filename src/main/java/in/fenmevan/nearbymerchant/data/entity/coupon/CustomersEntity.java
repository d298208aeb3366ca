/*
 * Wraps the reply's customers with a getter only, which returns the held list itself.
 */
package in.fenmevan.nearbymerchant.data.entity.coupon;

import java.util.List;

/**
 * The new customers of an activity.
 */
public class CustomersEntity {
    private List<CustomerEntity> customers;

    public List<CustomerEntity> getCustomers() {
        return customers;
    }
}
