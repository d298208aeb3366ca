/*
 * Describes one printer found by scanning the local network, identified by its IP address.
 */
package in.fenmevan.nearbymerchant.model;

import in.fenmevan.nearbymerchant.push.common.Constant;

/**
 * A network printer found by the LAN scan; it answered on the printer port.
 */
public class PrinterSearchModel {

    private String ip;
    /**
     * There is no setter, so every found printer reports the default port.
     */
    private String port = Constant.DEFAULT_PRINTER_PORT;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getPort() {
        return port;
    }
}
