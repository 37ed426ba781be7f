/*
 * Shows the exception side of a queried order: a list of problem records, a list of change-order
 * records, and up to three optional record sections for cargo, release goods and promotion. Each
 * section has a site, a code and photo grids. The order is put into the fragment arguments by
 * newInstance and read back in onCreateView after injection and view binding; initView then fills
 * the adapters and sections from it. The presenter is attached in onCreateView and detached in
 * onDestroyView before the base class's own teardown.
 */
package com.ixvoro.android.qcapp.ui.queryorder.exception;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.ixvoro.android.qcapp.R;
import com.ixvoro.android.qcapp.base.BaseFragment;
import com.ixvoro.android.qcapp.base.BaseView;
import com.ixvoro.android.qcapp.dto.GoodsRecord;
import com.ixvoro.android.qcapp.dto.OrderQueryResult;
import com.ixvoro.android.qcapp.dto.RecordInfo;
import com.ixvoro.android.qcapp.di.component.Navigator;
import com.ixvoro.android.qcapp.ui.image.ImagePreviewActivity;
import com.ixvoro.android.qcapp.widgets.ExpandedListView;

import java.util.ArrayList;
import java.util.List;

// 异常信息
public class ExceptionInfoFragment extends BaseFragment implements BaseView {
    @BindView(R.id.problem_info_list_view)
    ExpandedListView mProblemInfoListView;
    @BindView(R.id.problem_info_empty_view)
    TextView mProblemInfoEmptyView;
    @BindView(R.id.change_order_info_list_view)
    ExpandedListView mChangeOrderInfoListView;
    @BindView(R.id.change_order_info_empty_view)
    TextView mChangeOrderInfoEmptyView;
    @BindView(R.id.tvSiteName)
    TextView tvSiteName;
    @BindView(R.id.tvRecordCode)
    TextView tvRecordCode;
    @BindView(R.id.innerPhoto)
    BGANinePhotoLayout innerPhoto;
    @BindView(R.id.innerPhotoInfo)
    TextView innerPhotoInfo;
    @BindView(R.id.cushioningPackagePhoto)
    BGANinePhotoLayout cushioningPackagePhoto;
    @BindView(R.id.cushioningPackagePhotoInfo)
    TextView cushioningPackagePhotoInfo;
    @BindView(R.id.afterPackagePhoto)
    BGANinePhotoLayout afterPackagePhoto;
    @BindView(R.id.afterPackagePhotoInfo)
    TextView afterPackagePhotoInfo;
    @BindView(R.id.tvReleaseGoodsSiteName)
    TextView tvReleaseGoodsSiteName;
    @BindView(R.id.tvReleaseGoodsRecordCode)
    TextView tvReleaseGoodsRecordCode;
    @BindView(R.id.tvReleaseGoodsName)
    TextView tvReleaseGoodsName;
    @BindView(R.id.annexPhoto)
    BGANinePhotoLayout annexPhoto;
    @BindView(R.id.annexPhotoInfo)
    TextView annexPhotoInfo;
    @BindView(R.id.annexSpecialPhoto)
    BGANinePhotoLayout annexSpecialPhoto;
    @BindView(R.id.annexSpecialPhotoInfo)
    TextView annexSpecialPhotoInfo;
    @BindView(R.id.llExceptionRecord)
    LinearLayout llExceptionRecord;
    @BindView(R.id.llReleaseGoodsRecord)
    LinearLayout llReleaseGoodsRecord;
    @BindView(R.id.llSpecialGoodsRecord)
    LinearLayout llSpecialGoodsRecord;
    @BindView(R.id.tvSpecialGoodsRecordCode)
    TextView tvSpecialGoodsRecordCode;
    @BindView(R.id.tvSpecialGoodsSiteName)
    TextView tvSpecialGoodsSiteName;
    @BindView(R.id.tvSpecialGoodsName)
    TextView tvSpecialGoodsName;

    private ChangeOrderInfoAdapter changeOrderInfoAdapter;
    private ProblemInfoAdapter problemInfoAdapter;
    /**
     * Set from the arguments in onCreateView; initView reads it, so it expects onCreateView to
     * have run with a bundle present.
     */
    OrderQueryResult orderInfo;
    /**
     * Not assigned in this class; onCreateView calls attachView on it right after
     * navigator.inject(this).
     */
    ExceptionCallback presenter;

