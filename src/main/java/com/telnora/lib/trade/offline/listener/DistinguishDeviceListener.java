/*
 * Caller's callback that tells which kind of device the app runs on.
 */
package com.telnora.lib.trade.offline.listener;

public interface DistinguishDeviceListener {

    /** 1 = A8 POS (device name contains "APOS"), 2 = any other device. */
    void deviceType(int type);
}
