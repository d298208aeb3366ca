/*
 * A8TradeTask calls onFailure with the card read result as the code, the engine's ERROR_MSG and a
 * null result when reading fails.
 */
package com.telnora.lib.trade.offline.listener;

import com.telnora.lib.trade.bean.QFQposTradeResultInfo;

/**
 * Caller's callback of a card pay or refund: the server's reply through NetTradeCallback, or a
 * failure before anything was sent (bad input, no reader, no card data).
 */
public interface OfflineTradeCallback extends NetTradeCallback {

    void onFailure(String code, String msg, QFQposTradeResultInfo result);
}
