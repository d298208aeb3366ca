/*
 * InitTask calls one of these once per doInit, always on the main thread.
 */
package com.telnora.lib.trade.init.callback;

/**
 * Outcome of sdkConfig: a message, or an error code (may be null) and message.
 */
public interface InitCallBack {

    void onSuccess(String msg);

    void onFailure(String code, String msg);
}
