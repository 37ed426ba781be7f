/*
 * Builds a screen for reporting internally damaged cargo for one scanned sub-order code and hands
 * the finished report to the presenter. onCreate reads the code from the launching Intent, injects
 * the presenter, binds views, attaches itself and fills the header and four picture sections. Taps
 * on the phase or violation fields open list dialogs whose chosen name is written into the field,
 * and submit later parses that text back into enum values. Each picture section owns its own photo
 * list, and the image picker adds to whichever section was last tapped. Submission is blocked
 * until both fields parse and every section has pictures.
 */
package com.ixvoro.android.qcapp.ui.problem.internalbroken;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.ixvoro.android.kit.view.callback.ViewCallback;
import com.ixvoro.android.qcapp.R;
import com.ixvoro.android.qcapp.app.cache.LoginCache;
import com.ixvoro.android.qcapp.base.BaseViewActivity;
import com.ixvoro.android.qcapp.data.model.ProblemPictureType;
import com.ixvoro.android.qcapp.data.model.ProblemReport;
import com.ixvoro.android.qcapp.data.model.UserAccount;
import com.ixvoro.android.qcapp.enums.CargoDamageType;
import com.ixvoro.android.qcapp.enums.OperationType;
import com.ixvoro.android.qcapp.ui.image.ImagePickActivity;
import com.ixvoro.android.qcapp.ui.image.ImagePreviewActivity;
import com.ixvoro.android.qcapp.widgets.ProblemPictureLayout;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import tracking.event.EventTracker;

