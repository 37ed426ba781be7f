/*
 * Shows one category of problem-site media, images and videos, in a media grid with progress
 * masks. It tracks which entries came from the server, which were added and which server entries
 * were deleted. setPictures splits server entries into images and videos; for each video it looks
 * for a cached file, named by buildVideoPath, to read its size. When the grid asks to play a
 * video, a cached copy is used directly; otherwise DownloadHelper fetches it, and this class, as
 * its DownloadListener, shows a loading dialog and on finish sets the cover and opens an external
 * player. currentVideo carries the tapped item from that request to the finish callback, and grid
 * events are forwarded to the VideoEventListener.
 */
package com.ixvoro.android.qcapp.widgets;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.ui.loading.LoadingDialog;
import com.ixvoro.android.qcapp.R;
import com.ixvoro.android.qcapp.data.model.ProblemPicture;
import com.ixvoro.android.qcapp.data.model.ProblemVideoType;
import com.ixvoro.android.qcapp.widgets.listener.VideoEventListener;
import com.blankj.utilcode.util.StringUtils;
import com.zhongjh.common.entity.MediaExtraInfo;
import com.zhongjh.common.utils.MediaUtils;
import com.zhongjh.progresslibrary.entity.MultiMediaView;
import com.zhongjh.progresslibrary.listener.MaskProgressLayoutListener;
import com.zhongjh.progresslibrary.widget.MaskProgressLayout;
import com.zhongjh.retrofitdownloadlib.http.DownloadHelper;
import com.zhongjh.retrofitdownloadlib.http.DownloadListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 问题现场视频布局
 */
public class ProblemVideoLayout extends LinearLayout implements DownloadListener {

    /**
     * Category of this section, set by setPictureType; addPicture needs it to be non-null.
     */
    private ProblemVideoType pictureType;
    private MaskProgressLayout maskProgressLayout;
    private VideoEventListener listener;
    private TextView pictureTypeName;
    private TextView pictureTypePrompt;
    // 服务器存的图片
    private List<ProblemPicture> serverPictures = new ArrayList<>();
    // 添加的图片
    private List<ProblemPicture> addPictures = new ArrayList<>();
    // 删除的图片
    private List<ProblemPicture> removePictures = new ArrayList<>();
    /**
     * Built with this view as its listener, so download start, finish and failure arrive at the
     * methods below.
     */
    private final DownloadHelper downloadHelper = new DownloadHelper(this);
    /**
     * Item whose download is in progress; a new download request overwrites it, so
     * onFinishDownload applies the file to the most recently requested item.
     */
    private MultiMediaView currentVideo;

    /**
     * The listener is stored before initView because initView installs the grid listener only when
     * one is given; with null, item events, deletions and video downloads are not handled here at
     * all.
     */
    public ProblemVideoLayout(Context context, VideoEventListener videoEventListener) {
        super(context);
        this.listener = videoEventListener;
        initView();
    }

    /**
     * The file name is the text after the last "=", or after the last "/" if there is no "=", plus
     * ".mp4". So "x/v?id=42" gives "42.mp4" and "x/v/clip" gives "clip.mp4"; with neither
     * character the whole URL is used. Returns the cache directory and the file name as two
     * elements.
     */
    private String[] buildVideoPath(String videoUrl) {
        String filename;
        int index = videoUrl.lastIndexOf("=");
        if (index == -1) {
            index = videoUrl.lastIndexOf("/");
        }
        filename = videoUrl.substring(index + 1) + ".mp4";
        return new String[] {getContext().getCacheDir().getPath(), filename};
    }

