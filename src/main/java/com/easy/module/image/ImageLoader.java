/*
 * One shared ImageLoader holds whichever GlideImageLoaderStrategy was set last; the field stays
 * null until setLoaderStrategy runs.
 */
package com.easy.module.image;

/**
 * Loads images through the strategy that the application sets at start.
 */
public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();
    private GlideImageLoaderStrategy loaderStrategy;

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void setLoaderStrategy(GlideImageLoaderStrategy loaderStrategy) {
        this.loaderStrategy = loaderStrategy;
    }
}
