/*
 * On failure, code is the card read result, the server's respcd, or 5003 for the network.
 */
package com.telnora.lib.trade.offline.listener;

/**
 * Caller's callback of a balance query.
 */
public interface GetBalanceListener {

    void onSuccess(String balance);

    void onFailure(String code, String msg);
}
