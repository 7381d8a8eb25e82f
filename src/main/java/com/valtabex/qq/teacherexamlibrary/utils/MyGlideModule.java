/*
 * Registers app-wide Glide settings through the annotation processor. It caps the memory cache and
 * keeps the disk cache in internal storage.
 */
package com.valtabex.qq.teacherexamlibrary.utils;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class MyGlideModule extends AppGlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {

        // 20 * 1024 * 1024 is 20,971,520 bytes of in-memory LRU cache, and 100 * 1024 * 1024 is a
        // 100 MiB disk cache under the app's internal cache directory.
        builder.setMemoryCache(new LruResourceCache(20 * 1024 * 1024))
                .setDiskCache(new InternalCacheDiskCacheFactory(context, 100 * 1024 * 1024));
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false makes Glide skip searching AndroidManifest for modules, so this
        // annotated module is the only configuration applied.
        return false;
    }

}
