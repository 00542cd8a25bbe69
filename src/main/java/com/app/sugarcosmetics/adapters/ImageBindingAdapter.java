/*
 * Static entry points that forward to one shared ImageLoader, created once when the class loads;
 * loadImage passes the view and URL unchanged.
 */
package com.app.sugarcosmetics.adapters;

import android.widget.ImageView;

import com.app.sugarcosmetics.binding2.ImageLoader;

/**
 * Image binding adapters the binding classes call; ImageLoader, its companion, does the loading.
 */
public final class ImageBindingAdapter {
    public static final ImageLoader Companion = new ImageLoader(null);

    private ImageBindingAdapter() {
    }

    public static final void loadImage(ImageView view, String url) {
        Companion.load(view, url);
    }
}
