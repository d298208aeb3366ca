/*
 * A value that pairs a frame body with its sequence id, built either from received text or from a
 * request object serialized to JSON.
 */
package in.fenmevan.nearbymerchant.push.request;

import com.google.gson.Gson;

import in.fenmevan.nearbymerchant.push.entity.WSBaseRequest;

/**
 * One websocket frame: its text body and the sequence id (pkg_id) that pairs a request with the
 * server's reply.
 */
public class TcpMessage {

    private String sequenceId;
    private String body;

    /**
     * Leaves both fields null until setRequest fills them.
     */
    public TcpMessage() {
    }

    public TcpMessage(String sequenceId, String body) {
        this.sequenceId = sequenceId;
        this.body = body;
    }

    public void setRequest(WSBaseRequest request) {
        this.sequenceId = request.getPkg_id();
        // Each call makes a new Gson, and the body is Gson's JSON of the whole request object.
        this.body = new Gson().toJson(request);
    }

    public String getSequenceId() {
        return sequenceId;
    }

    public String getBody() {
        return body;
    }
}
