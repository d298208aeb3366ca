/*
 * The result is typed Object, so the receiver must cast it to the reply class it expects.
 */
package com.telnora.lib.trade.offline.listener;

/**
 * Outcome of a single library request (e.g. a reversal): the reply, or its code and message.
 */
public interface NetRequestCallback {

    void onSuccess(Object result);

    void onFailure(String code, String msg);
}
