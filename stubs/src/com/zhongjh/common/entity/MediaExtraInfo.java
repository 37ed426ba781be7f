// Stand-in for com.zhongjh.common.entity.MediaExtraInfo (AlbumCameraRecorder, not served): size and
// duration of a media file.
package com.zhongjh.common.entity;

public class MediaExtraInfo {
    private int width;
    private int height;
    private long duration;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
