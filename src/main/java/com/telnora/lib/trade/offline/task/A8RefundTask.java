/*
 * Reuses the A8 card read with transType 2 and the amount already in CyrabexManager.tradeInfo.
 * That amount is read when the task is built, so the record must hold the refund before
 * construction.
 */
package com.telnora.lib.trade.offline.task;

import android.content.Context;

import com.telnora.lib.trade.CyrabexManager;
import com.telnora.lib.trade.offline.listener.OfflineTradeCallback;

/**
 * Cancel of a card trade on the A8 POS: reads the card in the POS, then sends the cancel
 * (NetRefundTask) for the original trade held in CyrabexManager.tradeInfo.
 */
public class A8RefundTask extends A8TradeTask {

    public A8RefundTask(Context context, OfflineTradeCallback callback) {
        super(context, 2, CyrabexManager.tradeInfo.getTxamt(), callback);
    }

    @Override
    protected void send() {
        new NetRefundTask(context, callback).execute();
    }
}
