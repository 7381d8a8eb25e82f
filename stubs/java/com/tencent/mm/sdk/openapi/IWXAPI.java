/*
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk.*, not served by any registry here; only the
 * newer com.tencent.mm.opensdk.* is). Payment and sign-in services are not rebuilt and WeChat is
 * not installed on this host, so nothing is ever sent to WeChat: the API handle the app keeps.
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

    /** Registers the app id with WeChat; true only if WeChat accepted it. */
    boolean registerApp(String appId);

    /** Hands the request to WeChat; true only if it was sent. */
    boolean sendReq(BaseReq req);
}
