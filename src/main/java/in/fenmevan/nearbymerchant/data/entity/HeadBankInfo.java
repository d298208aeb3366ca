/*
 * Holds the head bank list as records with a bank number, a name and a bank id, all strings;
 * records is null if the reply lacks the list.
 */
package in.fenmevan.nearbymerchant.data.entity;

import java.util.List;

/**
 * Head banks.
 */
public class HeadBankInfo {

    private List<RecordsEntity> records;

    public List<RecordsEntity> getRecords() {
        return records;
    }

    public static class RecordsEntity {
        private String bank_no;
        private String name;
        /**
         * A string, unlike headbankid in BankCardInfo, which is an int.
         */
        private String bank_id;

        public String getBank_no() {
            return bank_no;
        }

        public String getName() {
            return name;
        }

        public String getBank_id() {
            return bank_id;
        }
    }
}
