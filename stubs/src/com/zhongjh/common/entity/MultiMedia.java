// Stand-in for com.zhongjh.common.entity.MultiMedia (AlbumCameraRecorder, not served): one picture, video
// or audio, local (path/uri) or on a server (url). Two entries are equal when they name the same media.
package com.zhongjh.common.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class MultiMedia implements Parcelable {
    private long id;
    private String path;
    private String url;
    private Uri uri;
    private String mimeType;
    private long size;
    private long duration;
    private int width;
    private int height;

    public MultiMedia() {
    }

    public MultiMedia(MultiMedia other) {
        id = other.id;
        path = other.path;
        url = other.url;
        uri = other.uri;
        mimeType = other.mimeType;
        size = other.size;
        duration = other.duration;
        width = other.width;
        height = other.height;
    }

    protected MultiMedia(Parcel in) {
        id = in.readLong();
        path = in.readString();
        url = in.readString();
        uri = in.readParcelable(Uri.class.getClassLoader());
        mimeType = in.readString();
        size = in.readLong();
        duration = in.readLong();
        width = in.readInt();
        height = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(path);
        dest.writeString(url);
        dest.writeParcelable(uri, flags);
        dest.writeString(mimeType);
        dest.writeLong(size);
        dest.writeLong(duration);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MultiMedia> CREATOR = new Creator<MultiMedia>() {
        @Override
        public MultiMedia createFromParcel(Parcel in) {
            return new MultiMedia(in);
        }

        @Override
        public MultiMedia[] newArray(int size) {
            return new MultiMedia[size];
        }
    };

    public boolean isImage() {
        return mimeType != null && mimeType.startsWith("image/") && !isGif();
    }

    public boolean isGif() {
        return "image/gif".equals(mimeType);
    }

    public boolean isImageOrGif() {
        return isImage() || isGif();
    }

    public boolean isVideo() {
        return mimeType != null && mimeType.startsWith("video/");
    }

    public boolean isAudio() {
        return mimeType != null && mimeType.startsWith("audio/");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MultiMedia)) {
            return false;
        }
        MultiMedia other = (MultiMedia) o;
        return id == other.id && Objects.equals(path, other.path) && Objects.equals(url, other.url)
                && Objects.equals(uri, other.uri);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, path, url, uri);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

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
}
