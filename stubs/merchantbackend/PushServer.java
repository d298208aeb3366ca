/*
 * Stand-in for a push server (stub), of the kind both the order-print push and the push library
 * talk to: a websocket server on loopback (Java-WebSocket's server). A client binds with a
 * pkg_type 04 packet carrying its device and user id, answered by 05 with respcd 0; an unbind
 * (08) is answered by 09 and drops the client. A message a run hands it goes out as pkg_type 06
 * (pkg_id, msg_id, msg) to the clients bound under that device or user id. Every packet a client
 * sends (heartbeats 00, receipts 07, ...) is kept for a run to read.
 */
package merchantbackend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public class PushServer extends WebSocketServer {

    private final Gson gson = new Gson();
    private final Map<WebSocket, JsonObject> bound = new ConcurrentHashMap<>();
    private final List<JsonObject> received = new CopyOnWriteArrayList<>();
    private final AtomicLong ids = new AtomicLong(System.currentTimeMillis());
    private final CountDownLatch started = new CountDownLatch(1);

    public PushServer() {
        super(new InetSocketAddress("127.0.0.1", 0));
        setReuseAddr(true);
    }

    /** Starts listening and returns the address clients connect to. */
    public String open() throws InterruptedException {
        start();
        started.await(10, TimeUnit.SECONDS);
        return "ws://127.0.0.1:" + getPort();
    }

    /** Whether a client is bound under this device or user id. */
    public boolean isBound(String id) {
        return !clientsOf(id).isEmpty();
    }

    /** Sends the message to the clients bound under this device or user id; returns its msg_id. */
    public String push(String id, String msg) {
        return push(id, String.valueOf(ids.incrementAndGet()), msg);
    }

    /** Sends the message under the given msg_id (the server's resend of a message does so). */
    public String push(String id, String msgId, String msg) {
        JsonObject packet = new JsonObject();
        packet.addProperty("pkg_type", "06");
        packet.addProperty("pkg_id", String.valueOf(ids.incrementAndGet()));
        packet.addProperty("msg_id", msgId);
        packet.addProperty("msg", msg);
        for (WebSocket client : clientsOf(id)) {
            client.send(packet.toString());
        }
        return msgId;
    }

    /** The packets of this pkg_type that clients sent, in order. */
    public List<JsonObject> received(String pkgType) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject packet : received) {
            if (packet.has("pkg_type") && pkgType.equals(packet.get("pkg_type").getAsString())) {
                list.add(packet);
            }
        }
        return list;
    }

    private List<WebSocket> clientsOf(String id) {
        List<WebSocket> clients = new ArrayList<>();
        for (Map.Entry<WebSocket, JsonObject> e : bound.entrySet()) {
            JsonObject bind = e.getValue();
            if (id.equals(text(bind, "deviceid")) || id.equals(text(bind, "userid"))) {
                clients.add(e.getKey());
            }
        }
        return clients;
    }

    private static String text(JsonObject packet, String key) {
        return packet.has(key) && !packet.get(key).isJsonNull() ? packet.get(key).getAsString() : null;
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        JsonObject packet = gson.fromJson(message, JsonObject.class);
        received.add(packet);
        String type = text(packet, "pkg_type");
        if ("04".equals(type)) {
            bound.put(conn, packet);
            reply(conn, packet, "05");
        } else if ("08".equals(type)) {
            bound.remove(conn);
            reply(conn, packet, "09");
        }
    }

    private static void reply(WebSocket conn, JsonObject request, String type) {
        JsonObject answer = new JsonObject();
        answer.addProperty("pkg_type", type);
        answer.addProperty("pkg_id", text(request, "pkg_id"));
        answer.addProperty("respcd", 0);
        conn.send(answer.toString());
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        bound.remove(conn);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
    }

    @Override
    public void onStart() {
        started.countDown();
    }
}
