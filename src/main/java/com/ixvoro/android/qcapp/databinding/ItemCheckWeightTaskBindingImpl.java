/*
 * Fills the item check weight task binding with its ten views and otherwise does no binding work.
 * The public constructor has mapBindings find each view by id and place it in an eleven-slot
 * array. The private constructor casts slots 1 to 10 in order into the base constructor and keeps
 * slot 0 as the LinearLayout root. Dirty flags live in one long under the instance lock and are
 * cleared by each executeBindings pass, which touches no view.
 */
package com.ixvoro.android.qcapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvoro.android.qcapp.R;

public class ItemCheckWeightTaskBindingImpl extends ItemCheckWeightTaskBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Slot numbers follow the base constructor's parameter order: for example tvTotalCheckNum
        // maps to 7, which becomes the seventh view argument, totalCheckNumText.
        viewsWithIds.put(R.id.tvTaskCode, 1);
        viewsWithIds.put(R.id.ivStatus, 2);
        viewsWithIds.put(R.id.tvStatus, 3);
        viewsWithIds.put(R.id.llActive, 4);
        viewsWithIds.put(R.id.llItem, 5);
        viewsWithIds.put(R.id.tvCheckNum, 6);
        viewsWithIds.put(R.id.tvTotalCheckNum, 7);
        viewsWithIds.put(R.id.tvCreatedTime, 8);
        viewsWithIds.put(R.id.btnProblem, 9);
        viewsWithIds.put(R.id.btnClose, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemCheckWeightTaskBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven is one root slot plus ten mapped ids; adding an id without raising this number
        // would put its slot outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
    }
    private ItemCheckWeightTaskBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last so the binding is fully attached to its root before the first pass is
        // requested.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and ignores the value, since the binding has no variables to
        // store.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
