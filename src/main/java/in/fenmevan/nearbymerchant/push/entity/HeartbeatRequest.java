/*
 * Packet with no fields beyond the base ones.
 */
package in.fenmevan.nearbymerchant.push.entity;

/**
 * Keep-alive packet (pkg_type 00), sent every heartbeat interval while bound.
 */
public class HeartbeatRequest extends WSBaseRequest {

    public HeartbeatRequest() {
        super("00");
    }
}
