/*
 * Shows photo tiles in a container that ends with an add button, lets the user add photos from the
 * camera or the gallery, and hands the upload ids of added photos to the caller through
 * getPhotoIds. Paths given to addPaths are drawn in onInitView. A new photo is downscaled on a
 * background task, saved to a new image file and uploaded; only when the upload succeeds is it
 * added to photoPaths, photoIds and the container by addPhotoView. Tapping a tile opens
 * PhotoPreviewFragment over the same paths. Both the preview's delete callback and each tile's
 * delete button remove the path, its id and its tile from the shared collections. The builder
 * setters must run before the view is created, because onInitView reads them.
 */
package com.ixvoro.android.qcapp.ui.image;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Pair;
import androidx.lifecycle.Observer;

import app.request.error.RequestException;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;

import com.ixvoro.android.kit.view.callback.ViewCallback;
import com.ixvoro.android.qcapp.R;
import com.ixvoro.android.qcapp.app.AppContext;
import com.ixvoro.android.qcapp.base.BaseBindingFragment;
import com.ixvoro.android.qcapp.databinding.NinePhotoBinding;
import com.ixvoro.android.qcapp.databinding.NinePhotoItemBinding;
import com.ixvoro.android.qcapp.callback.ResultCallback;
import com.ixvoro.android.qcapp.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

/**
 * Photo state is kept in several collections keyed by path, so every add or remove has to touch
 * each of them for a tile, its path and its id to stay together.
 */
public class NinePhotoFragment extends BaseBindingFragment<NinePhotoBinding> {

    /**
     * Paths in display order. The preview gets these, and a tapped tile is found by path, so with
     * equal paths the first match wins.
     */
    private List<String> photoPaths = new ArrayList<>();
    /**
     * Server ids returned by uploads, in upload order. Paths given through addPaths have no id, so
     * this list can be shorter than photoPaths.
     */
    private List<Long> photoIds = new ArrayList<>();
    /**
     * The root view of the tile for each path. It is used to remove a tile from the container when
     * its path is deleted, and checked to tell whether an imported file is still shown.
     */
    private HashMap<String, View> photoViews = new HashMap<>();
    /** The upload id of each path uploaded here, so a photo deleted in the preview takes its id along. */
    private HashMap<String, Long> uploadIds = new HashMap<>();
    /** The path each gallery image was last imported to, so importing it again is seen as a duplicate. */
    private HashMap<String, String> importedPaths = new HashMap<>();
    /**
     * Controls the add button, each tile's delete button and whether the preview shows its delete
     * menu.
     */
    private boolean editable = true;
    /**
     * Upper bound on tiles; reaching it hides the add button.
     */
    private int maxCount = 9;
    /**
     * Applied to the container in onInitView only when it is non-null.
     */
    private Drawable dividerDrawable = null;

    public NinePhotoFragment() {
    }

    /**
     * Returns the field itself, so later adds and deletes here are visible to whoever holds the
     * list.
     */
    public List<Long> getPhotoIds() {
        return photoIds;
    }

    public NinePhotoFragment setEditable(boolean editable) {
        this.editable = editable;
        return this;
    }

    /**
     * Appends to any paths already held and ignores null. Tiles are only built from this list in
     * onInitView, so paths must be added before the view is created to be drawn.
     */
    public NinePhotoFragment addPaths(List<String> photoPaths) {
        if (photoPaths != null) {
            this.photoPaths.addAll(photoPaths);
        }
        return this;
    }

