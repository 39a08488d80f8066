/*
 * Sets up Glide's caches when Glide applies this module while building its instance. Memory gets a
 * 20 MB LRU cache. The disk cache goes in a folder named "HYManagerImages", built with the
 * external-preferred factory when SDCardUtils reports storage mounted and with the internal-cache
 * factory otherwise. registerComponents adds nothing.
 */
package com.telsanix.sanzijing.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.cache.ExternalPreferredCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.GlideModule;
import com.telsanix.sanzijing.utils.SDCardUtils;

public final class CustomGlideModule implements GlideModule {


    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 内存缓存
        int memoryCacheSize = 20 * 1024 * 1024;
        builder.setMemoryCache(new LruResourceCache(memoryCacheSize));

        //sd卡存在，创建sd卡缓存
        if (SDCardUtils.isMounted()) {
            // The disk cache reuses memoryCacheSize, so it is also capped at 20 * 1024 * 1024 =
            // 20,971,520 bytes.
            builder.setDiskCache(new ExternalPreferredCacheDiskCacheFactory(context,
                    "HYManagerImages", memoryCacheSize));
            //sd卡不存在，使用内部缓存空间
        } else {
            builder.setDiskCache(new InternalCacheDiskCacheFactory(context,
                    "HYManagerImages", memoryCacheSize));
        }
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
    }
}
