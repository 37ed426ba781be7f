/*
 * Abstract base activity for viewing and editing one problem cargo record. loadData fetches the
 * picture types, media types and subcategories for the record's cargo type, and fillForm then
 * fills the remark, subcategory, site route, action buttons and one picture or media layout per
 * type. Save, close, exceptional close and in/out-warehouse each run collectFormData to copy the
 * form and layout state back into `problem`, then call the injected service; failures go through
 * handleApiError. Media picked in the album/camera library returns in onActivityResult, where
 * large images are compressed, the files are uploaded, and the returned attachments are added to
 * the media layout named by currentMediaType.
 */
package com.ixvoro.android.qcapp.ui.problem.detail;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.choice.list.dialog.fragment.ChoiceListDialog;
import app.choice.list.dialog.listener.MultiChoiceListener;
import app.request.error.RequestException;
import app.ui.loading.LoadingDialog;
import app.kit.core.KitBase;
import app.util.UiUtils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.ixvoro.android.kit.view.callback.ViewCallback;
import com.ixvoro.android.qcapp.BestApp;
import com.ixvoro.android.qcapp.R;
import com.ixvoro.android.qcapp.app.cache.LoginCache;
import com.ixvoro.android.qcapp.app.cache.RequestHelper;
import com.ixvoro.android.qcapp.base.BaseActivity;
import com.ixvoro.android.qcapp.account.AccountService;
import com.ixvoro.android.qcapp.config.Constants;
import com.ixvoro.android.qcapp.db.CargoSearchRepository;
import com.ixvoro.android.qcapp.db.ProblemRepository;
import com.ixvoro.android.qcapp.data.model.ProblemCargo;
import com.ixvoro.android.qcapp.data.model.ProblemItem;
import com.ixvoro.android.qcapp.data.model.ProblemPicture;
import com.ixvoro.android.qcapp.data.model.ProblemPictureType;
import com.ixvoro.android.qcapp.data.model.ProblemVideoType;
import com.ixvoro.android.qcapp.data.model.Site;
import com.ixvoro.android.qcapp.data.model.UserAccount;
import com.ixvoro.android.qcapp.enums.ProblemCargoType;
import com.ixvoro.android.qcapp.enums.ProcessStatus;
import com.ixvoro.android.qcapp.for_.break_.callback.ResultCallback;
import com.ixvoro.android.qcapp.dto.AttachmentInfo;
import com.ixvoro.android.qcapp.dto.ErrorBody;
import com.ixvoro.android.qcapp.dto.ProblemListResponse;
import com.ixvoro.android.qcapp.data.remote.dto.ProblemUploadRequest;
import com.ixvoro.android.qcapp.ui.image.ImagePickActivity;
import com.ixvoro.android.qcapp.ui.image.ImagePreviewActivity;
import com.ixvoro.android.qcapp.util.ImageUtils;
import com.ixvoro.android.qcapp.utils.engine.Glide4Engine;
import com.ixvoro.android.qcapp.utils.engine.VideoSizeFilter;
import com.ixvoro.android.qcapp.widgets.ProblemPictureLayout;
import com.ixvoro.android.qcapp.widgets.ProblemVideoLayout;
import com.ixvoro.android.qcapp.widgets.StationAutoCompleteAdapter;
import com.ixvoro.android.qcapp.widgets.listener.VideoEventListener;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.zhongjh.albumcamerarecorder.settings.AlbumSetting;
import com.zhongjh.albumcamerarecorder.settings.CameraSetting;
import com.zhongjh.albumcamerarecorder.settings.GlobalSetting;
import com.zhongjh.albumcamerarecorder.settings.MultiMediaSetting;
import com.zhongjh.common.entity.LocalFile;
import com.zhongjh.common.entity.MediaExtraInfo;
import com.zhongjh.common.entity.MultiMedia;
import com.zhongjh.common.entity.SaveStrategy;
import com.zhongjh.common.enums.MimeType;
import com.zhongjh.common.utils.MediaUtils;
import com.zhongjh.progresslibrary.api.MaskProgressApi;
import com.zhongjh.progresslibrary.entity.MultiMediaView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import logging.error.ErrorLogger;

/**
 * Serves as the MultiChoiceListener for its own subcategory dialog through onItemsSelected, and as
 * a ResultCallback through onResult. Subclasses supply the loaded `problem` and can react to
 * merged order data through onTransOrderInfoLoaded.
 */
public abstract class ProblemDetailBaseActivity extends BaseActivity implements ResultCallback, MultiChoiceListener {
    /**
     * Filled by the injector built in onCreate. It serves every lookup (types, subcategories) and
     * every submit, upload and close request, so nothing may call it before onCreate has run.
     */
    @Inject
    AccountService problemService;

    /**
     * The record being edited. collectFormData writes form state into it before each submit, and
     * saveProblem replaces it with the copy the server returns.
     */
    protected ProblemCargo problem;
    protected Button closeButton;
    protected Button inWarehouseButton;
    protected Button exceptionalCloseButton;

    protected RadioGroup sitePathGroup;
    protected RadioButton sitePathFromButton;
    protected RadioButton sitePathToButton;
    protected AutoCompleteTextView siteInput;
    protected StationAutoCompleteAdapter siteAdapter;
    protected ImageView noOrderFlagView;

    protected TextView remarkTitleView;
    private TextView specificErrorView;
    private EditText remarkInput;
    /**
     * pictureTypes, mediaTypes and subCategories are assigned only in loadData. fillForm,
     * refreshPictureViews and the validation methods read them, so loadData has to run before any
     * of those.
     */
    private List<ProblemPictureType> pictureTypes;
    private List<ProblemVideoType> mediaTypes;
    private List<ProblemItem> subCategories;
    /**
     * Keyed by picture type id and filled by refreshPictureViews. Each refresh puts a new layout
     * under the same key. collectFormData and validateFormExcluding iterate it to gather and check
     * pictures.
     */
    private Map<Long, ProblemPictureLayout> pictureLayouts = new HashMap<>();
    /**
     * Keyed by media type id. It is only filled when the record is not "NoOrder". Upload results
     * and getMaskProgressApi look up the layout for currentMediaType here.
     */
    private Map<Long, ProblemVideoLayout> videoViews = new HashMap<>();
    /**
     * Set when the add cell of a picture layout is tapped. The picker callback in
     * openPictureChooser reads it later to find the layout that should receive the chosen paths.
     */
    private Long currentPictureLayoutId;
    protected LinearLayout specificErrorLayout;
    private LinearLayout pictureContainer;
    private LinearLayout videoContainer;
    private CargoSearchRepository siteDataSource;

