/*
 * A single app-wide websocket connection built on OkHttp. connect opens a socket to a URL, and
 * OkHttp calls back onOpen, onMessage, onClosing and onFailure, which are forwarded to the
 * registered ImpsConnections. Every callback first checks that its socket is still the current
 * one, so callbacks from a socket that was replaced, or closed by disConnect, are dropped.
 * Reconnects run through ScheduleTaskService, which calls doSchedule until the attempts are used
 * up or a socket opens.
 */
package in.fenmevan.nearbymerchant.push.proxy.connection;

import android.content.Context;

import in.fenmevan.nearbymerchant.push.PrinterConfigUtils;
import in.fenmevan.nearbymerchant.push.proxy.OkHttp3Creator;
import in.fenmevan.nearbymerchant.push.proxy.TcpMessageParser;
import in.fenmevan.nearbymerchant.push.request.ImpsConnection;
import in.fenmevan.nearbymerchant.push.scheduletask.ScheduleTask;
import in.fenmevan.nearbymerchant.push.scheduletask.ScheduleTaskService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import timber.log.Timber;

/**
 * The push connection over an OkHttp websocket. A failure or a close by the server reports
 * "disconnected, reconnect wanted"; disConnect(true) then retries the last URL every reconnect
 * interval, at most the reconnect count times.
 */
public class OkHttpWebSocketConnection extends WebSocketListener implements IConnection, ScheduleTask.Callback {

    /**
     * Created once per process by getInstance; the first caller's context supplies the application
     * context used for reading the reconnect settings.
     */
    private static OkHttpWebSocketConnection instance;

    private final Context context;
    /**
     * Copy-on-write lets callback threads loop over the listeners while other threads add or clear
     * them, without locking.
     */
    private final List<ImpsConnection> impsConnections = new CopyOnWriteArrayList<>();
    /**
     * Created lazily on the first connect and reused for every later socket.
     */
    private OkHttpClient client;
    /**
     * The socket in use or still opening, or null when there is none; callbacks compare their
     * socket against it to tell whether they are stale.
     */
    private WebSocket webSocket;
    private volatile boolean connected = false;
    private String url;
    /**
     * Attempts made in the current reconnect run; stopReconnect resets it to 0, which happens on
     * open or when a disconnect schedules no retry.
     */
    private int reconnectCount = 0;

