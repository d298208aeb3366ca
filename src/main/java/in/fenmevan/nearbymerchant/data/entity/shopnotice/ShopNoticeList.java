/*
 * One page of the shop's notices with a flag saying whether a new one may be written. Each entry
 * carries its text, run dates, audit note, reach, trades, payments, creation time and state, read
 * only through getters.
 */
package in.fenmevan.nearbymerchant.data.entity.shopnotice;

import java.util.List;

/**
 * One page of the shop's notices; allow_create is false while one is still running.
 */
public class ShopNoticeList {

    /**
     * Also false when unset, the same as while a notice is running.
     */
    private boolean allow_create;
    private List<PromotionListBean> promotion_list;

    public boolean isAllow_create() {
        return allow_create;
    }

    public List<PromotionListBean> getPromotion_list() {
        return promotion_list;
    }

    /**
     * One notice with what it brought. state 1 runs, 2 is over, 3 failed the audit, 4 was stopped.
     * payment_count is in fen.
     */
    public static class PromotionListBean {
        /**
         * Held as a long, unlike the int ids in the other entities.
         */
        private long id;
        private String content;
        private String start_time;
        private String end_time;
        /**
         * Audit text, kept as sent.
         */
        private String audit_info;
        private int member_count;
        private int transaction_count;
        /**
         * For example, 2500 is 25.00.
         */
        private int payment_count;
        private String ctime;
        /**
         * Values outside 1 to 4, including the 0 default, match no state.
         */
        private int state;

        public long getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getAudit_info() {
            return audit_info;
        }

        public int getMember_count() {
            return member_count;
        }

        public int getTransaction_count() {
            return transaction_count;
        }

        public int getPayment_count() {
            return payment_count;
        }

        public String getCtime() {
            return ctime;
        }

        public int getState() {
            return state;
        }
    }
}
