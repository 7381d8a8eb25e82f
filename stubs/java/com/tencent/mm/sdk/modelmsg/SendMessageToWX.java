/*
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk.*, not served by any registry here; only the
 * newer com.tencent.mm.opensdk.* is). Sharing goes to WeChat, which is not installed on this host:
 * the share request the app hands to IWXAPI.sendReq, which sends nothing.
 */
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public final class SendMessageToWX {
    private SendMessageToWX() {
    }

    /**
     * The SDK also has WXSceneFavorite.
     */
    public static class Req extends BaseReq {
        public static final int WXSceneSession = 0;//好友
        public static final int WXSceneTimeline = 1;//朋友圈

        public WXMediaMessage message;
        public int scene;
    }
}
