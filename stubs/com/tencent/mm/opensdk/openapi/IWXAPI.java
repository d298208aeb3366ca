/*
 * Stand-in for the WeChat OpenSDK's API handle (the SDK is not served by any registry).
 * Only the member the code calls.
 */
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

/**
 * The SDK's sendReq takes any BaseReq, not only this request type.
 */
public interface IWXAPI {
    /** Returns whether the request was handed to WeChat. */
    boolean sendReq(SendMessageToWX.Req req);
}
