/*
 * Connects each field of the basic info fragment to its view by id and clears them all on unbind.
 * The constructor needs a view tree that holds every listed id with the listed type. Each binding
 * can be unbound only once.
 */
package com.ixvoro.android.qcapp.ui.queryorder.basic;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.qcapp.R;
import com.ixvoro.android.qcapp.widgets.ExpandedListView;

public class BasicInfoFragment_ViewBinding implements Unbinder {

    private BasicInfoFragment target;

    /**
     * Lookups run in field order, so the first missing or mistyped view stops the binding there
     * and leaves the later fields unset.
     */
    public BasicInfoFragment_ViewBinding(BasicInfoFragment target, View source) {
        this.target = target;

        // The quoted field name is reported in the error raised when the id is absent or the view
        // has another type.
        target.mOrderAmountTv = Utils.findRequiredViewAsType(source, R.id.order_amount_tv, "field 'mOrderAmountTv'", TextView.class);
        target.mActualWeightTv = Utils.findRequiredViewAsType(source, R.id.actual_weight_tv, "field 'mActualWeightTv'", TextView.class);
        target.mChargedWeightTv = Utils.findRequiredViewAsType(source, R.id.charged_weight_tv, "field 'mChargedWeightTv'", TextView.class);
        target.mCubicTv = Utils.findRequiredViewAsType(source, R.id.cubic_tv, "field 'mCubicTv'", TextView.class);
        target.mProductNameTv = Utils.findRequiredViewAsType(source, R.id.product_name_tv, "field 'mProductNameTv'", TextView.class);
        target.mPackageTv = Utils.findRequiredViewAsType(source, R.id.package_tv, "field 'mPackageTv'", TextView.class);
        target.mCargoTypeTv = Utils.findRequiredViewAsType(source, R.id.cargo_type_tv, "field 'mCargoTypeTv'", TextView.class);
        target.mServiceModeTv = Utils.findRequiredViewAsType(source, R.id.service_mode_tv, "field 'mServiceModeTv'", TextView.class);
        target.mRemarkTv = Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'mRemarkTv'", TextView.class);
        target.mReceiptNumberTv = Utils.findRequiredViewAsType(source, R.id.receipt_number_tv, "field 'mReceiptNumberTv'", TextView.class);
        target.mReceiptTypeTv = Utils.findRequiredViewAsType(source, R.id.receipt_type_tv, "field 'mReceiptTypeTv'", TextView.class);
        target.mReceiptRequiredTv = Utils.findRequiredViewAsType(source, R.id.receipt_required_tv, "field 'mReceiptRequiredTv'", TextView.class);
        target.mSendSiteTv = Utils.findRequiredViewAsType(source, R.id.send_site_tv, "field 'mSendSiteTv'", TextView.class);
        target.mSendAddressTv = Utils.findRequiredViewAsType(source, R.id.send_address_tv, "field 'mSendAddressTv'", TextView.class);
        target.mDeliverySiteTv = Utils.findRequiredViewAsType(source, R.id.delivery_site_tv, "field 'mDeliverySiteTv'", TextView.class);
        target.mAcceptAddressTv = Utils.findRequiredViewAsType(source, R.id.accept_address_tv, "field 'mAcceptAddressTv'", TextView.class);
        // This view is looked up without a type check, because the field is a plain View.
        target.mQueryRecordTitle = Utils.findRequiredView(source, R.id.query_record_title, "field 'mQueryRecordTitle'");
        // Must be the app's ExpandedListView to match the field type; a plain list view would not
        // fit.
        target.mQueryRecordListView = Utils.findRequiredViewAsType(source, R.id.query_record_list_view, "field 'mQueryRecordListView'", ExpandedListView.class);
        // The content container must be a ScrollView, because the fragment's field is declared as
        // one.
        target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", ScrollView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", TextView.class);
    }

    @Override
    public void unbind() {
        BasicInfoFragment target = this.target;
        // After the first unbind, target is null, so a repeated call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Releasing the target lets this binding stop referring to the fragment, even if the
        // binding object itself is kept.
        this.target = null;

        // Every bound field is set to null, so the fragment keeps no reference to the destroyed
        // views.
        target.mOrderAmountTv = null;
        target.mActualWeightTv = null;
        target.mChargedWeightTv = null;
        target.mCubicTv = null;
        target.mProductNameTv = null;
        target.mPackageTv = null;
        target.mCargoTypeTv = null;
        target.mServiceModeTv = null;
        target.mRemarkTv = null;
        target.mReceiptNumberTv = null;
        target.mReceiptTypeTv = null;
        target.mReceiptRequiredTv = null;
        target.mSendSiteTv = null;
        target.mSendAddressTv = null;
        target.mDeliverySiteTv = null;
        target.mAcceptAddressTv = null;
        target.mQueryRecordTitle = null;
        target.mQueryRecordListView = null;
        target.mContentLayout = null;
        target.mEmptyView = null;
    }
}
