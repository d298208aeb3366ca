/*
 * Describes the checkout of one member service: the goods with its price and listed services, plus
 * the amount to charge, the promotion amount and the end date. All fields are read-only. The
 * nested classes mirror nested objects in the reply, so each level stays null when its key is
 * absent.
 */
package in.fenmevan.nearbymerchant.data.entity.member;

import java.util.List;

/**
 * The chosen member service goods with its price. Amounts are in fen, expire_time is
 * "yyyy-MM-dd HH:mm:ss".
 */
public class MemberServiceChooseEntity {

    private GoodsInfoEntity goods_info;
    /**
     * Amount to charge in fen, e.g. 9900 is 99.00; stays 0 if unset.
     */
    private int txamt;
    /**
     * Promotion amount in fen, kept apart from txamt; stays 0 when the reply has none.
     */
    private int promo_amt;
    private String expire_time;

    public GoodsInfoEntity getGoods_info() {
        return goods_info;
    }

    public int getTxamt() {
        return txamt;
    }

    public int getPromo_amt() {
        return promo_amt;
    }

    public String getExpire_time() {
        return expire_time;
    }

    /**
     * Also the element type of MemberServiceEntity's goods list, so a change here changes how that
     * reply is read too.
     */
    public static class GoodsInfoEntity {
        private String code;
        private String logo_url;
        private String color;
        private String pg_name;
        /**
         * A single price entry here, unlike MemberServiceListEntity, whose goods carry a list of
         * prices.
         */
        private PriceEntity price;
        /**
         * One entry per service the level gives; null if unset, so check before iterating.
         */
        private List<ServicesEntity> services;

        public String getCode() {
            return code;
        }

        public String getLogo_url() {
            return logo_url;
        }

        public String getColor() {
            return color;
        }

        public String getPg_name() {
            return pg_name;
        }

        public PriceEntity getPrice() {
            return price;
        }

        public List<ServicesEntity> getServices() {
            return services;
        }

        public static class PriceEntity {
            private String goods_name;
            private String code;
            /**
             * Held as an int in fen, whereas MemberServiceListEntity keeps its amt as text.
             */
            private int amt;

            public String getGoods_name() {
                return goods_name;
            }

            public String getCode() {
                return code;
            }

            public int getAmt() {
                return amt;
            }
        }

        public static class ServicesEntity {
            private String icon_url;
            private String title;
            private String info_url;

            public String getIcon_url() {
                return icon_url;
            }

            public String getTitle() {
                return title;
            }

            public String getInfo_url() {
                return info_url;
            }
        }
    }
}
