/*
 * Tells what member service the shop holds now and offers the levels for sale. It reuses the goods
 * type of MemberServiceChooseEntity, so both replies share one shape.
 */
package in.fenmevan.nearbymerchant.data.entity.member;

import java.util.List;

/**
 * Member service the shop holds and the levels it may buy. status is "card" while no service is
 * bought, else the goods code of the bought level ("v1" basic, "v2" VIP); expire_time
 * "yyyy-MM-dd HH:mm:ss" is where the bought service ends.
 */
public class MemberServiceEntity {

    /**
     * Test for "card" first; only otherwise is the value a goods code such as "v1".
     */
    private String status;
    /**
     * Meaningful only when status is not "card".
     */
    private String expire_time;
    private String shopname;
    private String title;
    private String logo_url;
    private List<MemberServiceChooseEntity.GoodsInfoEntity> goods;

    public String getStatus() {
        return status;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public String getShopname() {
        return shopname;
    }

    public String getTitle() {
        return title;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public List<MemberServiceChooseEntity.GoodsInfoEntity> getGoods() {
        return goods;
    }
}
