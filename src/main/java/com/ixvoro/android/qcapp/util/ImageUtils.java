package com.ixvoro.android.qcapp.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ixvoro.android.qcapp.app.AppContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Picture files: new files for photos (in the app's picture folder) and for upload copies (in the
 * cache), saving a bitmap as JPEG, and shrinking a picture to a given size.
 */
public class ImageUtils {

    /**
     * JPEG quality on the 0 to 100 scale, shared by both save paths.
     */
    private static final int JPEG_QUALITY = 90;

    /**
     * A new empty JPEG file in the picture folder, or null when it cannot be created.
     */
    public static File createImageFile() {
        File dir = new File(AppContext.getInstance().getPicsDir());
        try {
            // The result is not checked. If the folder is missing, createTempFile throws and the
            // method returns null.
            dir.mkdirs();
            // Locale.US keeps the digits ASCII, e.g. "20240302_200000". createTempFile adds a
            // random part, so two photos in the same second do not clash.
            String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
            return File.createTempFile("IMG_" + stamp + "_", ".jpg", dir);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * A new temporary JPEG file in the cache folder (for compressed upload copies).
     */
    public static File createTempImageFile() {
        File dir = AppContext.getInstance().getApplication().getCacheDir();
        try {
            return File.createTempFile("upload_", ".jpg", dir);
        } catch (IOException e) {
            // This only names a file and does not create it.
            return new File(dir, "upload_" + System.currentTimeMillis() + ".jpg");
        }
    }

    /**
     * Writes the bitmap as JPEG to path; false when it cannot be written.
     */
    public static boolean saveBitmap(String path, Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            // false when compress fails; the stream is closed in either case.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        } catch (IOException e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Shrinks the picture in src to fit width x height (turned to the picture's orientation, kept in
     * proportion, never enlarged) and writes it as JPEG to destPath. False when src is no picture.
     */
    public static boolean compressImage(File src, int width, int height, String destPath) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(src.getPath(), bounds);
        // A bounds-only decode returns no bitmap. Sizes of 0 or below mean src could not be read
        // as a picture.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return false;
        }
        // The target is turned to match the picture; square pictures count as portrait. E.g.
        // 4000x3000 with a 720x1280 target gives 1280x720.
        if ((bounds.outWidth > bounds.outHeight) != (width > height)) {
            int swap = width;
            width = height;
            height = swap;
        }
        int sample = 1;
        // Largest power of two that keeps both sides at or above the target. For 4000x3000 to
        // 1280x720, 2 passes (2000x1500) and 4 fails (1000 < 1280).
        while (bounds.outWidth / (sample * 2) >= width && bounds.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(src.getPath(), options);
        if (bitmap == null) {
            return false;
        }
        // Capped at 1 so pictures are never enlarged. Continuing the example: min(1280/2000,
        // 720/1500) = 0.48, giving 960x720.
        float scale = Math.min(1f, Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight()));
        if (scale < 1f) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
            // createScaledBitmap can return the same bitmap; recycling it would then destroy the
            // result.
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        FileOutputStream out = new FileOutputStream(destPath);
        try {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        } finally {
            // Closes the stream and frees the bitmap even when compress fails.
            out.close();
            bitmap.recycle();
        }
    }
}
