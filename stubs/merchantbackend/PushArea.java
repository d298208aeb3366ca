/*
 * Stand-in for the push library's address service (stub): GET /pushapi/v1/getservice tells a
 * client with a user id, device id and app type the address of the push server it is to connect
 * to, the PushServer kept here (started at the first lookup).
 */
package merchantbackend;

import java.util.Map;

public class PushArea implements MerchantBackend.Area {

    /** The push server the clients are sent to. */
    public final PushServer server = new PushServer();
    private String address;

    @Override
    public synchronized Object route(String call, Map<String, String> p, MerchantBackend.Account session) {
        if (!call.equals("GET /pushapi/v1/getservice")) {
            return null;
        }
        if (MerchantBackend.empty(p.get("userid")) || MerchantBackend.empty(p.get("deviceid"))
                || MerchantBackend.empty(p.get("apptype"))) {
            return MerchantBackend.error(MerchantBackend.PARAM_ERROR, "userid, deviceid and apptype are required");
        }
        if (address == null) {
            try {
                address = server.open();
            } catch (InterruptedException e) {
                return MerchantBackend.error(MerchantBackend.PARAM_ERROR, "push server not started");
            }
        }
        return MerchantBackend.map("address", address);
    }

    /** Stops the push server, if a lookup started it; it is not started again. */
    public synchronized void stop() throws Exception {
        if (address != null) {
            server.stop();
        }
    }
}
