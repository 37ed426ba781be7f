/*
 * Maps the views of an inflated dialog_check_confirm tree into the abstract binding's fields and
 * keeps a pending-rebind flag. mapBindings fills a 17-slot array: slot 0 is the root and slots 1
 * to 16 are the ids in viewsWithIds. The private constructor casts each slot into the parent
 * constructor. A long dirty flag starts with all bits set, is set to 1 by invalidateAll and is
 * cleared by executeBindings. hasPendingBindings reads it, and every access is synchronized on
 * this object. With no variables and no observed fields, a rebind only clears the flag.
 */
package com.ixvoro.android.qcapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvoro.android.qcapp.R;

public class DialogCheckConfirmBindingImpl extends DialogCheckConfirmBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Slot numbers follow the order of views in this table, from the scroll view in slot 1
        // down to the commit button in slot 16.
        viewsWithIds.put(R.id.scrollView, 1);
        viewsWithIds.put(R.id.tvInfo, 2);
        viewsWithIds.put(R.id.tvCodeInfo, 3);
        viewsWithIds.put(R.id.tvCode, 4);
        viewsWithIds.put(R.id.tvLuWeightInfo, 5);
        viewsWithIds.put(R.id.tvLuWeight, 6);
        viewsWithIds.put(R.id.tvLuCubicInfo, 7);
        viewsWithIds.put(R.id.tvLuCubic, 8);
        viewsWithIds.put(R.id.tvWeightInfo, 9);
        viewsWithIds.put(R.id.tvWeight, 10);
        viewsWithIds.put(R.id.tvCubicInfo, 11);
        viewsWithIds.put(R.id.tvCubic, 12);
        viewsWithIds.put(R.id.tvCalWeightInfo, 13);
        viewsWithIds.put(R.id.tvCalWeight, 14);
        viewsWithIds.put(R.id.btnCancel, 15);
        viewsWithIds.put(R.id.btnCommit, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public DialogCheckConfirmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array size of 17 is the root slot plus sixteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includes, viewsWithIds));
    }
    private DialogCheckConfirmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indexes jump because arguments follow the parent's parameter order. For example,
        // btnCancel in slot 15 becomes cancelButton, tvCalWeight in slot 14 becomes calWeightText,
        // and tvCode in slot 4 becomes codeText. Changing viewsWithIds without matching these
        // indexes would cast the wrong view or throw ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[16]
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the tag that let mapBindings recognise the root.
        this.rootLayout.setTag(null);
        // Records this binding on the root so it can be retrieved from that view.
        setRootTag(root);
        // Called only after all fields exist, so a rebind never runs on a half-built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending, so 1 suffices.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The read is synchronized, so it sees a value written under the same lock by
            // invalidateAll or executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and keeps nothing, reporting success every time.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all a rebind does here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
