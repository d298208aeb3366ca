/*
 * execute passes transType and the amount to QFLianDiManager.readA8Card. On result 0 the card data
 * go into CyrabexManager.tradeInfo and send() runs; otherwise the callback gets the result code,
 * ERROR_MSG and a null result. Subclasses choose transType through the protected constructor and
 * override send(), as A8RefundTask does.
 */
package com.telnora.lib.trade.offline.task;

import android.content.Context;
import android.os.Bundle;

import com.landicorp.pbocengine.PBOCEngine;
import com.telnora.lib.trade.CyrabexManager;
import com.telnora.lib.trade.offline.QFLianDiManager;
import com.telnora.lib.trade.offline.listener.OfflineTradeCallback;
import com.telnora.lib.trade.utils.QFUtils;

/**
 * Card payment on the A8 POS: reads the card in the POS, then sends the trade (NetTradeTask).
 */
public class A8TradeTask {

    protected final Context context;
    private final int transType;
    private final String money;
    protected final OfflineTradeCallback callback;

    public A8TradeTask(Context context, String money, OfflineTradeCallback callback) {
        // A payment uses transType 1.
        this(context, 1, money, callback);
    }

    protected A8TradeTask(Context context, int transType, String money, OfflineTradeCallback callback) {
        this.context = context;
        this.transType = transType;
        this.money = money;
        this.callback = callback;
    }

    public void execute() {
        Bundle param = new Bundle();
        param.putInt("transType", transType);
        // The amount string is passed to the engine unchecked.
        param.putString("amount", money);
        QFLianDiManager.readA8Card(context, param, new PBOCEngine.OnlineResultHandler() {
            @Override
            public void onProccessResult(int result, Bundle data) {
                if (result != 0) {
                    callback.onFailure(String.valueOf(result), data.getString("ERROR_MSG"), null);
                    return;
                }
                // The card data are stored before send(), which runs only after a successful read.
                QFUtils.fillCardData(CyrabexManager.tradeInfo, data);
                send();
            }
        });
    }

    /** Sends what the card was read for, once its data is in CyrabexManager.tradeInfo. */
    protected void send() {
        new NetTradeTask(context, callback).execute();
    }
}