public class InternalBrokenActivity extends BaseViewActivity implements InternalBrokenView {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.sub_order_code_tv)
    TextView mSubOrderCodeTv;

    @BindView(R.id.reporter_tv)
    TextView mReporterTv;

    @BindView(R.id.operation_phase_tv)
    TextView mOperationPhaseTv;

    @BindView(R.id.voilation_type_tv)
    TextView mVoilationTypeTv;

    @BindView(R.id.remark_et)
    EditText mRemarkEt;

    @BindView(R.id.picture_container)
    LinearLayout mPictureContainer;

    /**
     * Filled once by the static block in enum declaration order, so a dialog's item index equals
     * the enum ordinal.
     */
    private static final String[] operationPhaseNames = new String[OperationType.values().length];
    private static final String[] violationTypeNames = new String[CargoDamageType.values().length];
    /**
     * Keyed by picture type id, and used to route picked images to a section and to check and
     * gather pictures on submit.
     */
    private Map<Long, ProblemPictureLayout> pictureViews = new HashMap<>();
    /**
     * The id of the section whose add tile was tapped last, read later by the asynchronous picker
     * callback.
     */
    private Long selectedTypeId;

    @Inject
    InternalBrokenPresenter presenter;

    /**
     * Read from the launching Intent in onCreate and used as the toolbar title, the shown code and
     * the report's sub code.
     */
    String scanCode;

    static {
        for (int i = 0; i < OperationType.values().length; i++) {
            operationPhaseNames[i] = OperationType.values()[i].getName();
        }
        for (int i = 0; i < CargoDamageType.values().length; i++) {
            violationTypeNames[i] = CargoDamageType.values()[i].getName();
        }
    }

    private void initPictureViews() {
        // Clears the container so a repeated call does not stack a second set of sections.
        mPictureContainer.removeAllViews();
        List<ProblemPictureType> pictureTypes = new ArrayList<>();
        pictureTypes.add(new ProblemPictureType(Long.valueOf(9001),"子单号照片",""));
        pictureTypes.add(new ProblemPictureType(Long.valueOf(9002),"货物外包装整体照片",""));
        pictureTypes.add(new ProblemPictureType(Long.valueOf(9003),"破损照片",""));
        pictureTypes.add(new ProblemPictureType(Long.valueOf(9004),"修复后照片","请上传恢复后照片"));
        for (ProblemPictureType type : pictureTypes) {
            ProblemPictureLayout pictureLayout = new ProblemPictureLayout(this);
            pictureLayout.setPictureType(type);
            // Tapping a photo opens a preview of that path, and tapping the add tile starts the
            // picker; reorder and delete events are ignored here.
            pictureLayout.setDelegate(new BGASortableNinePhotoLayout.Delegate() {
                @Override
                public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
                    ImagePreviewActivity.start(InternalBrokenActivity.this, model);
                }

                @Override
                public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
                    // Stores the tapped layout's tag as the target id, and passes the current
                    // photo count so the picker can cap the new selection.
                    selectedTypeId = (Long) sortableNinePhotoLayout.getTag();
                    choosePictures(models.size());
                }

                @Override
                public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {

                }

                @Override
                public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {

                }
            });
            pictureViews.put(type.getTypeId(), pictureLayout);
            mPictureContainer.addView(pictureLayout);
        }
    }

    private void choosePictures(int selectedCount) {
        ImagePickActivity picker = new ImagePickActivity();
        // at most nine pictures per picture type
        picker.setMaxCount(9 - selectedCount);
        picker.setCallback(new ViewCallback<List<String>>() {
            @Override
            public void onResult(List<String> data) {
                // Looks the section up by the stored id, so if the tag does not match a key in
                // pictureViews the picked paths are dropped.
                ProblemPictureLayout pictureLayout = pictureViews.get(selectedTypeId);
                if (pictureLayout == null) return;
                for (String path : data) {
                    pictureLayout.addPicture(path);
                }
            }
        });
        picker.showIn(this);
    }

    private void showOperationPhaseDialog() {
        new AlertDialog.Builder(this)
                .setTitle("选择操作阶段")
                .setItems(operationPhaseNames, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Shows the chosen name as plain text, and submit turns it back into an
                        // OperationType via parse.
                        mOperationPhaseTv.setText(operationPhaseNames[which]);
                    }
                }).create().show();
    }

    private void showViolationTypeDialog() {
        new AlertDialog.Builder(this)
                .setTitle("选择违规类型")
                .setItems(violationTypeNames, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mVoilationTypeTv.setText(violationTypeNames[which]);
                    }
                }).create().show();
    }

    /**
     * Passes the scanned code under the "scanCode" key, the same key that onCreate reads.
     */
    public static void start(Activity activity, String scanCode) {
        Intent intent = new Intent(activity, InternalBrokenActivity.class);
        intent.putExtra("scanCode", scanCode);
        activity.startActivity(intent);
    }

    private void submit() {
        // The event is recorded on every tap, including taps that fail validation below.
        EventTracker.onEvent("submitInternalBrokenProblem");
        // A null result, such as when nothing has been chosen yet, stops submission with a toast.
        OperationType operationType =  OperationType.parse( mOperationPhaseTv.getText().toString().trim());

        if(operationType == null){
            ToastUtils.showShort("请输入操作阶段");
            return;
        }

        CargoDamageType type =  CargoDamageType.parse(mVoilationTypeTv.getText().toString().trim());
        if(type == null){
            ToastUtils.showShort("请输入违规类型");
            return;
        }


        // HashMap order is not defined, so sections are sorted by type id; the toast then names
        // the first empty section in id order, 9001 before 9002.
        List<ProblemPictureLayout> list = new ArrayList<>(pictureViews.values());
        Collections.sort(list, new Comparator<ProblemPictureLayout>() {
            @Override
            public int compare(ProblemPictureLayout o1, ProblemPictureLayout o2) {
                return o1.getPictureType().getTypeId().compareTo(o2.getPictureType().getTypeId());
            }
        });
        for (ProblemPictureLayout layout : list) {
            if(!layout.hasPictures()){
                ToastUtils.showShort("请添加%s类型图片", layout.getPictureType().getTypeName());
                return;
            }
        }

        ProblemReport report = new ProblemReport();
        report.addPictures = new ArrayList<>();
        // Gathers the newly added pictures from all sections, in the map's own order rather than
        // the sorted one.
        for (Map.Entry<Long, ProblemPictureLayout> entry : pictureViews.entrySet()) {
            report.addPictures.addAll(entry.getValue().getAddPictures());
        }

        // Submitter name, id and site come from the cached login user at submit time, so a report
        // always carries the current login.
        UserAccount account = LoginCache.getLoginUser();
        report.subCode = scanCode;
        report.submitUserName = account.getUserNameCN();
        report.submitUserId = account.getId();
        report.submitCenterCode = account.getOwnerSiteCode();
        report.submitCenterName = account.getOwnerSiteName();
        report.submitTime = new Date();

        report.problemType = type;
        report.submitPersonType = operationType;
        report.remark = mRemarkEt.getText().toString().trim();
        presenter.submitProblem(report);
    }

    @OnClick({R.id.operation_phase_tv, R.id.voilation_type_tv, R.id.submit_btn})
    public void onViewClicked(View view) {
        // A single handler serves the three views bound in the view binding, told apart by view
        // id.
        switch (view.getId()) {
            case R.id.operation_phase_tv:
                showOperationPhaseDialog();
                break;
            case R.id.voilation_type_tv:
                showViolationTypeDialog();
                break;
            case R.id.submit_btn:
                submit();
                break;
        }
    }

    @Override
    public void finishPage() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_internal_broken);

        // The scan code must be read before initViews, which shows it in the toolbar and the
        // sub-order field.
        Intent intent = getIntent();
        if (intent != null) {
            scanCode = intent.getStringExtra("scanCode");
        }

        // Injection must come before attachView, and binding must come before initViews, because
        // both later calls use the fields set here.
        getActivityComponent().inject(this);
        setUnbinder(ButterKnife.bind(this));
        presenter.attachView(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Detaching before destroy makes the presenter's pending callbacks see no view and skip
        // their UI updates.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Sets the toolbar as the action bar with an up arrow, which onSupportNavigateUp maps to back,
     * and shows the scan code and the reporter's name.
     */
    protected void initViews() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(scanCode);
        mSubOrderCodeTv.setText(scanCode);
        mReporterTv.setText(LoginCache.getLoginUser().getUserNameCN());

        initPictureViews();
    }
}
