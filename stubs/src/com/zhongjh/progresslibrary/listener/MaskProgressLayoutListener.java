// Stand-in for com.zhongjh.progresslibrary.listener.MaskProgressLayoutListener (AlbumCameraRecorder, not
// served): the events of a MaskProgressLayout.
package com.zhongjh.progresslibrary.listener;

import android.view.View;

import com.zhongjh.progresslibrary.entity.MultiMediaView;

import java.util.List;

public interface MaskProgressLayoutListener {
    void onAddDataSuccess(List<MultiMediaView> multiMediaViewList);

    /** The "+" cell was tapped; the counts are the pictures, videos and audios shown. */
    void onItemAdd(View view, MultiMediaView multiMediaView, int alreadyImageCount, int alreadyVideoCount, int alreadyAudioCount);

    void onItemAudioStartDownload(View view, String url);

    void onItemClick(View view, MultiMediaView multiMediaView);

    void onItemClose(View view, MultiMediaView multiMediaView);

    void onItemStartUploading(MultiMediaView multiMediaView);

    /** A server video without local file was tapped: true if a local copy is there (then it opens). */
    boolean onItemVideoStartDownload(View view, MultiMediaView multiMediaView);
}