    private void initView() {
        this.setOrientation(VERTICAL);
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.layout_problem_video, this);
        pictureTypeName = layout.findViewById(R.id.picture_type_name);
        pictureTypePrompt = layout.findViewById(R.id.picture_type_prompt);
        maskProgressLayout = layout.findViewById(R.id.mplImageList);
        if (listener != null)
            maskProgressLayout.setMaskProgressLayoutListener(new MaskProgressLayoutListener() {
                @Override
                public void onAddDataSuccess(List<MultiMediaView> multiMediaViewList) {
                    listener.onAddDataSuccess(multiMediaViewList);
                }

                @Override
                public void onItemAdd(View v, MultiMediaView multiMediaView, int alreadyImageCount, int alreadyVideoCount,
                                      int alreadyAudioCount) {
                    listener.onItemAdd(v, multiMediaView, alreadyImageCount, alreadyVideoCount, alreadyAudioCount);
                }

                @Override
                public void onItemAudioStartDownload(View v, String path) {
                    listener.onItemAudioStartDownload(v, path);
                }

                @Override
                public void onItemClick(View v, MultiMediaView multiMediaView) {
                    listener.onItemClick(v, multiMediaView);
                }

                @Override
                public void onItemClose(View v, MultiMediaView multiMediaView) {
                    listener.onItemClose(v, multiMediaView);
                    // After the caller is notified, the item is also removed from the tracking
                    // lists.
                    removeItem(multiMediaView);
                }

                @Override
                public void onItemStartUploading(MultiMediaView multiMediaView) {
                    listener.onItemStartUploading(multiMediaView);
                }

                @Override
                public boolean onItemVideoStartDownload(View v, MultiMediaView multiMediaView) {
                    // Uses the same naming as setPictures, so a video downloaded once is found
                    // again on later taps and when the section is reloaded.
                    String[] paths = buildVideoPath(multiMediaView.getUrl());
                    if (!fileExists(paths[0] + File.separator + paths[1])) {
                        currentVideo = multiMediaView;
                        downloadHelper.downloadFile(multiMediaView.getUrl(), paths[0], paths[1]);
                        // false means the video is not ready and is being downloaded; true means
                        // the cached file was applied as the cover at once.
                        return false;
                    } else {
                        maskProgressLayout.setVideoCover(multiMediaView, paths[0] + File.separator + paths[1]);
                        return true;
                    }
                }
            });
    }

    /**
     * Items with no URL, or with no "http" in it, are local additions matched by their local path,
     * and only the first match is removed. Server items are matched by URL, and every match moves
     * to removePictures.
     */
    private void removeItem(MultiMediaView multiMediaView) {
        if (TextUtils.isEmpty(multiMediaView.getUrl()) || !multiMediaView.getUrl().contains("http")) {
            for (Iterator<ProblemPicture> iterator = addPictures.iterator(); iterator.hasNext(); ) {
                ProblemPicture picture = iterator.next();
                if (picture.getSourceUrl().equals(multiMediaView.getPath())) {
                    iterator.remove();
                    break;
                }
            }
        } else {
            for (Iterator<ProblemPicture> iterator = serverPictures.iterator(); iterator.hasNext(); ) {
                ProblemPicture picture = iterator.next();
                if (picture.getSourceUrl().equals(multiMediaView.getUrl())) {
                    removePictures.add(picture);
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Records an added item with its id and the current type; only the tracking list changes, and
     * the grid is not touched here.
     */
    public void addPicture(String path, Long id) {
        ProblemPicture picture = new ProblemPicture();
        picture.setId(id);
        picture.setSourceUrl(path);
        picture.setSpecificType(String.valueOf(pictureType.getTypeId()));
        picture.setSpecificTypeName(pictureType.getTypeName());
        addPictures.add(picture);
    }

    public List<ProblemPicture> getAddPictures() {
        return addPictures;
    }

    public MaskProgressLayout getMaskProgressLayout() {
        return maskProgressLayout;
    }

    public ProblemVideoType getPictureType() {
        return pictureType;
    }

    public List<ProblemPicture> getRemovePictures() {
        return removePictures;
    }

    public List<ProblemPicture> getServerPictures() {
        return serverPictures;
    }

    @Override
    public void onFail(Throwable throwable) {
        // Closes the dialog opened in onStartDownload and briefly shows the error message.
        LoadingDialog.dismissLoading();
        Toast.makeText(getContext(), "下载失败:" + throwable.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinishDownload(File file) {
        LoadingDialog.dismissLoading();
        // The extension is the text after the last dot; files named by buildVideoPath end in
        // ".mp4", and any other extension only closes the dialog.
        String extension = file.getPath().substring(file.getPath().lastIndexOf(".") + 1);
        switch (extension) {
            case "mp4":
                // 播放下载好的视频
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Lets the receiving player read the URI it is given.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri contentUri = null;
                // From API 24 on, file URIs may not be passed to other apps, so the file is shared
                // through the app's FileProvider; older versions use a plain file URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    contentUri = FileProvider.getUriForFile(getContext().getApplicationContext(), "com.ixvoro.android.qcapp.QCAppProvider", file);
                } else {
                    contentUri = Uri.fromFile(file);
                }
                intent.setDataAndType(contentUri, "video/*");

                try {
                    // The URI and cover are set before the player starts, so the item keeps the
                    // downloaded file even when no app can play video and the toast is shown.
                    currentVideo.setUri(contentUri);
                    maskProgressLayout.setVideoCover(currentVideo, file.getPath());
                    getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getContext(), R.string.z_multi_library_error_no_video_activity, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onStartDownload() {
        // Paired with dismissLoading in onFail and onFinishDownload.
        LoadingDialog.showLoading(getContext(), "视频下载中...");
    }

    public void setPictureType(ProblemVideoType pictureType) {
        this.pictureType = pictureType;
        pictureTypeName.setText(pictureType.getTypeName());
        if (!StringUtils.isEmpty(pictureType.getPrompt())) {
            pictureTypePrompt.setText(String.format("(%s)", pictureType.getPrompt()));
        }
        // Tags the grid with the type id, so code that holds only the grid can match it to its
        // category.
        maskProgressLayout.setTag(pictureType.getTypeId());
    }

    /**
     * Only server entries are shown here, while added entries stay only in addPictures. This
     * appends rather than replaces, so repeated calls duplicate entries.
     */
    public void setPictures(List<ProblemPicture> serverPictures) {
        this.serverPictures.addAll(serverPictures);
        List<ProblemPicture> allPictures = new ArrayList<>();
        allPictures.addAll(this.serverPictures);
        List<String> pictures = new ArrayList<>();
        List<Pair<String, MediaExtraInfo>> videos = new ArrayList<>();
        for (ProblemPicture picture : allPictures) {
            if (picture.isVideo()) {
                String[] paths = buildVideoPath(picture.getSourceUrl());
                String absolutePath = paths[0] + File.separator + paths[1];
                MediaExtraInfo mediaExtraInfo = null;
                // A video whose cached file exists gets its size read from that file; otherwise
                // its URL is passed with null extra info.
                if (fileExists(absolutePath)) {
                    mediaExtraInfo = MediaUtils.getVideoSize(getContext(), absolutePath);
                }
                videos.add(new Pair<>(picture.getSourceUrl(), mediaExtraInfo));
            } else {
                pictures.add(picture.getSourceUrl());
            }
        }
        // Videos and images are handed to the grid as separate lists.
        maskProgressLayout.setVideoUrls2(videos);
        maskProgressLayout.setImageUrls(pictures);
    }

    /**
     * Any exception during the check counts as "does not exist", so callers fall back to
     * downloading.
     */
    public boolean fileExists(String path) {
        boolean fileExists;
        try {
            fileExists = new File(path).exists();
        } catch (Exception e) {
            return false;
        }
        if (!fileExists) {
            return false;
        }
        return true;
    }
}