    private OkHttpWebSocketConnection(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized IConnection getInstance(Context context) {
        if (instance == null) {
            instance = new OkHttpWebSocketConnection(context);
        }
        return instance;
    }

    @Override
    public void addImpsConnection(ImpsConnection impsConnection) {
        if (!impsConnections.contains(impsConnection)) {
            impsConnections.add(impsConnection);
        }
    }

    @Override
    public void removeAllImpsConnection() {
        impsConnections.clear();
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    @Override
    public synchronized void connect(String url) {
        // The URL is stored even when a socket already exists, so the next reconnect uses the
        // newest address.
        this.url = url;
        // An existing socket, open or still opening, is kept, so a second connect never starts a
        // parallel one.
        if (webSocket != null) {
            return;
        }
        if (client == null) {
            client = OkHttp3Creator.create();
        }
        Timber.d("ws connect %s", url);
        webSocket = client.newWebSocket(new Request.Builder().url(url).build(), this);
    }

    @Override
    public synchronized void disConnect(boolean isNeedInitiativeConnect) {
        connected = false;
        if (webSocket != null) {
            WebSocket socket = webSocket;
            // Cleared first, so the callbacks of this socket are ignored.
            webSocket = null;
            // Code 1000 is the websocket protocol's normal-closure status.
            socket.close(1000, null);
        }
        // Example with a count of 3: while reconnectCount is 0 a retry is scheduled after the
        // interval. Once three attempts have run, a further disConnect(true) finds 3 < 3 false, so
        // it stops the schedule and resets the count.
        if (isNeedInitiativeConnect && url != null
                && reconnectCount < PrinterConfigUtils.getReConnectTcpCount(context)) {
            ScheduleTaskService.getInstance().getScheduleTaskManager()
                    .startSchedule(this, PrinterConfigUtils.getReconnectInterval(context));
        } else {
            stopReconnect();
        }
    }

    @Override
    public boolean sendMessage(String msg) {
        // Read once into a local so the check and the send use the same socket even if disConnect
        // clears the field meanwhile.
        WebSocket socket = webSocket;
        // OkHttp's send returns false when the socket is closing or its outgoing queue is full;
        // listeners hear only about frames that were accepted.
        boolean sent = connected && socket != null && socket.send(msg);
        if (sent) {
            for (ImpsConnection impsConnection : impsConnections) {
                impsConnection.sentMessage(msg);
            }
        }
        return sent;
    }

    /**
     * One reconnect attempt; returns the delay to the next one, or 0 when the count is used up.
     */
    @Override
    public long doSchedule() {
        // Returning 0 when already connected or without a URL ends the schedule; the lock is the
        // one shared with connect, disConnect and the callbacks.
        synchronized (this) {
            if (connected || url == null) {
                return 0;
            }
            reconnectCount++;
            Timber.w("ws_reconnect_%s", reconnectCount);
            // connect only starts opening the socket; success arrives later through onOpen, which
            // calls stopReconnect.
            connect(url);
        }
        // Example with a count of 3 and an interval of 5000: attempts 1 and 2 return 5000, and
        // attempt 3 returns 0, which ends the schedule. If that last socket also fails, onLost
        // notifies the listeners as usual.
        return reconnectCount < PrinterConfigUtils.getReConnectTcpCount(context)
                ? PrinterConfigUtils.getReconnectInterval(context) : 0;
    }

    private void stopReconnect() {
        reconnectCount = 0;
        // stopSchedule cancels a pending run but does not interrupt one in progress; the manager
        // ignores the end of that run because its entry is gone.
        ScheduleTaskService.getInstance().getScheduleTaskManager().stopSchedule(this);
    }

    @Override
    public void onOpen(WebSocket socket, Response response) {
        synchronized (this) {
            // A socket that was replaced or closed by disConnect must not mark the connection as
            // up.
            if (socket != webSocket) {
                return;
            }
            connected = true;
            // An open socket ends the reconnect run and resets the attempt count for the next
            // loss.
            stopReconnect();
        }
        Timber.i("ws_connected");
        for (ImpsConnection impsConnection : impsConnections) {
            // The second flag is false because there is nothing to reconnect.
            impsConnection.connectedNotify(true, false);
        }
    }

    @Override
    public void onMessage(WebSocket socket, String text) {
        // Frames from a socket that is no longer current are dropped; the comparison is made
        // without the lock.
        if (socket != webSocket) {
            return;
        }
        for (ImpsConnection impsConnection : impsConnections) {
            // A TcpMessage is parsed for each listener, so every listener gets its own instance.
            impsConnection.receiveMsg(TcpMessageParser.message2TcpMessage(text));
        }
    }

    @Override
    public void onClosing(WebSocket socket, int code, String reason) {
        // The server's close is answered and the loss is reported at once, rather than waiting for
        // onClosed.
        socket.close(1000, null);
        onLost(socket, "closing " + code + " " + reason);
    }

    @Override
    public void onFailure(WebSocket socket, Throwable t, Response response) {
        onLost(socket, String.valueOf(t));
    }

    /**
     * The shared end of onClosing and onFailure: it clears the socket so the next connect can open
     * a new one, and tells listeners with isNeedInitiativeConnect set to true. In this class a
     * reconnect starts only when a caller then invokes disConnect(true).
     */
    private void onLost(WebSocket socket, String reason) {
        synchronized (this) {
            if (socket != webSocket) {
                return;
            }
            webSocket = null;
            connected = false;
        }
        Timber.w("ws_lost_%s", reason);
        for (ImpsConnection impsConnection : impsConnections) {
            impsConnection.connectedNotify(false, true);
        }
    }
}
