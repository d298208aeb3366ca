/*
 * Starts a Bluetooth search through the given LandiMPos and passes on each reader the merchant may
 * use, then the end of the search. Nothing is stored between calls, so each execute is its own
 * search.
 */
package com.telnora.lib.trade.offline.task;

import com.landicorp.android.mpos.reader.LandiMPos;
import com.telnora.lib.trade.base.BaseData;
import com.telnora.lib.trade.bean.BluetoothDeviceInfo;
import com.telnora.lib.trade.offline.listener.OffineSearchDevListener;

/**
 * Searches Bluetooth readers for the given time. Only readers named by one of the merchant's
 * terminal ids (BaseData.terminalIDs) are reported, or every reader when there are none.
 */
public class OfflineSearchDeviceTask {

    public void execute(LandiMPos landiMPos, final OffineSearchDevListener listener, long searchTime) {
        landiMPos.startSearchDev(new LandiMPos.SearchListener() {
            @Override
            public void onDeviceFound(String name, String mac) {
                // The name must equal one of the terminal ids. A null or empty list lets every
                // reader through, and the same reader found twice is reported twice.
                if (BaseData.terminalIDs == null || BaseData.terminalIDs.isEmpty() || BaseData.terminalIDs.contains(name)) {
                    listener.onDeviceFound(new BluetoothDeviceInfo(name, mac));
                }
            }

            @Override
            public void onSearchFinish() {
                listener.onSearchFinish();
            }
        }, searchTime);
    }
}
