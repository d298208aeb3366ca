/*
 * Read-only holder of the upload server's reply, with the outcome code and message at the top
 * level and the stored file's details nested in DataEntity; nothing here sets the fields, so an
 * unfilled data object reads as null.
 */
package in.fenmevan.nearbymerchant.upload;

/**
 * Reply of the upload server: respcd "0000" on success, with the stored file's name and URL.
 */
public class QfUploadEntity {

    private String respcd;

    private String respmsg;

    private DataEntity data;

    public String getRespcd() {
        return respcd;
    }

    public String getRespmsg() {
        return respmsg;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private String name;

        private String url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}
