/*
 * Stand-in for Banner 1.x (com.youth.banner; only the 2.x API is served here): the click callback
 * of a Banner.
 */
package com.youth.banner.listener;

public interface OnBannerListener {

    /** The image at position (index into Banner.setImages) was tapped. */
    void OnBannerClick(int position);
}
