/*
 * Holds the contact reply, whose fields sit one level down in csinfo; readers go through
 * getCsinfo(), which is null if that object is absent.
 */
package in.fenmevan.nearbymerchant.data.entity;

/**
 * Customer service contact.
 */
public class ContactUsEntity {

    private CsinfoBean csinfo;

    public CsinfoBean getCsinfo() {
        return csinfo;
    }

    public static class CsinfoBean {
        private String phone;
        /**
         * phone_time is free text, kept exactly as the reply gives it.
         */
        private String phone_time;
        private String wxh;
        private String name;

        public String getPhone() {
            return phone;
        }

        public String getPhone_time() {
            return phone_time;
        }

        public String getWxh() {
            return wxh;
        }

        public String getName() {
            return name;
        }
    }
}
