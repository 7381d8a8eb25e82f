/*
 * Stand-in for Banner 1.x (com.youth.banner; only the 2.x API is served here): the loader Banner
 * calls to put each image into its ImageView.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Lacks the library's createImageView(Context).
 */
public abstract class ImageLoader {

    /** Loads the image at path (whatever Banner.setImages was given) into imageView. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
