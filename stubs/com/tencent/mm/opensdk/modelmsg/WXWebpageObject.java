/*
 * Stand-in for the WeChat OpenSDK's web page object (the SDK is not served by any registry).
 */
package com.tencent.mm.opensdk.modelmsg;

public class WXWebpageObject {
    public String webpageUrl;
}
