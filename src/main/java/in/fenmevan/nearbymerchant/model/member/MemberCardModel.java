/*
 * Holds every value the member card page shows, filled by MemberCardModelMapper.transfer. Most
 * figures arrive as strings ready to show, while times and limits stay typed.
 * getMemberAccountStatus is the only method that computes anything: it turns the string pay state
 * into a number. When the reply has no activity, the activity fields stay null, 0 or false,
 * because the mapper fills them only when an activity is present.
 */
package in.fenmevan.nearbymerchant.model.member;

import java.util.Date;
import java.util.List;

/**
 * The member card page as MemberCardModelMapper builds it: the latest points activity, its figures
 * and the paid member service's state.
 */
public class MemberCardModel {
    /**
     * The server's current time, parsed from the reply's now value. The mapper takes the
     * activity's last day and its days left from this time, not from the device clock.
     */
    private long serverTime;
    /**
     * Copied from the reply's start_days_limit; nothing in this class checks it.
     */
    private int actStartDaysLimit;
    private int actMaxDays;
    /**
     * End time of the activity; null when the shop has no activity.
     */
    private Date actExpireDate;
    /**
     * True when the server's day and the activity's end day are equal in yyyy.MM.dd form.
     */
    private boolean actLastDay;
    private String actId;
    /**
     * Copied from the service's free count as an int.
     */
    private int accountFreeDays;
    /** The paid member service's state, "1" to "5" as AccountPayStateModelMapper gives it. */
    private String accountPayState;
    /** Days left of the service while it warns of its end, else empty. */
    private String surplusFreeDays;
    private String shopName;
    /** Empty unless the activity ends within a week. */
    private String actWillExpireTip;
    /** 1 runs, 2 has ended, 3 is set to stop; 0 when the shop has no activity. */
    private int actStatus;
    /**
     * The service's expiry time, kept as the string the reply gives.
     */
    private String accountExpireDate;
    /**
     * Button text, taken from the pay state mapper's result.
     */
    private String payBtnText;
    /**
     * A full sentence built around the activity's customer number; cardSendCount holds the same
     * number on its own.
     */
    private String loseCustomerCount;
    private String cardSendCount;
    /**
     * These counts are kept as strings ready for display.
     */
    private String collectedPointCount;
    private String completeCount;
    /**
     * Avatar urls as the reply gives them; null when there is no activity.
     */
    private List<String> memberAvatars;
    /**
     * A formatted sentence holding the obtain amount after it has passed through
     * MoneyUtil.changeF2Y.
     */
    private String collectPointCondition;
    private String actGift;
    /**
     * The start and end days in yyyy.MM.dd form, joined by " - ".
     */
    private String actDuration;
    /**
     * A text naming the end day. It is set whenever there is an activity, whether or not the
     * activity has ended.
     */
    private String actExpiredTip;
    /**
     * True only when the reply's obtain_limit is the string "0"; any other value, null included,
     * gives false.
     */
    private boolean payOnceGatherMultiplePoints;
    private String actMaterialUrl;
    /** Activities the shop has ever created. */
    private int hasCreatedActCount;

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public int getActStartDaysLimit() {
        return actStartDaysLimit;
    }

    public void setActStartDaysLimit(int actStartDaysLimit) {
        this.actStartDaysLimit = actStartDaysLimit;
    }

    public int getActMaxDays() {
        return actMaxDays;
    }

    public void setActMaxDays(int actMaxDays) {
        this.actMaxDays = actMaxDays;
    }

    public Date getActExpireDate() {
        return actExpireDate;
    }

    public void setActExpireDate(Date actExpireDate) {
        this.actExpireDate = actExpireDate;
    }

    public boolean isActLastDay() {
        return actLastDay;
    }

    public void setActLastDay(boolean actLastDay) {
        this.actLastDay = actLastDay;
    }

    public String getActId() {
        return actId;
    }

    public void setActId(String actId) {
        this.actId = actId;
    }

