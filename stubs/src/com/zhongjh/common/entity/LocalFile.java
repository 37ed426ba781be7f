// Stand-in for com.zhongjh.common.entity.LocalFile (AlbumCameraRecorder, not served): a picked or recorded
// file copied into the app's folder. No editing or compression here, so the old and original paths are
// the path itself.
package com.zhongjh.common.entity;

import android.net.Uri;
import android.os.Parcel;

public class LocalFile extends MultiMedia {
    private boolean original;

    public LocalFile() {
    }

    protected LocalFile(Parcel in) {
        super(in);
        original = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(original ? 1 : 0);
    }

    public static final Creator<LocalFile> CREATOR = new Creator<LocalFile>() {
        @Override
        public LocalFile createFromParcel(Parcel in) {
            return new LocalFile(in);
        }

        @Override
        public LocalFile[] newArray(int size) {
            return new LocalFile[size];
        }
    };

    public String getOldPath() {
        return getPath();
    }

    public String getOriginalPath() {
        return getPath();
    }

    public Uri getOldUri() {
        return getUri();
    }

    public Uri getOriginalUri() {
        return getUri();
    }

    public boolean isOriginal() {
        return original;
    }
}
