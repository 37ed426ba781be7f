package com.ixvoro.android.qcapp.ui.checkweight;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.ixvoro.android.kit.view.adapter.BindingAdapter;
import com.ixvoro.android.qcapp.R;
import com.ixvoro.android.qcapp.base.BaseBindingFragment;
import com.ixvoro.android.qcapp.callback.ResultCallback;
import com.ixvoro.android.qcapp.app.cache.LoginCache;
import com.ixvoro.android.qcapp.databinding.ActivityCheckWeightNotExecutePlanBinding;
import com.ixvoro.android.qcapp.databinding.ItemTaskNotExecutePlanBinding;
import com.ixvoro.android.qcapp.databinding.ItemTaskPlanCodeBinding;
import com.ixvoro.android.qcapp.network.model.response.weight.CheckTask;
import com.ixvoro.android.qcapp.network.model.response.weight.CheckWeightPlanInfo;
import com.ixvoro.android.qcapp.network.model.response.weight.CheckWeightPlanInfo.CheckWeightItem;
import com.ixvoro.android.qcapp.network.model.response.weight.CheckWeightPlanInfo.CheckWeightProject;
import com.ixvoro.android.qcapp.network.model.response.weight.CheckWeightTaskItem;
import com.ixvoro.android.qcapp.ui.queryorder.QueryOrderActivity;
import com.blankj.utilcode.util.public_;
import com.blankj.utilcode.util.try__2;

import java.util.List;

import app.request.error.RequestException;
import support.core.content.ColorCompat;

/**
 * Fragment showing the site's pending check-weight plan: area projects and transport-order
 * projects, with a button that submits the plan and opens the scan screen for the new task.
 */
public class CheckWeightNotExecutePlanActivity extends BaseBindingFragment<ActivityCheckWeightNotExecutePlanBinding> {

    private CheckTask task;

    /**
     * Must be called before the fragment is shown; onInitView closes the fragment when task is
     * still null. Returns this so calls can be chained.
     */
    public CheckWeightNotExecutePlanActivity setTask(CheckTask task) {
        this.task = task;
        return this;
    }

