/*
 * Holds one sent coupon notice for its list row: the notice's counts and money as ready text, plus
 * a CouponTheme that sets how the row looks. The getters are named for what the row shows, not for
 * their fields: getCouponId reads id, getCouponUsedCount reads usedCouponCount,
 * getStimulateConsume reads paymentAmount, and getNotifyMemberCount reads couponCount. Values are
 * only stored and returned; nothing is counted or checked here.
 */
package in.fenmevan.nearbymerchant.model.notify;

/**
 * One sent member coupon as its list row shows it.
 */
public class CouponNotifyItemModel {

    private String id;
    private int status;
    private String notifyTime;
    private String usedCouponCount;
    /**
     * Returned by getStimulateConsume under that other name.
     */
    private String paymentAmount;
    private String returnMemberCount;
    private String couponCount;
    /**
     * Set from outside; this class never derives it from status.
     */
    private CouponTheme theme;

    public String getCouponId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getNotifyTime() {
        return notifyTime;
    }

    public void setNotifyTime(String notifyTime) {
        this.notifyTime = notifyTime;
    }

    public String getCouponUsedCount() {
        return usedCouponCount;
    }

    public void setUsedCouponCount(String usedCouponCount) {
        this.usedCouponCount = usedCouponCount;
    }

    public String getStimulateConsume() {
        return paymentAmount;
    }

    public void setPaymentAmount(String paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public String getReturnMemberCount() {
        return returnMemberCount;
    }

    public void setReturnMemberCount(String returnMemberCount) {
        this.returnMemberCount = returnMemberCount;
    }

    /**
     * Every notified member gets one coupon, so the coupon count is the notified member count.
     */
    public String getNotifyMemberCount() {
        return couponCount;
    }

    public void setCouponCount(String couponCount) {
        this.couponCount = couponCount;
    }

    public CouponTheme getCouponTheme() {
        return theme;
    }

    public void setTheme(CouponTheme theme) {
        this.theme = theme;
    }

    /**
     * How a row of a status looks: the status word on its corner badge, the time's icon and colour,
     * and the title's background.
     */
    public static class CouponTheme {
        /**
         * Shown on the corner badge, kept as text.
         */
        private String statusText;
        /**
         * The int fields are set through setters ending in Res but read through getters named for
         * the part of the row: getNotifyIconId, getNotifyStatusTextBgId, getNotifyTimeColorId and
         * getNotifyTitleBgId.
         */
        private int iconRes;
        private int cornerBgRes;
        private int statusColorRes;
        private int bgRes;

        public String getStatusText() {
            return statusText;
        }

        public void setStatusText(String statusText) {
            this.statusText = statusText;
        }

        public int getNotifyIconId() {
            return iconRes;
        }

        public void setIconRes(int iconRes) {
            this.iconRes = iconRes;
        }

        public int getNotifyStatusTextBgId() {
            return cornerBgRes;
        }

        public void setCornerBgRes(int cornerBgRes) {
            this.cornerBgRes = cornerBgRes;
        }

        public int getNotifyTimeColorId() {
            return statusColorRes;
        }

        public void setStatusColorRes(int statusColorRes) {
            this.statusColorRes = statusColorRes;
        }

        public int getNotifyTitleBgId() {
            return bgRes;
        }

        public void setBgRes(int bgRes) {
            this.bgRes = bgRes;
        }
    }
}
