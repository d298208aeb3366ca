// Stand-in for the dspread QPOS reader SDK (com.dspread.xpos.QPOSService), which no registry serves.
// No QPOS reader is connected to this machine, so getInstance reports none (null).
package com.dspread.xpos;

public class QPOSService {

    public enum CommunicationMode {
        BLUETOOTH_2Mode
    }

    /** Returns the reader on the given link, or null when no QPOS reader is connected. */
    public static QPOSService getInstance(CommunicationMode mode) {
        return null;
    }

    public void resetQPOS() {
    }

    public void resetPosStatus() {
    }

    public void disconnectBT() {
    }
}
