// Stand-in for com.zhongjh.progresslibrary.api.MaskProgressApi (AlbumCameraRecorder, not served): what the
// app asks of a media row.
package com.zhongjh.progresslibrary.api;

import com.zhongjh.common.entity.LocalFile;
import com.zhongjh.progresslibrary.entity.MultiMediaView;

import java.util.ArrayList;
import java.util.List;

public interface MaskProgressApi {
    /** The pictures and videos shown (not the audios), in order. */
    ArrayList<MultiMediaView> getImagesAndVideos();

    /** Removes entry {@code position} of {@link #getImagesAndVideos()}. */
    void removePosition(int position);

    /** Shows the given local files (the app has uploaded them already). */
    void addLocalFileStartUpload(List<LocalFile> localFiles);
}
