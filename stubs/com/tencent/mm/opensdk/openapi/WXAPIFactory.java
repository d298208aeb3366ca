/*
 * Stand-in for the WeChat OpenSDK's factory (the SDK is not served by any registry, and a share
 * service is not rebuilt). A plain stand-in: there is no WeChat to hand requests to, so the handle
 * it makes accepts none.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

public final class WXAPIFactory {
    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean sendReq(SendMessageToWX.Req req) {
                // Always false; the SDK's handle passes requests to an installed WeChat.
                return false;
            }
        };
    }
}
