/*
 * Lists the member service levels for sale, each with a code, several prices and the services it
 * gives. Unlike the other member replies, the price amount here is text, not an int, so callers
 * must parse it before any arithmetic.
 */
package in.fenmevan.nearbymerchant.data.entity.member;

import java.util.List;

/**
 * Member service goods for sale.
 */
public class MemberServiceListEntity {

    private List<GoodsBean> goods;

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public static class GoodsBean {
        private String code;
        /**
         * Several price options per level, each with its own code.
         */
        private List<PriceBean> price;
        private List<ServicesBean> services;

        public String getCode() {
            return code;
        }

        public List<PriceBean> getPrice() {
            return price;
        }

        public List<ServicesBean> getServices() {
            return services;
        }

        public static class PriceBean {
            /**
             * Amount as a string; parse it, e.g. "9900" to 9900, before any sum or comparison.
             */
            private String amt;
            private String code;

            public String getAmt() {
                return amt;
            }

            public String getCode() {
                return code;
            }
        }

        public static class ServicesBean {
            private String icon;
            private String title;
            private String content;

            public String getIcon() {
                return icon;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
