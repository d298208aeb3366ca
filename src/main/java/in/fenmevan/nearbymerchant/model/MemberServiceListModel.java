/*
 * Bean filled by the mapper. The setters keep the lists they are given, not copies, so the model
 * and the source entity share the same service and price lists.
 */
package in.fenmevan.nearbymerchant.model;

import in.fenmevan.nearbymerchant.data.entity.member.MemberServiceListEntity;

import java.util.List;

/**
 * The member service goods of the recharge list: its code, services and prices.
 */
public class MemberServiceListModel {

    private String goodsCode;
    private List<MemberServiceListEntity.GoodsBean.ServicesBean> services;
    private List<MemberServiceListEntity.GoodsBean.PriceBean> prices;

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public List<MemberServiceListEntity.GoodsBean.ServicesBean> getServices() {
        return services;
    }

    /**
     * Null is stored as it is; nothing here replaces it with an empty list.
     */
    public void setServices(List<MemberServiceListEntity.GoodsBean.ServicesBean> services) {
        this.services = services;
    }

    public List<MemberServiceListEntity.GoodsBean.PriceBean> getPrices() {
        return prices;
    }

    public void setPrices(List<MemberServiceListEntity.GoodsBean.PriceBean> prices) {
        this.prices = prices;
    }
}
