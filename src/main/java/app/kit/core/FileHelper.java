package app.kit.core;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.ixvoro.android.appupdate.FileProviderUtil;

import java.io.File;

/**
 * File helper.
 */
public class FileHelper extends KitBase {
    FileHelper() {
    }

    /**
     * Gets file uri.
     *
     * @param context the context
     * @param file    the file
     * @return the file uri
     */
 public Uri getFileUri(Context context, File file) {
     // Always goes through FileProviderUtil, so the file must lie within a path that provider exposes.
     return FileProviderUtil.getFileUri(context, file);
 }

    /**
     * Gets file uri for file.
     *
     * @param file the file
     * @return the file uri for file
     */
 public Uri getFileUriForFile(File file) {
     return getFileUri(getContext(), file);
 }

    /**
     * Hands a saved file to the media scanner.
     *
     * @param file the file
     */
 public void scanFile(File file) {
     MediaScannerConnection.scanFile(getContext(), new String[]{file.getPath()}, null, null);
 }

    /**
     * Delete recursively boolean.
     *
     * @param file the file
     * @return the boolean
     */
 public boolean deleteRecursively(File file) {
     // Null or absent files report false without touching the disk.
     if (!isExistingFile(file)) {
         return false;
     }
     if (file.isDirectory()) {
         // listFiles returns null on an I/O error or when the path is not a directory, hence the
         // check.
         final File[] files = file.listFiles();
         if (files != null) {
             for (final File child : files) {
                 // Child results are ignored; a failed child leaves the directory non-empty, so
                 // the final delete then returns false.
                 deleteRecursively(child);
             }
         }
     }
     return file.delete();
 }

    /**
     * Is existing file boolean.
     *
     * @param file the file
     * @return the boolean
     */
 public boolean isExistingFile(File file) {
     return isNotNull(file) && file.exists();
 }
}
