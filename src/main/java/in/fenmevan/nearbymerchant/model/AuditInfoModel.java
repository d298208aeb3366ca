/*
 * Mutable bean with no validation: the strings may be null and the ints are 0 until they are set.
 */
package in.fenmevan.nearbymerchant.model;

import android.text.TextUtils;

/**
 * Audit state of the account for the sign info page.
 */
public class AuditInfoModel {

    private int state;
    private String auditState;
    private String title;
    private String info;
    private String memo;
    private int amtPerWXPay;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getAuditState() {
        return auditState;
    }

    public void setAuditState(String auditState) {
        this.auditState = auditState;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public int getAmtPerWXPay() {
        return amtPerWXPay;
    }

    public void setAmtPerWXPay(int amtPerWXPay) {
        this.amtPerWXPay = amtPerWXPay;
    }

    /**
     * Derived from info alone: null or empty gives false, and since TextUtils.isEmpty does not
     * trim, a single space gives true.
     */
    public boolean isHasInfo() {
        return !TextUtils.isEmpty(info);
    }
}
