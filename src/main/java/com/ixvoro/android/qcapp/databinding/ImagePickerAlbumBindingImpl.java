/*
 * Binds an inflated image_picker_album tree, whose root is the RecyclerView itself, and tracks a
 * pending-rebind flag. With viewsWithIds null, mapBindings returns a one-slot array holding only
 * the root, which becomes the recyclerView field. A long dirty flag starts with all bits set;
 * invalidateAll sets it to 1 and executeBindings clears it. hasPendingBindings reports any nonzero
 * value, with each access synchronized on this object.
 */
package com.ixvoro.android.qcapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ImagePickerAlbumBindingImpl extends ImagePickerAlbumBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Null because the root is the only view this binding needs.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    public ImagePickerAlbumBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array size of 1 holds just the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }
    private ImagePickerAlbumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root view, so recyclerView and getRoot() refer to the same object.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[0]
            );
        // Runs after super has assigned recyclerView, and clears the tag the root carried for
        // mapBindings.
        this.recyclerView.setTag(null);
        // Stores this binding on the root so it can be found from the view.
        setRootTag(root);
        // Placed last so that the rebind request sees a fully built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Synchronized to match the writes in invalidateAll and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for any id without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a rebind is never requested from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all a rebind does.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
