/*
 * Stand-in for the WeChat OpenSDK's media message (the SDK is not served by any registry).
 * Only the members the code sets.
 */
package com.tencent.mm.opensdk.modelmsg;

public class WXMediaMessage {
    public String title;
    public String description;
    public WXWebpageObject mediaObject;

    public WXMediaMessage(WXWebpageObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
