/*
 * Wraps Glide for one ImageView at a time. attach() stores the target and returns this, so a load
 * can be chained, e.g. new GlideUtil().attach(iv).injectImageWithNull(url). attach() must come
 * first, because both loaders use the stored view as Glide's context and target.
 */
package com.valtabex.qq.teacherexamlibrary.utils;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valtabex.qq.teacherexamlibrary.constants.ConstantInfo;

/**
 * Glide加载图片
 */
public class GlideUtil {
    private ImageView mImageView;

    public GlideUtil attach(ImageView imageView) {
        mImageView = imageView;
        return this;
    }

    /**
     * 带占位图加载, 地址为空时加载默认的错误图片
     */
    public void injectImageWithNull(String url) {
        ColorDrawable placeholder = new ColorDrawable(Color.parseColor("#EEEEEE"));
        // A null or empty url is replaced by ConstantInfo.errorUrl; the light grey drawable shows
        // while loading and again if that load fails.
        Glide.with(mImageView)
                .load(TextUtils.isEmpty(url) ? ConstantInfo.errorUrl : url)
                .placeholder(placeholder)
                .error(placeholder)
                .into(mImageView);
    }

    /**
     * 不带占位图加载
     */
    public void injectImageWithNoZan(String url) {
        Glide.with(mImageView).load(url).into(mImageView);
    }
}
