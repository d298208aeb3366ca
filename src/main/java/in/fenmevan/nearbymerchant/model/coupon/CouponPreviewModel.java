/*
 * Display-ready strings for a coupon preview card and its rule list, filled by
 * CouponPreviewModelMapper. Getters are public, but setters are package-private, so only code in
 * this package can populate an instance. Fields whose names end in HtmlStr, and the attention
 * note, contain HTML tags and need HTML rendering. Any field the mapper skips for a given coupon
 * stays null.
 */
package in.fenmevan.nearbymerchant.model.coupon;

public class CouponPreviewModel {

    private String cardCouponActivityTitle;
    private String cardCouponStartTime;
    private String cardCouponEndTime;
    private String cardShopName;
    private String cardShopAddress;
    private String cardCouponMoney;
    /**
     * Random range bounds, set only when the money type is not "1". With money type "1" they stay
     * null.
     */
    private String cardCouponRandomMoneyMin;
    private String cardCouponRandomMoneyMax;
    /**
     * Minimum spend before the coupon can be used, as a bare number. The usable hint holds the
     * formatted sentence built around the same value.
     */
    private String cardCouponUsableMoney;
    private String cardCouponUsableHint;
    /**
     * Amount a customer must pay to receive the coupon. Its hint is chosen by coupon type and
     * stays null for types other than "20" and "21".
     */
    private String cardCouponGetableMoney;
    private String cardCouponGetableHint;
    /**
     * Sentence built around the effect-time text of the CouponCreateModel.
     */
    private String cardCouponEffectiveTime;
    /**
     * Start and end strings as given, inserted into a template. The card start and end fields hold
     * the "yyyy.M.d" form instead.
     */
    private String couponActivityDuration;
    private String couponCount;
    /**
     * Coupon amount passed through wrapRedFont and then inserted into the activity budget string.
     */
    private String couponMoneyHtmlStr;
    /**
     * Either amount times count as a float string, such as "50.0", or the random budget as an
     * integer string.
     */
    private String couponBudgetAll;
    /**
     * Example note with three bold amounts, built from the lowest coupon amount and the fixed
     * value 15.
     */
    private String couponAttentionNote;
    /**
     * Rule one depends on coupon type and stays null for types other than "20" and "21". Rules two
     * and three are always set by the mapper.
     */
    private String couponUseRuleOneHtmlStr;
    private String couponUseRuleTwoHtmlStr;
    private String couponUseRuleThreeHtmlStr;
    /**
     * Plain-text rule with no markup. It is also null for types other than "20" and "21".
     */
    private String couponUseRuleFourStr;

    public String getCardCouponActivityTitle() {
        return cardCouponActivityTitle;
    }

    public String getCardCouponStartTime() {
        return cardCouponStartTime;
    }

    public String getCardCouponEndTime() {
        return cardCouponEndTime;
    }

    public String getCardShopName() {
        return cardShopName;
    }

    public String getCardShopAddress() {
        return cardShopAddress;
    }

    public String getCardCouponMoney() {
        return cardCouponMoney;
    }

    public String getCardCouponRandomMoneyMin() {
        return cardCouponRandomMoneyMin;
    }

    public String getCardCouponRandomMoneyMax() {
        return cardCouponRandomMoneyMax;
    }

    public String getCardCouponUsableMoney() {
        return cardCouponUsableMoney;
    }

    public String getCardCouponUsableHint() {
        return cardCouponUsableHint;
    }

    public String getCardCouponGetableMoney() {
        return cardCouponGetableMoney;
    }

    public String getCardCouponGetableHint() {
        return cardCouponGetableHint;
    }

    public String getCardCouponEffectiveTime() {
        return cardCouponEffectiveTime;
    }

    public String getCouponActivityDuration() {
        return couponActivityDuration;
    }

    public String getCouponCount() {
        return couponCount;
    }

    public String getCouponMoneyHtmlStr() {
        return couponMoneyHtmlStr;
    }

