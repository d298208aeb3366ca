/*
 * Holds the two flags that MemberPayOrderStatusMapper sets; both false means the order is neither
 * unpaid nor paid, which is the failed case.
 */
package in.fenmevan.nearbymerchant.model.member;

/**
 * State of a member service order after the pay SDK returned: still unpaid, paid, or failed.
 */
public class MemberPayOrderStatusModel {

    /**
     * True when the status was still unpaid.
     */
    private boolean orderQuerying;
    private boolean orderSuccess;

    public boolean isOrderQuerying() {
        return orderQuerying;
    }

    public void setOrderQuerying(boolean orderQuerying) {
        this.orderQuerying = orderQuerying;
    }

    public boolean isOrderSuccess() {
        return orderSuccess;
    }

    public void setOrderSuccess(boolean orderSuccess) {
        this.orderSuccess = orderSuccess;
    }
}
