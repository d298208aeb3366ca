/*
 * Holds one purchase history row for display. Several getters are named for what the view shows
 * rather than for their field: getPayStatusText returns payStatus, getTime returns createTime, and
 * getPriceMoney returns the actual price. A rename must keep the getter and its field in step.
 */
package in.fenmevan.nearbymerchant.model.member;

/**
 * One row of the purchase history; money in yuan.
 */
public class PurchaseHistoryModel {

    private String goodsName;
    /**
     * Returned unchanged by getPayStatusText.
     */
    private String payStatus;
    private String createTime;
    private String actualPriceMoney;
    /**
     * Kept alongside the actual price, which is what getPriceMoney returns.
     */
    private String originPriceMoney;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getPayStatusText() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public String getTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPriceMoney() {
        return actualPriceMoney;
    }

    public void setActualPriceMoney(String actualPriceMoney) {
        this.actualPriceMoney = actualPriceMoney;
    }

    public String getOriginPriceMoney() {
        return originPriceMoney;
    }

    public void setOriginPriceMoney(String originPriceMoney) {
        this.originPriceMoney = originPriceMoney;
    }
}
