/*
 * Fetches and keeps the process-wide Glide singleton, which Glide creates on first use from the
 * context's application.
 */
package com.easy.module.image;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Loads images with the application's Glide.
 */
public class GlideImageLoaderStrategy {
    private final Glide glide;

    public GlideImageLoaderStrategy(Context context) {
        glide = Glide.get(context);
    }
}
