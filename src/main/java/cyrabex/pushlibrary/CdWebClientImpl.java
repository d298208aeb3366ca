/*
 * Base WebSocketClient for the push socket: it adds a volatile flag marking a client that has been
 * replaced, plus setters for the connect timeout and the socket read timeout. Subclasses give the
 * event callbacks. The replaced flag is read across threads, which is why it is volatile.
 */
package cyrabex.pushlibrary;

import java.lang.reflect.Field;
import java.net.Socket;
import java.net.SocketException;
import java.net.URI;

import org.java_websocket.client.WebSocketClient;

/**
 * WebSocketClient with a replaced-flag and settable connect and read/write timeouts (ms).
 * Both timeouts must be set before connect.
 */
public abstract class CdWebClientImpl extends WebSocketClient {
    //为true时该client已被替换，事件不再回调
    private volatile boolean mflag = false;

    public CdWebClientImpl(URI serverUri) {
        super(serverUri);
    }

    public boolean isMflag() {
        return mflag;
    }

    public void setMflag(boolean mflag) {
        this.mflag = mflag;
    }

    /**
     * Java-WebSocket 1.3.9 takes the connect timeout only in its constructor, so the field is set
     * directly.
     */
    public void setConnectTimeout(int connect_timeout) {
        // Sets the private field by reflection. If the field is missing or cannot be set, the
        // error is only logged and the library's default connect timeout stays.
        try {
            Field field = WebSocketClient.class.getDeclaredField("connectTimeout");
            field.setAccessible(true);
            field.setInt(this, connect_timeout);
        } catch (Exception e) {
            LogUtils.showLogInfo("PSDK_LOG", "setConnectTimeout:exception---->" + e.toString());
        }
    }

    /**
     * Read timeout of the socket. For ws the plain socket is made here; for wss setSSL has already
     * set one.
     */
    public void setR_WTimeout(int r_w_timeout) {
        try {
            // Only a plain ws client with no socket yet gets a new unconnected Socket here, so the
            // timeout has something to apply to. A wss client without a socket is left unchanged.
            if (getSocket() == null && "ws".equals(uri.getScheme())) {
                setSocket(new Socket());
            }
            if (getSocket() != null) {
                // This is the read timeout in milliseconds, where 0 means waiting without end. The
                // client connects the socket set here rather than making its own.
                getSocket().setSoTimeout(r_w_timeout);
            }
        } catch (SocketException e) {
            LogUtils.showLogInfo("PSDK_LOG", "setR_WTimeout:exception---->" + e.toString());
        }
    }
}
