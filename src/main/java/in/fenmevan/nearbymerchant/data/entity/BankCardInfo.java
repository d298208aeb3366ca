/*
 * Wraps the lookup reply's records list, where each record gives a head bank's name, numeric id
 * and service phone; records is null when the reply has no list.
 */
package in.fenmevan.nearbymerchant.data.entity;

import java.util.List;

/**
 * Head bank found for a card number.
 */
public class BankCardInfo {

    private List<RecordsEntity> records;

    public List<RecordsEntity> getRecords() {
        return records;
    }

    public static class RecordsEntity {
        private String headbankname;
        /**
         * An int here, while the bank ids in HeadBankInfo are strings.
         */
        private int headbankid;
        private String csphone;

        public String getHeadbankname() {
            return headbankname;
        }

        public int getHeadbankid() {
            return headbankid;
        }

        public String getCsphone() {
            return csphone;
        }
    }
}
