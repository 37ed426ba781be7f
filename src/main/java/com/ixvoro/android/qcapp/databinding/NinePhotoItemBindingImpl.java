/*
 * Concrete binding for nine_photo_item, whose root is a FrameLayout holding a photo image and a
 * delete image. mapBindings fills a three-slot array from viewsWithIds. The private constructor
 * passes both images to the parent, then clears and re-tags the root and marks it dirty.
 * executeBindings later only clears that flag, since the class holds no variables.
 */
package com.ixvoro.android.qcapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvoro.android.qcapp.R;

public class NinePhotoItemBindingImpl extends NinePhotoItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // photoImage takes slot 1 and deleteButton takes slot 2; slot 0 is the root.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.photoImage, 1);
        viewsWithIds.put(R.id.deleteButton, 2);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public NinePhotoItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Count 3 is one past the highest slot (2).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    private NinePhotoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes deleteButton first, so slot 2 comes before slot 1. Both are ImageViews,
        // so swapping them would silently exchange the photo and the delete button without any
        // exception.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        // The cast requires the layout root to stay a FrameLayout.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial all-ones flag, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flag is cleared; no values are written to the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
