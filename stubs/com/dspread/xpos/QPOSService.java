// Stand-in for the dspread QPOS reader SDK (com.dspread.xpos.QPOSService), which no registry serves:
// a plain reader on the Bluetooth link, always there. The trade library only resets it and drops
// its link, which leaves nothing pending on a reader that reads nothing by itself.
package com.dspread.xpos;

public class QPOSService {

    public enum CommunicationMode {
        BLUETOOTH_2Mode
    }

    private static final QPOSService READER = new QPOSService();

    public static QPOSService getInstance(CommunicationMode mode) {
        return READER;
    }

    public void resetQPOS() {
    }

    public void resetPosStatus() {
    }

    public void disconnectBT() {
    }
}
