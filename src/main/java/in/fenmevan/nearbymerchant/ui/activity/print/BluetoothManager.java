/*
 * Static helpers for the default Bluetooth adapter. Each one fetches the adapter again, returns
 * false when there is none, and turns a SecurityException into false when switching the radio.
 */
package in.fenmevan.nearbymerchant.ui.activity.print;

import android.bluetooth.BluetoothAdapter;

/**
 * The device's Bluetooth adapter; every call is safe on a device without Bluetooth or without
 * the permission to switch it.
 */
public class BluetoothManager {

    public static boolean isBluetoothSupported() {
        // A null default adapter means the device has no Bluetooth.
        return BluetoothAdapter.getDefaultAdapter() != null;
    }

    public static boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /**
     * Switching on takes a moment; ACTION_STATE_CHANGED tells when it is done.
     */
    public static boolean turnOnBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        try {
            // An adapter that is already on counts as success and is not enabled again. Otherwise
            // the result of enable() is returned, which reports whether the switch started, not
            // whether it finished.
            return adapter != null && (adapter.isEnabled() || adapter.enable());
        } catch (SecurityException e) {
            return false;
        }
    }

    public static boolean turnOffBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        try {
            // The mirror of turnOnBluetooth: an adapter that is already off returns true without
            // calling disable().
            return adapter != null && (!adapter.isEnabled() || adapter.disable());
        } catch (SecurityException e) {
            return false;
        }
    }
}
