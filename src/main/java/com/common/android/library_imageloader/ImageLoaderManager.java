/*
 * Holds one eagerly created ImageLoader behind a static instance, so every
 * getInstance().getLoader() caller shares it.
 */
package com.common.android.library_imageloader;

/**
 * The app's one image loader.
 */
public class ImageLoaderManager {
    private static final ImageLoaderManager instance = new ImageLoaderManager();
    private final ImageLoader loader = new ImageLoader();

    public static ImageLoaderManager getInstance() {
        return instance;
    }

    public ImageLoader getLoader() {
        return loader;
    }
}
