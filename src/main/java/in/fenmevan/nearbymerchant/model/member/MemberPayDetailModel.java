/*
 * Holds what the order page of one member service shows. The goods and price codes name what is
 * bought, the actual, original and discount amounts are text ready to show, and the page also
 * carries the expiry, the icon and a service group listing the services. Every field is set from
 * outside through setters, and nothing here computes one amount from another.
 */
package in.fenmevan.nearbymerchant.model.member;

import in.fenmevan.nearbymerchant.model.home.ServiceGroupModel;

/**
 * Order page of a member service, as MemberPayDetailModelMapper builds it. Money is in yuan; with
 * no discount the discount is zero.
 */
public class MemberPayDetailModel {

    private String goodsName;
    /**
     * Together with priceCode, names the goods being ordered; both are kept as the back end's
     * codes.
     */
    private String goodsCode;
    private String priceCode;
    /**
     * The money fields are strings and are never parsed here, so they show exactly as the mapper
     * formatted them.
     */
    private String actualMoney;
    private String originMoney;
    /**
     * Starts as "0.00", so a page whose discount is never set shows a two-decimal zero rather than
     * null.
     */
    private String cheapMoney = "0.00";
    private String expireTime;
    private String serviceIconUrl;
    /**
     * A service group of the same shape as those MemberServiceMapper builds: a name, a colour and
     * a list of services.
     */
    private ServiceGroupModel serviceGroupModel;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String getPriceCode() {
        return priceCode;
    }

    public void setPriceCode(String priceCode) {
        this.priceCode = priceCode;
    }

    public String getActualMoney() {
        return actualMoney;
    }

    public void setActualMoney(String actualMoney) {
        this.actualMoney = actualMoney;
    }

    public String getOriginMoney() {
        return originMoney;
    }

    public void setOriginMoney(String originMoney) {
        this.originMoney = originMoney;
    }

    public String getCheapMoney() {
        return cheapMoney;
    }

    public void setCheapMoney(String cheapMoney) {
        this.cheapMoney = cheapMoney;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getServiceIconUrl() {
        return serviceIconUrl;
    }

    public void setServiceIconUrl(String serviceIconUrl) {
        this.serviceIconUrl = serviceIconUrl;
    }

    public ServiceGroupModel getServiceGroupModel() {
        return serviceGroupModel;
    }

    public void setServiceGroupModel(ServiceGroupModel serviceGroupModel) {
        this.serviceGroupModel = serviceGroupModel;
    }
}
