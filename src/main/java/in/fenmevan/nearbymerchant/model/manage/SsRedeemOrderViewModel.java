/*
 * Holds one order row's fields and a reference to its day header, so several rows can point at one
 * SsRedeemOrderGroupViewModel. The price and ship time are kept as ready strings, and the class
 * does no formatting.
 */
package in.fenmevan.nearbymerchant.model.manage;

/**
 * One redeemed special-sale order as its row shows it, with the day it belongs to.
 */
public class SsRedeemOrderViewModel {

    /**
     * The header is held by reference: when rows are given the same instance, a change made
     * through one row shows in all of them.
     */
    private SsRedeemOrderGroupViewModel groupViewModel;
    private String orderId;
    private String title;
    private String shipTime;
    private String redeemCode;
    private String price;
    private String tel;

    public SsRedeemOrderGroupViewModel getGroupViewModel() {
        return groupViewModel;
    }

    public void setGroupViewModel(SsRedeemOrderGroupViewModel groupViewModel) {
        this.groupViewModel = groupViewModel;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShipTime() {
        return shipTime;
    }

    public void setShipTime(String shipTime) {
        this.shipTime = shipTime;
    }

    public String getRedeemCode() {
        return redeemCode;
    }

    public void setRedeemCode(String redeemCode) {
        this.redeemCode = redeemCode;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
