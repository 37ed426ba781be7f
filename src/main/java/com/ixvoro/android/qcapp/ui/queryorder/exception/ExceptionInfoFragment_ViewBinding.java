/*
 * Wires the views of ExceptionInfoFragment's layout into the fragment's fields by id, and clears
 * them again. The constructor looks up every field in the inflated view passed as source.
 * ButterKnife.bind(this, content) in the fragment's onCreateView reaches this class, and the
 * Unbinder it returns, this object, is handed to setUnbinder. unbind nulls the same fields once.
 * Binding must therefore happen before the fragment touches any of these fields in initView or
 * showPhotos.
 */
package com.ixvoro.android.qcapp.ui.queryorder.exception;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.ixvoro.android.qcapp.R;
import com.ixvoro.android.qcapp.widgets.ExpandedListView;

public class ExceptionInfoFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment while bound; it is null after unbind, which is how a repeat unbind is
     * detected.
     */
    private ExceptionInfoFragment target;

    public ExceptionInfoFragment_ViewBinding(ExceptionInfoFragment target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if its id is missing from source or the view is of
        // another type. A layout lacking any of these views therefore stops the fragment in
        // onCreateView.
        target.mProblemInfoListView = Utils.findRequiredViewAsType(source, R.id.problem_info_list_view, "field 'mProblemInfoListView'", ExpandedListView.class);
        target.mProblemInfoEmptyView = Utils.findRequiredViewAsType(source, R.id.problem_info_empty_view, "field 'mProblemInfoEmptyView'", TextView.class);
        // Both list views are checked against the ExpandedListView class, not a plain ListView.
        target.mChangeOrderInfoListView = Utils.findRequiredViewAsType(source, R.id.change_order_info_list_view, "field 'mChangeOrderInfoListView'", ExpandedListView.class);
        target.mChangeOrderInfoEmptyView = Utils.findRequiredViewAsType(source, R.id.change_order_info_empty_view, "field 'mChangeOrderInfoEmptyView'", TextView.class);
        // Cargo record section: its container, site and code texts, and three photo grids, each
        // paired with a caption.
        target.tvSiteName = Utils.findRequiredViewAsType(source, R.id.tvSiteName, "field 'tvSiteName'", TextView.class);
        target.tvRecordCode = Utils.findRequiredViewAsType(source, R.id.tvRecordCode, "field 'tvRecordCode'", TextView.class);
        target.llExceptionRecord = Utils.findRequiredViewAsType(source, R.id.llExceptionRecord, "field 'llExceptionRecord'", LinearLayout.class);
        target.innerPhotoInfo = Utils.findRequiredViewAsType(source, R.id.innerPhotoInfo, "field 'innerPhotoInfo'", TextView.class);
        target.innerPhoto = Utils.findRequiredViewAsType(source, R.id.innerPhoto, "field 'innerPhoto'", BGANinePhotoLayout.class);
        target.cushioningPackagePhotoInfo = Utils.findRequiredViewAsType(source, R.id.cushioningPackagePhotoInfo, "field 'cushioningPackagePhotoInfo'", TextView.class);
        target.cushioningPackagePhoto = Utils.findRequiredViewAsType(source, R.id.cushioningPackagePhoto, "field 'cushioningPackagePhoto'", BGANinePhotoLayout.class);
        target.afterPackagePhotoInfo = Utils.findRequiredViewAsType(source, R.id.afterPackagePhotoInfo, "field 'afterPackagePhotoInfo'", TextView.class);
        target.afterPackagePhoto = Utils.findRequiredViewAsType(source, R.id.afterPackagePhoto, "field 'afterPackagePhoto'", BGANinePhotoLayout.class);
        // Release goods section, whose single photo grid is the annex pair below.
        target.tvReleaseGoodsSiteName = Utils.findRequiredViewAsType(source, R.id.tvReleaseGoodsSiteName, "field 'tvReleaseGoodsSiteName'", TextView.class);
        target.llReleaseGoodsRecord = Utils.findRequiredViewAsType(source, R.id.llReleaseGoodsRecord, "field 'llReleaseGoodsRecord'", LinearLayout.class);
        target.tvReleaseGoodsRecordCode = Utils.findRequiredViewAsType(source, R.id.tvReleaseGoodsRecordCode, "field 'tvReleaseGoodsRecordCode'", TextView.class);
        target.tvReleaseGoodsName = Utils.findRequiredViewAsType(source, R.id.tvReleaseGoodsName, "field 'tvReleaseGoodsName'", TextView.class);
        target.annexPhotoInfo = Utils.findRequiredViewAsType(source, R.id.annexPhotoInfo, "field 'annexPhotoInfo'", TextView.class);
        target.annexPhoto = Utils.findRequiredViewAsType(source, R.id.annexPhoto, "field 'annexPhoto'", BGANinePhotoLayout.class);
        // Special goods section, filled in initView from the promotion record.
        target.llSpecialGoodsRecord = Utils.findRequiredViewAsType(source, R.id.llSpecialGoodsRecord, "field 'llSpecialGoodsRecord'", LinearLayout.class);
        target.tvSpecialGoodsRecordCode = Utils.findRequiredViewAsType(source, R.id.tvSpecialGoodsRecordCode, "field 'tvSpecialGoodsRecordCode'", TextView.class);
        target.tvSpecialGoodsSiteName = Utils.findRequiredViewAsType(source, R.id.tvSpecialGoodsSiteName, "field 'tvSpecialGoodsSiteName'", TextView.class);
        target.annexSpecialPhotoInfo = Utils.findRequiredViewAsType(source, R.id.annexSpecialPhotoInfo, "field 'annexSpecialPhotoInfo'", TextView.class);
        target.tvSpecialGoodsName = Utils.findRequiredViewAsType(source, R.id.tvSpecialGoodsName, "field 'tvSpecialGoodsName'", TextView.class);
        target.annexSpecialPhoto = Utils.findRequiredViewAsType(source, R.id.annexSpecialPhoto, "field 'annexSpecialPhoto'", BGANinePhotoLayout.class);
    }

    /**
     * Clears the same set of fields the constructor filled, so a field added on one side must be
     * added on the other.
     */
    @Override
    public void unbind() {
        ExceptionInfoFragment target = this.target;
        // A second call throws IllegalStateException instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is dropped before the fields are cleared, so the binding no longer refers to the
        // fragment afterwards.
        this.target = null;

        // After this, any use of the fragment's view fields, for example in initView, would hit
        // null references.
        target.mProblemInfoListView = null;
        target.mProblemInfoEmptyView = null;
        target.mChangeOrderInfoListView = null;
        target.mChangeOrderInfoEmptyView = null;
        target.tvSiteName = null;
        target.tvRecordCode = null;
        target.llExceptionRecord = null;
        target.innerPhotoInfo = null;
        target.innerPhoto = null;
        target.cushioningPackagePhotoInfo = null;
        target.cushioningPackagePhoto = null;
        target.afterPackagePhotoInfo = null;
        target.afterPackagePhoto = null;
        target.tvReleaseGoodsSiteName = null;
        target.llReleaseGoodsRecord = null;
        target.tvReleaseGoodsRecordCode = null;
        target.tvReleaseGoodsName = null;
        target.annexPhotoInfo = null;
        target.annexPhoto = null;
        target.llSpecialGoodsRecord = null;
        target.tvSpecialGoodsRecordCode = null;
        target.tvSpecialGoodsSiteName = null;
        target.annexSpecialPhotoInfo = null;
        target.tvSpecialGoodsName = null;
        target.annexSpecialPhoto = null;
    }
}
