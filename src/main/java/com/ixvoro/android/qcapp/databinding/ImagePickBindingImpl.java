/*
 * Ties the views of an inflated image_pick tree to the abstract binding's three text fields and
 * tracks a pending-rebind flag. mapBindings fills a four-slot array: the LinearLayout root in slot
 * 0 and the three ids in slots 1 to 3. The private constructor casts these into the parent
 * constructor. A long dirty flag starts with all bits set; invalidateAll sets it to 1 and
 * executeBindings clears it to 0. hasPendingBindings returns true for any nonzero value, with each
 * access synchronized on this object.
 */
package com.ixvoro.android.qcapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvoro.android.qcapp.R;

public class ImagePickBindingImpl extends ImagePickBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Slots: tvTakePhoto is 1, tvImagePick is 2 and tvCancel is 3.
        viewsWithIds.put(R.id.tvTakePhoto, 1);
        viewsWithIds.put(R.id.tvImagePick, 2);
        viewsWithIds.put(R.id.tvCancel, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ImagePickBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array size of 4 is the root plus three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    private ImagePickBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in reverse to match the parent order. Slot 3 (tvCancel) becomes
        // cancelText, slot 2 becomes imagePickText, and slot 1 becomes takePhotoText.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag once mapBindings has used it to recognise the root.
        this.rootLayout.setTag(null);
        // Stores this binding on the root so it can be found from the view.
        setRootTag(root);
        // Comes after all fields are set, so the rebind it requests sees a finished binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 1 is enough for hasPendingBindings to report a pending rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The lock pairs with the writes in invalidateAll and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id without keeping the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so this never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag is the entire rebind for this layout.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