    /**
     * Rows for transport-order projects; the row number shown starts at 1, not 0.
     */
    private BindingAdapter<ItemTaskPlanCodeBinding, CheckWeightItem> planAdapter = new BindingAdapter<ItemTaskPlanCodeBinding, CheckWeightItem>(R.layout.item_task_plan_code) {
        @Override
        public void bindItem(ItemTaskPlanCodeBinding itemBinding, final int position) {
            final CheckWeightItem item = getItem(position);
            itemBinding.tvIndex.setText(String.valueOf(position + 1));
            itemBinding.tvCargoCode.setText(item.getCargoCode());
            itemBinding.tvNextSiteName.setText(item.getNextSiteName());
            itemBinding.tvTransOrderCode.setText(item.getTransOrderCode());
            // Checked orders show in green, the rest in blue900.
            if (item.isChecked())
                itemBinding.tvTransOrderCode.setTextColor(Color.GREEN);
            else
                itemBinding.tvTransOrderCode.setTextColor(ColorCompat.getColor(getContext(), R.color.blue900));
            itemBinding.tvTransOrderCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the order query with "001" appended to the transport order code, so
                    // code "T123" is looked up as "T123001".
                    QueryOrderActivity.start(getLifecycleActivity(), item.getTransOrderCode() + "001");
                }
            });
        }
    };
    /**
     * Rows for area projects, each with its cargo code, next site and required check count.
     */
    private BindingAdapter<ItemTaskNotExecutePlanBinding, CheckWeightProject> notExecuteAdapter = new BindingAdapter<ItemTaskNotExecutePlanBinding, CheckWeightProject>(R.layout.item_task_not_execute_plan) {
        @Override
        public void bindItem(ItemTaskNotExecutePlanBinding itemBinding, int position) {
            CheckWeightProject project = getItem(position);
            itemBinding.tvIndex.setText(String.valueOf(position + 1));
            itemBinding.tvCargoCode.setText(project.getCargoCode());
            itemBinding.tvNextSiteName.setText(project.getNextSiteName());
            itemBinding.tvCheckNum.setText(String.valueOf(project.getCheckNum()));
        }
    };
    /**
     * Set only by a successful plan load; stays null after a failed load, and the execute button
     * refuses to submit while it is null.
     */
    private CheckWeightPlanInfo selectedPlan;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayoutId(R.layout.activity_check_weight_not_execute_plan);
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        setTitleText("查重方案");
        applyAdapterDefault(binding.rvProject);
        binding.rvProject.setAdapter(notExecuteAdapter);

        applyAdapterDefault(binding.rvTransOrder);
        binding.rvTransOrder.setAdapter(planAdapter);

        // closeFragment does not return from this method, so loadPlanData still runs after it.
        if (task == null) closeFragment();
        loadPlanData();

        binding.btnExecute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against submitting before the plan has loaded, or after the load failed.
                if (selectedPlan == null) {
                    public_.import__2("列表加载失败，无法执行");
                    return;
                }
                // The plan is stamped with the logged-in user's site before it is submitted, so
                // the task is created for that site.
                selectedPlan.setHubCode(LoginCache.getLoginUser().getOwnerSiteCode());
                selectedPlan.setHubName(LoginCache.getLoginUser().getOwnerSiteName());

                showLoadingRes(R.string.loading);
                getApi().submitPlan(selectedPlan, new ResultCallback<CheckTask>() {
                    @Override
                    public void onError(RequestException e) {
                        hideLoading();
                        handleError(e);
                    }

                    @Override
                    public void onSuccess(final CheckTask checkTask) {
                        hideLoading();

                        // A second request starts only after the submit succeeds, because it needs
                        // the task code that the submit returns.
                        showLoadingRes(R.string.loading);
                        //方案执行成功后，按任务编号继续查询
                        getApi().queryTaskItems(checkTask.getTaskCode(), new ResultCallback<List<CheckWeightTaskItem>>() {
                            @Override
                            public void onError(RequestException e) {
                                hideLoading();
                                handleError(e);
                            }

                            @Override
                            public void onSuccess(List<CheckWeightTaskItem> recordList) {
                                hideLoading();
                                CheckWeightScanFragment f;
                                // A non-empty item list starts the scan with the task's
                                // transport-order check total. An empty list starts it with the
                                // "other" check total instead. Both start at position 0.
                                if (!recordList.isEmpty()) {
                                    f = new CheckWeightScanFragment();
                                    f.setParams(checkTask, recordList, 0, checkTask.getTransOrderTotalCheckNum());
                                } else {
                                    f = new CheckWeightScanFragment();
                                    f.setParams(checkTask, recordList, 0, checkTask.getOtherTotalCheckNum());
                                }
                                f.launchIn(getLifecycleActivity());
                                // Closed after the launch so going back skips this plan screen,
                                // since the plan has already been submitted.
                                closeFragment();
                            }
                        });

                    }
                });
            }
        });

    }

    /**
     * Loads the pending plan for the logged-in user's site and shows or hides each section from
     * the result.
     */
    private void loadPlanData() {
        showLoadingRes(R.string.loading);
        getApi().queryNotExecutePlan(LoginCache.getLoginUser().getOwnerSiteCode(), new ResultCallback<CheckWeightPlanInfo>() {
            @Override
            public void onError(RequestException e) {
                hideLoading();
                handleError(e);

                // On failure the area count shows "-" and the area list is cleared. The
                // transport-order list keeps whatever it showed before.
                binding.tvCargoAreaCheckNum.setText("-");
                notExecuteAdapter.replaceItems(null);
            }

            @Override
            public void onSuccess(CheckWeightPlanInfo result) {
                hideLoading();

                selectedPlan = result;
                notExecuteAdapter.replaceItems(result.getProjectList());
                binding.tvCargoAreaCheckNum.setText(String.valueOf(result.getCargoAreaCheckNum()));
                planAdapter.replaceItems(result.getTransOrderProjectList());
                // getTransOrderProjectList() must not be null here, because size() is called on it
                // directly.
                binding.tvTransOrderCount.setText(String.valueOf(result.getTransOrderProjectList().size()));
                // The area section hides only when it has no projects and its check count is 0.
                // Either one alone keeps the section visible.
                if (try__2.do__4(result.getProjectList()) && result.getCargoAreaCheckNum() == 0)
                    binding.layoutCargoArea.setVisibility(View.GONE);
                else
                    binding.layoutCargoArea.setVisibility(View.VISIBLE);

                if (try__2.do__4(result.getTransOrderProjectList()))
                    binding.layoutTransOrder.setVisibility(View.GONE);
                else
                    binding.layoutTransOrder.setVisibility(View.VISIBLE);
            }
        });
    }
}
