// Stand-in for the loader interface of the image-loader library image.loader.core.api, not served.
// q.widgets.GlideImageLoader implements it; ImageLoaderManager holds the one in use.
package image.loader.core.api;

import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(ImageView imageView, String path);
}
