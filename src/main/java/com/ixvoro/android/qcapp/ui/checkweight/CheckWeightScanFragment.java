/*
 * Drives one step of a weight-and-volume recheck task: a scanned sub-order code is validated, sent
 * to the server to open a check record, and the entered weight, volume and photos are saved
 * against it. Each instance is configured through setParams before launch, and onInitView then
 * renders it in one of two modes: a list of assigned orders to recheck, or a plain counter of
 * scans remaining. A save leads either straight to loadNextOrder or, when the server result passes
 * AppContext's literal check, through a confirm dialog, a problem-report submission and
 * WrongWeightActivity, whose OK result also calls loadNextOrder. Progress is carried by replacing
 * this fragment with a fresh instance holding the next index, so checkOrder and promptEnabled only
 * last for one step.
 */
package com.ixvoro.android.qcapp.ui.checkweight;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixvoro.android.kit.view.adapter.BindingAdapter;
import com.ixvoro.android.kit.view.callback.ViewCallback;
import com.ixvoro.android.qcapp.R;
import com.ixvoro.android.qcapp.app.AppContext;
import com.ixvoro.android.qcapp.app.cache.LoginCache;
import com.ixvoro.android.qcapp.app.cache.OrderTypeParser;
import com.ixvoro.android.qcapp.app.cache.RequestHelper;
import com.ixvoro.android.qcapp.base.BaseBindingFragment;
import com.ixvoro.android.qcapp.callback.ResultCallback;
import com.ixvoro.android.qcapp.model.entity.CheckOrder;
import com.ixvoro.android.qcapp.model.entity.CheckTask;
import com.ixvoro.android.qcapp.model.entity.CheckWeightItem;
import com.ixvoro.android.qcapp.db.CargoTypeLookup;
import com.ixvoro.android.qcapp.data.model.ProblemCargo;
import com.ixvoro.android.qcapp.data.model.ProblemItem;
import com.ixvoro.android.qcapp.data.model.UserAccount;
import com.ixvoro.android.qcapp.enums.DocumentType;
import com.ixvoro.android.qcapp.enums.ProblemCargoType;
import com.ixvoro.android.qcapp.enums.ProcessStatus;
import com.ixvoro.android.qcapp.databinding.ActivityCheckWeightScanBinding;
import com.ixvoro.android.qcapp.databinding.ItemTaskPlanCodeBinding;
import com.ixvoro.android.qcapp.ui.image.NinePhotoFragment;
import com.ixvoro.android.qcapp.ui.problem.detail.WrongWeightActivity;
import com.ixvoro.android.qcapp.ui.queryorder.QueryOrderActivity;
import com.ixvoro.android.qcapp.widgets.DecimalInputFilter;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvoro.android.qcapp.app.barcapture.CaptureActivity;

import app.request.error.RequestException;
import app.util.JsonUtils;
import app.util.UiUtils;
import androidx.core.content.ContextCompat;

import java.util.Date;
import java.util.List;

public class CheckWeightScanFragment extends BaseBindingFragment<ActivityCheckWeightScanBinding> {
    /**
     * Task whose code is sent with every request; onInitView closes the fragment at once when it
     * is null.
     */
    private CheckTask checkTask;
    /**
     * Zero-based position of the scan this instance handles; it is shown one higher while scans
     * remain.
     */
    private int currentIndex;
    /**
     * Number of scans expected; once currentIndex reaches it the scanner stays unregistered and,
     * in counter mode, the complete button replaces scanning.
     */
    private int totalCount;
    /**
     * Assigned orders to recheck; null or empty selects counter mode.
     */
    private List<CheckWeightItem> orderList;

    /**
     * Record returned by createCheckOrder and stored by showOrderInfo; it is cleared on every new
     * scan, so the confirm button cannot save against a previous order.
     */
    private CheckOrder checkOrder;
    private NinePhotoFragment photoFragment;
    /**
     * Whether the next mismatching save result shows the confirm dialog. It is reset to true on
     * each scan and set to false once the dialog has been shown, so a second save for the same
     * scan goes straight to reportWrongWeight.
     */
    private boolean promptEnabled = true;
    /**
     * Set in onInitView from orderList. True means counter mode; false means list mode, which
     * requires photos and tags saves as TRANS_ORDER.
     */
    private boolean taskListEmpty = false;

