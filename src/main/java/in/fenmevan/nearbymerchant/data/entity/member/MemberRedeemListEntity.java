/*
 * Holds a page of MemberBean entries, each a member's id, name, avatar and gender with three point
 * counts, all read through getters.
 */
package in.fenmevan.nearbymerchant.data.entity.member;

import java.util.List;

/**
 * One page of the members holding points in a points activity: the points they collected, the gifts
 * they exchanged and the points they have now.
 */
public class MemberRedeemListEntity {

    private List<MemberBean> members;

    public List<MemberBean> getMembers() {
        return members;
    }

    public static class MemberBean {
        private String customer_id;
        private String nickname;
        private String avatar;
        /**
         * gender is an int, as it is in MemberEntity.
         */
        private int gender;
        /**
         * total_pt, exchange_num and cur_pt are separate ints, and nothing here derives cur_pt
         * from the other two.
         */
        private int total_pt;
        private int exchange_num;
        private int cur_pt;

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

        public int getTotal_pt() {
            return total_pt;
        }

        public int getExchange_num() {
            return exchange_num;
        }

        public int getCur_pt() {
            return cur_pt;
        }
    }
}
