/*
 * Holds bank card display values: bank name, holder name, formatted card number, icon URL, and an
 * audit title with its lines. BankCardModelMapper fills it through package-private setters; fields
 * left unset stay null, for example the audit fields when the response has no audit info.
 */
package in.fenmevan.nearbymerchant.model;

import java.util.List;

public class BankCardModel {

    private String bankName;
    private String userName;
    /**
     * Stored already spaced for display, not as raw digits.
     */
    private String cardNum;
    private String bankIconUrl;

    private String auditTitle;
    private List<String> auditInfos;

    public String getBankName() {
        return bankName;
    }

    void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getUserName() {
        return userName;
    }

    void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCardNum() {
        return cardNum;
    }

    void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getBankIconUrl() {
        return bankIconUrl;
    }

    void setBankIconUrl(String bankIconUrl) {
        this.bankIconUrl = bankIconUrl;
    }

    public String getAuditTitle() {
        return auditTitle;
    }

    void setAuditTitle(String auditTitle) {
        this.auditTitle = auditTitle;
    }

    public List<String> getAuditInfos() {
        return auditInfos;
    }

    void setAuditInfos(List<String> auditInfos) {
        this.auditInfos = auditInfos;
    }
}
