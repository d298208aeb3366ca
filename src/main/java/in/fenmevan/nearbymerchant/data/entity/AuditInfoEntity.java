/*
 * Holds the account's audit reply as parsed fields with getters only; the int fields status and
 * amt_per_wxpay read 0 when missing, and the text fields read null.
 */
package in.fenmevan.nearbymerchant.data.entity;

/**
 * Audit state of the merchant account. status is the state code, state_name its text.
 */
public class AuditInfoEntity {

    private int status;
    private String state_name;
    private String title;
    private String info;
    private String memo;
    /**
     * An int, so the value carries no fraction part.
     */
    private int amt_per_wxpay;

    public int getStatus() {
        return status;
    }

    public String getState_name() {
        return state_name;
    }

    public String getTitle() {
        return title;
    }

    public String getInfo() {
        return info;
    }

    public String getMemo() {
        return memo;
    }

    public int getAmt_per_wxpay() {
        return amt_per_wxpay;
    }
}
