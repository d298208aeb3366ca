/*
 * Holds the display name and address of one Bluetooth device found during a scan.
 */
package in.fenmevan.nearbymerchant.model;

/**
 * A Bluetooth device listed on the Bluetooth printer screen.
 */
public class PrinterBluetoothModel {

    private String deviceName;
    private String deviceMac;

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }
}
