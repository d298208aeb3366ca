/*
 * QueryTradeResultTask calls one of these on the main thread. Network, HTTP and parse failures use
 * code "5003".
 */
package com.telnora.lib.trade.init.callback;

import com.telnora.lib.trade.bean.QFQposTradeResultInfo;

/**
 * Outcome of queryTradeResult: the trade found, or the error code and message.
 */
public interface QueryTradeResultCallback {

    void onSuccess(QFQposTradeResultInfo result);

    void onFailure(String code, String msg);
}
