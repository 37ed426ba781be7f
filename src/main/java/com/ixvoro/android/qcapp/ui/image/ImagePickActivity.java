/*
 * Lets the user take one photo or choose several images from the gallery, then hands back local
 * copies shrunk to fit 480x640. Each path first requests its runtime permissions and then starts
 * an activity for its result. Decoding and saving run in a background task started with runAsync,
 * and its result is observed on this fragment. The saved file paths reach the callback given to
 * setCallback, after which the fragment closes.
 */
package com.ixvoro.android.qcapp.ui.image;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.lifecycle.Observer;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;

import com.ixvoro.android.kit.view.callback.ViewCallback;
import com.ixvoro.android.qcapp.R;
import com.ixvoro.android.qcapp.app.AppContext;
import com.ixvoro.android.qcapp.base.BaseBindingFragment;
import com.ixvoro.android.qcapp.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

public class ImagePickActivity extends BaseBindingFragment {

    /**
     * The bounds Glide is asked to fit each decoded bitmap into before it is saved. Both the
     * camera path and the gallery path use them.
     */
    private int targetWidth = 480;
    private int targetHeight = 640;

    /**
     * Upper bound on how many images the gallery picker lets the user select; the default is 9.
     */
    private int maxCount = 9;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayoutId(R.layout.image_pick);
    }

    @Override
    public void onStart() {
        super.onStart();
        setDialogSettings();
    }

    /**
     * Returns this for chaining; it must be called before pickImage runs to take effect.
     */
    public ImagePickActivity setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    @Override
    protected void onInitView() {
        super.onInitView();

        // These three fields are assigned here; the click listener compares the clicked view
        // against them by identity.
        takePhotoView = (TextView) findView(R.id.tvTakePhoto);
        pickImageView = (TextView) findView(R.id.tvImagePick);
        cancelView = (TextView) findView(R.id.tvCancel);

        // One listener serves all three views. Cancel closes the fragment without delivering any
        // result.
        bindClickListeners(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == takePhotoView) {
                    takePhoto();
                } else if (v == pickImageView) {
                    pickImage();
                } else if (v == cancelView) {
                    closeFragment();
                }
            }
        }, takePhotoView, pickImageView, cancelView);
    }

    /**
     * Registers the receiver of the path list that deliverDefaultResult sends.
     */
    public ImagePickActivity setCallback(final ViewCallback<List<String>> callback) {
        addDefaultCallback(callback);
        return this;
    }

    private TextView takePhotoView, pickImageView, cancelView;

    /**
     * Camera flow: the camera app writes full-size output into photoFile. A second file then
     * receives a downscaled copy, and only that copy's path is delivered.
     */
    private void takePhoto() {
        requestPermissions(new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
        }, new ViewCallback<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                if (result) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // If no image file can be created, the camera is never launched and nothing is
                    // reported.
                    final File photoFile = ImageUtils.createImageFile();
                    if (photoFile == null) {
                        return;
                    }
                    // The camera writes through a content URI for photoFile, and the flag grants
                    // it write access to that URI.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, getKit().getFileHelper().getFileUriForFile(photoFile));
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    startActivityForResultWithCallback(intent,
                        new ViewCallback<Pair<Boolean, Intent>>() {
                            @Override
                            public void onResult(Pair<Boolean, Intent> activityResult) {
                                // Cancel or failure in the camera app ends the flow quietly, with
                                // no result delivered.
                                if (activityResult.first != Boolean.TRUE) {
                                    return;
                                }

                                // A separate destination keeps the full-size photoFile apart from
                                // the resized copy.
                                final File file = ImageUtils.createImageFile();
                                if (file == null) {
                                    return;
                                }

                                runAsync(new Callable<Boolean>() {
                                    @Override
                                    public Boolean call() throws InterruptedException, ExecutionException {
                                        RequestBuilder<Bitmap> requestBuilder = Glide.with(requireContext()).asBitmap();
                                        requestBuilder.load(photoFile);

                                        // get() blocks until Glide finishes decoding, so this must
                                        // stay inside the runAsync callable.
                                        Bitmap bitmap = requestBuilder.submit(targetWidth, targetHeight).get();
                                        boolean saved = ImageUtils.saveBitmap(file.getPath(), bitmap);
                                        // Only the original photoFile is passed to the media scan,
                                        // and only when the resized copy saved.
                                        if (saved) {
                                            // 文件存储成功
                                            getKit().getFileHelper().scanFile(photoFile);
                                        }

                                        return saved;
                                    }
                                }).observe(ImagePickActivity.this, new Observer<Boolean>() {
                                    @Override
                                    public void onChanged(Boolean saved) {
                                        // If saving failed, nothing is delivered and the fragment
                                        // stays open.
                                        if (saved) {
                                            List<String> result = new ArrayList<>();
                                            result.add(file.getAbsolutePath());
                                            deliverDefaultResult(result);
                                            closeFragment();
                                        }
                                    }
                                });
                            }
                        }
                    );
                }
            }
        });
    }

    /**
     * Gallery flow: every selected image is copied into a new local file at the target size, and
     * the list of copies is delivered.
     */
    private void pickImage() {
        requestPermissions(new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
        }, new ViewCallback<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                // The picker stores its own camera shots in the app's pictures directory. It
                // starts with nothing preselected, its selection is capped at maxCount, and it is
                // built with pauseOnScroll set to false.
                BGAPhotoPickerActivity.IntentBuilder builder = new BGAPhotoPickerActivity.IntentBuilder(getContext());
                builder.cameraFileDir(new File(AppContext.getInstance().getPicsDir()));
                builder.maxChooseCount(maxCount);
                builder.selectedPhotos(null);
                builder.pauseOnScroll(false);
                Intent intent = builder.build();
                startActivityForResultWithCallback(intent,
                        new ViewCallback<Pair<Boolean, Intent>>() {
                            @Override
                            public void onResult(Pair<Boolean, Intent> activityResult) {
                                // Only a successful result is processed; otherwise no result is
                                // delivered and the fragment stays open.
                                if (activityResult.first == Boolean.TRUE) {
                                    final List<String> photos = BGAPhotoPickerPreviewActivity.getSelectedPhotos(activityResult.second);
                                    Log.i("ContentValues", "onViewCallback: " + photos.toString());
                                    runAsync(new Callable<List<String>>() {
                                        @Override
                                        public List<String> call() throws InterruptedException, ExecutionException {
                                            List<String> result = new ArrayList<>();
                                            for (String uri : photos) {
                                                File file = ImageUtils.createImageFile();
                                                // If a file cannot be created, the loop stops, but
                                                // copies already saved are still returned.
                                                if (file == null) {
                                                    break;
                                                }

                                                RequestBuilder<Bitmap> requestBuilder = Glide.with(requireContext()).asBitmap();
                                                requestBuilder.load(uri);

                                                Bitmap bitmap = requestBuilder.submit(targetWidth, targetHeight).get();
                                                boolean saved = ImageUtils.saveBitmap(file.getPath(), bitmap);

                                                // An image that fails to save is skipped, so the
                                                // list can be shorter than the selection, or empty.
                                                if (saved) {
                                                    result.add(file.getAbsolutePath());
                                                }
                                            }

                                            return result;
                                        }
                                    }).observe(ImagePickActivity.this, new Observer<List<String>>() {
                                        @Override
                                        public void onChanged(List<String> paths) {
                                            // The list is delivered even when empty, and the
                                            // fragment closes either way.
                                            deliverDefaultResult(paths);
                                            Log.i("ContentValues", "onChanged: " + paths);
                                            closeFragment();
                                        }
                                    });
                                }
                            }
                        }
                    );
            }
        });
    }

}
