/*
 * One member right of the shop, wrapped in a privilege object and read only through getters.
 */
package in.fenmevan.nearbymerchant.data.entity.member;

/**
 * The shop's member right. status 1 is on, 3 is off.
 */
public class MemberRightDetailEntity {

    private PrivilegeBean privilege;

    public PrivilegeBean getPrivilege() {
        return privilege;
    }

    public static class PrivilegeBean {
        private int id;
        private String content;
        private String promotion_url;
        private int status;

        public int getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getPromotion_url() {
            return promotion_url;
        }

        /**
         * Compare against 1 and 3; any other value, including the 0 default when unset, is neither
         * on nor off.
         */
        public int getStatus() {
            return status;
        }
    }
}
