/*
 * Stand-in for MNImageBrowser (com.maning.imagebrowserlibrary, served only by JitPack): a
 * full-screen image viewer. show(View) opens a full-screen Dialog holding a ViewPager with one page
 * per URL, opened at the current position; each page's image is loaded through the ImageEngine,
 * with a progress spinner the engine hides. Swiping moves between the images; a tap closes the
 * viewer. There is no zoom and no transition from the tapped view.
 */
package com.maning.imagebrowserlibrary;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public final class MNImageBrowser {

    private final Context context;
    private int currentPosition;
    private ImageEngine imageEngine;
    private ArrayList<String> imageList = new ArrayList<>();

    private MNImageBrowser(Context context) {
        this.context = context;
    }

    /** The context must be, or wrap, an Activity (the viewer is a Dialog). */
    public static MNImageBrowser with(Context context) {
        return new MNImageBrowser(context);
    }

    public MNImageBrowser setCurrentPosition(int position) {
        currentPosition = position;
        return this;
    }

    public MNImageBrowser setImageEngine(ImageEngine engine) {
        imageEngine = engine;
        return this;
    }

    public MNImageBrowser setImageList(ArrayList<String> list) {
        imageList = list == null ? new ArrayList<String>() : list;
        return this;
    }

    /**
     * Opens the viewer. view is the image that was tapped; this stand-in opens without a transition
     * from it.
     */
    public void show(View view) {
        if (imageEngine == null) {
            throw new IllegalStateException("setImageEngine(ImageEngine) must be called before show(View)");
        }
        if (imageList.isEmpty()) {
            return;
        }
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        final ArrayList<String> urls = new ArrayList<>(imageList);
        final View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };

        ViewPager pager = new ViewPager(context);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View page, Object object) {
                return page == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                FrameLayout page = new FrameLayout(container.getContext());
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(close);
                page.addView(imageView, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                ProgressBar progressView = new ProgressBar(container.getContext());
                page.addView(progressView, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                container.addView(page);
                imageEngine.loadImage(context, urls.get(position), imageView, progressView);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(Math.max(0, Math.min(currentPosition, urls.size() - 1)), false);

        dialog.setContentView(pager, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.show();
    }
}
