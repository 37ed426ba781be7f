// Stand-in for com.zhongjh.common.enums.MimeType (AlbumCameraRecorder, not served): the kinds of media
// the picker offers. The library lists single formats; here the three broad kinds are enough for the
// one set the app asks for (ofAll).
package com.zhongjh.common.enums;

import java.util.EnumSet;
import java.util.Set;

public enum MimeType {
    IMAGE("image/*"),
    VIDEO("video/*"),
    AUDIO("audio/*");

    private final String mimeTypeName;

    MimeType(String mimeTypeName) {
        this.mimeTypeName = mimeTypeName;
    }

    public String getMimeTypeName() {
        return mimeTypeName;
    }

    public static Set<MimeType> ofAll() {
        return EnumSet.allOf(MimeType.class);
    }
}
