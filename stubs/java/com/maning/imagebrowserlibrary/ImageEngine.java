/*
 * Stand-in for MNImageBrowser (com.maning.imagebrowserlibrary, served only by JitPack): how the
 * viewer loads each image. progressView is shown while the page opens; the engine hides it when
 * the image has loaded (or failed).
 */
package com.maning.imagebrowserlibrary;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public interface ImageEngine {

    void loadImage(Context context, String url, ImageView imageView, View progressView);
}
