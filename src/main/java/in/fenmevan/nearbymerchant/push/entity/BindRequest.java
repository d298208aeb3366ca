/*
 * Packet that binds a user id and a device id to the push connection.
 */
package in.fenmevan.nearbymerchant.push.entity;

/**
 * Binds the user's printer device to the push connection (pkg_type 04); the server answers with
 * pkg_type 05.
 */
public class BindRequest extends WSBaseRequest {

    /**
     * Serialized and signed by WSBaseRequest under these exact names, userid and deviceid.
     */
    private String userid;
    private String deviceid;

    public BindRequest() {
        super("04");
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }
}
