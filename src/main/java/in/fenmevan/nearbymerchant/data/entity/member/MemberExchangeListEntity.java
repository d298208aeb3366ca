/*
 * Holds two lists read through getters. records has one entry per exchanged gift, with the code
 * and the member's id, name, avatar and gender. days has one entry per day, with its total.
 */
package in.fenmevan.nearbymerchant.data.entity.member;

import java.util.List;

/**
 * One page of a points activity's exchanged gifts, newest first, with how many were exchanged on
 * each day of the page. exchange_time is "yyyy-MM-dd HH:mm:ss", date "yyyy-MM-dd".
 */
public class MemberExchangeListEntity {

    private List<RecordBean> records;
    private List<DayBean> days;

    public List<RecordBean> getRecords() {
        return records;
    }

    public List<DayBean> getDays() {
        return days;
    }

    public static class RecordBean {
        private String code;
        private String customer_id;
        private String nickname;
        private String avatar;
        /**
         * gender is an int, as it is in MemberEntity.
         */
        private int gender;
        private String exchange_time;

        public String getCode() {
            return code;
        }

        public String getCustomer_id() {
            return customer_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getGender() {
            return gender;
        }

        public String getExchange_time() {
            return exchange_time;
        }
    }

    /**
     * The two lists share no key except the date: the first ten characters of a record's
     * exchange_time give the date of its DayBean.
     */
    public static class DayBean {
        private String date;
        private int total;

        public String getDate() {
            return date;
        }

        public int getTotal() {
            return total;
        }
    }
}
