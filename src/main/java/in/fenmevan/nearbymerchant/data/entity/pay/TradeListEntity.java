/*
 * One page of trades with the server's time, laid out as a string table.
 */
package in.fenmevan.nearbymerchant.data.entity.pay;

import java.util.List;

/**
 * One page of trades as a table: column names in head, one row per trade in body.
 */
public class TradeListEntity {

    /**
     * Server time as sent, not parsed here.
     */
    private String server_time;
    private TradelistEntity tradelist;

    public String getServer_time() {
        return server_time;
    }

    public TradelistEntity getTradelist() {
        return tradelist;
    }

    public static class TradelistEntity {
        private List<String> head;
        /**
         * Each row holds one value per head entry at the same index; an empty body is a page with
         * no trades.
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
