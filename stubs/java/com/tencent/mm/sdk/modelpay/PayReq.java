/*
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk.*, not served by any registry here; only the
 * newer com.tencent.mm.opensdk.* is). Payment and sign-in services are not rebuilt and WeChat is
 * not installed on this host, so nothing is ever sent to WeChat: a WeChat Pay request; it only
 * carries the order fields the server returned.
 */
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * The SDK's PayReq also has extData.
 */
public class PayReq extends BaseReq {

    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
