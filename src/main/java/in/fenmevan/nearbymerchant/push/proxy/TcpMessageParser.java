/*
 * Converts a SocketRequest into websocket frame text, and received text into a TcpMessage, pulling
 * out the sequence id so replies can be matched to requests.
 */
package in.fenmevan.nearbymerchant.push.proxy;

import in.fenmevan.nearbymerchant.push.request.SocketRequest;
import in.fenmevan.nearbymerchant.push.request.TcpMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns requests into frame text and received frame text into messages.
 */
public class TcpMessageParser {

    /**
     * The frame text is the message body exactly as stored, with no extra framing.
     */
    public static String socketRequest2Message(SocketRequest request) {
        return request.getMessage().getBody();
    }

    /**
     * The reply's pkg_id is its sequence id; a frame that is no JSON object keeps a null id.
     */
    public static TcpMessage message2TcpMessage(String text) {
        String sequenceId = null;
        try {
            // With a null fallback, optString leaves the id null when pkg_id is absent, just as a
            // parse failure does.
            sequenceId = new JSONObject(text).optString("pkg_id", null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new TcpMessage(sequenceId, text);
    }
}
