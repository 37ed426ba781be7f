// Stand-in for com.zhongjh.albumcamerarecorder.settings.GlobalSetting (AlbumCameraRecorder, not served):
// the whole configuration; forResult opens the picker (album or camera/recorder) and openPreviewData the
// preview, both answering the caller's onActivityResult with the given request code.
package com.zhongjh.albumcamerarecorder.settings;

import android.app.Activity;
import android.content.Intent;

import com.zhongjh.albumcamerarecorder.MainActivity;
import com.zhongjh.albumcamerarecorder.preview.AlbumPreviewActivity;
import com.zhongjh.common.engine.ImageEngine;
import com.zhongjh.common.entity.MultiMedia;
import com.zhongjh.common.entity.SaveStrategy;
import com.zhongjh.common.enums.MimeType;

import java.util.ArrayList;
import java.util.Set;

public class GlobalSetting {
    /** The configuration of the screen opened last; the picker and the preview read it. */
    public static GlobalSetting current;

    private Activity activity;
    public final Set<MimeType> mimeTypes;
    public AlbumSetting albumSetting;
    public CameraSetting cameraSetting;
    public SaveStrategy allStrategy;
    public SaveStrategy pictureStrategy;
    public SaveStrategy audioStrategy;
    public SaveStrategy videoStrategy;
    public ImageEngine imageEngine;
    public Integer maxSelectable;
    public int alreadyCount;

    GlobalSetting(Activity activity, Set<MimeType> mimeTypes) {
        this.activity = activity;
        this.mimeTypes = mimeTypes;
    }

    public GlobalSetting albumSetting(AlbumSetting albumSetting) {
        this.albumSetting = albumSetting;
        return this;
    }

    public GlobalSetting cameraSetting(CameraSetting cameraSetting) {
        this.cameraSetting = cameraSetting;
        return this;
    }

    public GlobalSetting isImageEdit(boolean imageEdit) {
        return this;
    }

    public GlobalSetting allStrategy(SaveStrategy strategy) {
        this.allStrategy = strategy;
        return this;
    }

    public GlobalSetting pictureStrategy(SaveStrategy strategy) {
        this.pictureStrategy = strategy;
        return this;
    }

    public GlobalSetting audioStrategy(SaveStrategy strategy) {
        this.audioStrategy = strategy;
        return this;
    }

    public GlobalSetting videoStrategy(SaveStrategy strategy) {
        this.videoStrategy = strategy;
        return this;
    }

    public GlobalSetting imageEngine(ImageEngine imageEngine) {
        this.imageEngine = imageEngine;
        return this;
    }

    /**
     * The most files that may be chosen in all (null: no limit; the per-kind limits are not kept
     * apart here) and how many of each kind are there already.
     */
    public GlobalSetting maxSelectablePerMediaType(Integer maxSelectable, Integer maxImageSelectable,
                                                   Integer maxVideoSelectable, Integer maxAudioSelectable,
                                                   int alreadyImageCount, int alreadyVideoCount, int alreadyAudioCount) {
        this.maxSelectable = maxSelectable;
        this.alreadyCount = alreadyImageCount + alreadyVideoCount + alreadyAudioCount;
        return this;
    }

    /** Chooses the strategy for a mime type: the kind's own, else the one for all. */
    public SaveStrategy strategyFor(String mimeType) {
        SaveStrategy strategy = null;
        if (mimeType != null && mimeType.startsWith("image/")) {
            strategy = pictureStrategy;
        } else if (mimeType != null && mimeType.startsWith("video/")) {
            strategy = videoStrategy;
        } else if (mimeType != null && mimeType.startsWith("audio/")) {
            strategy = audioStrategy;
        }
        return strategy != null ? strategy : allStrategy;
    }

    public void forResult(int requestCode) {
        current = this;
        activity.startActivityForResult(new Intent(activity, MainActivity.class), requestCode);
    }

    public void openPreviewData(Activity activity, int requestCode, ArrayList<? extends MultiMedia> list, int position) {
        current = this;
        ArrayList<MultiMedia> items = new ArrayList<>();
        for (MultiMedia item : list) {
            items.add(new MultiMedia(item));
        }
        Intent intent = new Intent(activity, AlbumPreviewActivity.class);
        intent.putParcelableArrayListExtra(MultiMediaSetting.EXTRA_RESULT_SELECTION, items);
        intent.putExtra(AlbumPreviewActivity.EXTRA_POSITION, position);
        activity.startActivityForResult(intent, requestCode);
    }

    public void onDestroy() {
        if (current == this) {
            current = null;
        }
        activity = null;
    }
}
