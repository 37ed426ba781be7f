// Stand-in for the "original" check listener of AlbumCameraRecorder (not served). This picker has no
// "original" switch, so it is never called.
package com.zhongjh.albumcamerarecorder.album.listener;

public interface OnCheckedListener {
    void onCheck(boolean isChecked);
}
