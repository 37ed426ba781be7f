/*
 * Loads a picker picture by its Uri into an ImageView with Glide, fitted inside the view.
 */
package com.ixvoro.android.qcapp.utils.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zhongjh.common.engine.ImageEngine;

/**
 * Draws the album and preview pictures of the media picker with Glide.
 */
public class Glide4Engine implements ImageEngine {

    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // Resizes only when both sizes are positive; otherwise Glide sizes the picture by the
        // view.
        if (resizeX > 0 && resizeY > 0) {
            Glide.with(context).load(uri).override(resizeX, resizeY).fitCenter().into(imageView);
        } else {
            Glide.with(context).load(uri).fitCenter().into(imageView);
        }
    }
}
