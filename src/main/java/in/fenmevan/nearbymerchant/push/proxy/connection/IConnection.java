/*
 * Contract for a push connection: callers connect to a URL and send text frames, and they hear
 * about messages and state changes through the ImpsConnections they add.
 */
package in.fenmevan.nearbymerchant.push.proxy.connection;

import in.fenmevan.nearbymerchant.push.request.ImpsConnection;

/**
 * A push connection; its events go to the registered ImpsConnections.
 */
public interface IConnection {
    void addImpsConnection(ImpsConnection impsConnection);

    void removeAllImpsConnection();

    boolean isConnected();

    void connect(String url);

    /**
     * @param isNeedInitiativeConnect true to connect again after the reconnect interval
     */
    void disConnect(boolean isNeedInitiativeConnect);

    /**
     * The result tells whether the frame was accepted for sending.
     */
    boolean sendMessage(String msg);
}
