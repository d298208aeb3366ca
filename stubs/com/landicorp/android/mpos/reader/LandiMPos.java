// Stand-in for the Landi Bluetooth card reader SDK (com.landicorp.android.mpos.reader.LandiMPos),
// which no registry serves: a plain reader. A run places readers in reach (name and MAC) and swipes
// a card on them (its type, track, PIN, chip data, and the balance a chip card holds); a search
// finds the readers in reach, one is opened by its MAC, and the next read takes the swiped card.
package com.landicorp.android.mpos.reader;

import android.content.Context;
import android.os.Bundle;

import com.landicorp.android.mpos.reader.model.PBOCOnlineData;

import java.util.LinkedHashMap;
import java.util.Map;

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

    private final Map<String, String> inReach = new LinkedHashMap<>();
    private String openMac;
    private Bundle card;

    public static synchronized LandiMPos getInstance(Context context) {
        if (instance == null) {
            instance = new LandiMPos();
        }
        return instance;
    }

    public synchronized void placeReader(String name, String mac) {
        inReach.put(mac, name);
    }

    /** The card swiped (or inserted) on the reader: the same keys as the POS's slot takes. */
    public synchronized void swipeCard(Bundle card) {
        this.card = card;
    }

    public synchronized void startSearchDev(SearchListener listener, long timeout) {
        for (Map.Entry<String, String> reader : inReach.entrySet()) {
            listener.onDeviceFound(reader.getValue(), reader.getKey());
        }
        listener.onSearchFinish();
    }

    public void stopSearchDev() {
    }

    public synchronized void openDevice(String mac, ResultListener listener) {
        if (!inReach.containsKey(mac)) {
            listener.onFail(-1, "no reader " + mac + " in reach");
            return;
        }
        openMac = mac;
        listener.onSucc(new Bundle());
    }

    public synchronized void readCard(Bundle param, ResultListener listener) {
        if (openMac == null) {
            listener.onFail(-1, "no reader open");
        } else if (card == null) {
            listener.onFail(-2, "no card swiped");
        } else {
            Bundle data = new Bundle(card);
            data.putString("psamId", inReach.get(openMac));
            card = null;
            listener.onSucc(data);
        }
    }

    public synchronized void closeDevice(ResultListener listener) {
        openMac = null;
    }

    public synchronized void cancleTrade() {
        card = null;
    }

    public void onlineDataProcess(PBOCOnlineData data, PBOCOnlineDataProcessListener listener) {
    }
}
