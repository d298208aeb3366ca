/*
 * Stand-in for the Tencent QQ open SDK's result listener (the SDK is not served by any registry).
 * Only the members the code calls.
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
