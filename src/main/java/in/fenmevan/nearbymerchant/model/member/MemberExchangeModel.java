/*
 * Holds one row of the gift exchange list: who exchanged a gift and when, tied to the header of
 * its day. Rows of one day share a headerId and carry the same day's date and total in their group
 * model, so a list grouped by the id can draw its header from any row of the group. The nested
 * types only hold values through their setters, and nothing here checks that rows with one
 * headerId carry matching group values.
 */
package in.fenmevan.nearbymerchant.model.member;

/**
 * One exchanged gift under the header of its day.
 */
public class MemberExchangeModel {
    /** Equal for the gifts of one day, which share a header. */
    private long headerId;
    /**
     * The header drawn above this row's day; rows with equal headerId are expected to carry equal
     * values here.
     */
    private MemberExchangeGroupModel groupViewModel;
    /**
     * The exchanging member and the code they used.
     */
    private CustomerInfoEntity customerInfo;

    public long getHeaderId() {
        return headerId;
    }

    public void setHeaderId(long headerId) {
        this.headerId = headerId;
    }

    public MemberExchangeGroupModel getGroupViewModel() {
        return groupViewModel;
    }

    public void setGroupViewModel(MemberExchangeGroupModel groupViewModel) {
        this.groupViewModel = groupViewModel;
    }

    public CustomerInfoEntity getCustomerInfo() {
        return customerInfo;
    }

    public void setCustomerInfo(CustomerInfoEntity customerInfo) {
        this.customerInfo = customerInfo;
    }

    /**
     * A day's header: the day and how many gifts were exchanged on it.
     */
    public static class MemberExchangeGroupModel {
        private String date;
        /**
         * The count of gifts as given, not counted from the rows.
         */
        private int total;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }

    /**
     * Who exchanged the gift, with which code and when.
     */
    public static class CustomerInfoEntity {
        /**
         * Kept as the text it came as; no format is parsed here.
         */
        private String exchangeTime;
        private String code;
        private String nickname;
        /**
         * Kept as the raw code; its meaning is not decided in this class.
         */
        private int sex;
        private String avatar;

        public String getExchangeTime() {
            return exchangeTime;
        }

        public void setExchangeTime(String exchangeTime) {
            this.exchangeTime = exchangeTime;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
