// Stand-in for com.zhongjh.albumcamerarecorder.settings.CameraSetting (AlbumCameraRecorder, not served):
// what the camera may record (the system camera and sound recorder are offered) and the longest video.
package com.zhongjh.albumcamerarecorder.settings;

import com.zhongjh.common.enums.MimeType;

import java.util.EnumSet;
import java.util.Set;

public class CameraSetting {
    public Set<MimeType> mimeTypes = EnumSet.allOf(MimeType.class);
    public int duration;

    public CameraSetting mimeTypeSet(Set<MimeType> mimeTypes) {
        this.mimeTypes = mimeTypes;
        return this;
    }

    public CameraSetting duration(int duration) {
        this.duration = duration;
        return this;
    }
}
