/*
 * Gson writes the three private fields under their own names; the password goes into the body
 * exactly as passed, with nothing done to it here.
 */
package in.fenmevan.nearbymerchant.data.network.request;

/**
 * JSON body of the manage login.
 */
public class LoginChengduRequest {

    private String username;
    private String password;
    private String deviceid;

    public LoginChengduRequest(String username, String password, String deviceid) {
        this.username = username;
        this.password = password;
        this.deviceid = deviceid;
    }
}
