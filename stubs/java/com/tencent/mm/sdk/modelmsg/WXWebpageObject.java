/*
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk.*, not served by any registry here; only the
 * newer com.tencent.mm.opensdk.* is). Sharing goes to WeChat, which is not installed on this host:
 * the web page a share message points at.
 */
package com.tencent.mm.sdk.modelmsg;

/**
 * No URL constructor, unlike the SDK.
 */
public class WXWebpageObject {
    public String webpageUrl;
}
