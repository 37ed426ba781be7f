// Stand-in for image.loader.core.api.ImageLoaderManager of the image-loader library, not served.
// BestApp calls setImageLoader(new GlideImageLoader()) at start.
package image.loader.core.api;

public final class ImageLoaderManager {
    private static ImageLoader imageLoader;

    private ImageLoaderManager() {
    }

    public static void setImageLoader(ImageLoader loader) {
        imageLoader = loader;
    }
}
