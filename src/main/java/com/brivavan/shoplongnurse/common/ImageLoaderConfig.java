/*
 * One shared set of image display options that keeps loaded images in both the memory cache and
 * the disk cache.
 */
package com.brivavan.shoplongnurse.common;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 图片显示参数。
 */
public class ImageLoaderConfig {
    public static DisplayImageOptions mHallIconLoaderOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();
}
