/*
 * Checks each picked file: a returned text refuses the file, and null lets it through.
 */
package com.ixvoro.android.qcapp.utils.engine;

import android.content.Context;

import com.zhongjh.albumcamerarecorder.album.filter.Filter;
import com.zhongjh.common.entity.LocalFile;

/**
 * Refuses videos larger than the given number of bytes; other files pass.
 */
public class VideoSizeFilter extends Filter {

    private final long maxSize;

    public VideoSizeFilter(long maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    public String filter(Context context, LocalFile item) {
        if (item.isVideo() && item.getSize() > maxSize) {
            // Shows the limit in whole MB, rounded down; e.g. 52428800 bytes gives 50.
            return String.format("视频大小不能超过%dM", maxSize / 1024 / 1024);
        }
        return null;
    }
}
