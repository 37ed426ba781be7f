/*
 * Stand-in for cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity of BGAPhotoPicker-Android
 * (not served). The app only calls its static getSelectedPhotos(Intent), reading the photo paths that
 * BGAPhotoPickerActivity returns; the preview page itself is never opened.
 */
package cn.bingoogolapple.photopicker.activity;

import android.content.Intent;

import java.util.ArrayList;

public class BGAPhotoPickerPreviewActivity {

    private BGAPhotoPickerPreviewActivity() {
    }

    /** The selected photo paths of a picker result; empty when there are none. */
    public static ArrayList<String> getSelectedPhotos(Intent intent) {
        ArrayList<String> photos = intent == null ? null
                : intent.getStringArrayListExtra(BGAPhotoPickerActivity.EXTRA_SELECTED_PHOTOS);
        return photos == null ? new ArrayList<String>() : photos;
    }
}