    public static ExceptionInfoFragment newInstance(OrderQueryResult orderDetail) {
        ExceptionInfoFragment fragment = new ExceptionInfoFragment();
        Bundle args = new Bundle();
        // putSerializable requires OrderQueryResult to be Serializable; onCreateView reads the
        // order back under the same key.
        args.putSerializable("orderInfo", orderDetail);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View v) {
        // Each list starts on an empty adapter with its empty view attached, so a null list from
        // the order leaves the empty view showing.
        problemInfoAdapter = new ProblemInfoAdapter(new ArrayList<>(0));
        mProblemInfoListView.setEmptyView(mProblemInfoEmptyView);
        mProblemInfoListView.setAdapter(problemInfoAdapter);
        if (orderInfo.getProblemInfo() != null) {
            problemInfoAdapter.setData(orderInfo.getProblemInfo());
        }

        changeOrderInfoAdapter = new ChangeOrderInfoAdapter(new ArrayList<>(0));
        mChangeOrderInfoListView.setEmptyView(mChangeOrderInfoEmptyView);
        mChangeOrderInfoListView.setAdapter(changeOrderInfoAdapter);
        if (orderInfo.getChangeOrderInfo() != null) {
            changeOrderInfoAdapter.setData(orderInfo.getChangeOrderInfo());
        }
        presenter.release();
        if (orderInfo != null) {
            // Each section below is made visible only when its record exists; nothing here hides a
            // section, so without a record it keeps the visibility given by the layout.
            RecordInfo recordInfo = orderInfo.getCargoRecord();
            if (recordInfo != null) {
                llExceptionRecord.setVisibility(View.VISIBLE);
                tvRecordCode.setText(recordInfo.getRecordCode());
                tvSiteName.setText(recordInfo.getSiteName());
                showPhotos(recordInfo.getInteriorPhotosList(), innerPhotoInfo, innerPhoto);
                showPhotos(recordInfo.getCushioningPackageList(), cushioningPackagePhotoInfo, cushioningPackagePhoto);
                showPhotos(recordInfo.getAfterPackageList(), afterPackagePhotoInfo, afterPackagePhoto);
            }
            GoodsRecord goodsRecord = orderInfo.getReleaseGoodsRecord();
            if (goodsRecord != null) {
                llReleaseGoodsRecord.setVisibility(View.VISIBLE);
                tvReleaseGoodsRecordCode.setText(goodsRecord.getRecordCode());
                tvReleaseGoodsSiteName.setText(goodsRecord.getSiteName());
                tvReleaseGoodsName.setText(goodsRecord.getGoodsName());
                showPhotos(goodsRecord.getAttachmentFileVoList(), annexPhotoInfo, annexPhoto);
            }
            // goodsRecord is reused for the promotion record, which fills the special goods
            // section with the same fields as the release goods section.
            goodsRecord = orderInfo.getPromotionRecord();
            if (goodsRecord != null) {
                llSpecialGoodsRecord.setVisibility(View.VISIBLE);
                tvSpecialGoodsRecordCode.setText(goodsRecord.getRecordCode());
                tvSpecialGoodsSiteName.setText(goodsRecord.getSiteName());
                tvSpecialGoodsName.setText(goodsRecord.getGoodsName());
                showPhotos(goodsRecord.getAttachmentFileVoList(), annexSpecialPhotoInfo, annexSpecialPhoto);
            }
        }

    }

    /**
     * Shows the caption and grid only for a non-empty list; a null or empty list leaves both as
     * they were.
     */
    private void showPhotos(List<RecordInfo.FileItem> list, TextView infoText, BGANinePhotoLayout photoLayout) {
        if (list != null && list.size() > 0) {
            infoText.setVisibility(View.VISIBLE);
            photoLayout.setVisibility(View.VISIBLE);
            final ArrayList<String> urlList = new ArrayList<>();
            // Blank URLs are skipped, so three files with one empty URL give a grid of two photos;
            // the caption and grid are still shown when every URL is blank.
            for (RecordInfo.FileItem item : list) {
                if (!TextUtils.isEmpty(item.getFileUrl())) {
                    urlList.add(item.getFileUrl());
                }
            }
            photoLayout.setData(urlList);
            // A tap opens the image preview for the tapped URL alone; the position and full list
            // are ignored, and the expand callback does nothing.
            photoLayout.setDelegate(new BGANinePhotoLayout.Delegate() {
                @Override
                public void onClickNinePhotoItem(BGANinePhotoLayout photoLayout, View view, int position, String model, List<String> models) {
                    ImagePreviewActivity.start(getContext(), model);
                }

                @Override
                public void onClickExpand(BGANinePhotoLayout photoLayout, View view, int position, String model, List<String> models) {
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = inflater.inflate(R.layout.frag_exception_info, container, false);
        // Without a navigator, nothing is injected or bound and orderInfo stays unset; only the
        // inflated view is returned.
        Navigator navigator = getNavigator();
        if (navigator != null) {
            navigator.inject(this);
            setUnbinder(ButterKnife.bind(this, content));
            Bundle bundle = this.getArguments();
            if (bundle != null) {
                this.orderInfo = (OrderQueryResult) bundle.getSerializable("orderInfo");
            }
            // attachView comes last, after the views are bound and orderInfo is set.
            presenter.attachView(this);
        }
        return content;
    }

    @Override
    public void onDestroyView() {
        // detachView pairs with the attachView in onCreateView.
        presenter.detachView();
        super.onDestroyView();
    }
}
