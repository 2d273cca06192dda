/*
 * Configures the shared ImageLoader. It must run before any image is loaded through
 * ImageLoader.getInstance().
 */
package com.elsanix.treasure.utils;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class ImageLoaderUtils {

    /**
     * Sets up universal-image-loader once, with its default configuration.
     */
    public static void initImageLoader(Context context) {
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
    }
}
