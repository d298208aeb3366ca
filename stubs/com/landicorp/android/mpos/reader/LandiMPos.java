// Stand-in for the Landi Bluetooth card reader SDK (com.landicorp.android.mpos.reader.LandiMPos),
// which no registry serves. No Landi reader is in reach of this machine: a search ends with none
// found, and opening or reading a reader reports that it is not present.
package com.landicorp.android.mpos.reader;

import android.content.Context;
import android.os.Bundle;

import com.landicorp.android.mpos.reader.model.PBOCOnlineData;

public class LandiMPos {

    public interface SearchListener {
        void onDeviceFound(String name, String mac);

        void onSearchFinish();
    }

    public interface ResultListener {
        void onSucc(Bundle data);

        void onFail(int code, String msg);
    }

    private static LandiMPos instance;

    public static synchronized LandiMPos getInstance(Context context) {
        if (instance == null) {
            instance = new LandiMPos();
        }
        return instance;
    }

    public void startSearchDev(SearchListener listener, long timeout) {
        listener.onSearchFinish();
    }

    public void stopSearchDev() {
    }

    public void openDevice(String mac, ResultListener listener) {
        listener.onFail(-1, "Landi reader not present");
    }

    public void readCard(Bundle param, ResultListener listener) {
        listener.onFail(-1, "Landi reader not present");
    }

    public void closeDevice(ResultListener listener) {
    }

    public void cancleTrade() {
    }

    public void onlineDataProcess(PBOCOnlineData data, PBOCOnlineDataProcessListener listener) {
    }
}
