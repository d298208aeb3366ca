/*
 * A mutable list-row model filled through setters. Counts and times arrive as display strings, and
 * state is a bare int. The row theme reuses the coupon styling by subclassing
 * CouponNotifyItemModel.CouponTheme without adding members, so a theme built for either kind has
 * the same fields.
 */
package in.fenmevan.nearbymerchant.model.shopnotice;

import in.fenmevan.nearbymerchant.model.notify.CouponNotifyItemModel;

/**
 * One shop notice as its list row shows it. state 1 is running, the only state that can be
 * deleted.
 */
public class ShopNoticeItemModel {

    private String id;
    private String content;
    private String validTime;
    private String auditInfo;
    private String memberCount;
    private String tradeCount;
    private String payCount;
    private String createTime;
    /**
     * A plain int with no range check. Nothing in this class derives the theme from it, so whoever
     * sets state must also set a matching theme.
     */
    private int state;
    private ItemTheme theme;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The getter name differs from the setter's: this returns the content stored by setContent.
     */
    public String getNotifyContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getValidTime() {
        return validTime;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }

    public void setAuditInfo(String auditInfo) {
        this.auditInfo = auditInfo;
    }

    public String getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(String memberCount) {
        this.memberCount = memberCount;
    }

    public String getTradeCount() {
        return tradeCount;
    }

    public void setTradeCount(String tradeCount) {
        this.tradeCount = tradeCount;
    }

    public String getPayCount() {
        return payCount;
    }

    public void setPayCount(String payCount) {
        this.payCount = payCount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Paired with setTheme despite the different name. It returns null until a theme is set.
     */
    public ItemTheme getItemTheme() {
        return theme;
    }

    public void setTheme(ItemTheme theme) {
        this.theme = theme;
    }

    /**
     * A notice's row looks as a member coupon's row of the same status does.
     */
    public static class ItemTheme extends CouponNotifyItemModel.CouponTheme {
    }
}
