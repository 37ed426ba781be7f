/*
 * Shows one category of problem-site photos as a sortable nine-cell grid and keeps three lists in
 * step with it: pictures loaded from the server, pictures added locally, and server pictures the
 * user deleted. setPictureType must run before addPicture, because new entries copy the type id
 * and name. setPictures fills the lists and the grid, and addPicture appends to both. The grid's
 * delete callback goes through removePicture, so the added and removed lists stay readable for
 * syncing. Taps on the add cell go to the caller's delegate, and taps on a photo open a preview
 * screen.
 */
package com.ixvoro.android.qcapp.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.ixvoro.android.qcapp.R;
import com.ixvoro.android.qcapp.data.model.ProblemPicture;
import com.ixvoro.android.qcapp.data.model.ProblemPictureType;
import com.blankj.utilcode.util.StringUtils;

import crash.report.CrashReporter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 问题现场图片布局(九宫格)
 */
public class ProblemPictureLayout extends LinearLayout {

    /**
     * Set by setPictureType and null until then.
     */
    private ProblemPictureType pictureType;
    private BGASortableNinePhotoLayout ninePhotoLayout;
    /**
     * Caller's delegate: only the add-cell click is forwarded to it, and the other grid callbacks
     * are handled here.
     */
    private BGASortableNinePhotoLayout.Delegate delegate;
    private TextView pictureTypeName;
    private TextView pictureTypePrompt;

    // 服务器存的图片
    private List<ProblemPicture> serverPictures = new ArrayList<>();
    // 添加的图片
    private List<ProblemPicture> addPictures = new ArrayList<>();
    // 删除的图片
    private List<ProblemPicture> removePictures = new ArrayList<>();

    /**
     * Maps pictures to their source URLs in the same order, which is the order the grid displays
     * them.
     */
    private ArrayList<String> extractUrls(List<ProblemPicture> pictures) {
        ArrayList<String> list = new ArrayList<>();
        for (ProblemPicture picture : pictures) {
            list.add(picture.getSourceUrl());
        }
        return list;
    }

    public ProblemPictureLayout(Context context) {
        this(context, null);
    }

    public ProblemPictureLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here, so the inflated child views exist before any setter runs.
     */
    public ProblemPictureLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        this.setOrientation(VERTICAL);
        // Inflates into this view itself, so the lookups below search the merged children.
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.layout_problem_picture, this);
        pictureTypeName = layout.findViewById(R.id.picture_type_name);
        pictureTypePrompt = layout.findViewById(R.id.picture_type_prompt);
        ninePhotoLayout = layout.findViewById(R.id.nine_photo_layout);
        ninePhotoLayout.setDelegate(new BGASortableNinePhotoLayout.Delegate() {

            @Override
            public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
                if (delegate != null)
                    delegate.onClickAddNinePhotoItem(sortableNinePhotoLayout, view, position, models);
            }

            @Override
            public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {
            }

            @Override
            public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view,
                               int position, String model, ArrayList<String> models) {
                BGAPhotoPreviewActivity.IntentBuilder previewBuilder = new BGAPhotoPreviewActivity.IntentBuilder(getContext());
                previewBuilder.saveImgDir(null);
                // With one item only the tapped photo is previewed; with several, the whole list
                // opens at the tapped index, so position 2 of 5 opens on the third photo.
                if (ninePhotoLayout.getItemCount() == 1) {
                    // 预览单张图片
                    previewBuilder.previewPhoto(models.get(position));
                } else if (ninePhotoLayout.getItemCount() > 1) {
                    // 预览多张图片
                    previewBuilder.previewPhotos(models);
                    previewBuilder.currentPosition(position);
                }
                getContext().startActivity(previewBuilder.build());
            }

            @Override
            public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
                try {
                    // The path is read before removeItem so the index still points at the deleted
                    // photo; swapping the two calls would look up the next photo or run past the
                    // end.
                    removePicture(ninePhotoLayout.getData().get(position));
                    ninePhotoLayout.removeItem(position);
                } catch (RuntimeException e) {
                    // An exception from the lookup is reported instead of crashing and skips
                    // removeItem, so the grid keeps the photo.
                    CrashReporter.report(e);
                }
            }
        });
    }

    /**
     * Decides by prefix whether the path is a local addition or a server picture.
     */
    private void removePicture(String path) {
        // A path not starting with "http" is a local addition: only its first matching entry is
        // dropped, and no delete record is kept because it never came from the server.
        if (!path.startsWith("http")) {
            for (Iterator<ProblemPicture> iterator = addPictures.iterator(); iterator.hasNext(); ) {
                ProblemPicture picture = iterator.next();
                if (picture.getSourceUrl().equals(path)) {
                    iterator.remove();
                    break;
                }
            }
            return;
        }
        // Every server picture with this URL, not just the first, moves into removePictures, where
        // getRemovePictures exposes it.
        for (Iterator<ProblemPicture> iterator = serverPictures.iterator(); iterator.hasNext(); ) {
            ProblemPicture picture = iterator.next();
            if (picture.getSourceUrl().equals(path)) {
                removePictures.add(picture);
                iterator.remove();
            }
        }
    }

    /**
     * Removed pictures do not count; this is true while at least one server or added picture
     * remains.
     */
    public boolean hasPictures() {
        return !serverPictures.isEmpty() || !addPictures.isEmpty();
    }

    /**
     * Returns the live list rather than a copy, so changes by the caller alter this view's state.
     */
    public List<ProblemPicture> getAddPictures() {
        return addPictures;
    }

    public ProblemPictureType getPictureType() {
        return pictureType;
    }

    public List<ProblemPicture> getRemovePictures() {
        return removePictures;
    }

    public List<ProblemPicture> getServerPictures() {
        return serverPictures;
    }

    /**
     * Stores the type id as a string and the type name from pictureType, so this throws
     * NullPointerException if setPictureType was not called first. The path is also appended as
     * the last grid cell.
     */
    public void addPicture(String path) {
        ProblemPicture picture = new ProblemPicture();
        picture.setSourceUrl(path);
        picture.setSpecificType(String.valueOf(pictureType.getTypeId()));
        picture.setSpecificTypeName(pictureType.getTypeName());
        addPictures.add(picture);
        ninePhotoLayout.addLastItem(path);
    }

    public void setDelegate(BGASortableNinePhotoLayout.Delegate delegate) {
        this.delegate = delegate;
    }

    public void setPictureType(ProblemPictureType pictureType) {
        this.pictureType = pictureType;
        pictureTypeName.setText(pictureType.getTypeName());
        // An empty prompt leaves the prompt view's earlier text as it is; otherwise the prompt is
        // wrapped in parentheses, so "front view" becomes "(front view)".
        if (!StringUtils.isEmpty(pictureType.getPrompt())) {
            pictureTypePrompt.setText(String.format("(%s)", pictureType.getPrompt()));
        }
        // Tags the grid with the type id, so code that holds only the grid can tell which category
        // it belongs to.
        ninePhotoLayout.setTag(pictureType.getTypeId());
    }

    /**
     * Appends to the existing lists instead of replacing them, then rebuilds the grid with server
     * pictures first and added ones after; calling it twice with the same data lists each picture
     * twice.
     */
    public void setPictures(List<ProblemPicture> serverPictures, List<ProblemPicture> addPictures) {
        this.serverPictures.addAll(serverPictures);
        this.addPictures.addAll(addPictures);
        List<ProblemPicture> allPictures = new ArrayList<>();
        allPictures.addAll(this.serverPictures);
        allPictures.addAll(this.addPictures);
        ninePhotoLayout.setData(extractUrls(allPictures));
    }

}
