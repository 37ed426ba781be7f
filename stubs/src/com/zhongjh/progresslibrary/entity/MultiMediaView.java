// Stand-in for com.zhongjh.progresslibrary.entity.MultiMediaView (AlbumCameraRecorder, not served): one
// entry shown in a MaskProgressLayout.
package com.zhongjh.progresslibrary.entity;

import com.zhongjh.common.entity.MultiMedia;

public class MultiMediaView extends MultiMedia {
    public MultiMediaView(String mimeType) {
        setMimeType(mimeType);
    }
}
