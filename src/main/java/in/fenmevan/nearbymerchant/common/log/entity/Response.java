/*
 * Gson fills this from the upload reply; any field missing from the reply stays null.
 */
package in.fenmevan.nearbymerchant.common.log.entity;

/**
 * Reply of the log upload.
 */
public class Response {

    private String respcd;
    private String respmsg;

    public boolean isUploadSuccess() {
        // A null respcd counts as failure.
        return "0000".equals(respcd);
    }
}
