/*
 * Probes one host by opening a TCP connection to the port in Constant.DEFAULT_PRINTER_PORT and
 * closing it at once; no data is sent.
 */
package in.fenmevan.nearbymerchant.utils;

import in.fenmevan.nearbymerchant.push.common.Constant;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Checks whether a host answers on the network printer port (9100).
 */
public class TelnetClient {

    /**
     * Connect timeout in milliseconds; the call blocks its thread while waiting, and Android
     * forbids network calls on the main thread.
     */
    private static final int CONNECT_TIMEOUT = 1000;

    private final String ip;

    public TelnetClient(String ip) {
        this.ip = ip;
    }

    /**
     * Opens and closes a connection; true when the host accepted it within the timeout.
     */
    public boolean onlyConnect() {
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(ip, Integer.parseInt(Constant.DEFAULT_PRINTER_PORT)), CONNECT_TIMEOUT);
            return true;
        } catch (IOException | IllegalArgumentException e) {
            return false;
        } finally {
            // The finally runs after return true as well, so the socket is closed on both paths.
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
