// Stand-in for the selection listener of AlbumCameraRecorder (not served): told the files picked.
package com.zhongjh.albumcamerarecorder.album.listener;

import com.zhongjh.common.entity.LocalFile;

import java.util.List;

public interface OnSelectedListener {
    void onSelected(List<LocalFile> localFiles);
}