    public int getAccountFreeDays() {
        return accountFreeDays;
    }

    public void setAccountFreeDays(int accountFreeDays) {
        this.accountFreeDays = accountFreeDays;
    }

    public String getAccountPayState() {
        return accountPayState;
    }

    public void setAccountPayState(String accountPayState) {
        this.accountPayState = accountPayState;
    }

    public String getSurplusFreeDays() {
        return surplusFreeDays;
    }

    public void setSurplusFreeDays(String surplusFreeDays) {
        this.surplusFreeDays = surplusFreeDays;
    }

    /**
     * -1 never opened, 0 free trial, 1 free trial over, 2 paid, 3 paid period over: the states "1"
     * to "5" in that order.
     */
    public int getMemberAccountStatus() {
        // For example, "1" gives -1 and "4" gives 2. A null or non-numeric state makes parseInt
        // throw NumberFormatException.
        return Integer.parseInt(accountPayState) - 2;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getActWillExpireTip() {
        return actWillExpireTip;
    }

    public void setActWillExpireTip(String actWillExpireTip) {
        this.actWillExpireTip = actWillExpireTip;
    }

    public int getActStatus() {
        return actStatus;
    }

    public void setActStatus(int actStatus) {
        this.actStatus = actStatus;
    }

    public String getAccountExpireDate() {
        return accountExpireDate;
    }

    public void setAccountExpireDate(String accountExpireDate) {
        this.accountExpireDate = accountExpireDate;
    }

    public String getPayBtnText() {
        return payBtnText;
    }

    public void setPayBtnText(String payBtnText) {
        this.payBtnText = payBtnText;
    }

    public String getLoseCustomerCount() {
        return loseCustomerCount;
    }

    public void setLoseCustomerCount(String loseCustomerCount) {
        this.loseCustomerCount = loseCustomerCount;
    }

    public String getCardSendCount() {
        return cardSendCount;
    }

    public void setCardSendCount(String cardSendCount) {
        this.cardSendCount = cardSendCount;
    }

    public String getCollectedPointCount() {
        return collectedPointCount;
    }

    public void setCollectedPointCount(String collectedPointCount) {
        this.collectedPointCount = collectedPointCount;
    }

    public String getCompleteCount() {
        return completeCount;
    }

    public void setCompleteCount(String completeCount) {
        this.completeCount = completeCount;
    }

    public List<String> getMemberAvatars() {
        return memberAvatars;
    }

    public void setMemberAvatars(List<String> memberAvatars) {
        this.memberAvatars = memberAvatars;
    }

    public String getCollectPointCondition() {
        return collectPointCondition;
    }

    public void setCollectPointCondition(String collectPointCondition) {
        this.collectPointCondition = collectPointCondition;
    }

    public String getActGift() {
        return actGift;
    }

    public void setActGift(String actGift) {
        this.actGift = actGift;
    }

    public String getActDuration() {
        return actDuration;
    }

    public void setActDuration(String actDuration) {
        this.actDuration = actDuration;
    }

    public String getActExpiredTip() {
        return actExpiredTip;
    }

    public void setActExpiredTip(String actExpiredTip) {
        this.actExpiredTip = actExpiredTip;
    }

    public boolean isPayOnceGatherMultiplePoints() {
        return payOnceGatherMultiplePoints;
    }

    public void setPayOnceGatherMultiplePoints(boolean payOnceGatherMultiplePoints) {
        this.payOnceGatherMultiplePoints = payOnceGatherMultiplePoints;
    }

    public String getActMaterialUrl() {
        return actMaterialUrl;
    }

    public void setActMaterialUrl(String actMaterialUrl) {
        this.actMaterialUrl = actMaterialUrl;
    }

    public int getHasCreatedActCount() {
        return hasCreatedActCount;
    }

    public void setHasCreatedActCount(int hasCreatedActCount) {
        this.hasCreatedActCount = hasCreatedActCount;
    }
}
