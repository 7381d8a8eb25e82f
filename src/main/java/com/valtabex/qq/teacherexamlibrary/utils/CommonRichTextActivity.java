/*
 * Shows the content passed in the launching intent's "rich" extra and chooses how by the "type"
 * extra. Type 3 loads it as a web address in the WebView, type 6 hands it to an outside PDF
 * viewer, and any other value renders it as HTML text. The "title" extra fills the header, and the
 * back icon closes the screen.
 */
package com.valtabex.qq.teacherexamlibrary.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.valtabex.qq.teacherexamlibrary.R;
import com.valtabex.qq.teacherexamlibrary.base.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 富文本、网页和pdf详情: type 2 html文本, 3 网页地址, 6 pdf地址(交给手机上能打开pdf的应用)
 */
public class CommonRichTextActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.wv_rich)
    WebView mWvRich;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_rich_text;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTvTitle.setText(getIntent().getStringExtra("title"));
        // A missing type defaults to 2, which falls through to the HTML branch, as does any value
        // other than 3 or 6.
        int type = getIntent().getIntExtra("type", 2);
        String rich = getIntent().getStringExtra("rich");
        if (type == 3) {
            mWvRich.getSettings().setJavaScriptEnabled(true);
            mWvRich.setWebViewClient(new WebViewClient());//在本页打开链接
            mWvRich.loadUrl(rich);
        } else if (type == 6) {
            // Wraps a view intent typed application/pdf in a chooser so the user picks an
            // installed app that can open it.
            startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(Uri.parse(rich), "application/pdf"), "打开pdf"));
            // The activity closes right after launching, since it has nothing of its own to show
            // for a PDF.
            finish();
        } else {
            // With a null base URL, relative links and image paths in the HTML have no base to
            // resolve against.
            mWvRich.loadDataWithBaseURL(null, rich, "text/html", "utf-8", null);
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