    public String getCouponBudgetAll() {
        return couponBudgetAll;
    }

    public String getCouponAttentionNote() {
        return couponAttentionNote;
    }

    public String getCouponUseRuleOneHtmlStr() {
        return couponUseRuleOneHtmlStr;
    }

    public String getCouponUseRuleTwoHtmlStr() {
        return couponUseRuleTwoHtmlStr;
    }

    public String getCouponUseRuleThreeHtmlStr() {
        return couponUseRuleThreeHtmlStr;
    }

    public String getCouponUseRuleFourStr() {
        return couponUseRuleFourStr;
    }

    /**
     * Package-private, so only mapping code in this package writes preview values.
     */
    void setCardCouponActivityTitle(String cardCouponActivityTitle) {
        this.cardCouponActivityTitle = cardCouponActivityTitle;
    }

    void setCardCouponStartTime(String cardCouponStartTime) {
        this.cardCouponStartTime = cardCouponStartTime;
    }

    void setCardCouponEndTime(String cardCouponEndTime) {
        this.cardCouponEndTime = cardCouponEndTime;
    }

    void setCardShopName(String cardShopName) {
        this.cardShopName = cardShopName;
    }

    void setCardShopAddress(String cardShopAddress) {
        this.cardShopAddress = cardShopAddress;
    }

    void setCardCouponMoney(String cardCouponMoney) {
        this.cardCouponMoney = cardCouponMoney;
    }

    void setCardCouponRandomMoneyMin(String cardCouponRandomMoneyMin) {
        this.cardCouponRandomMoneyMin = cardCouponRandomMoneyMin;
    }

    void setCardCouponRandomMoneyMax(String cardCouponRandomMoneyMax) {
        this.cardCouponRandomMoneyMax = cardCouponRandomMoneyMax;
    }

    void setCardCouponUsableMoney(String cardCouponUsableMoney) {
        this.cardCouponUsableMoney = cardCouponUsableMoney;
    }

    void setCardCouponUsableHint(String cardCouponUsableHint) {
        this.cardCouponUsableHint = cardCouponUsableHint;
    }

    void setCardCouponGetableMoney(String cardCouponGetableMoney) {
        this.cardCouponGetableMoney = cardCouponGetableMoney;
    }

    void setCardCouponGetableHint(String cardCouponGetableHint) {
        this.cardCouponGetableHint = cardCouponGetableHint;
    }

    void setCardCouponEffectiveTime(String cardCouponEffectiveTime) {
        this.cardCouponEffectiveTime = cardCouponEffectiveTime;
    }

    void setCouponActivityDuration(String couponActivityDuration) {
        this.couponActivityDuration = couponActivityDuration;
    }

    void setCouponCount(String couponCount) {
        this.couponCount = couponCount;
    }

    void setCouponMoneyHtmlStr(String couponMoneyHtmlStr) {
        this.couponMoneyHtmlStr = couponMoneyHtmlStr;
    }

    void setCouponBudgetAll(String couponBudgetAll) {
        this.couponBudgetAll = couponBudgetAll;
    }

    void setCouponAttentionNote(String couponAttentionNote) {
        this.couponAttentionNote = couponAttentionNote;
    }

    void setCouponUseRuleOneHtmlStr(String couponUseRuleOneHtmlStr) {
        this.couponUseRuleOneHtmlStr = couponUseRuleOneHtmlStr;
    }

    void setCouponUseRuleTwoHtmlStr(String couponUseRuleTwoHtmlStr) {
        this.couponUseRuleTwoHtmlStr = couponUseRuleTwoHtmlStr;
    }

    void setCouponUseRuleThreeHtmlStr(String couponUseRuleThreeHtmlStr) {
        this.couponUseRuleThreeHtmlStr = couponUseRuleThreeHtmlStr;
    }

    void setCouponUseRuleFourStr(String couponUseRuleFourStr) {
        this.couponUseRuleFourStr = couponUseRuleFourStr;
    }
}
