/*
 * Holds the offer shown in the old member pay flow: one hint line, a list of price choices and a
 * list of title and text pairs describing the service. Each price choice carries a goods code and
 * a price code alongside its title, subtitle, amount and note. All fields are read-only and stay
 * null or 0 when unset.
 */
package in.fenmevan.nearbymerchant.data.entity.oldmemberpay;

import java.util.List;

/**
 * Member service offer of the old pay flow: a hint, the prices (amounts in fen) and what the
 * service gives.
 */
public class OldMemberPayEntity {

    private String hint;
    private List<Price> prices;
    private List<Description> descriptions;

    public String getHint() {
        return hint;
    }

    public List<Price> getPrices() {
        return prices;
    }

    public List<Description> getDescriptions() {
        return descriptions;
    }

    public static class Price {
        private String goods_code;
        private String price_code;
        private String title;
        private String subtitle;
        /**
         * Amount in fen, e.g. 36000 is 360.00.
         */
        private int amt;
        /**
         * Extra text for the choice; may be null.
         */
        private String note;

        public String getGoods_code() {
            return goods_code;
        }

        public String getPrice_code() {
            return price_code;
        }

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public int getAmt() {
            return amt;
        }

        public String getNote() {
            return note;
        }
    }

    public static class Description {
        private String title;
        private String desc;

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }
    }
}
