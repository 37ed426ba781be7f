/*
 * Shows the basic details of one order and its query records in the basic info tab. newInstance
 * stores the order in the arguments. onCreateView inflates the layout and, when a navigator
 * exists, injects the presenter, binds views, restores the order and attaches itself. initView
 * fills the text fields from the order's basic info or shows the empty view, and onDestroyView
 * detaches the presenter and unbinds.
 */
package com.ixvoro.android.qcapp.ui.queryorder.basic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixvoro.android.qcapp.R;
import com.ixvoro.android.qcapp.base.BaseFragment;
import com.ixvoro.android.qcapp.base.BaseView;
import com.ixvoro.android.qcapp.dto.OrderDetail;
import com.ixvoro.android.qcapp.dto.OrderQueryResult;
import com.ixvoro.android.qcapp.di.component.Navigator;
import com.ixvoro.android.qcapp.widgets.ExpandedListView;

import java.util.ArrayList;

public class BasicInfoFragment extends BaseFragment implements BaseView {

    /**
     * Holds the binding made at the end of onCreateView, which onDestroyView releases.
     */
    Unbinder unbinder;

    @BindView(R.id.order_amount_tv)
    TextView mOrderAmountTv;
    @BindView(R.id.actual_weight_tv)
    TextView mActualWeightTv;
    @BindView(R.id.charged_weight_tv)
    TextView mChargedWeightTv;
    @BindView(R.id.cubic_tv)
    TextView mCubicTv;
    @BindView(R.id.product_name_tv)
    TextView mProductNameTv;
    @BindView(R.id.package_tv)
    TextView mPackageTv;
    @BindView(R.id.cargo_type_tv)
    TextView mCargoTypeTv;
    @BindView(R.id.service_mode_tv)
    TextView mServiceModeTv;
    @BindView(R.id.remark_tv)
    TextView mRemarkTv;

    @BindView(R.id.receipt_number_tv)
    TextView mReceiptNumberTv;
    @BindView(R.id.receipt_type_tv)
    TextView mReceiptTypeTv;
    @BindView(R.id.receipt_required_tv)
    TextView mReceiptRequiredTv;

    @BindView(R.id.send_site_tv)
    TextView mSendSiteTv;
    @BindView(R.id.send_address_tv)
    TextView mSendAddressTv;
    @BindView(R.id.delivery_site_tv)
    TextView mDeliverySiteTv;
    @BindView(R.id.accept_address_tv)
    TextView mAcceptAddressTv;

    @BindView(R.id.query_record_title)
    View mQueryRecordTitle;
    @BindView(R.id.query_record_list_view)
    ExpandedListView mQueryRecordListView;

    @BindView(R.id.content_layout)
    ScrollView mContentLayout;
    @BindView(R.id.empty_view)
    TextView mEmptyView;

    /**
     * Created only when the order has at least one query record.
     */
    QueryRecordAdapter queryRecordAdapter;

    /**
     * Restored from the arguments in onCreateView; initView reads it without a null check, so it
     * must be set by then.
     */
    OrderQueryResult orderInfo;

    BasicInfoComponent presenter;

    /**
     * The order is passed as a Serializable argument, so OrderQueryResult must stay serializable.
     */
    public static BasicInfoFragment newInstance(OrderQueryResult orderInfo) {
        BasicInfoFragment fragment = new BasicInfoFragment();
        Bundle args = new Bundle();
        args.putSerializable("orderInfo", orderInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View rootView) {
        // A missing basic info block hides the whole scroll content and shows the empty view in
        // its place.
        OrderDetail orderDetail = orderInfo.getBasicInfo();
        if (orderDetail == null) {
            mContentLayout.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            // Both visibilities are set in each branch, so the result does not depend on the
            // layout defaults.
            mContentLayout.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
            // init view
            mOrderAmountTv.setText(orderDetail.getOrderAmount());
            mActualWeightTv.setText(orderDetail.getActualWeight());
            mChargedWeightTv.setText(orderDetail.getChargedWeight());
            mCubicTv.setText(orderDetail.getCubic());
            mProductNameTv.setText(orderDetail.getProductName());
            mPackageTv.setText(orderDetail.getPack());
            mCargoTypeTv.setText(orderDetail.getCargoType());
            mServiceModeTv.setText(orderDetail.getServiceMode());
            mRemarkTv.setText(orderDetail.getRemark());
            mReceiptNumberTv.setText(orderDetail.getReceiptNumber());
            mReceiptTypeTv.setText(orderDetail.getReceiptType());
            mReceiptRequiredTv.setText(orderDetail.getReceiptRequired());
            mSendSiteTv.setText(orderDetail.getSendSiteName());
            mSendAddressTv.setText(orderDetail.getSendAddress());
            mDeliverySiteTv.setText(orderDetail.getDeliverySiteName());
            mAcceptAddressTv.setText(orderDetail.getAcceptAddress());

            // The title and the list are hidden when there are no records; the other branch leaves
            // their visibility as the layout sets it.
            if (orderInfo.getQueryRecords() == null || orderInfo.getQueryRecords().isEmpty()) {
                mQueryRecordTitle.setVisibility(View.GONE);
                mQueryRecordListView.setVisibility(View.GONE);
            } else {
                // The adapter starts empty and receives the records through setData, so the list
                // shows them in their stored order, numbered from one.
                queryRecordAdapter = new QueryRecordAdapter(new ArrayList<>(0));
                mQueryRecordListView.setAdapter(queryRecordAdapter);
                queryRecordAdapter.setData(orderInfo.getQueryRecords());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_basic_info, container, false);

        // Without a navigator, nothing is injected or read, and presenter stays null.
        Navigator navigator = getNavigator();
        if (navigator != null) {
            navigator.inject(this);
            this.setUnbinder(ButterKnife.bind(this, view));

            Bundle args = getArguments();
            if (args != null) {
                // The key must match the one newInstance uses.
                orderInfo = (OrderQueryResult) args.getSerializable("orderInfo");
            }
            // The fragment attaches itself; the presenter's view type is Object, so no view
            // interface is needed.
            presenter.attachView(this);
        }

        // This bind runs whether or not a navigator was found, and its unbinder is the one that
        // onDestroyView releases.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Throws when presenter was never injected, for example with no navigator.
        presenter.detachView();
        super.onDestroyView();
        unbinder.unbind();
    }

}
