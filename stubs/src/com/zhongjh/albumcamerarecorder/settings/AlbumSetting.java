// Stand-in for com.zhongjh.albumcamerarecorder.settings.AlbumSetting (AlbumCameraRecorder, not served):
// what the album (the system file picker) may return and the filters the files must pass. The display
// options of the library's own album (grid, thumbnails, counters, "original") are taken and have no
// effect on the system picker.
package com.zhongjh.albumcamerarecorder.settings;

import com.zhongjh.albumcamerarecorder.album.filter.Filter;
import com.zhongjh.albumcamerarecorder.album.listener.OnCheckedListener;
import com.zhongjh.albumcamerarecorder.album.listener.OnSelectedListener;
import com.zhongjh.common.enums.MimeType;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public class AlbumSetting {
    public Set<MimeType> mimeTypes = EnumSet.allOf(MimeType.class);
    public final List<Filter> filters = new ArrayList<>();
    public OnSelectedListener onSelectedListener;

    public AlbumSetting(boolean mediaTypeExclusive) {
    }

    public AlbumSetting mimeTypeSet(Set<MimeType> mimeTypes) {
        this.mimeTypes = mimeTypes;
        return this;
    }

    public AlbumSetting showSingleMediaType(boolean showSingleMediaType) {
        return this;
    }

    public AlbumSetting countable(boolean countable) {
        return this;
    }

    public AlbumSetting addFilter(Filter filter) {
        filters.add(filter);
        return this;
    }

    public AlbumSetting gridExpectedSize(int size) {
        return this;
    }

    public AlbumSetting thumbnailScale(float scale) {
        return this;
    }

    public AlbumSetting setOnSelectedListener(OnSelectedListener listener) {
        this.onSelectedListener = listener;
        return this;
    }

    public AlbumSetting originalEnable(boolean enable) {
        return this;
    }

    public AlbumSetting maxOriginalSize(int size) {
        return this;
    }

    public AlbumSetting setOnCheckedListener(OnCheckedListener listener) {
        return this;
    }
}
