/*
 * Reuses OfflineTradeTask's card read, amount and card-data filling, and changes only the request
 * sent afterwards: a NetRefundTask on the same callback in place of a NetTradeTask.
 */
package com.telnora.lib.trade.offline.task;

import android.content.Context;

import com.telnora.lib.trade.offline.listener.OfflineTradeCallback;

/**
 * Cancel of a card trade with a Bluetooth reader: reads the card, then sends the cancel (NetRefundTask) for the original trade held in CyrabexManager.tradeInfo.
 */
public class OfflineRefundTask extends OfflineTradeTask {

    /** type: 1 pay, 2 refund, 3 balance. */
    public OfflineRefundTask(Context context, int type, String name, String mac, OfflineTradeCallback callback) {
        super(context, type, name, mac, callback);
    }

    @Override
    protected void send() {
        // Runs only after fillCardData has put the new card data into CyrabexManager.tradeInfo,
        // which NetRefundTask works on.
        new NetRefundTask(context, callback).execute();
    }
}
