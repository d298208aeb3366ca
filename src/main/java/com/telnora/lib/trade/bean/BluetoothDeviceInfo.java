/*
 * Immutable, serializable pair of reader name and MAC that a Bluetooth search hands to the caller.
 */
package com.telnora.lib.trade.bean;

import java.io.Serializable;

/**
 * A Bluetooth card reader found by a search: its name and MAC address.
 */
public class BluetoothDeviceInfo implements Serializable {

    private final String name;
    private final String mac;

    /**
     * Both values are stored as given, with no null check.
     */
    public BluetoothDeviceInfo(String name, String mac) {
        this.name = name;
        this.mac = mac;
    }

    public String getName() {
        return name;
    }

    public String getMac() {
        return mac;
    }
}
