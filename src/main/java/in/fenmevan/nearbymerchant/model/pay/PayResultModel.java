/*
 * A mutable set of display values for the pay result page, filled through setters by code outside
 * this class. Money and time values arrive as finished strings, so nothing here parses, adds or
 * formats them. Each show flag is a separate boolean stored next to its text, and this class never
 * keeps the two consistent. toString prints only some of the fields.
 */
package in.fenmevan.nearbymerchant.model.pay;

/**
 * What the pay result page shows of a trade, the amounts already formatted with the money sign.
 */
public class PayResultModel {

    private boolean misc;
    private String actualMoney;
    private String originMoney;
    /**
     * Set independently of merchantDiscount. A true flag with a null discount string, or the
     * reverse, is accepted as is.
     */
    private boolean showMerchantDiscount;
    private String merchantDiscount;
    /**
     * Set independently of merchantCoupon, in the same way as the discount flag and its text.
     */
    private boolean showMerchantCoupon;
    private String merchantCoupon;
    private boolean specialPayType;
    private String orderId;
    /**
     * supportPrint and autoPrintOpen are separate flags. Setting one does not change the other.
     */
    private boolean supportPrint;
    private boolean autoPrintOpen;
    private boolean prefix8002;
    /**
     * Stored apart from prefix700003Money. Setting the flag does not fill the amount, so callers
     * must set both.
     */
    private boolean prefix700003;
    private String prefix700003Money;
    private String orderTime;
    private String customerId;

    public void setMisc(boolean misc) {
        this.misc = misc;
    }

    public String getActualMoney() {
        return actualMoney;
    }

    public void setActualMoney(String actualMoney) {
        this.actualMoney = actualMoney;
    }

    /** The order's amount before discounts. */
    public String getOriginPayMoney() {
        // The getter name differs from the field and its setter: this reads the value that
        // setOriginMoney stores.
        return originMoney;
    }

    public void setOriginMoney(String originMoney) {
        this.originMoney = originMoney;
    }

    public boolean isShowMerchantDiscount() {
        return showMerchantDiscount;
    }

    public void setShowMerchantDiscount(boolean showMerchantDiscount) {
        this.showMerchantDiscount = showMerchantDiscount;
    }

    public String getMerchantDiscount() {
        return merchantDiscount;
    }

    public void setMerchantDiscount(String merchantDiscount) {
        this.merchantDiscount = merchantDiscount;
    }

    public boolean isShowMerchantCoupon() {
        return showMerchantCoupon;
    }

    public void setShowMerchantCoupon(boolean showMerchantCoupon) {
        this.showMerchantCoupon = showMerchantCoupon;
    }

    public String getMerchantCoupon() {
        return merchantCoupon;
    }

    public void setMerchantCoupon(String merchantCoupon) {
        this.merchantCoupon = merchantCoupon;
    }

    public void setSpecialPayType(boolean specialPayType) {
        this.specialPayType = specialPayType;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public boolean isSupportPrint() {
        return supportPrint;
    }

    public void setSupportPrint(boolean supportPrint) {
        this.supportPrint = supportPrint;
    }

    public boolean isAutoPrintOpen() {
        return autoPrintOpen;
    }

    public void setAutoPrintOpen(boolean autoPrintOpen) {
        this.autoPrintOpen = autoPrintOpen;
    }

    public void setPrefix8002(boolean prefix8002) {
        this.prefix8002 = prefix8002;
    }

    public boolean isPrefix700003() {
        return prefix700003;
    }

    public void setPrefix700003(boolean prefix700003) {
        this.prefix700003 = prefix700003;
    }

    public String getPrefix700003Money() {
        return prefix700003Money;
    }

    public void setPrefix700003Money(String prefix700003Money) {
        this.prefix700003Money = prefix700003Money;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    @Override
    public String toString() {
        // Leaves out the discount, coupon, print, prefix700003 and customer fields. Values are
        // joined with string concatenation, so a null field prints as "null".
        return "PayResultModel{misc=" + misc + ", actualMoney=" + actualMoney + ", originMoney=" + originMoney
                + ", specialPayType=" + specialPayType + ", prefix8002=" + prefix8002 + ", orderId=" + orderId
                + ", orderTime=" + orderTime + "}";
    }
}
