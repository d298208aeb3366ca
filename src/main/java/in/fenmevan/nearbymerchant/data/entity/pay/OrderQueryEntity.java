/*
 * Holds the queried order as a table of strings.
 */
package in.fenmevan.nearbymerchant.data.entity.pay;

import java.util.List;

/**
 * Query result of one order: a table with the column names in head and one row per trade in body.
 */
public class OrderQueryEntity {

    private TradeInfoEntity tradeinfo;

    public TradeInfoEntity getTradeinfo() {
        return tradeinfo;
    }

    public static class TradeInfoEntity {
        private List<String> head;
        /**
         * Each row lines up with head by index: the value in column i of a row belongs to head's
         * entry i.
         */
        private List<List<String>> body;

        public List<String> getHead() {
            return head;
        }

        public List<List<String>> getBody() {
            return body;
        }
    }
}