    /**
     * Set when a media layout's add cell or a previewable item is tapped. It stays set until the
     * next tap, so the activity result, the upload request fields and getMaskProgressApi all refer
     * to that same media type.
     */
    private ProblemVideoType currentMediaType;
    /**
     * Built once in onCreate through initMediaSetting. It is used to launch the picker and the
     * preview, and it is released in onDestroy.
     */
    GlobalSetting mediaSetting;

    /**
     * Resolves the progress view of the media layout for currentMediaType. Returns null and logs
     * when videoViews has no layout for that id. currentMediaType must already be set, because
     * getTypeId() is called on it directly.
     */
    private MaskProgressApi getMaskProgressApi() {
        ProblemVideoLayout mediaLayout = videoViews.get(currentMediaType.getTypeId());
        if (mediaLayout != null) {
            return mediaLayout.getMaskProgressLayout();
        }
        Log.e("ProblemDetailActivity", "getMaskProgressLayout: ProblemVideoView = null");
        return null;
    }

    /**
     * One listener shared by the close, exceptional-close and in-warehouse buttons, which initView
     * wires to it. It dispatches on the view id, and other ids do nothing.
     */
    protected View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.activity_problem_detail_btn_close:
                    confirmClose();
                    break;
                case R.id.activity_problem_detail_btn_close_exceptional:
                    confirmExceptionalClose();
                    break;
                case R.id.activity_problem_detail_btn_in_warehouse:
                    // The in-warehouse button also acts as the out-warehouse button;
                    // confirmInWarehouse picks the request from the record's status.
                    confirmInWarehouse(); // 入库
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The form is collected before the request so the server gets the current edits. On success it
     * toasts the server's text, or a fixed completion text when that is empty, returns RESULT_OK,
     * finishes and releases resources. On failure the loading dialog is dismissed and the error is
     * shown.
     */
    private void submitInWarehouse() {
        collectFormData();

        LoadingDialog.showLoading(context, "入库...");
        problemService.submitInWarehouse(problem,
                new com.ixvoro.android.qcapp.callback.ResultCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        LoadingDialog.dismissLoading();
                        if (StringUtils.isEmpty(response)) {
                            response = "操作完成";
                        }
                        ToastUtils.showShort(response);
                        // setResult must come before finish so the calling screen receives
                        // RESULT_OK.
                        setResult(Activity.RESULT_OK);
                        finish();
                        releaseResources();
                    }

                    @Override
                    public void onError(RequestException error) {
                        LoadingDialog.dismissLoading();
                        handleApiError(error);
                    }
                }
        );
    }

    /**
     * Mirrors submitInWarehouse step for step but calls submitOutWarehouse. confirmInWarehouse
     * chooses it when the status is IN_WAREHOUSE or FEEDBACK.
     */
    private void submitOutWarehouse() {
        collectFormData();

        LoadingDialog.showLoading(context, "出库...");
        problemService.submitOutWarehouse(problem,
                new com.ixvoro.android.qcapp.callback.ResultCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        LoadingDialog.dismissLoading();
                        if (StringUtils.isEmpty(response)) {
                            response = "操作完成";
                        }
                        ToastUtils.showShort(response);
                        setResult(Activity.RESULT_OK);
                        finish();
                        releaseResources();
                    }

                    @Override
                    public void onError(RequestException error) {
                        LoadingDialog.dismissLoading();
                        handleApiError(error);
                    }
                }
        );
    }

    /**
     * A non-null pre-center code wins over the post-center code. When both are null, no radio
     * button is checked and the site text is left unchanged.
     */
    private void fillSiteInfo() {
        if (problem.getPreCenterCode() != null) {
            sitePathFromButton.setChecked(true);
            siteInput.setText(problem.getPreCenterName());
        } else if (problem.getPostCenterCode() != null) {
            sitePathToButton.setChecked(true);
            siteInput.setText(problem.getPostCenterName());
        }
        // Setting text on an AutoCompleteTextView runs its filter and can pop up the suggestion
        // list, so the list is closed again right after filling.
        siteInput.dismissDropDown();
    }

    /**
     * Rebuilds every picture layout from the record's server pictures and locally added pictures
     * for each type. Unless the record is "NoOrder", it then rebuilds one media layout per media
     * type.
     */
    private void refreshPictureViews() {
        pictureContainer.removeAllViews();

        for (final ProblemPictureType pictureType : pictureTypes) {
            final ProblemPictureLayout pictureLayout = new ProblemPictureLayout(this);
            pictureLayout.setPictureType(pictureType);
            pictureLayout.setPictures(problem.getServerPicturesBy(pictureType.getTypeId()),
                    problem.getAddPicturesBy(pictureType.getTypeId()));
            pictureLayout.setDelegate(new BGASortableNinePhotoLayout.Delegate() {
                @Override
                public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout helper, View view, int position, ArrayList<String> models) {
                    // The tag of the tapped photo grid is cast to Long and used as the
                    // pictureLayouts key. The picker callback then appends paths to that same
                    // layout.
                    currentPictureLayoutId = (Long) helper.getTag();
                    // The current item count is passed so the chooser limits the new selection;
                    // with 4 pictures already shown, at most 9 - 4 = 5 more can be picked.
                    openPictureChooser(models.size()); // 点击添加图片
                }

                @Override
                public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout helper, View view, int position, String model, ArrayList<String> models) {
                    // NOP
                }

                @Override
                public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout helper, int fromPosition, int toPosition, ArrayList<String> models) {
                    // NOP
                }

                @Override
                public void onClickNinePhotoItem(BGASortableNinePhotoLayout helper, View view, int position, String model, ArrayList<String> models) {
                    ImagePreviewActivity.start(ProblemDetailBaseActivity.this, model); //单击图片
                }
            });
            pictureLayouts.put(pictureType.getTypeId(), pictureLayout);
            pictureContainer.addView(pictureLayout);
        }

        // For "NoOrder" records the method returns before videoContainer is cleared or filled. No
        // media layouts are built in that case, and videoViews keeps whatever it already held.
        if ("NoOrder".equals(problem.getNoOrder())) {
            // 无单证问题件不支持上传视频或音频。
            return;
        }

        videoContainer.removeAllViews();
        for (final ProblemVideoType mediaType : mediaTypes) {
            VideoEventListener listener = new VideoEventListener() {
                @Override
                public void onItemAdd(View view, MultiMediaView mediaView, int position, int itemWidth, int itemHeight) {
                    // 添加视频或音频
                    currentMediaType = mediaType;
                    // Recording the media type first lets onActivityResult and the upload route
                    // the result to this layout. Request code 236 is the value onActivityResult
                    // checks.
                    mediaSetting.maxSelectablePerMediaType(9,
                            null,
                            null,
                            null,
                            position, itemWidth, itemHeight) // 启动相册、拍摄的参数
                            .forResult(236);
                }

                @Override
                public void onItemClick(View view, MultiMediaView mediaView) {
                    Log.i("ProblemDetailActivity", "onResult id:" + mediaView.getId());
                    Log.i("ProblemDetailActivity", "onResult url:" + mediaView.getUrl());
                    Log.d("ProblemDetailActivity", "onResult 绝对路径:" + mediaView.getPath());
                    Log.d("ProblemDetailActivity", "onResult Uri:" + mediaView.getUri());
                    Log.d("ProblemDetailActivity", "onResult 文件大小: " + mediaView.getSize());
                    Log.d("ProblemDetailActivity", "onResult 视频音频长度: " + mediaView.getDuration());
                    if (mediaView.isImageOrGif()) {
                        if (mediaView.isImage() || mediaView.isImage()) {
                            Log.d("ProblemDetailActivity", "onResult 图片类型");
                        }
                    } else {
                        if (mediaView.isVideo()) {
                            Log.d("ProblemDetailActivity", "onResult 视频类型");
                        } else {
                            if (mediaView.isAudio()) {
                                Log.d("ProblemDetailActivity", "onResult 音频类型");
                            }
                        }
                    }
                    Log.d("ProblemDetailActivity", "onResult 具体类型:" + mediaView.getMimeType());
                    Log.d("ProblemDetailActivity", "onResult 宽高: " + mediaView.getWidth() + "x" + mediaView.getHeight());
                    // 如果是图片或者视频点击预览
                    if (mediaView.isImageOrGif() || mediaView.isVideo()) {
                        // currentMediaType is switched to this layout before opening the preview.
                        // That way getMaskProgressApi reads this layout's items here, and again
                        // when the preview result comes back.
                        currentMediaType = mediaType;
                        // The start index is the clicked item's position in the same item list
                        // passed as the preview data, so the preview opens on the tapped item.
                        mediaSetting.openPreviewData(ProblemDetailBaseActivity.this,
                                236,
                                getMaskProgressApi().getImagesAndVideos(),
                                getMaskProgressApi().getImagesAndVideos().indexOf(mediaView)); // 预览
                    }
                }
            };
            // Each media layout carries its own listener that captures its mediaType. This is how
            // a tap identifies which type it belongs to.
            ProblemVideoLayout videoLayout = new ProblemVideoLayout(this, listener);
            videoLayout.setPictureType(mediaType);
            videoLayout.setPictures(problem.getServerPicturesBy(mediaType.getTypeId()));
            videoViews.put(mediaType.getTypeId(), videoLayout);
            videoContainer.addView(videoLayout);
        }
    }

    /**
     * Builds the combined album and camera configuration once. The album accepts all MIME types,
     * filters out videos over 50 * 1024 * 1024 = 52,428,800 bytes, and has the original-file
     * option turned off. The camera accepts all types with a duration setting of 90.
     */
    private void initMediaSetting() {
        // 初始化相机配置
        CameraSetting cameraSetting = new CameraSetting();
        cameraSetting.mimeTypeSet(MimeType.ofAll());
        cameraSetting.duration(90);

        // 初始化相册配置
        AlbumSetting spec = new AlbumSetting(false)
                .mimeTypeSet(MimeType.ofAll())//设置选择的类型
                .showSingleMediaType(true) //是否单一的类型选择
                .countable(true) //true:选中后显示数字;false:选中后显示对号
                .addFilter(new VideoSizeFilter(50 * 1024 * 1024))  // 过滤器，这里添加限制视频的大小不能超过 50M
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size)) // 网格预期尺寸
                .thumbnailScale(0.85f)//列表缩略图比列
                .setOnSelectedListener(localFiles -> Log.d("onSelected", "onSelected: localFiles.size()=" + localFiles.size())) //设置选择监听
                .originalEnable(false)// 是否显示原始按钮
                .maxOriginalSize(1) // 可选的最大原始数
                .setOnCheckedListener(isChecked -> Log.d("isChecked", "onCheck: isChecked=" + isChecked));// 是否选择了原始

        // 整合两个相册配置相机配置
        mediaSetting = MultiMediaSetting.from(this)
                .choose(MimeType.ofAll())
                .albumSetting(spec)
                .cameraSetting(cameraSetting)
                .isImageEdit(false) // 预览时是否显示“编辑”功能
                .allStrategy(new SaveStrategy(true,
                        "com.ixvoro.android.qcapp.QCAppProvider",
                        "AA/test"))
                .pictureStrategy(new SaveStrategy(true,
                        "com.ixvoro.android.qcapp.QCAppProvider",
                        "AA/picture"))
                .audioStrategy(new SaveStrategy(true,
                        "com.ixvoro.android.qcapp.QCAppProvider",
                        "AA/audio"))
                .videoStrategy(new SaveStrategy(true,
                        "com.ixvoro.android.qcapp.QCAppProvider",
                        "AA/video"))
                .imageEngine(new Glide4Engine());
    }

    /**
     * The chooser caps its selection at 9 minus the items already in the layout. Returned paths
     * are appended one by one to the layout named by currentPictureLayoutId, and they are dropped
     * when no such layout exists.
     */
    private void openPictureChooser(int selectedCount) {
        ImagePickActivity imagePicker = new ImagePickActivity();
        imagePicker.setMaxCount(9 - selectedCount);
        imagePicker.setCallback(new ViewCallback<List<String>>() {
            @Override
            public void onResult(List<String> paths) {
                ProblemPictureLayout pictureLayout = pictureLayouts.get(currentPictureLayoutId);
                if (pictureLayout == null) {
                    return;
                }
                for (String path : paths) {
                    pictureLayout.addPicture(path);
                }
            }
        });
        imagePicker.showIn(this);
    }

    /**
     * The exceptional-close button is hidden first and shown again only for ACCEPTED records that
     * are not "NoOrder". IN_WAREHOUSE and FEEDBACK relabel the warehouse button "出库" and hide
     * close; OUT_WAREHOUSE hides the warehouse button. checkCanInWarehouse later reads this label.
     */
    private void updateButtonVisibility() {
        ProcessStatus status = problem.getStatus();

        exceptionalCloseButton.setVisibility(View.GONE);
        if (ProcessStatus.IN_WAREHOUSE == status // 更新入库按钮的状态
                || status == ProcessStatus.FEEDBACK) {
            inWarehouseButton.setText("出库");
            closeButton.setVisibility(View.GONE);
        } else if (ProcessStatus.OUT_WAREHOUSE == status) {
            inWarehouseButton.setVisibility(View.GONE);
        }
        if (ProcessStatus.ACCEPTED == status && !"NoOrder".equals(problem.getNoOrder())) {
            // 无单证件不显示
            exceptionalCloseButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens a multi-choice dialog over subCategories, pre-checking the entries whose ids appear in
     * problem.getSubIds(). The positionById map turns an id string into its list position.
     */
    private void showSubCategoryDialog() {
        String[] categoryItems;

        // id对应位置
        Map<String, Integer> positionById = new HashMap<String, Integer>();
        // If building the names or the id-to-position map throws a RuntimeException, for example
        // when an item's getId() is null, the error is logged and no dialog opens.
        try {
            categoryItems = new String[subCategories.size()];
            for (int i = 0; i < subCategories.size(); ++i) {
                ProblemItem item = subCategories.get(i);
                categoryItems[i] = item.getName();
                positionById.put(item.getId().toString(), i);
            }
        } catch (RuntimeException re) {
            ErrorLogger.logException(re);
            return;
        }

        String subIds = problem.getSubIds();
        int[] checkedItems = null;
        if (subIds != null) {
            // subIds holds ids joined by "_". With items of id 12 at index 0 and id 15 at index 1,
            // subIds "15" gives checkedItems [1].
            String[] ids = subIds.split("_"); // [1,2]
            checkedItems = new int[ids.length];
            for (int i = 0; i < ids.length; ++i) {
                Integer position = positionById.get(ids[i]);
                if (position == null) {
                    position = 0;
                }
                checkedItems[i] = position;
            }
        }
        ChoiceListDialog.Builder dialog = ChoiceListDialog.createBuilder(this, getSupportFragmentManager());
        dialog.setCheckedItems(checkedItems);
        dialog.setTitle("二级类目");
        dialog.setItems(categoryItems);
        dialog.setChoiceMode(2);
        // Request code 100 is what onItemsSelected checks to recognise this dialog's result.
        dialog.setRequestCode(100).show();
    }

    /**
     * Full validation with nothing excluded, so every picture type must have at least one picture.
     */
    private boolean validateForm() {
        return validateFormExcluding(new HashSet<Long>(0));
    }

    /**
     * The checks run in order and stop at the first failure. Each failure shows a message,
     * dismisses any loading dialog and returns false. The earlier site error is cleared first so a
     * stale error does not stay on the input.
     */
    private boolean validateFormExcluding(Set<Long> excluded) {
        siteInput.setError(null);

        // 如果已选择驿站，确保已选择站点路线关系，并且不能是当前站点
        UserAccount userAccount = LoginCache.getLoginUser();
        // A station is found only when the typed text matches one the adapter knows. Free text
        // that matches nothing skips both site checks.
        Site site = siteAdapter.findStation(siteInput.getText());
        if (site != null) {
            // RadioGroup returns -1 when no button in the group is checked, so a chosen site still
            // needs a previous-station or next-station direction.
            if (sitePathGroup.getCheckedRadioButtonId() == -1) {
                KitBase.getKit().getToastHelper().showMessage(context, "请选择上一站或下一站");
                LoadingDialog.dismissLoading();
                return false;
            }
            if (site.getCode().equals(userAccount.getOwnerSiteCode())) {
                UiUtils.setAutoCompleteError(siteInput, "不能是当前操作站点");
                LoadingDialog.dismissLoading();
                return false;
            }
        }

        // 二级类目要不为空
        if (!subCategories.isEmpty()
                && problem.getStatus() != ProcessStatus.IN_WAREHOUSE
                && problem.getStatus() != ProcessStatus.FEEDBACK) {
            if (TextUtils.isEmpty(problem.getSubIds())
                    || StringUtils.isEmpty(specificErrorView.getText())) {
                ToastUtils.showShort("请选择二级类目");
                LoadingDialog.dismissLoading();
                return false;
            }
        }

        // 检查必传类型的图片是否已上传
        for (Map.Entry<Long, ProblemPictureLayout> entry : pictureLayouts.entrySet()) {
            if (excluded.contains(entry.getKey())) {
                continue;
            }
            if (!entry.getValue().hasPictures()) {
                ToastUtils.showShort("请添加%s类型图片", entry.getValue().getPictureType().getTypeName());
                LoadingDialog.dismissLoading();
                return false;
            }
        }

        return true;
    }

    @Override
    public void onItemsSelected(CharSequence[] values, int[] selectedPositions, int requestCode) {
        // Ids and names are joined with "_" in the order of the selected positions. With items
        // (12,"A"), (13,"B"), (15,"C") and positions [0,2], the result is "12_15" and "A_C". An
        // empty selection stores empty strings, which validateFormExcluding then rejects.
        if (100 == requestCode) {

            StringBuilder ids = new StringBuilder();
            StringBuilder names = new StringBuilder();
            for (int i = 0; i < selectedPositions.length; i++) {
                int index = selectedPositions[i];
                ProblemItem item = subCategories.get(index);
                ids.append(item.getId());
                names.append(item.getName());
                if (i != selectedPositions.length - 1) {
                    ids.append("_");
                    names.append("_");
                }
            }
            problem.setSubIds(ids.toString());
            specificErrorView.setText(names.toString());
        }
    }

    /**
     * Views are looked up by id, so the activity's layout must already contain them. The site
     * adapter is backed by a CargoSearchRepository, and validation and collectFormData use the
     * same adapter to resolve the typed station.
     */
    protected void initView() {
        closeButton = findViewById(R.id.activity_problem_detail_btn_close);
        inWarehouseButton = findViewById(R.id.activity_problem_detail_btn_in_warehouse);
        exceptionalCloseButton = findViewById(R.id.activity_problem_detail_btn_close_exceptional);

        sitePathGroup = findViewById(R.id.common_component_problem_detail_site_path);
        sitePathFromButton = findViewById(R.id.common_component_problem_detail_site_path_from);
        sitePathToButton = findViewById(R.id.common_component_problem_detail_site_path_to);
        siteInput = findViewById(R.id.common_component_problem_detail_site);
        noOrderFlagView = findViewById(R.id.common_component_problem_no_order_flag);

        specificErrorView = findViewById(R.id.specific_error_view);
        specificErrorLayout = findViewById(R.id.specific_error_layout);
        remarkInput = findViewById(R.id.remark_input_view);
        remarkTitleView = findViewById(R.id.remark_title_tv);
        pictureContainer = findViewById(R.id.picture_container); // 图片的面板
        videoContainer = findViewById(R.id.video_container); // 视频的面板

        // The dialog is blocked for IN_WAREHOUSE and FEEDBACK records, the same statuses for which
        // validation skips the subcategory check.
        specificErrorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (problem.getStatus() == ProcessStatus.IN_WAREHOUSE || problem.getStatus() == ProcessStatus.FEEDBACK) {
                    return;
                }
                showSubCategoryDialog();
            }
        });

        siteDataSource = new CargoSearchRepository(context);
        siteAdapter = new StationAutoCompleteAdapter(context, siteDataSource);
        siteInput.setAdapter(siteAdapter);

        closeButton.setOnClickListener(buttonClickListener);
        inWarehouseButton.setOnClickListener(buttonClickListener);
        exceptionalCloseButton.setOnClickListener(buttonClickListener);
        // 标题栏右侧按钮：保存（showSaveConfirm）
        rightButton.setText("保存");
        rightButton.setVisibility(View.VISIBLE);

        contentView.setVisibility(View.VISIBLE);
        // Initial loading starts here only when autoLoad is set; otherwise it is left to the
        // caller.
        if (autoLoad) {
            loadInitialData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The injector runs right after super.onCreate so problemService is ready before initView
        // or any load uses it. initMediaSetting needs this activity as its owner.
        super.onCreate(savedInstanceState);
        DetailInjectorImpl.Builder builder = DetailInjectorImpl.builder();
        builder.setAppComponent(((BestApp) getApplication()).getComponent());
        builder.build().injectMembers(this);
        context = this;
        initMediaSetting();
    }

    @Override
    protected void onDestroy() {
        // The library's own onDestroy releases the state mediaSetting holds. The null check covers
        // the case where onCreate never reached initMediaSetting.
        super.onDestroy();

        // 在activity结束的时候记得调用
        if (mediaSetting != null) {
            mediaSetting.onDestroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled or failed results are ignored, and only request code 236 (the media picker and
        // preview) is handled.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == 236) {
            // The preview branch removes every item of the current media layout that matches none
            // of the returned items. The loop runs from the end so removals do not shift indices
            // still to be visited. With items [a,b,c] and a result of [a,c], b differs from both
            // entries, so difCount 2 equals 2 and b is removed. An empty result removes every
            // item.
            if (intent.getBooleanExtra("extra_result_apply", false)) { // 是否是预览进来的
                // 是预览页进入的，移除结果中已不存在的项
                ArrayList<MultiMedia> items = MultiMediaSetting.obtainMultiMediaResult(intent);
                if (items == null) return;
                for (int i = getMaskProgressApi().getImagesAndVideos().size() - 1; i >= 0; i--) {
                    int difCount = 0;
                    for (MultiMedia item : items) { // 统计与当前项不同的结果数
                        MultiMediaView multiMediaView = getMaskProgressApi().getImagesAndVideos().get(i);
                        if (!multiMediaView.equals(item)) {
                            difCount++;
                        }
                    }
                    // 如果所有item都是不一样的，就移除
                    if (difCount == items.size()) {
                        getMaskProgressApi().removePosition(i);
                    }
                }
            } else {
                // 不是预览页进入的，直接从启动拍摄或相册的页面返回
                List<LocalFile> localFileList = MultiMediaSetting.obtainLocalFileResult(intent);
                for (LocalFile localFile : localFileList) {
                    Log.i("ProblemDetailActivity", "onResult id:" + localFile.getId());
                    Log.i("ProblemDetailActivity", "onResult 绝对路径:" + localFile.getPath());
                    Log.d("ProblemDetailActivity", "onResult 旧图路径:" + localFile.getOldPath());
                    Log.d("ProblemDetailActivity", "onResult 原图路径:" + localFile.getOriginalPath());
                    Log.i("ProblemDetailActivity", "onResult Uri:" + localFile.getUri());
                    Log.d("ProblemDetailActivity", "onResult 旧图Uri:" + localFile.getOldUri());
                    Log.d("ProblemDetailActivity", "onResult 原图Uri:" + localFile.getOriginalUri());
                    Log.i("ProblemDetailActivity", "onResult 文件大小: " + localFile.getSize());
                    Log.i("ProblemDetailActivity", "onResult 视频音频长度: " + localFile.getDuration());
                    Log.i("ProblemDetailActivity", "onResult 是否选择了原图: " + localFile.isOriginal());
                    if (localFile.isImageOrGif()) {
                        if (localFile.isImage() || localFile.isImage()) {
                            Log.d("ProblemDetailActivity", "onResult 图片类型");
                        }
                    } else {
                        if (localFile.isVideo()) {
                            Log.d("ProblemDetailActivity", "onResult 视频类型");
                        } else {
                            if (localFile.isAudio()) {
                                Log.d("ProblemDetailActivity", "onResult 音频类型");
                            }
                        }
                    }
                    Log.i("ProblemDetailActivity", "onResult 具体类型:" + localFile.getMimeType());
                    // 视频宽度未知时单独获取尺寸和时长
                    if (localFile.getWidth() == 0 && localFile.isVideo()) {
                        MediaExtraInfo mediaExtraInfo = MediaUtils.getVideoSize(getApplication(), localFile.getPath());
                        localFile.setWidth(mediaExtraInfo.getWidth());
                        localFile.setHeight(mediaExtraInfo.getHeight());
                        localFile.setDuration(mediaExtraInfo.getDuration());
                    }
                    Log.i("ProblemDetailActivity", "onResult 宽高: " + localFile.getWidth() + "x" + localFile.getHeight());
                }
                //现在准备上传图片
                List<File> uploadFiles = new ArrayList<>();
                // 保存不压缩的图片路径，用于在文件上传完毕后，回填UI用的
                Map<String, String> originPathMap = new HashMap<>();
                for (LocalFile localFile : localFileList) {
                    String path = localFile.getPath();
                    File originFile = new File(path);
                    // 是否开始压缩
                    if (localFile.isImage() && localFile.getSize() > 100 * 1024) {
                        // 生成上传的临时图片文件
                        File tempFile = ImageUtils.createTempImageFile();
                        try {
                            boolean compressResult = ImageUtils.compressImage(originFile, 480, 640, tempFile.getPath());
                            if (compressResult) {
                                uploadFiles.add(tempFile);
                                originPathMap.put(tempFile.getName(), path);
                                Log.i("ProblemDetailActivity", "onActivityResult: 创建压缩图片成功");
                                continue;
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            Log.e("ProblemDetailActivity", "onActivityResult: 创建压缩图片失败");
                        }
                    }
                    // 如果是视频或提交压缩失败，就上传原图
                    Log.i("ProblemDetailActivity", "onActivityResult: 原图");
                    uploadFiles.add(originFile);
                    originPathMap.put(originFile.getName(), originFile.getPath());
                }
                // 可以在这里开始上传了
                LoadingDialog.showLoadingDialog(context, "文件上传中...", false);
                // The request carries a fixed source, the current media type's id and name, the
                // cargo id and the user's site name. currentMediaType is the one set by the tap
                // that launched the picker.
                ProblemUploadRequest uploadData = new ProblemUploadRequest();
                uploadData.setSource("DAMAGE");
                uploadData.setUdf1(String.valueOf(currentMediaType.getTypeId()));
                uploadData.setUdf2(String.valueOf(currentMediaType.getTypeName()));
                uploadData.setUdf3(problem.getCargoId());
                uploadData.setUdf4(LoginCache.getLoginUser().getOwnerSiteName());
                problemService.uploadAttachments(uploadData,
                        uploadFiles,
                        new com.ixvoro.android.qcapp.callback.ResultCallback<List<AttachmentInfo>>() {
                            @Override
                            public void onSuccess(List<AttachmentInfo> response) {
                                LoadingDialog.dismissLoading();
                                if (CollectionUtils.isEmpty(response)) {
                                    ToastUtils.showShort("文件上传失败，请重试");
                                    return;
                                }
                                // originPathMap is keyed by uploaded file name, so the original
                                // path is found when the returned fileUuid equals that name. Each
                                // attachment is added with its server id, which collectFormData
                                // later sends as attachmentIds.
                                for (AttachmentInfo attachmentInfo : response) {
                                    ProblemVideoLayout mediaLayout = videoViews.get(currentMediaType.getTypeId());
                                    if (mediaLayout != null) {
                                        mediaLayout.addPicture(originPathMap.get(attachmentInfo.getFileUuid()),
                                                attachmentInfo.getAttachmentId());
                                    }
                                }
                                // 文件上传结束
                                getMaskProgressApi().addLocalFileStartUpload(localFileList);
                            }

                            @Override
                            public void onError(RequestException error) {
                                LoadingDialog.dismissLoading();
                                handleApiError(error);
                            }
                        });
            }
        }
    }

    /**
     * 返回键
     */
    @Override
    public void onBackPressed() {
        // Offline mode leaves at once without setting a result. Online, the user must confirm, and
        // confirming returns RESULT_OK so the caller refreshes even if nothing was saved.
        if (BestApp.isOffline()) {
            finish();
            releaseResources();
        } else {
            new android.app.AlertDialog.Builder(this)
                    .setTitle("退出")
                    .setMessage("在退出前请确认修改是否已保存！")
                    .setPositiveButton("确定退出", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            setResult(Activity.RESULT_OK);
                            finish();
                            releaseResources();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                        }
                    })
                    .show();
        }

    }

    @Override
    public void onResult(Boolean result, String message, Object data, String action) {
        // The loading dialog is dismissed on every callback. A message dialog appears only for a
        // failure that has a message. `result` is unboxed, so it must not be null.
        LoadingDialog.dismissLoading();
        if (!TextUtils.isEmpty(message) && !result) {
            UiUtils.showMessageDialog(context, message, null);
        }
        if (result) {
            // On success for "getTransOrderInfo", the response data is cast to a ProblemCargo and
            // passed to onTransOrderInfoLoaded. A null order returns before releaseResources runs.
            if ("getTransOrderInfo".equals(action)) {
                ProblemCargo mergeOrder = (ProblemCargo) ((ProblemListResponse) data).getResponseData();
                if (mergeOrder == null) {
                    return;
                }
                onTransOrderInfoLoaded(mergeOrder);
            }
            releaseResources();
        }
    }

    /**
     * Follows the same collect, submit and finish pattern as the warehouse submits, using
     * submitDone. It is reached through confirmClose after checkCanClose passes.
     */
    protected void closeProblem() {
        collectFormData();

        LoadingDialog.showLoading(context, "关闭问题件...");
        problemService.submitDone(problem,
                new com.ixvoro.android.qcapp.callback.ResultCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        LoadingDialog.dismissLoading();
                        if (StringUtils.isEmpty(response)) {
                            response = "操作完成";
                        }
                        ToastUtils.showShort(response);
                        setResult(Activity.RESULT_OK);
                        finish();
                        releaseResources();
                    }

                    @Override
                    public void onError(RequestException error) {
                        LoadingDialog.dismissLoading();
                        handleApiError(error);
                    }
                });
    }

    public void handleApiError(RequestException error) {
        if (error == null) {
            ToastUtils.showShort(R.string.api_default_error);
            return;
        }

        ErrorLogger.logRequestError(error);

        if (error.getStatusCode() == 0) {
            if (error.getErrorKey().equals("connectionError")) {
                int messageId = R.string.connection_error;

                if (error.getMessage() != null && error.getMessage().contains("java.net.SocketTimeoutException")) {
                    messageId = R.string.connection_timeout;
                }

                ToastUtils.showShort(messageId);
            } else if (error.getErrorKey().equals("requestCancelledError")) {
                ToastUtils.showShort(R.string.api_default_error);
            }
        } else {
            if (error.getStatusCode() < 0) {
                ToastUtils.showShort(error.getText());
            } else {
                Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
                try {
                    ErrorBody errorBody = gson.fromJson(error.getText(), ErrorBody.class);

                    if (errorBody == null || errorBody.getMessage() == null) {
                        ToastUtils.showShort(R.string.api_default_error);
                        return;
                    }
                    error.getStatusCode();
                    ToastUtils.showShort(errorBody.getMessage());
                } catch (JsonSyntaxException | NullPointerException e) {
                    ErrorLogger.logError(e, "Handle server errors");
                    ToastUtils.showShort(R.string.api_default_error);
                }
            }
        }
    }

    @Override
    protected void showSaveConfirm() {
        new AlertDialog.Builder(this)
                .setMessage("是否保存？")
                .setIcon(android.R.drawable.ic_menu_help)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        saveProblem();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    protected void confirmInWarehouse() {
        // Validation runs before the dialog, so an incomplete form never gets to the confirmation
        // step.
        if (!checkCanInWarehouse()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setMessage("是否提交？")
                .setIcon(android.R.drawable.ic_menu_help)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 如果状态不是待入库的状态，就调用入库，否则调用出库
                        if (ProcessStatus.IN_WAREHOUSE != problem.getStatus()
                                && problem.getStatus() != ProcessStatus.FEEDBACK) {
                            submitInWarehouse();
                        } else {
                            submitOutWarehouse();
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Run after loadData, because it reads subCategories and refreshPictureViews reads the type
     * lists. It fills the flag, remark and subcategory text, backfills subcategory ids, then fills
     * the site, the buttons and the picture and media layouts in that order.
     */
    protected void fillForm() {
        if ("NoOrder".equals(problem.getNoOrder())) {
            noOrderFlagView.setVisibility(View.VISIBLE);
        } else {
            noOrderFlagView.setVisibility(View.GONE);
        }
        remarkInput.setText(problem.getRemark());
        String specificError = problem.getSpecificError();


        specificErrorView.setText(specificError);
        if (subCategories.isEmpty()) {
            specificErrorLayout.setVisibility(View.GONE);
        }
        // When names are stored but ids are not, ids are rebuilt by matching names to items. With
        // A(12) and C(15), the text "A_X_C" yields "12_15"; the unknown X is skipped.
        if (!TextUtils.isEmpty(specificError) && TextUtils.isEmpty(problem.getSubIds())) {
            Map<String, ProblemItem> subCategoryMap = new HashMap<>();
            for (ProblemItem item : subCategories) {
                subCategoryMap.put(item.getName(), item);
            }
            String[] names = specificError.split("_");
            StringBuilder ids = new StringBuilder();
            for (int i = 0; i < names.length; i++) {
                ProblemItem item = subCategoryMap.get(names[i]);
                if (item != null) {
                    // The separator goes before each id but the first kept, so unmatched names
                    // leave no stray "_".
                    if (ids.length() > 0) {
                        ids.append("_");
                    }
                    ids.append(item.getId());
                }
            }
            // If no name matched and the record still needs a subcategory, the text is cleared so
            // validation forces a new choice. Otherwise the rebuilt, possibly empty, ids are
            // stored.
            if (ids.length() == 0 && problem.getStatus() != ProcessStatus.IN_WAREHOUSE && problem.getStatus() != ProcessStatus.FEEDBACK) {
                specificErrorView.setText(null);
            } else {
                problem.setSubIds(ids.toString());
            }
        }


        // 只有一位类目直接选中
        if (subCategories.size() == 1 && TextUtils.isEmpty(specificError)) {
            ProblemItem subcategory = subCategories.get(0);
            specificErrorView.setText(subcategory.getName());
            problem.setSubIds(String.valueOf(subcategory.getId()));
        }
        fillSiteInfo();

        updateButtonVisibility();

        refreshPictureViews(); // 更新表单
    }

    /**
     * The three lists are returned directly by the service for the record's cargo type id. For
     * "NoOrder" records, pictures kept in the local ProblemRepository replace the record's added
     * pictures, so refreshPictureViews shows them.
     */
    protected void loadData() {
        pictureTypes = problemService.getPictureTypes(problem.getProblemCargoType().getId());
        mediaTypes = problemService.getVideoTypes(problem.getProblemCargoType().getId());
        subCategories = problemService.getProblemItems(problem.getProblemCargoType().getId());
        if ("NoOrder".equals(problem.getNoOrder())) {
            ProblemRepository problemRepo = new ProblemRepository(context);
            List<ProblemPicture> pictures = problemRepo.listPicturesByProblem(problem.getId());
            problem.setAddPictures(pictures);
        }
    }

    /**
     * Unlike close and the warehouse actions, saving skips validation. The server's returned
     * record replaces `problem`, and fillForm rebuilds every view from it before the loading
     * dialog is dismissed.
     */
    protected void saveProblem() {
        collectFormData();

        LoadingDialog.showLoading(context, "保存问题件...");
        problemService.submitCargo(problem,
                new com.ixvoro.android.qcapp.callback.ResultCallback<ProblemCargo>() {
                    @Override
                    public void onSuccess(ProblemCargo response) {
                        problem = response;
                        fillForm();
                        LoadingDialog.dismissLoading();
                        ToastUtils.showShort("操作完成");
                    }

                    @Override
                    public void onError(RequestException error) {
                        LoadingDialog.dismissLoading();
                        handleApiError(error);
                    }
                }
        );
    }

    protected void collectFormData() {
        // The handler is set only when a user is logged in. The route strings below also read the
        // user's site name.
        UserAccount user = LoginCache.getLoginUser();
        if (user != null) {
            problem.setHandlerId(user.getId());
            problem.setHandler(user.getUserNameCN());
        }

        Site site = siteAdapter.findStation(siteInput.getText());
        // All four center fields are cleared first so an emptied or changed site leaves no old
        // center behind. The route is set only when a site is found.
        problem.setPreCenterCode(null);
        problem.setPreCenterName(null);
        problem.setPostCenterCode(null);
        problem.setPostCenterName(null);

        if (site != null) {
            String route = null;
            // A checked "from" button stores the site as the previous center with route
            // "site-own"; otherwise it becomes the next center with route "own-site". For example,
            // site B and own site A with "from" checked gives "B-A". The else branch also covers
            // the case where no button is checked.
            if (sitePathFromButton.isChecked()) {
                problem.setPreCenterCode(site.getCode());
                problem.setPreCenterName(site.getName());

                route = String.format("%s-%s", site.getName(), user.getOwnerSiteName());
            } else {
                problem.setPostCenterCode(site.getCode());
                problem.setPostCenterName(site.getName());

                route = String.format("%s-%s", user.getOwnerSiteName(), site.getName());
            }
            problem.setRoute(route);
        }

        problem.setSpecificError(specificErrorView.getText().toString());
        problem.setRemark(RequestHelper.getTrimmedText(remarkInput));

        // IMG
        List<ProblemPicture> serverPictures = new ArrayList<>();
        List<ProblemPicture> addPictures = new ArrayList<>();
        List<ProblemPicture> removePictures = new ArrayList<>();
        List<Long> attachmentIds = new ArrayList<>();
        // Picture layouts contribute server, added and removed pictures, and added pictures are
        // sent as objects.
        for (Map.Entry<Long, ProblemPictureLayout> entry : pictureLayouts.entrySet()) {
            serverPictures.addAll(entry.getValue().getServerPictures());
            addPictures.addAll(entry.getValue().getAddPictures());
            removePictures.addAll(entry.getValue().getRemovePictures());
        }
        // 视频
        for (Map.Entry<Long, ProblemVideoLayout> entry : videoViews.entrySet()) {
            ProblemVideoLayout mediaLayout = entry.getValue();
            serverPictures.addAll(mediaLayout.getServerPictures());
            // ids
            List<ProblemPicture> imgs = mediaLayout.getAddPictures();
            for (ProblemPicture picture : imgs) {
                attachmentIds.add(picture.getId());
            }
            removePictures.addAll(mediaLayout.getRemovePictures());
        }

        // Every removed item is stamped with the record's id as its record id before being sent.
        for (ProblemPicture picture : removePictures) {
            picture.setRecordId(problem.getId());
        }

        problem.setV6AttachmentVos(serverPictures);
        problem.setRemoveV6AttachmentVos(removePictures);
        problem.setAttachmentIds(attachmentIds);
        problem.setAddPictures(addPictures);

    }

    /**
     * Runs full validation through checkCanClose before asking for confirmation; confirming calls
     * closeProblem.
     */
    protected void confirmClose() {
        if (!checkCanClose()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setMessage("是否关闭该问题件？")
                .setIcon(android.R.drawable.ic_menu_help)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        closeProblem();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    // 异常关闭
    protected void exceptionalClose() {
        // No validation runs before this request. On success it shows a fixed message, returns
        // RESULT_OK and finishes, like the other terminal actions.
        collectFormData();

        LoadingDialog.showLoading(context, "异常关闭...");
        this.problemService.closeExceptionally(problem,
                new com.ixvoro.android.qcapp.callback.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean response) {
                        LoadingDialog.dismissLoading();
                        ToastUtils.showShort("操作完成");
                        setResult(Activity.RESULT_OK);
                        finish();
                        releaseResources();
                    }

                    @Override
                    public void onError(RequestException error) {
                        LoadingDialog.dismissLoading();
                        handleApiError(error);
                    }
                });
    }

    /**
     * Called from onResult with the merged order after a successful "getTransOrderInfo"; the base
     * class does nothing with it.
     */
    protected void onTransOrderInfoLoaded(ProblemCargo mergeOrder) {
        // 供子类覆盖
    }

    protected boolean checkCanClose() {
        // Closing needs every check in validateForm, including pictures for every picture type.
        if (!validateForm()) {
            return false;
        }
        return true;
    }

    protected boolean checkCanInWarehouse() {
        Set<Long> excluded = new HashSet<>(1);
        // The picture check for Constants.DEFAULT_TYPE_ID is skipped when the button reads "入库",
        // or when an IN_WAREHOUSE record is of type NO_TITLE. The label comes from
        // updateButtonVisibility, which changes it to "出库" for IN_WAREHOUSE and FEEDBACK.
        boolean inWarehouse = inWarehouseButton.getText().toString().equals("入库");
        if (inWarehouse || (ProcessStatus.IN_WAREHOUSE == problem.getStatus()
                && problem.getProblemCargoType() == ProblemCargoType.NO_TITLE)) {
            // 满足条件时跳过该类型图片的校验
            excluded.add(Constants.DEFAULT_TYPE_ID);
        }
        if (!validateFormExcluding(excluded)) {
            return false;
        }
        return true;
    }

    /**
     * Exceptional close asks for confirmation without any validation. updateButtonVisibility shows
     * this button only for ACCEPTED records that are not "NoOrder".
     */
    protected void confirmExceptionalClose() {
        new AlertDialog.Builder(this)
                .setMessage("是否异常关闭该问题件？")
                .setIcon(android.R.drawable.ic_menu_help)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        exceptionalClose();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }
}
