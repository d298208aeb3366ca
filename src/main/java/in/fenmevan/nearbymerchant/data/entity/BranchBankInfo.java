/*
 * Holds one page of branch bank results as a list of name and code pairs; the list is null when
 * the reply omits it.
 */
package in.fenmevan.nearbymerchant.data.entity;

import java.util.List;

/**
 * One page of branch banks.
 */
public class BranchBankInfo {

    private List<RecordsEntity> records;

    public List<RecordsEntity> getRecords() {
        return records;
    }

    public static class RecordsEntity {
        private String name;
        /**
         * Kept as a string, so any leading zeros in the code are preserved.
         */
        private String code;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }
    }
}
