// Stand-in for com.zhongjh.progresslibrary.widget.MaskProgressLayout (AlbumCameraRecorder, not served): a
// grid of media cells (pictures drawn with Glide, videos and audios as labelled cells) with a "×" on each
// and a "+" cell at the end; taps go to the MaskProgressLayoutListener. A server video without local copy
// asks the listener to download it first. No upload progress masks: the app uploads before adding.
package com.zhongjh.progresslibrary.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zhongjh.common.entity.LocalFile;
import com.zhongjh.common.entity.MediaExtraInfo;
import com.zhongjh.progresslibrary.api.MaskProgressApi;
import com.zhongjh.progresslibrary.entity.MultiMediaView;
import com.zhongjh.progresslibrary.listener.MaskProgressLayoutListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MaskProgressLayout extends FrameLayout implements MaskProgressApi {
    private static final int MAX_COUNT = 9;

    private final GridLayout grid;
    private final List<MultiMediaView> items = new ArrayList<>();
    private MaskProgressLayoutListener listener;

    public MaskProgressLayout(Context context) {
        this(context, null);
    }

    public MaskProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        grid = new GridLayout(context);
        grid.setColumnCount(4);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        refresh();
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public void setMaskProgressLayoutListener(MaskProgressLayoutListener listener) {
        this.listener = listener;
    }

    public void setImageUrls(List<String> imageUrls) {
        for (String url : imageUrls) {
            MultiMediaView item = new MultiMediaView("image/jpeg");
            item.setUrl(url);
            items.add(item);
        }
        refresh();
    }

    /** Server videos; the info (size, duration) is there when a local copy exists, else null. */
    public void setVideoUrls2(List<Pair<String, MediaExtraInfo>> videoUrls) {
        for (Pair<String, MediaExtraInfo> video : videoUrls) {
            MultiMediaView item = new MultiMediaView("video/mp4");
            item.setUrl(video.first);
            if (video.second != null) {
                item.setWidth(video.second.getWidth());
                item.setHeight(video.second.getHeight());
                item.setDuration(video.second.getDuration());
            }
            items.add(item);
        }
        refresh();
    }

    /** The local copy of a (downloaded) video: the cell now plays that file. */
    public void setVideoCover(MultiMediaView multiMediaView, String path) {
        multiMediaView.setPath(path);
        refresh();
    }

    @Override
    public ArrayList<MultiMediaView> getImagesAndVideos() {
        ArrayList<MultiMediaView> list = new ArrayList<>();
        for (MultiMediaView item : items) {
            if (item.isImageOrGif() || item.isVideo()) {
                list.add(item);
            }
        }
        return list;
    }

    @Override
    public void removePosition(int position) {
        MultiMediaView item = getImagesAndVideos().get(position);
        items.remove(item);
        refresh();
        if (listener != null) {
            listener.onItemClose(this, item);
        }
    }

    @Override
    public void addLocalFileStartUpload(List<LocalFile> localFiles) {
        List<MultiMediaView> added = new ArrayList<>();
        for (LocalFile localFile : localFiles) {
            MultiMediaView item = new MultiMediaView(localFile.getMimeType());
            item.setId(localFile.getId());
            item.setPath(localFile.getPath());
            item.setUri(localFile.getUri());
            item.setSize(localFile.getSize());
            item.setDuration(localFile.getDuration());
            item.setWidth(localFile.getWidth());
            item.setHeight(localFile.getHeight());
            items.add(item);
            added.add(item);
        }
        refresh();
        if (listener != null) {
            for (MultiMediaView item : added) {
                listener.onItemStartUploading(item);
            }
            listener.onAddDataSuccess(added);
        }
    }

    private void refresh() {
        grid.removeAllViews();
        for (final MultiMediaView item : items) {
            FrameLayout cell = new FrameLayout(getContext());
            cell.setBackgroundColor(0xFFE0E0E0);
            if (item.isImageOrGif()) {
                ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                Object source = item.getUri() != null ? item.getUri() : (item.getPath() != null ? new File(item.getPath()) : item.getUrl());
                Glide.with(getContext()).load(source).into(image);
            } else {
                TextView label = new TextView(getContext());
                label.setGravity(Gravity.CENTER);
                label.setTextColor(Color.WHITE);
                label.setBackgroundColor(item.isAudio() ? 0xFF6A1B9A : 0xFF37474F);
                String text = item.isAudio() ? "音频" : "视频";
                if (item.getDuration() > 0) {
                    text += "\n" + (item.getDuration() / 1000) + "s";
                }
                if (TextUtils.isEmpty(item.getPath()) && !TextUtils.isEmpty(item.getUrl())) {
                    text += "\n(下载)";
                }
                label.setText(text);
                cell.addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemTapped(v, item);
                }
            });
            TextView close = new TextView(getContext());
            close.setText("×");
            close.setTextSize(16);
            close.setTextColor(Color.WHITE);
            close.setGravity(Gravity.CENTER);
            close.setBackgroundColor(0xCCD32F2F);
            close.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    items.remove(item);
                    refresh();
                    if (listener != null) {
                        listener.onItemClose(v, item);
                    }
                }
            });
            cell.addView(close, new LayoutParams(dp(24), dp(24), Gravity.TOP | Gravity.END));
            grid.addView(cell, cellParams());
        }
        if (items.size() < MAX_COUNT) {
            TextView add = new TextView(getContext());
            add.setText("+");
            add.setTextSize(28);
            add.setTextColor(Color.DKGRAY);
            add.setGravity(Gravity.CENTER);
            add.setBackgroundColor(0xFFE0E0E0);
            add.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener == null) {
                        return;
                    }
                    int images = 0, videos = 0, audios = 0;
                    for (MultiMediaView item : items) {
                        if (item.isImageOrGif()) {
                            images++;
                        } else if (item.isVideo()) {
                            videos++;
                        } else if (item.isAudio()) {
                            audios++;
                        }
                    }
                    listener.onItemAdd(v, null, images, videos, audios);
                }
            });
            grid.addView(add, cellParams());
        }
    }

    private GridLayout.LayoutParams cellParams() {
        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        params.width = dp(72);
        params.height = dp(72);
        params.setMargins(dp(2), dp(2), dp(2), dp(2));
        return params;
    }

    private void onItemTapped(View view, MultiMediaView item) {
        if (listener == null) {
            return;
        }
        boolean remoteOnly = TextUtils.isEmpty(item.getPath()) && item.getUri() == null && !TextUtils.isEmpty(item.getUrl());
        if (remoteOnly && item.isVideo()) {
            if (listener.onItemVideoStartDownload(view, item)) {
                listener.onItemClick(view, item);
            }
        } else if (remoteOnly && item.isAudio()) {
            listener.onItemAudioStartDownload(view, item.getUrl());
        } else {
            listener.onItemClick(view, item);
        }
    }
}
