/*
 * Implementers check respcd in onResponse themselves. When a reversal was sent, its outcome
 * arrives afterwards through one of the two reversal methods.
 */
package com.telnora.lib.trade.offline.listener;

import com.telnora.lib.trade.bean.QFBlueReversalInfo;
import com.telnora.lib.trade.bean.QFQposTradeResultInfo;

/**
 * Outcome of a card pay or refund at the server: the reply (respcd "0000" is success, 5002 a
 * chip refusal that is being reversed, 5003 a network failure), then the reversal's result if
 * one was sent.
 */
public interface NetTradeCallback {

    void onResponse(QFQposTradeResultInfo result);

    void reversalSuccess(QFBlueReversalInfo result);

    void reversalFailure(String code, String msg);
}
