/*
 * The listener side of IConnection; OkHttpWebSocketConnection calls connectedNotify(true, false)
 * on open and connectedNotify(false, true) on loss.
 */
package in.fenmevan.nearbymerchant.push.request;

/**
 * Receives the events of a push connection.
 */
public interface ImpsConnection {
    void receiveMsg(TcpMessage msg);

    void connectedNotify(boolean isConnected, boolean isNeedInitiativeConnect);

    void sentMessage(String msg);
}
