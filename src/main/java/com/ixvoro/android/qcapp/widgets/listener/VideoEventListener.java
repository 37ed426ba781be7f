/*
 * Gives every media row event an empty body, so a listener overrides only the events it handles.
 */
package com.ixvoro.android.qcapp.widgets.listener;

import android.view.View;

import com.zhongjh.progresslibrary.entity.MultiMediaView;

import java.util.List;

/**
 * Events of a problem media row (ProblemVideoLayout); every event does nothing unless overridden.
 */
public abstract class VideoEventListener {

    public void onAddDataSuccess(List<MultiMediaView> multiMediaViewList) {
    }

    /**
     * Passes the added item together with how many images, videos and audios the row already
     * holds.
     */
    public void onItemAdd(View view, MultiMediaView multiMediaView, int alreadyImageCount, int alreadyVideoCount, int alreadyAudioCount) {
    }

    public void onItemAudioStartDownload(View view, String url) {
    }

    public void onItemClick(View view, MultiMediaView multiMediaView) {
    }

    public void onItemClose(View view, MultiMediaView multiMediaView) {
    }

    public void onItemStartUploading(MultiMediaView multiMediaView) {
    }
}