    public NinePhotoFragment setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setLayoutId(R.layout.nine_photo);
    }


    @Override
    protected void onInitView() {
        if (dividerDrawable != null) {
            binding.photoContainer.setDividerDrawable(dividerDrawable);
        }

        // Builds one tile per given path. These tiles get a null upload id, so deleting them
        // removes no real id from photoIds.
        for (String path : photoPaths) {
            // urls are shown without a file check
            if (!path.startsWith("http") && !path.startsWith("https")) {
                // if file exists
                if (!new File(path).exists()) {
                    // The missing file gets no tile, but its path stays in photoPaths and still
                    // counts toward maxCount.
                    continue;
                }
            }

            // Inflated against the host activity. Inside this loop the local binding shadows the
            // fragment's binding field.
            NinePhotoItemBinding binding = AppContext.getInstance().inflateBinding(getLifecycleActivity(), R.layout.nine_photo_item);
            AppContext.getInstance().loadImage(path, binding.photoImage);

            addPhotoView(binding, path, null);
        }

        // Visibility is first set from editable, then forced hidden when the given paths already
        // fill maxCount, for example nine paths with maxCount 9.
        binding.addButton.setVisibility(editable ? View.VISIBLE : View.GONE);
        if (photoPaths.size() >= maxCount) {
            binding.addButton.setVisibility(View.GONE);
        }

        // The click listener is bound even when the button is hidden, so it works once a delete
        // shows the button again.
        setupAddButton();
    }

    /**
     * Registers a tile for a path and wires up its preview and delete actions. The id is the
     * upload id, or null for paths from addPaths. The upload callers add the path to photoPaths
     * before this call, so the size check below already counts the new tile.
     */
    private void addPhotoView(NinePhotoItemBinding binding, final String path, final Long id) {
        // A later tile for the same path replaces the earlier entry in both maps, so only the
        // newest tile for a path can be found by path.
        photoViews.put(path, binding.getRoot());
        uploadIds.put(path, id);

        // Both branches insert the tile, 80dp square, before the container's last child, so that
        // child stays at the end. The else branch runs once the tiles fill maxCount and also hides
        // the add button; for example, the ninth photo with maxCount 9 has size 9, which is not
        // below 9.
        if (photoPaths.size() < maxCount) {
            this.binding.photoContainer.addView(binding.getRoot(),
                    this.binding.photoContainer.getChildCount() - 1,
                    new ViewGroup.LayoutParams(
                            AppContext.getInstance().dp2px(80.0F),
                            AppContext.getInstance().dp2px(80.0F)));
        } else {
            this.binding.photoContainer.addView(binding.getRoot(),
                    this.binding.photoContainer.getChildCount() - 1,
                    new ViewGroup.LayoutParams(
                            AppContext.getInstance().dp2px(80.0F),
                            AppContext.getInstance().dp2px(80.0F)));
            this.binding.addButton.setVisibility(View.GONE);
        }

        // The preview copies photoPaths into its own list, so a delete there reaches this fragment
        // only through the callback below.
        binding.photoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoPreviewFragment fragment = new PhotoPreviewFragment();
                fragment.addPhotos(photoPaths);
                fragment.setStartPosition(photoPaths.indexOf(path));
                fragment.setShowMenu(editable);
                fragment.setOnDeleteCallback(new ViewCallback<String>() {
                    @Override
                    public void onResult(String deletedPath) {
                        photoPaths.remove(deletedPath);
                        // uploadIds.remove returns a Long object, so List.remove(Object) runs and
                        // drops the first equal id rather than treating it as an index. For a path
                        // from addPaths the result is null.
                        photoIds.remove(uploadIds.remove(deletedPath));
                        NinePhotoFragment.this.binding.photoContainer.removeView(photoViews.remove(deletedPath));
                        // A delete frees a slot below maxCount, so the add button comes back.
                        if (NinePhotoFragment.this.binding.addButton.getVisibility() != View.VISIBLE) {
                            NinePhotoFragment.this.binding.addButton.setVisibility(View.VISIBLE);
                        }
                    }
                });
                fragment.launchIn(getLifecycleActivity());
            }
        });
        // Shown only in editable mode. The removal runs after the user confirms in confirmDelete.
        binding.deleteButton.setVisibility(editable ? View.VISIBLE : View.GONE);
        binding.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDelete(new ViewCallback<Boolean>() {
                    @Override
                    public void onResult(Boolean result) {
                        photoPaths.remove(path);
                        // id is the Long captured when the tile was added, so it is removed by
                        // value, not by position.
                        photoIds.remove(id);
                        NinePhotoFragment.this.binding.photoContainer.removeView(photoViews.remove(path));
                        if (NinePhotoFragment.this.binding.addButton.getVisibility() != View.VISIBLE) {
                            NinePhotoFragment.this.binding.addButton.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        });
    }

    /**
     * Opens ImagePickDialog from the add button. Result 1 takes a photo, 2 picks from the gallery,
     * and any other value does nothing.
     */
    private void setupAddButton() {
        bindClickListeners(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == binding.addButton) {
                    final ImagePickDialog pickDialog = new ImagePickDialog();
                    pickDialog.setCallback(new ViewCallback<Integer>() {
                        @Override
                        public void onResult(Integer result) {
                            switch (result) {
                                case 1:
                                    takePhoto();
                                    break;
                                case 2:
                                    pickFromGallery();
                                    break;
                            }
                        }
                    });
                    pickDialog.showIn(getLifecycleActivity());
                }
            }
        }, binding.addButton);
    }

    /**
     * Calls callback with true only from the positive button; cancel just closes the dialog and
     * nothing is removed.
     */
    private void confirmDelete(final ViewCallback<Boolean> callback) {
        createDialogBuilder()
                .setTitle(R.string.dialog_delete_take_pic_title)
                .setMessage(R.string.dialog_delete_take_pic_message)
                .setNegativeButton(R.string.button_cancel, null)
                .setPositiveButton(R.string.button_ok, (dialog, which) -> {
                    callback.onResult(true);
                    dialog.dismiss();
                })
                .create()
                .show();
    }

    /**
     * Imports gallery images. Each selected image is downscaled on a background task, saved to a
     * new file and uploaded, unless the same gallery image is still shown from an earlier import.
     */
    private void pickFromGallery() {
        requestPermissions(
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                new ViewCallback<Boolean>() {
                    @Override
                    public void onResult(Boolean result) {
                        BGAPhotoPickerActivity.IntentBuilder builder = new BGAPhotoPickerActivity.IntentBuilder(getContext());
                        builder.cameraFileDir(new File(AppContext.getInstance().getPicsDir()));//存储目录
                        builder.maxChooseCount(1);//选择照片的个数
                        builder.selectedPhotos(null);//图片列表
                        builder.pauseOnScroll(false);//滚动时不暂停加载图片
                        startActivityForResultWithCallback(builder.build(),
                                new ViewCallback<Pair<Boolean, Intent>>() {
                                    @Override
                                    public void onResult(Pair<Boolean, Intent> result) {
                                        // Only a positive result carries a selection to read.
                                        if (result.first == Boolean.TRUE) {
                                            List<String> photoList = BGAPhotoPickerPreviewActivity.getSelectedPhotos(result.second);
                                            Log.i("ContentValues", "onViewCallback: " + photoList.toString());

                                            // Single-element arrays let the anonymous observers
                                            // below change the counts, because Java requires
                                            // captured locals to be effectively final.
                                            final int[] duplicateCount = {0};
                                            final int[] failCount = {0};
                                            for (final String imagePath : photoList) {
                                                // Each selected image gets a fresh target file, so
                                                // two imports of one gallery image never share a
                                                // path.
                                                final File photoFile = ImageUtils.createImageFile();
                                                runAsync(new Callable<Bitmap>() {//子线程压缩图片
                                                    @Override
                                                    public Bitmap call() throws InterruptedException, ExecutionException {
                                                        // Glide's submit().get() blocks until the bitmap is
                                                        // ready, which is why this runs inside runAsync and
                                                        // not on the main thread. The 480 by 640 values are
                                                        // the target width and height passed to Glide.
                                                        RequestBuilder<Bitmap> builder = Glide.
                                                                with(requireContext())
                                                                .asBitmap();
                                                        builder.load(imagePath);
                                                        return builder.
                                                                submit(480, 640).
                                                                get();
                                                    }
                                                }).observe(getLifecycleActivity(), new Observer<Bitmap>() {
                                                    @Override
                                                    public void onChanged(Bitmap bitmap) {
                                                        // A failed save is counted and not uploaded.
                                                        if (!ImageUtils.saveBitmap(photoFile.getPath(), bitmap)) {
                                                            showToastRes(R.string.tip_storage_fail);
                                                            failCount[0]++;
                                                            return;
                                                        }

                                                        // The saved file, not the gallery path, becomes the
                                                        // tile's path and the key in every collection.
                                                        String photoPath = photoFile.getPath();
                                                        // photoFile is newly created each time, so the
                                                        // gallery image is looked up by the path it was
                                                        // last imported to, while that is still shown.
                                                        if (!photoViews.containsKey(importedPaths.get(imagePath))) {
                                                            // Example: image A is imported to file X. While X's
                                                            // tile is shown, a second import of A counts as a
                                                            // duplicate; after X is deleted, the lookup finds no
                                                            // tile and A is uploaded again. An image never
                                                            // imported looks up null, which photoViews holds
                                                            // only if a tile was added for a null path.
                                                            showLoadingRes(R.string.loading);
                                                            // The tile and all state are added only in
                                                            // onSuccess, so a failed upload adds nothing here
                                                            // beyond the saved file and the error shown.
                                                            getApi().uploadFile(photoFile.getName(), photoFile, new ResultCallback<Long>() {
                                                                @Override
                                                                public void onError(RequestException e) {
                                                                    hideLoading();
                                                                    showError(e);
                                                                }

                                                                @Override
                                                                public void onSuccess(Long data) {
                                                                    hideLoading();
                                                                    NinePhotoItemBinding binding = AppContext.getInstance()
                                                                            .inflateBinding(getLifecycleActivity(), R.layout.nine_photo_item);
                                                                    AppContext.getInstance().loadImage(photoPath, binding.photoImage);

                                                                    photoPaths.add(photoPath);
                                                                    photoIds.add(data);
                                                                    // Recorded only after a successful upload, so an
                                                                    // import of the same image that starts before this
                                                                    // one finishes is not yet seen as a duplicate.
                                                                    importedPaths.put(imagePath, photoPath);
                                                                    addPhotoView(binding, photoPath, data);
                                                                }
                                                            });
                                                        } else {
                                                            duplicateCount[0]++;
                                                        }
                                                    }
                                                });


                                            }

                                            // The message gives the imported count as selected
                                            // minus duplicates, followed by the duplicate and
                                            // failure counts as they stand when this line runs. It
                                            // appears only when one of those two counts is above
                                            // zero.
                                            if (duplicateCount[0] > 0 || failCount[0] > 0) {
                                                createDialogBuilder()
                                                        .setMessage(AppContext.getInstance().
                                                                getFormattedString(R.string.image_pick_import,
                                                                        (photoList.size() - duplicateCount[0]),
                                                                        duplicateCount[0],
                                                                        failCount[0]))
                                                        .setPositiveButton(R.string.button_ok, null)
                                                        .show();
                                            }
                                        }
                                    }
                                });
                    }
                });
    }

    /**
     * Takes a camera photo into a new file through a content URI, then downscales it into a second
     * file, deletes the first once that save succeeds, and uploads the second.
     */
    private void takePhoto() {
        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                new ViewCallback<Boolean>() {
                    @Override
                    public void onResult(Boolean result) {
                        if (result) {
                            Intent dataIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            File photoFile = ImageUtils.createImageFile();
                            // Without a file no capture is started and nothing is shown to the
                            // user.
                            if (photoFile == null) {
                                return;
                            }
                            dataIntent.putExtra(MediaStore.EXTRA_OUTPUT, getKit().getFileHelper().getFileUriForFile(photoFile));
                            // Lets the camera app write to the URI passed in EXTRA_OUTPUT.
                            dataIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                            startActivityForResultWithCallback(dataIntent, new ViewCallback<Pair<Boolean, Intent>>() {
                                @Override
                                public void onResult(Pair<Boolean, Intent> result) {
                                    if (result.first == Boolean.TRUE) {
                                        // A second file holds the downscaled copy. If it cannot be
                                        // created, nothing further happens and the camera's
                                        // full-size file stays on disk.
                                        final File tempFile = ImageUtils.createImageFile();
                                        if (tempFile == null) {
                                            return;
                                        }
                                        runAsync(new Callable<Boolean>() {
                                            @Override
                                            public Boolean call() throws InterruptedException, ExecutionException {
                                                RequestBuilder<Bitmap> builder = Glide.
                                                        with(requireContext())
                                                        .asBitmap();
                                                builder.load(photoFile);
                                                Bitmap bitmap = builder.submit(480, 640).get();
                                                boolean success = ImageUtils.saveBitmap(tempFile.getPath(), bitmap);
                                                if (success) {
                                                    // The original is deleted only after the smaller
                                                    // copy is saved, so a failed save keeps the camera's
                                                    // file.
                                                    getKit().getFileHelper().deleteRecursively(photoFile);
                                                }

                                                return success;
                                            }
                                        }).observe(NinePhotoFragment.this, new Observer<Boolean>() {
                                            @Override
                                            public void onChanged(Boolean success) {
                                                if (success) {
                                                    showLoadingRes(R.string.loading);
                                                    // As in the gallery path, the tile, path and id are
                                                    // added only after a successful upload. Camera
                                                    // photos are never put in importedPaths, so they
                                                    // never count as duplicates.
                                                    getApi().uploadFile(tempFile.getName(), tempFile, new ResultCallback<Long>() {
                                                        @Override
                                                        public void onError(RequestException e) {
                                                            hideLoading();
                                                            showError(e);
                                                        }

                                                        @Override
                                                        public void onSuccess(Long data) {
                                                            hideLoading();
                                                            String photoPath = tempFile.getPath();
                                                            NinePhotoItemBinding binding = AppContext.getInstance()
                                                                    .inflateBinding(getLifecycleActivity(), R.layout.nine_photo_item);
                                                            AppContext.getInstance().loadImage(photoPath, binding.photoImage);

                                                            photoPaths.add(photoPath);
                                                            photoIds.add(data);
                                                            addPhotoView(binding, photoPath, data);
                                                        }
                                                    });

                                                } else {
                                                    // Shown when the downscaled copy could not be saved;
                                                    // no upload is tried.
                                                    showToastRes(R.string.tip_take_picture_fail);
                                                }
                                            }
                                        });
                                    }
                                }
                            });
                        }
                    }
                });
    }
}
