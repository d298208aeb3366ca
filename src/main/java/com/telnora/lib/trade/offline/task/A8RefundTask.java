package com.telnora.lib.trade.offline.task;

import android.content.Context;
import android.os.Bundle;

import com.landicorp.pbocengine.PBOCEngine;
import com.telnora.lib.trade.CyrabexManager;
import com.telnora.lib.trade.offline.QFLianDiManager;
import com.telnora.lib.trade.offline.listener.OfflineTradeCallback;
import com.telnora.lib.trade.utils.QFUtils;

/**
 * Cancel of a card trade on the A8 POS: reads the card in the POS, then sends the cancel
 * (NetRefundTask) for the original trade held in CyrabexManager.tradeInfo.
 */
public class A8RefundTask {

    private final Context context;
    private final OfflineTradeCallback callback;

    public A8RefundTask(Context context, OfflineTradeCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void execute() {
        Bundle param = new Bundle();
        param.putInt("transType", 2);
        param.putString("amount", CyrabexManager.tradeInfo.getTxamt());
        QFLianDiManager.readA8Card(context, param, new PBOCEngine.OnlineResultHandler() {
            @Override
            public void onProccessResult(int result, Bundle data) {
                if (result != 0) {
                    callback.onFailure(String.valueOf(result), data.getString("ERROR_MSG"), null);
                    return;
                }
                QFUtils.fillCardData(CyrabexManager.tradeInfo, data);
                new NetRefundTask(context, callback).execute();
            }
        });
    }
}
