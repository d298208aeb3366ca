/*
 * Holds the shop's member service purchases, one record per order, read through getters only.
 */
package in.fenmevan.nearbymerchant.data.entity.member;

import java.util.List;

/**
 * Member service purchases. status 1 is not paid, 2 paid, 3 failed; amounts are in fen.
 */
public class PurchaseHistoryEntity {

    private List<RecordsEntity> records;

    public List<RecordsEntity> getRecords() {
        return records;
    }

    public static class RecordsEntity {
        private String goods_name;
        /**
         * Values outside 1 to 3, including the 0 default, match none of the states.
         */
        private int status;
        /**
         * Creation time as sent, kept as text and not parsed here.
         */
        private String ctime;
        /**
         * Both amounts are in fen, so divide by 100 for yuan: 9900 shows as 99.00.
         */
        private int txamt;
        private int total_amt;

        public String getGoods_name() {
            return goods_name;
        }

        public int getStatus() {
            return status;
        }

        public String getCtime() {
            return ctime;
        }

        public int getTxamt() {
            return txamt;
        }

        public int getTotal_amt() {
            return total_amt;
        }
    }
}
