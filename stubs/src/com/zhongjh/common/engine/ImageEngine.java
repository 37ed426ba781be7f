// Stand-in for the image engine interface of AlbumCameraRecorder (not served): how the preview screen
// draws a picture.
package com.zhongjh.common.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {
    void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);
}
