/*
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk.*, not served by any registry here; only the
 * newer com.tencent.mm.opensdk.* is). Sharing goes to WeChat, which is not installed on this host:
 * the message of a share request.
 */
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {
    /**
     * The SDK types this IMediaObject.
     */
    public WXWebpageObject mediaObject;
    public String title;
    public String description;

    public WXMediaMessage(WXWebpageObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
