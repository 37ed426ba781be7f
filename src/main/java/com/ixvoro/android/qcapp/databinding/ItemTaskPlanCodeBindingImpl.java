/*
 * Concrete binding for item_task_plan_code, whose root is a LinearLayout with four text views.
 * mapBindings fills a five-slot array from viewsWithIds. The private constructor passes slots 1 to
 * 4 to the parent, then clears and re-tags the root and marks it dirty. The dirty flag passes from
 * invalidateAll through requestRebind to executeBindings, which only clears it because no
 * variables exist.
 */
package com.ixvoro.android.qcapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvoro.android.qcapp.R;

public class ItemTaskPlanCodeBindingImpl extends ItemTaskPlanCodeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Ids map to differently named fields through slot order: tvIndex becomes indexText,
        // tvCargoCode becomes cargoCodeText, tvNextSiteName becomes nextSiteText and
        // tvTransOrderCode becomes transOrderCodeText.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tvIndex, 1);
        viewsWithIds.put(R.id.tvCargoCode, 2);
        viewsWithIds.put(R.id.tvNextSiteName, 3);
        viewsWithIds.put(R.id.tvTransOrderCode, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemTaskPlanCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0 and the four ids at 1 through 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private ItemTaskPlanCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // All four slots are TextViews, so swapping two would misplace text without any
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared, then setRootTag stores this binding on the root so the
        // binding can later be found from the view.
        this.mboundView0.setTag(null);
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
            // Any nonzero flag, including the initial all-ones value, counts as pending.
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
            // Resetting under the lock is the whole rebind; there are no values to write into the
            // text views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
