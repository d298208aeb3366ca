/*
 * Reads a card's balance through a Bluetooth reader and hands it to a GetBalanceListener, with no
 * server call. execute sends the reader only the trade type and device name, with no amount. The
 * reader's success or failure goes straight to the listener.
 */
package com.telnora.lib.trade.offline.task;

import android.content.Context;
import android.os.Bundle;

import com.landicorp.android.mpos.reader.LandiMPos;
import com.telnora.lib.trade.offline.QFLianDiManager;
import com.telnora.lib.trade.offline.listener.GetBalanceListener;

/**
 * Balance of a card read by a Bluetooth reader from the card itself, with no server call.
 */
public class OfflineGetBanalceTask {

    private final Context context;
    private final int type;
    private final String name;
    private final String mac;
    private final GetBalanceListener listener;

    /** type: 1 pay, 2 refund, 3 balance. */
    public OfflineGetBanalceTask(Context context, int type, String name, String mac, GetBalanceListener listener) {
        this.context = context;
        this.type = type;
        this.name = name;
        this.mac = mac;
        this.listener = listener;
    }

    public void execute() {
        // Unlike OfflineTradeTask, no amount is put in the bundle and CyrabexManager.tradeInfo is
        // neither read nor filled.
        Bundle param = new Bundle();
        param.putInt("transType", type);
        param.putString("deviceName", name);
        QFLianDiManager.readCard(context, mac, param, new LandiMPos.ResultListener() {
            @Override
            public void onSucc(Bundle data) {
                // Gives null if the reader's bundle has no "balance" entry.
                listener.onSuccess(data.getString("balance"));
            }

            @Override
            public void onFail(int code, String msg) {
                // The reader's int code reaches the listener as a string, so code 5 arrives as
                // "5".
                listener.onFailure(String.valueOf(code), msg);
            }
        });
    }
}
