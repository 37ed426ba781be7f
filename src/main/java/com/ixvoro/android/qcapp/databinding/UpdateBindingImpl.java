/*
 * Concrete binding for the update layout. It locates the root LinearLayout and the four views with
 * ids by slot, hands those four to UpdateBinding's constructor and tracks rebinds with one dirty
 * flag. Construction ends with invalidateAll, which sets the flag and requests a rebind.
 * executeBindings clears the flag, so hasPendingBindings reports true only in between.
 */
package com.ixvoro.android.qcapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvoro.android.qcapp.R;

/**
 * Nothing in the update layout is bound to data; rebinding only clears the dirty flag.
 */
public class UpdateBindingImpl extends UpdateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // The root takes slot 0, the four views with ids slots 1 to 4.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.text, 1);
        viewsWithIds.put(R.id.layComment, 2);
        viewsWithIds.put(R.id.btnClose, 3);
        viewsWithIds.put(R.id.btnUpdate, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public UpdateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 5 slots, one for the root plus one per id registered above. Adding
        // an id there means raising this count too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private UpdateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // These slot indices must match the viewsWithIds table in the parent's parameter order. A
        // mismatch yields a ClassCastException or the wrong view, for example when two Buttons are
        // swapped.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag, and then setRootTag associates the root with this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called only after every field is set. It replaces the all-ones initial flag with 1 and
        // schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, and any nonzero value means a binding is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variable id without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, because the local field count is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The lock keeps this clear from interleaving with invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
