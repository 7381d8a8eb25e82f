/*
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk.*, not served by any registry here; only the
 * newer com.tencent.mm.opensdk.* is). Payment and sign-in services are not rebuilt and WeChat is
 * not installed on this host, so nothing is ever sent to WeChat: the handle created here registers
 * nothing and sends nothing; registerApp and sendReq answer false.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

public final class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new NoWeChatApi();
    }

    /** WeChat is absent: nothing can be registered with it or sent to it. */
    private static final class NoWeChatApi implements IWXAPI {

        @Override
        public boolean registerApp(String appId) {
            return false;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            return false;
        }
    }
}
