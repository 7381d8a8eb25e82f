/*
 * Adapts Glide to the image browser's ImageEngine interface, so each image URL is loaded straight
 * into its ImageView.
 */
package com.valtabex.qq.teacherexamlibrary.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.maning.imagebrowserlibrary.ImageEngine;

/**
 * 图片浏览器的图片加载
 */
public class GlideImageEngine implements ImageEngine {
    @Override
    public void loadImage(Context context, String url, ImageView imageView, View progressView) {
        Glide.with(context).load(url).into(imageView);
        // The progress view is hidden as soon as the asynchronous Glide request is started, not
        // when the image arrives.
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
    }
}
