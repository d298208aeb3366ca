/*
 * Runs a card payment in two steps: it has the reader read the card for the amount in
 * CyrabexManager.tradeInfo, copies the card data into that shared trade, then calls send.
 * Subclasses override only send to choose which request goes out. CyrabexManager.tradeInfo must be
 * set before execute, because both the amount and the card data live in it.
 */
package com.telnora.lib.trade.offline.task;

import android.content.Context;
import android.os.Bundle;

import com.landicorp.android.mpos.reader.LandiMPos;
import com.telnora.lib.trade.CyrabexManager;
import com.telnora.lib.trade.offline.QFLianDiManager;
import com.telnora.lib.trade.offline.listener.OfflineTradeCallback;
import com.telnora.lib.trade.utils.QFUtils;

/**
 * Card payment with a Bluetooth reader: reads the card, then sends the trade (NetTradeTask).
 */
public class OfflineTradeTask {

    /**
     * Only context and callback are protected, because send needs them. Type, name and mac are
     * used only for the card read.
     */
    protected final Context context;
    private final int type;
    private final String name;
    private final String mac;
    protected final OfflineTradeCallback callback;

    /** type: 1 pay, 2 refund, 3 balance. */
    public OfflineTradeTask(Context context, int type, String name, String mac, OfflineTradeCallback callback) {
        this.context = context;
        this.type = type;
        this.name = name;
        this.mac = mac;
        this.callback = callback;
    }

    public void execute() {
        Bundle param = new Bundle();
        param.putInt("transType", type);
        param.putString("deviceName", name);
        // The reader is given the amount as the text held in the trade.
        param.putString("amount", CyrabexManager.tradeInfo.getTxamt());
        QFLianDiManager.readCard(context, mac, param, new LandiMPos.ResultListener() {
            @Override
            public void onSucc(Bundle data) {
                // This must come before send, because the request reads the track, PIN block, MAC
                // and client serial from the same trade object.
                QFUtils.fillCardData(CyrabexManager.tradeInfo, data);
                send();
            }

            @Override
            public void onFail(int code, String msg) {
                // A read failure reaches the callback with the reader's code as a string and a
                // null third argument, and no request is sent.
                callback.onFailure(String.valueOf(code), msg, null);
            }
        });
    }

    /** Sends what the card was read for, once its data is in CyrabexManager.tradeInfo. */
    protected void send() {
        new NetTradeTask(context, callback).execute();
    }
}
