/*
 * Concrete binding for activity_check_weight_scan. The public constructor walks the hierarchy once
 * to fill a 30-slot array, with the LinearLayout root in slot 0 and 29 id-bearing views after it.
 * The private constructor casts each slot to the type the parent constructor expects. The layout
 * has no variables or observed fields, so binding reduces to one dirty flag under the instance
 * lock. invalidateAll sets that flag and schedules a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is nonzero.
 */
package com.ixvoro.android.qcapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvoro.android.qcapp.R;

public class ActivityCheckWeightScanBindingImpl extends ActivityCheckWeightScanBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each layout id to its slot in the bindings array. Slot 0 is the root, so ids take slots
     * 1 to 29. The slot numbers are the indexes the constructor casts from, so renumbering here
     * requires matching changes there.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tvPhoneView, 1);
        viewsWithIds.put(R.id.etScanner, 2);
        viewsWithIds.put(R.id.clInfo, 3);
        viewsWithIds.put(R.id.tvOrderInfo, 4);
        viewsWithIds.put(R.id.tvCodeInfo, 5);
        viewsWithIds.put(R.id.tvCode, 6);
        viewsWithIds.put(R.id.tvSiteInfo, 7);
        viewsWithIds.put(R.id.tvSiteName, 8);
        viewsWithIds.put(R.id.tvDateInfo, 9);
        viewsWithIds.put(R.id.tvDate, 10);
        viewsWithIds.put(R.id.tvCheckWeightInfo, 11);
        viewsWithIds.put(R.id.tvSortInfo, 12);
        viewsWithIds.put(R.id.tvSortCode, 13);
        viewsWithIds.put(R.id.tvWeightInfo, 14);
        viewsWithIds.put(R.id.etWeight, 15);
        viewsWithIds.put(R.id.tvCubicInfo, 16);
        viewsWithIds.put(R.id.etCubic, 17);
        viewsWithIds.put(R.id.cbSpecial, 18);
        viewsWithIds.put(R.id.tvPhotoInfo, 19);
        viewsWithIds.put(R.id.problemAddNineView, 20);
        viewsWithIds.put(R.id.llOrder, 21);
        viewsWithIds.put(R.id.tvTotalCheck, 22);
        viewsWithIds.put(R.id.recyclerView, 23);
        viewsWithIds.put(R.id.tvSequence, 24);
        viewsWithIds.put(R.id.btnConfirm, 25);
        viewsWithIds.put(R.id.btnComplete, 26);
        viewsWithIds.put(R.id.btnEnd, 27);
        viewsWithIds.put(R.id.llSummary, 28);
        viewsWithIds.put(R.id.llSummaryBar, 29);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCheckWeightScanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 is the highest slot, 29, plus one. An id added above needs this raised, or its slot
        // falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, includes, viewsWithIds));
    }
    private ActivityCheckWeightScanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must be the slot registered for the view that fills the matching parameter,
        // and the order is the parent constructor's, not the slot order. For example, the first
        // three arguments are btnComplete (26), btnConfirm (25) and btnEnd (27). A wrong index
        // either fails its cast at runtime or, between two TextViews, silently swaps what the
        // fields show.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[26]
            , (android.widget.Button) bindings[25]
            , (android.widget.Button) bindings[27]
            , (android.widget.CheckBox) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.EditText) bindings[17]
            , (com.ixvoro.android.qcapp.ui.checkweight.EditTextScanner) bindings[2]
            , (android.widget.EditText) bindings[15]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.FrameLayout) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[29]
            );
        // The root here is a LinearLayout; a different root type in the layout would make this
        // cast throw.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's own tag; setRootTag then records this binding on the root so it can be
        // looked up from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, once every field is assigned, so the scheduled rebind runs on a complete
        // object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used because the layout declares no variables; any nonzero value
                // means a rebind is pending.
                mDirtyFlags = 0x1L;
        }
        // Asks ViewDataBinding to schedule a rebind, which later calls executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so nothing is stored and true is returned whatever the
        // id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no binding expressions to apply, so clearing the flag is the entire
            // rebind, after which hasPendingBindings is false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
