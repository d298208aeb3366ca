/*
 * Wraps one string: the JSON that MemberPayTakeOrderMapper makes from the whole order entity,
 * passed on unchanged.
 */
package in.fenmevan.nearbymerchant.model.member;

/**
 * A taken member service order, as the JSON parameters the pay SDK's checkout takes.
 */
public class MemberPayTakeOrderModel {

    private String orderJsonParam;

    public String getOrderJsonParam() {
        return orderJsonParam;
    }

    public void setOrderJsonParam(String orderJsonParam) {
        this.orderJsonParam = orderJsonParam;
    }
}
