/*
 * Gathers the latest points activity as an ActvInfoEntity, the server's time, the shop name, the
 * number of activities made, the two day limits and the service state as an AccountPayStateEntity.
 * All of these are read through getters only. ActvInfoEntity is also the item type of
 * MemberActListEntity, so a change to it reaches both.
 */
package in.fenmevan.nearbymerchant.data.entity.member;

import in.fenmevan.nearbymerchant.data.entity.account.AccountPayStateEntity;

import java.util.List;

/**
 * The shop's member card with its latest points activity, the limits for a new one and the paid
 * member service's state. Amounts are in fen, times are "yyyy-MM-dd HH:mm:ss".
 */
public class MemberCardDetailEntity {

    private ActvInfoEntity actv_info;
    private String now;
    private String shopname;
    /** Activities the shop has ever created. */
    private int actv_count;
    /** A new activity starts at most this many days from today and lasts at most max_days. */
    private int start_days_limit;
    /**
     * For example, with start_days_limit 7 and max_days 30, an activity may start up to 7 days
     * from today and then run up to 30 days.
     */
    private int max_days;
    /**
     * This is the same AccountPayStateEntity type that holds the account's own paid-service state.
     */
    private AccountPayStateEntity service;

    public ActvInfoEntity getActv_info() {
        return actv_info;
    }

    public String getNow() {
        return now;
    }

    public String getShopname() {
        return shopname;
    }

    public int getActv_count() {
        return actv_count;
    }

    public int getStart_days_limit() {
        return start_days_limit;
    }

    public int getMax_days() {
        return max_days;
    }

    public AccountPayStateEntity getService() {
        return service;
    }

    /**
     * One points activity: a point for every obtain_amt paid (obtain_limit "0": several points from
     * one payment), the gift for exchange_pt points. status 1 runs, 2 has ended, 3 is set to stop.
     */
    public static class ActvInfoEntity {
        private String id;
        /**
         * obtain_amt, goods_amt and exchange_pt are Strings, the amounts in fen. For example, with
         * obtain_amt "1000" and obtain_limit "0", one payment of 3000 earns 3 points.
         */
        private String obtain_amt;
        private String goods_amt;
        private String goods_name;
        private String start_time;
        private String expire_time;
        private String exchange_pt;
        private String obtain_limit;
        /**
         * status is an int here, while ActivityDetailEntity keeps its status as a String.
         */
        private int status;
        private String promotion_url;
        /** Members holding a card of the activity, points they collected, gifts they exchanged. */
        private int customer_num;
        private int total_pt;
        private int exchange_num;
        /**
         * avatars holds only image strings, with no names, unlike the CustomerEntity items of
         * coupon activities.
         */
        private List<String> avatars;

        public String getId() {
            return id;
        }

        public String getObtain_amt() {
            return obtain_amt;
        }

        public String getGoods_amt() {
            return goods_amt;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getExpire_time() {
            return expire_time;
        }

        public String getExchange_pt() {
            return exchange_pt;
        }

        public String getObtain_limit() {
            return obtain_limit;
        }

        public int getStatus() {
            return status;
        }

        public String getPromotion_url() {
            return promotion_url;
        }

        public int getCustomer_num() {
            return customer_num;
        }

        public int getTotal_pt() {
            return total_pt;
        }

        public int getExchange_num() {
            return exchange_num;
        }

        public List<String> getAvatars() {
            return avatars;
        }
    }
}
