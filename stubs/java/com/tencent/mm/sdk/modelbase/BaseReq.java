/*
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk.*, not served by any registry here; only the
 * newer com.tencent.mm.opensdk.* is). Payment and sign-in services are not rebuilt and WeChat is
 * not installed on this host, so nothing is ever sent to WeChat: the base class of the requests
 * IWXAPI.sendReq takes.
 */
package com.tencent.mm.sdk.modelbase;

/**
 * No transaction field or getType(), unlike the SDK.
 */
public abstract class BaseReq {
}
