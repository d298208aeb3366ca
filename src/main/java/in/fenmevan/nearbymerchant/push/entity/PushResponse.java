/*
 * Acknowledges a pushed order with its message id.
 */
package in.fenmevan.nearbymerchant.push.entity;

/**
 * Receipt for a pushed order (pkg_type 07), carrying the msg_id of the push.
 */
public class PushResponse extends WSBaseRequest {

    /**
     * Sent and signed as msgid, not msg_id.
     */
    private String msgid;

    public PushResponse() {
        super("07");
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }
}
