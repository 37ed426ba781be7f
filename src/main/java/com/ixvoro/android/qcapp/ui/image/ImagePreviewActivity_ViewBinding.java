/*
 * Connects ImagePreviewActivity's photoView field to the R.id.photo_view view in the given source.
 * It implements ButterKnife's Unbinder, whose unbind clears the field again; a second unbind
 * throws.
 */
package com.ixvoro.android.qcapp.ui.image;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.qcapp.R;

import uk.co.senab.photoview.PhotoView;

public class ImagePreviewActivity_ViewBinding implements Unbinder {
    private ImagePreviewActivity target;

    public ImagePreviewActivity_ViewBinding(ImagePreviewActivity target, View source) {
        this.target = target;

        // If the view is missing or has another type, this throws, naming the field in the
        // message.
        target.photoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'photoView'", PhotoView.class);
    }

    @Override
    public void unbind() {
        ImagePreviewActivity target = this.target;
        // target is set to null on the first unbind, so this check rejects a repeat call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.photoView = null;
    }
}
