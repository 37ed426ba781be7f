/*
 * Links the views of an inflated activity_move_car_port_dispatch tree to the abstract binding's
 * fields and tracks whether a rebind is pending. mapBindings walks the root and fills an array in
 * which slot 0 is the root and slots 1 to 7 follow the viewsWithIds table. The private constructor
 * then casts each slot into the parent constructor. A long dirty-flag field starts with all bits
 * set. invalidateAll sets it to 1, executeBindings clears it to 0, and hasPendingBindings reports
 * any nonzero value, with each access synchronized on this object.
 */
package com.ixvoro.android.qcapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvoro.android.qcapp.R;

public class ActivityMoveCarPortDispatchBindingImpl extends ActivityMoveCarPortDispatchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Values are array slots for mapBindings. For example, etScanner lands in slot 1 and
        // becomes scannerEdit, and ivCountArrow lands in slot 4 and becomes countArrowView.
        viewsWithIds.put(R.id.etScanner, 1);
        viewsWithIds.put(R.id.llTop, 2);
        viewsWithIds.put(R.id.llOrder, 3);
        viewsWithIds.put(R.id.ivCountArrow, 4);
        viewsWithIds.put(R.id.llDelay, 5);
        viewsWithIds.put(R.id.ivDelayArrow, 6);
        viewsWithIds.put(R.id.recyclerView, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityMoveCarPortDispatchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array size of 8 covers slot 0 for the root plus the seven ids in viewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }
    private ActivityMoveCarPortDispatchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. A zero local field count
        // means the base class observes nothing.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the root carried so that mapBindings could recognise it.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Runs last, after all fields are assigned, so the first rebind request sees a complete
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 1 rather than all bits is enough for hasPendingBindings to report true.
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
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no field change can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 is the whole rebind; hasPendingBindings then returns false until the
            // next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
