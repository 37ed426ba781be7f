// Stand-in for com.zhongjh.albumcamerarecorder.settings.MultiMediaSetting (AlbumCameraRecorder, not
// served): the entry point (from/choose) and the readers of the picker's and the preview's results.
package com.zhongjh.albumcamerarecorder.settings;

import android.app.Activity;
import android.content.Intent;

import com.zhongjh.common.entity.LocalFile;
import com.zhongjh.common.entity.MultiMedia;
import com.zhongjh.common.enums.MimeType;

import java.util.ArrayList;
import java.util.Set;

public final class MultiMediaSetting {
    public static final String EXTRA_RESULT_SELECTION_LOCAL_FILE = "extra_result_selection_local_file";
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_RESULT_APPLY = "extra_result_apply";

    private final Activity activity;

    private MultiMediaSetting(Activity activity) {
        this.activity = activity;
    }

    public static MultiMediaSetting from(Activity activity) {
        return new MultiMediaSetting(activity);
    }

    public GlobalSetting choose(Set<MimeType> mimeTypes) {
        return new GlobalSetting(activity, mimeTypes);
    }

    /** The files picked or recorded (RESULT_OK of forResult). */
    public static ArrayList<LocalFile> obtainLocalFileResult(Intent data) {
        return data.getParcelableArrayListExtra(EXTRA_RESULT_SELECTION_LOCAL_FILE);
    }

    /** The entries kept in the preview (RESULT_OK of openPreviewData). */
    public static ArrayList<MultiMedia> obtainMultiMediaResult(Intent data) {
        return data.getParcelableArrayListExtra(EXTRA_RESULT_SELECTION);
    }
}
