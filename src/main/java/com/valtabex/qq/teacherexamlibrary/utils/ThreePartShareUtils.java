/*
 * Shares a web page link to WeChat. The link goes into a WXWebpageObject, which is wrapped in a
 * WXMediaMessage with the title and description. That message is sent in a SendMessageToWX request
 * through the given IWXAPI handle.
 */
package com.valtabex.qq.teacherexamlibrary.utils;

import android.app.Activity;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;

/**
 * 第三方分享
 */
public class ThreePartShareUtils {

    /**
     * 分享网页到微信
     *
     * @param scene 0 好友, 1 朋友圈
     */
    public static void shareWxMessage(Activity activity, IWXAPI api, String title, String description, String thumbUrl, String webpageUrl, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = description;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = message;
        // Only 1 selects the Moments timeline; every other scene value goes to a chat session.
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        // A null handle and a false result from sendReq both show the same install prompt.
        if (api == null || !api.sendReq(req)) {
            ToastUtil.showToast("分享失败，请先安装微信");
        }
    }
}
