/*
 * Receives each reader as a BluetoothDeviceInfo, then onSearchFinish when the search ends.
 */
package com.telnora.lib.trade.offline.listener;

import com.telnora.lib.trade.bean.BluetoothDeviceInfo;

/**
 * Caller's callback of a Bluetooth reader search.
 */
public interface OffineSearchDevListener {

    void onDeviceFound(BluetoothDeviceInfo deviceInfo);

    void onSearchFinish();
}
