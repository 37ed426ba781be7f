/*
 * Concrete binding for activity_check_weight_detail. viewsWithIds assigns slots 1 to 16 to the
 * layout's ids, and mapBindings fills a seventeen-slot array from the inflated tree. The private
 * constructor casts slots 1 to 16 into the parent's sixteen fields in order and keeps slot 0 as
 * the root LinearLayout. No variables or expressions exist, so binding only clears the dirty flag.
 */
package com.ixvoro.android.qcapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvoro.android.qcapp.R;

public class ActivityCheckWeightDetailBindingImpl extends ActivityCheckWeightDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Some parent field names differ from the ids: slot 13, tvSpecial, becomes specialTag;
        // slot 14, tvAttachment, becomes attachmentLabel; and slot 15, problemAddNineView, becomes
        // attachmentContainer. Adding a view means a new slot here, a new argument at the same
        // position in the constructor and a larger size in mapBindings.
        viewsWithIds.put(R.id.ivCheckResult, 1);
        viewsWithIds.put(R.id.tvCheckResult, 2);
        viewsWithIds.put(R.id.tvTransOrderCode, 3);
        viewsWithIds.put(R.id.tvSendSiteName, 4);
        viewsWithIds.put(R.id.tvSendTime, 5);
        viewsWithIds.put(R.id.tvWeight, 6);
        viewsWithIds.put(R.id.tvCubic, 7);
        viewsWithIds.put(R.id.tvFeeWeight, 8);
        viewsWithIds.put(R.id.tvCargoCode, 9);
        viewsWithIds.put(R.id.tvActualWeight, 10);
        viewsWithIds.put(R.id.tvActualCubic, 11);
        viewsWithIds.put(R.id.tvActualFeeWeight, 12);
        viewsWithIds.put(R.id.tvSpecial, 13);
        viewsWithIds.put(R.id.tvAttachment, 14);
        viewsWithIds.put(R.id.problemAddNineView, 15);
        viewsWithIds.put(R.id.btnSubmit, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCheckWeightDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the array size, the root plus sixteen mapped views; it must exceed the highest
        // slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includes, viewsWithIds));
    }
    private ActivityCheckWeightDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.Button) bindings[16]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is cleared after mapping, then setRootTag ties this binding to the
        // root view. Finally, invalidateAll schedules the first, empty, binding pass.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every variable id as accepted and keeps nothing, because the layout has no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag under the lock makes hasPendingBindings report false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
