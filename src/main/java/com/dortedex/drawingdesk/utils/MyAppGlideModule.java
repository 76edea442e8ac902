/*
 * Registered through the GlideModule annotation, this configures Glide at startup to keep its disk
 * cache in a GlideCache folder under the app's external files directory, capped at a fixed size.
 */
package com.dortedex.drawingdesk.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.module.AppGlideModule;

import java.io.File;

@GlideModule
public class MyAppGlideModule extends AppGlideModule {

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        super.applyOptions(context, builder);

        File cacheDirectory = new File(context.getExternalFilesDir(null), "GlideCache");
        String path = cacheDirectory.getAbsolutePath();
        // 250 * 1000 * 1000 = 250,000,000 bytes, well inside int range; the LRU cache evicts older
        // entries beyond this size.
        int size_in_bytes = 250 * 1000 * 1000; // 250MB
        builder.setDiskCache(new DiskLruCacheFactory(path, size_in_bytes));
    }
}
