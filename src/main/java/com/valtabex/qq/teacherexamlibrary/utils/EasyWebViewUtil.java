/*
 * Builds a new WebView that renders an HTML string, such as a question stem or analysis. When the
 * page finishes loading, it closes the given loading dialog if that dialog is still open. The
 * caller gets back a view that is not yet in any layout and must add it to one.
 */
package com.valtabex.qq.teacherexamlibrary.utils;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valtabex.qq.teacherexamlibrary.ui.widgets.CustomDialogOne;

/**
 * 用WebView显示html内容 (题干、解析等)
 */
public class EasyWebViewUtil {
    public static WebView initWeb(String html, Context context, final CustomDialogOne dialog) {
        WebView webView = new WebView(context);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.setVerticalScrollBarEnabled(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The dialog may be null or already dismissed; both cases skip the dismiss.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        return webView;
    }
}
