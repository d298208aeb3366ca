/*
 * Mutable holder that carries the paid-service state to the screen: the state string, a styled tip
 * with its show flag, the free and member counts, and the pay button text.
 */
package in.fenmevan.nearbymerchant.model.account;

import android.text.SpannableStringBuilder;

/**
 * Paid member service state of the account, as AccountPayStateModelMapper builds it. The tip bar
 * shows stateTip while showLeftWarn is set.
 */
public class AccountPayStateModel {

    private String accountPayState;
    private String expireTime;
    /**
     * Read through isShowExpireTip. The getter names differ from the field and setter names, so
     * search by field when tracing a value.
     */
    private boolean showLeftWarn;
    /**
     * Read through getExpireTip. The builder is returned by reference and is mutable, so a caller
     * that edits it changes the tip held here.
     */
    private SpannableStringBuilder stateTip;
    /**
     * free and memberNum are ints, 0 until set.
     */
    private int free;
    private int memberNum;
    private String payBtnText;

    public String getAccountPayState() {
        return accountPayState;
    }

    public void setAccountPayState(String accountPayState) {
        this.accountPayState = accountPayState;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public boolean isShowExpireTip() {
        return showLeftWarn;
    }

    public void setShowLeftWarn(boolean showLeftWarn) {
        this.showLeftWarn = showLeftWarn;
    }

    public SpannableStringBuilder getExpireTip() {
        return stateTip;
    }

    public void setStateTip(SpannableStringBuilder stateTip) {
        this.stateTip = stateTip;
    }

    public int getFree() {
        return free;
    }

    public void setFree(int free) {
        this.free = free;
    }

    public int getMemberNum() {
        return memberNum;
    }

    public void setMemberNum(int memberNum) {
        this.memberNum = memberNum;
    }

    public String getPayBtnText() {
        return payBtnText;
    }

    public void setPayBtnText(String payBtnText) {
        this.payBtnText = payBtnText;
    }
}
