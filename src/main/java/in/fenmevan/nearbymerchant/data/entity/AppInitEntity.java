/*
 * Plain holder for an app start-up response, split into three nested parts: timing data, extra
 * links and Android update information. Each part is a static class with getters and setters and
 * no checks, so a part that is never set stays null and its numeric fields stay 0.
 */
package in.fenmevan.nearbymerchant.data.entity;

public class AppInitEntity {

    private BaseEntity base;
    private ExtraEntity extra;
    /**
     * Null until setUpdate_info is called, so callers must check it before reading any update
     * field.
     */
    private AndroidUpdate update_info;

    public void setBase(BaseEntity base) {
        this.base = base;
    }

    public void setExtra(ExtraEntity extra) {
        this.extra = extra;
    }

    public BaseEntity getBase() {
        return base;
    }

    public ExtraEntity getExtra() {
        return extra;
    }

    public AndroidUpdate getUpdate_info() {
        return update_info;
    }

    public void setUpdate_info(AndroidUpdate update_info) {
        this.update_info = update_info;
    }

    public static class ExtraEntity {

        private String signup_link;
        private String start_page;
        public void setSignup_link(String signup_link) {
            this.signup_link = signup_link;
        }
        public String getSignup_link() {
            return signup_link;
        }
        public void setStart_page(String start_page) {
            this.start_page = start_page;
        }
        public String getStart_page() {
            return start_page;
        }
    }

    public static class BaseEntity {

        /**
         * Carries the time twice, as a long timestamp and as an unparsed server_time string, and
         * nothing here keeps the two in agreement.
         */
        private long timestamp;

        private String server_time;
        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }
        public long getTimestamp() {
            return timestamp;
        }

        public void setServer_time(String server_time) {
            this.server_time = server_time;
        }
        public String getServer_time() {
            return server_time;
        }

    }

    public static class AndroidUpdate {

        /**
         * Only stored here; this class neither computes nor compares any digest.
         */
        private String package_md5;
        private String last_version;
        private String update_desc;
        /**
         * Kept as a string, so any arithmetic on the size needs the caller to parse it first.
         */
        private String package_size;
        /**
         * An int that reads 0 when never set, so callers cannot tell an explicit 0 from a missing
         * value.
         */
        private int update_status;
        private String package_url;

        public String getPackage_md5() {
            return package_md5;
        }

        public void setPackage_md5(String package_md5) {
            this.package_md5 = package_md5;
        }
        public String getLast_version() {
            return last_version;
        }

        public void setLast_version(String last_version) {
            this.last_version = last_version;
        }
        public String getUpdate_desc() {
            return update_desc;
        }

        public void setUpdate_desc(String update_desc) {
            this.update_desc = update_desc;
        }
        public String getPackage_size() {
            return package_size;
        }

        public void setPackage_size(String package_size) {
            this.package_size = package_size;
        }

        public int getUpdate_status() {
            return update_status;
        }

        public void setUpdate_status(int update_status) {
            this.update_status = update_status;
        }
        public String getPackage_url() {
            return package_url;
        }

        public void setPackage_url(String package_url) {
            this.package_url = package_url;
        }
    }

}
