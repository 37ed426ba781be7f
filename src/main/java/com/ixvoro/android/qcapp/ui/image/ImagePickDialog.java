/*
 * A choice dialog that reports which option the user tapped as a number: 1 for taking a photo and
 * 2 for picking an image. It then closes itself on any tap, cancel included. Cancel delivers no
 * result.
 */
package com.ixvoro.android.qcapp.ui.image;

import android.os.Bundle;
import android.view.View;

import com.ixvoro.android.kit.view.callback.ViewCallback;
import com.ixvoro.android.qcapp.R;
import com.ixvoro.android.qcapp.base.BaseBindingFragment;
import com.ixvoro.android.qcapp.databinding.ImagePickBinding;

public class ImagePickDialog extends BaseBindingFragment<ImagePickBinding> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme and layout must be set in onCreate, before the base class builds the dialog
        // view.
        setThemeResId(R.style.BestKitDialog);
        setLayoutId(R.layout.image_pick);
    }

    @Override
    public void onStart() {
        super.onStart();
        setDialogSettings();
    }

    public ImagePickDialog setCallback(ViewCallback<Integer> callback) {
        addDefaultCallback(callback);
        return this;
    }

    @Override
    protected void onInitView() {
        // The cancel view is bound too, so it reaches closeFragment without delivering a value.
        bindClickListeners(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == binding.takePhotoText) {
                    deliverDefaultResult(1);
                } else if (v == binding.imagePickText) {
                    deliverDefaultResult(2);
                }

                closeFragment();
            }
        }, new View[]{binding.takePhotoText, binding.imagePickText, binding.cancelText});
    }

}