    /**
     * Binds one assigned order per row with a one-based number; checked orders are drawn in green
     * and the rest in the blue900 color.
     */
    private BindingAdapter<ItemTaskPlanCodeBinding, CheckWeightItem> orderAdapter = new BindingAdapter<ItemTaskPlanCodeBinding, CheckWeightItem>(R.layout.item_task_plan_code) {
        @Override
        public void bindItem(ItemTaskPlanCodeBinding binding, int position) {
            final CheckWeightItem item = getItem(position);

            binding.indexText.setText(String.valueOf(position + 1));
            binding.cargoCodeText.setText(item.getCargoArea());
            binding.nextSiteText.setText(item.getNextSiteName());
            binding.transOrderCodeText.setText(item.getTransOrderCode());
            binding.transOrderCodeText.setTextColor(item.isChecked() ? Color.GREEN : ContextCompat.getColor(CheckWeightScanFragment.this.getContext(), R.color.blue900));
            binding.transOrderCodeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the code opens QueryOrderActivity with the code plus a fixed 001
                    // suffix.
                    QueryOrderActivity.start(CheckWeightScanFragment.this.getLifecycleActivity(), item.getTransOrderCode()+"001");
                }
            });
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the layout that the generated ActivityCheckWeightScanBinding type belongs to.
        setLayoutId(R.layout.activity_check_weight_scan);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Scanner input stops while the fragment is not in front; onResume turns it back on only
        // if scans remain.
        binding.scannerEdit.unregisterListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: with currentIndex 5 and totalCount 5 the listener stays off, so a finished
        // counter takes no more scans.
        if (currentIndex < totalCount) {
            binding.scannerEdit.registerListener();
        }
    }

    /**
     * Must be called before the fragment is launched, because onInitView reads these fields; it
     * returns this so that creation and launch can be chained.
     */
    public CheckWeightScanFragment setParams(CheckTask checkTask, List<CheckWeightItem> orderList, int currentIndex, int totalCount) {
        this.checkTask = checkTask;
        this.currentIndex = currentIndex;
        this.totalCount = totalCount;
        this.orderList = orderList;

        return this;
    }

    @Override
    protected void onInitView() {
        super.onInitView();

        // No request can be built without a task, so the screen closes instead.
        if (checkTask == null) {
            closeFragment();
            return;
        }

        setTitleText(checkTask.getTaskCode() + " 查重任务");

        taskListEmpty = orderList == null || orderList.isEmpty();
        if (taskListEmpty) {
            // 没有指定单号任务，直接显示进度
            binding.orderLayout.setVisibility(View.GONE);
            if (currentIndex < totalCount) {
                // 还有未完成扫描任务
                binding.sequenceText.setText((currentIndex + 1) + "/" + totalCount);
            } else {
                // When all scans are done the count is shown without the plus one, for example
                // 5/5, and the complete button replaces scanning.
                binding.sequenceText.setText(currentIndex + "/" + totalCount);

                binding.scannerEdit.setVisibility(View.GONE);
                binding.phoneViewText.setVisibility(View.GONE);
                binding.completeButton.setVisibility(View.VISIBLE);
            }
            binding.sequenceText.setVisibility(View.VISIBLE);
        } else {
            // 指定单号任务
            applyAdapterDefault(binding.recyclerView);
            // The adapter is attached once here and is filled from orderList a few lines down.
            binding.recyclerView.setAdapter(orderAdapter);

            // 结束按钮和扫描信息面板显示
            binding.orderLayout.setVisibility(View.VISIBLE);
            binding.endButton.setVisibility(View.VISIBLE);
            // 任务进度隐藏
            binding.sequenceText.setVisibility(View.GONE);

            // 汇总
            binding.totalCheckText.setText(String.valueOf(orderList.size()));
            // 指定单号填充
            orderAdapter.replaceItems(orderList);
            binding.summaryPanel.setVisibility(View.VISIBLE);
            binding.summaryBar.setVisibility(View.VISIBLE);

            // The sequence text is set even though it is hidden here, because showOrderInfo makes
            // it visible once a listed order has been scanned.
            if (currentIndex < totalCount) {
                // 还有未完成扫描任务
                binding.sequenceText.setText((currentIndex + 1) + "/" + totalCount);
            } else {
                binding.sequenceText.setText((currentIndex) + "/" + totalCount);
            }
        }

        // 初始化照片
        photoFragment = new NinePhotoFragment();
        // Allows up to six photos; submitCheck attaches their ids to the check.
        photoFragment.setMaxCount(6);
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.problemAddNineView, photoFragment);
        // The photo picker is a child fragment, so it lives and goes together with this one.
        transaction.commit();

        // 提交
        binding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm only works after a scan has produced a record through showOrderInfo.
                if (checkOrder == null) {
                    ToastUtils.showShort("查重信息获取失败，请重新扫描");
                    return;
                }

                // 检查输入
                String actualWeight = binding.weightEdit.getText().toString().trim();
                String actualCubic = binding.cubicEdit.getText().toString().trim();

                if (TextUtils.isEmpty(actualWeight)) {
                    feedback.playError();
                    ToastUtils.showShort("请填写实际重量");
                    return;
                }
                // Weight and then volume are each checked for emptiness and then with
                // RequestHelper.isNumeric. Every failure plays the error sound and stops before
                // any request is made.
                if (!RequestHelper.isNumeric(actualWeight)) {
                    feedback.playError();
                    ToastUtils.showShort("实际重量格式错误");
                    return;
                }

                if (TextUtils.isEmpty(actualCubic)) {
                    feedback.playError();
                    ToastUtils.showShort("请填写实际体积");
                    return;
                }
                if (!RequestHelper.isNumeric(actualCubic)) {
                    feedback.playError();
                    ToastUtils.showShort("实际体积格式错误");
                    return;
                }

                // 指定单号任务：必须上传照片
                if (!taskListEmpty && photoFragment.getPhotoIds().isEmpty()) {
                    feedback.playError();
                    ToastUtils.showShort("请上传查重照片");
                    return;
                }

                // Values are passed as trimmed strings, and submitCheck stores them on checkOrder
                // unchanged.
                submitCheck(actualWeight, actualCubic);
            }
        });

        // The filters limit what can be typed into the two numeric fields; the confirm handler
        // still validates the final text.
        binding.weightEdit.setFilters(new InputFilter[]{new DecimalInputFilter()});
        binding.cubicEdit.setFilters(new InputFilter[]{new DecimalInputFilter()});

        // 完成当前查重任务（仅未指定单号的情况）
        binding.completeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingRes(R.string.loading);
                // The task closes only when the server counts zero orders without a reported
                // problem; otherwise the dialog sends the user to the record list.
                getApi().getUnreportedCount(checkTask.getTaskCode(), new ResultCallback<Integer>() {
                    @Override
                    public void onError(RequestException e) {
                        hideLoading();
                        showError(e);
                    }

                    @Override
                    public void onSuccess(Integer respValue) {
                        hideLoading();

                        // respValue is unboxed here for the comparison with 0.
                        if (respValue == 0) {
                            closeFragment();
                        } else {
                            createDialogBuilder().setMessage("有尚未提报问题件的运单，请处理。").setPositiveButton("查看", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    CheckWeightRecordActivity fragment = new CheckWeightRecordActivity();
                                    fragment.setTask(checkTask);
                                    fragment.setTaskCode("1");
                                    fragment.launchIn(getLifecycleActivity());
                                }
                            }).show();
                        }
                    }
                });
            }
        });

        // 扫描解析
        binding.scannerEdit.setOnScanListener(new EditTextScanner.OnScanListener() {
            @Override
            public void onScan(EditTextScanner view, String text, boolean multiShot) {
                // Each scan starts a fresh step: the previous record is dropped and the mismatch
                // dialog is armed again before the new code is checked.
                checkOrder = null;
                promptEnabled = true;
                handleScanResult(text, multiShot);
            }
        });

        // 扫码
        binding.phoneViewText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startScanner();
            }
        });
        // 结束查重
        binding.endButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createDialogBuilder()
                        .setTitle("结束指定单号查重")
                        .setMessage("指定单号查重尚未完成，该行为将被记录！\n是否需要结束本任务的指定单号查重？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("结束", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                                // 关闭
                                showLoadingRes(R.string.loading);
                                // Once the server ends the assigned part, a new instance continues
                                // in counter mode from index 0 with the task's other check count,
                                // and this one closes.
                                getApi().finishAssignedCheck(checkTask.getTaskCode(), new ResultCallback<String>() {
                                    @Override
                                    public void onError(RequestException e) {
                                        hideLoading();
                                        showError(e);
                                    }

                                    @Override
                                    public void onSuccess(String respValue) {
                                        hideLoading();

                                        CheckWeightScanFragment fragment = new CheckWeightScanFragment();
                                        fragment.setParams(checkTask, null, 0, checkTask.getOtherTotalCheckNum());
                                        fragment.launchIn(getLifecycleActivity());

                                        closeFragment();
                                    }
                                });
                            }
                        }).create().show();
            }
        });
    }

    /**
     * 校验扫描单号并查询查重信息
     */
    private void handleScanResult(String text, boolean multiShot) {

        // Any earlier error on the scanner field is cleared before the new code is judged.
        binding.scannerEdit.setError(null);
        final DocumentType scanType = OrderTypeParser.parseType(text);
        // Accepted codes are any NewSubTransOrder, or a SubTransOrder exactly 14 characters long;
        // everything else gets the rule error. Example: a 13-character SubTransOrder code is
        // rejected.
        if (DocumentType.NewSubTransOrder.equals(scanType) || (DocumentType.SubTransOrder.equals(scanType) && text.length() == 14)) {
            // In list mode the code, reduced by OrderTypeParser.getCode, must equal the
            // transOrderCode of one adapter row; counter mode skips this check.
            if (!taskListEmpty) {
                // 列表查重
                List<CheckWeightItem> dataList = orderAdapter.getItems();
                boolean listed = false;
                String transOrderCode = OrderTypeParser.getCode(text);
                for (CheckWeightItem item : dataList) {
                    if (transOrderCode.equals(item.getTransOrderCode())) {
                        listed = true;
                        break;
                    }
                }

                if (!listed) {
                    // 扫描单号不符，请扫描列表内单号进行查重
                    feedback.playError();
                    UiUtils.setEditTextError(binding.scannerEdit, "单号不符，请扫描列表内单号进行查重");
                    return;
                }
            }
        } else {
            feedback.playError();
            UiUtils.setEditTextError(binding.scannerEdit, "单号规则不符，请检查");
            return;
        }

        // The trimmed code is written back into the field and sent both whole and in its getCode
        // form, together with the task code and the login site code.
        final String trimmedText = OrderTypeParser.trimCode(text);
        binding.scannerEdit.setText(trimmedText);

        showLoadingRes(R.string.loading);
        getApi().createCheckOrder(trimmedText, OrderTypeParser.getCode(trimmedText), checkTask.getTaskCode(), LoginCache.getLoginUser().getOwnerSiteCode(), new ResultCallback<CheckOrder>() {
            @Override
            public void onError(RequestException e) {
                hideLoading();
                showError(e);

                // 隐藏控件
                binding.infoLayout.setVisibility(View.GONE);
                binding.confirmButton.setVisibility(View.GONE);

                if (!taskListEmpty) {
                    binding.endButton.setVisibility(View.VISIBLE);
                    binding.orderLayout.setVisibility(View.VISIBLE);
                    binding.sequenceText.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSuccess(final CheckOrder checkOrder) {
                hideLoading();

                // 隐藏控件
                binding.infoLayout.setVisibility(View.GONE);
                binding.confirmButton.setVisibility(View.GONE);

                // As in onError, the layout first returns to the scan state, so only case 0 or a
                // confirmed case 3 brings the info panel back.
                if (!taskListEmpty) {
                    binding.endButton.setVisibility(View.VISIBLE);
                    binding.orderLayout.setVisibility(View.VISIBLE);
                    binding.sequenceText.setVisibility(View.GONE);
                }

                // typeFlag picks the outcome: 0 shows the order for checking, 1 and 4 put an error
                // on the field, 2 opens the detail screen for the code, and 3 asks before
                // rechecking. Any other value leaves only the reset layout.
                switch (checkOrder.getTypeFlag()) {
                    case 0:
                        showOrderInfo(checkOrder);
                        break;
                    case 1:
                        feedback.playError();
                        UiUtils.setEditTextError(binding.scannerEdit, "单号不存在，请核实");
                        break;
                    case 2:
                        CheckWeightDetailActivity detailFragment = new CheckWeightDetailActivity();
                        detailFragment.withArgs(checkTask, OrderTypeParser.getCode(trimmedText));
                        detailFragment.launchIn(getLifecycleActivity());
                        break;
                    case 3:
                        // The record is shown only if the user confirms; after cancelling,
                        // checkOrder stays null and the confirm button stays hidden.
                        createDialogBuilder().setMessage("该票已有查重记录，是否重新查重").setNegativeButton(R.string.txt_cancel, null).setPositiveButton(R.string.txt_confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                showOrderInfo(checkOrder);
                            }
                        }).show();
                        break;
                    case 4:
                        feedback.playError();
                        UiUtils.setEditTextError(binding.scannerEdit, "该票货物存在未完结的重量不符问题件，请处理");
                        break;
                }
            }
        });
    }

    /**
     * 扫码
     */
    private void startScanner() {
        // Opens the camera scanner with the best_startmode extra; its result arrives in
        // onActivityResult under request code 102.
        Intent intent = new Intent(getContext(), CaptureActivity.class);
        intent.putExtra("best_startmode", "BEST_STARTMODE_MULTIS");
        startActivityForResult(intent, 102);
    }

    /**
     * 查重
     */
    private void submitCheck(String actualWeight, String actualCubic) {
        // These fields are written onto the stored record before the cargo id check, so an order
        // rejected below keeps them until the next press overwrites them.
        checkOrder.setActualWeight(actualWeight);
        checkOrder.setAttachmentIds(photoFragment.getPhotoIds());
        checkOrder.setActualCubic(actualCubic);
        checkOrder.setSpecial(binding.specialCheckBox.isChecked() ? 1 : 0);
        checkOrder.setHubCode(LoginCache.getLoginUser().getOwnerSiteCode());
        checkOrder.setHubName(LoginCache.getLoginUser().getOwnerSiteName());
        // CARGO_AREA is used in counter mode and TRANS_ORDER in list mode.
        checkOrder.setOrigin(taskListEmpty ? "CARGO_AREA" : "TRANS_ORDER");
        // A record without a cargoId is not saved, and the user must scan a correct sub-order code
        // again.
        if (TextUtils.isEmpty(checkOrder.getCargoId())) {
            UiUtils.setEditTextError(binding.scannerEdit, "请重新扫描正确的子单号");
            return;
        }
        checkOrder.setTaskCode(checkTask.getTaskCode());

        showLoadingRes(R.string.loading);
        getApi().saveCheckOrder(checkOrder, new ResultCallback<CheckOrder>() {
            @Override
            public void onError(RequestException e) {
                hideLoading();
                showError(e);
            }

            @Override
            public void onSuccess(final CheckOrder checkResult) {
                hideLoading();

                // When AppContext.isMatchingLiteral accepts the result's checkResult value, the
                // save is handled as a weight problem; otherwise the success sound plays and the
                // next step loads.
                if (AppContext.getInstance().isMatchingLiteral(checkResult.getCheckResult())) {
                    // The first time in a scan, a CheckConfirmDialog shows the result and reports
                    // only through its default callback; later saves in the same scan report
                    // directly.
                    if (promptEnabled) {
                        feedback.playError();

                        CheckConfirmDialog fragment = new CheckConfirmDialog();
                        fragment.setCheckItem(checkResult);
                        fragment.addDefaultCallback(new ViewCallback<Object>() {
                            @Override
                            public void onResult(Object data) {
                                reportWrongWeight(checkResult);
                            }
                        });
                        fragment.showIn(getLifecycleActivity());

                        // Cleared after showing, so pressing confirm again for the same scan skips
                        // the dialog.
                        promptEnabled = false;
                    } else {
                        reportWrongWeight(checkResult);
                    }
                } else {
                    feedback.playSuccess();
                    loadNextOrder();
                }
            }
        });
    }

    /**
     * Submits the check, then prepares a weight-discrepancy problem for the cargo and opens
     * WrongWeightActivity to finish it. A success there comes back under request code 101 and
     * moves on to the next order.
     */
    private void reportWrongWeight(final CheckOrder checkResult) {
        showLoadingRes(R.string.loading);
        getApi().submitCheckOrder(checkResult, new ResultCallback<String>() {
            @Override
            public void onError(RequestException e) {
                hideLoading();
                showError(e);
            }

            @Override
            public void onSuccess(String respValue) {
                hideLoading();

                // 创建问题件
                final ProblemCargo problemCargo = new ProblemCargo();

                problemCargo.setCargoId(checkResult.getCargoId());
                problemCargo.setProblemCargoType(ProblemCargoType.WEIGHT_DISCREPANCY);
                problemCargo.setSubmitCenterCode(LoginCache.getLoginUser().getOwnerSiteCode());

                // The problem type id and problem item come from CargoTypeLookup. Without the item
                // the flow stops with a toast asking the user to log in again, even though the
                // check has already been submitted.
                CargoTypeLookup lookup = new CargoTypeLookup(getContext());
                problemCargo.setV5ProblemTypeId(lookup.findWeightMismatchTypeId());
                final ProblemItem item = lookup.findWeightMismatchProblem();
                if (item == null) {
                    ToastUtils.showShort("为获取到二级类目为重量不符的问题件类别，请重新登录");
                    return;
                }

                problemCargo.setSubIds(String.valueOf(item.getId()));
                problemCargo.setSpecificError(item.getName());

                showLoadingRes(R.string.loading);
                // The server may return an existing problem for this cargo; if it returns null,
                // the locally built one is used and filled with the submitter's details.
                getApi().queryWeightProblem(problemCargo, new ResultCallback<ProblemCargo>() {
                    @Override
                    public void onError(RequestException e) {
                        hideLoading();
                        showError(e);
                    }

                    @Override
                    public void onSuccess(ProblemCargo respValue) {
                        hideLoading();

                        ProblemCargo newCargo = respValue;
                        if (respValue == null) {
                            newCargo = problemCargo;
                            fillSubmitInfo(newCargo);
                        }

                        // Whichever object is used, the type, sub id, error name and the actual
                        // weight and volume of this check are set again, so the report screen
                        // receives this check's values.
                        newCargo.setV5ProblemTypeId(problemCargo.getV5ProblemTypeId());
                        newCargo.setSubIds("" + item.getId());
                        newCargo.setSpecificError(item.getName());

                        newCargo.setActualWeight(checkResult.getActualWeight());
                        newCargo.setActualCubic(checkResult.getActualCubic());

                        Intent intent = new Intent(getContext(), WrongWeightActivity.class);
                        // The problem is passed as JSON under passData, and the checkWeight extra
                        // marks that it comes from this flow.
                        intent.putExtra("passData", JsonUtils.toJson(newCargo));
                        intent.putExtra("checkWeight", "checkWeight");
                        CheckWeightScanFragment.this.startActivityForResult(intent, 101);
                    }
                });
            }
        });
    }

    /**
     * Fills the submitter's site, name, id and the current time from the login user; status is set
     * to ACCEPTED only when none is present.
     */
    private void fillSubmitInfo(ProblemCargo problemCargo) {
        final UserAccount account = LoginCache.getLoginUser();
        problemCargo.setSubmitCenterCode(account.getOwnerSiteCode());
        problemCargo.setSubmitCenterName(account.getOwnerSiteName());
        problemCargo.setSubmitTime(new Date());
        problemCargo.setSubmitPerson(account.getUserNameCN());
        problemCargo.setSubmitPersonId(account.getId());
        if (problemCargo.getStatus() == null) {
            problemCargo.setStatus(ProcessStatus.ACCEPTED);
        }
    }

    /**
     * 订单信息
     */
    private void showOrderInfo(CheckOrder checkOrder) {
        // In list mode, the list and the end button give way to the sequence text while one order
        // is being checked.
        if (!taskListEmpty) {
            // 隐藏控件
            binding.sequenceText.setVisibility(View.VISIBLE);
            binding.orderLayout.setVisibility(View.GONE);
            binding.endButton.setVisibility(View.GONE);
        }

        // 显示
        binding.infoLayout.setVisibility(View.VISIBLE);
        binding.confirmButton.setVisibility(View.VISIBLE);

        // Storing the record here is what lets the confirm button save.
        this.checkOrder = checkOrder;

        // 填充数据
        binding.codeText.setText(checkOrder.getTransOrderCode());
        binding.siteNameText.setText(checkOrder.getSendSiteName());
        // Send time is optional; when it is null the text is cleared instead of formatted.
        binding.dateText.setText(checkOrder.getSendTime() == null ? null : TimeUtils.date2String(checkOrder.getSendTime()));
        binding.sortCodeText.setText(checkOrder.getCargoCode());
    }

    /**
     * Advances by opening a new instance for the next step and closing this one, using the task's
     * remaining items fetched from the server.
     */
    private void loadNextOrder() {
        showLoadingRes(R.string.loading);
        getApi().getCheckWeightItems(checkTask.getTaskCode(), new ResultCallback<List<CheckWeightItem>>() {
            @Override
            public void onError(RequestException e) {
                hideLoading();
                showError(e);

                CheckWeightScanFragment nextFragment;

                // 指定单号任务已到最后一单，从头按其他查重数量继续
                if (currentIndex + 1 >= totalCount && !taskListEmpty) {
                    nextFragment = new CheckWeightScanFragment();
                    nextFragment.setParams(checkTask, null, 0, checkTask.getOtherTotalCheckNum());
                    nextFragment.launchIn(getContext());

                    closeFragment();
                    return;
                }

                nextFragment = new CheckWeightScanFragment();
                nextFragment.setParams(checkTask, orderList, currentIndex + 1, totalCount);
                nextFragment.launchIn(getLifecycleActivity());

                closeFragment();
            }

            @Override
            public void onSuccess(List<CheckWeightItem> respValue) {
                hideLoading();

                // An empty list in list mode means every assigned order is done, so the next
                // instance starts counter mode at index 0 with otherTotalCheckNum. Passing the
                // empty list makes taskListEmpty true there.
                if (respValue.isEmpty() && !taskListEmpty) {
                    CheckWeightScanFragment nextFragment = new CheckWeightScanFragment();
                    nextFragment.setParams(checkTask, respValue, 0, checkTask.getOtherTotalCheckNum());
                    nextFragment.launchIn(getContext());

                    closeFragment();
                    return;
                }

                // Otherwise the fresh list replaces the old one and the index goes up by one, for
                // example from 3 to 4, after which the sequence shows 5 over totalCount.
                CheckWeightScanFragment nextFragment = new CheckWeightScanFragment();
                nextFragment.setParams(checkTask, respValue, currentIndex + 1, totalCount);
                nextFragment.launchIn(getLifecycleActivity());

                closeFragment();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 101 comes from WrongWeightActivity after a report; only RESULT_OK moves on, so
        // cancelling stays on this order.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            // 提报问题件成功，下一个
            loadNextOrder();
        } else if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            // 102 comes from startScanner. The result is handled like a hardware scan, with the
            // same reset of checkOrder and promptEnabled, and multiShot is passed as true.
            if (data != null) {
                String content = data.getStringExtra("SCAN_RESULT");
                checkOrder = null;
                promptEnabled = true;

                handleScanResult(content, true);
            }
        }
    }
}
