// Stand-in for com.zhongjh.albumcamerarecorder.album.filter.Filter (AlbumCameraRecorder, not served): a
// rule the picker applies to each chosen file; a non-null message refuses the file and is shown.
package com.zhongjh.albumcamerarecorder.album.filter;

import android.content.Context;

import com.zhongjh.common.entity.LocalFile;

public abstract class Filter {
    public abstract String filter(Context context, LocalFile item);
}
