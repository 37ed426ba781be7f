package com.ixvoro.android.qcapp.widgets;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

import image.loader.core.api.ImageLoader;

/**
 * Image loader backed by Glide; BestApp installs it in ImageLoaderManager.
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(ImageView imageView, String path) {
        // Glide ties the request to the lifecycle of the view's context.
        Glide.with(imageView.getContext()).load(path).into(imageView);
    }
}
