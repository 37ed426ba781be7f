/*
 * Loads the weighing-check plan for the logged-in user's owner site and shows it in two lists:
 * cargo-area projects with their check counts, and trans-order items. The user can then execute
 * that plan. Executing stamps the plan with the user's hub code and name, creates a check task on
 * the server, then fetches the task's check-weight items by task code, opens
 * CheckWeightScanFragment with them and closes this page. The loaded plan is kept in selectedPlan,
 * which links the loading callback to the execute button; until a load succeeds, the button shows
 * a toast and sends nothing.
 */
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
import com.ixvoro.android.qcapp.model.entity.CheckTask;
import com.ixvoro.android.qcapp.model.entity.CheckWeightPlanInfo;
import com.ixvoro.android.qcapp.model.entity.CheckWeightPlanInfo.HubTransOrderItem;
import com.ixvoro.android.qcapp.model.entity.CheckWeightPlanInfo.CargoAreaCheck;
import com.ixvoro.android.qcapp.model.entity.CheckWeightItem;
import com.ixvoro.android.qcapp.ui.queryorder.QueryOrderActivity;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.CollectionUtils;

import java.util.List;

import app.request.error.RequestException;
import androidx.core.content.ContextCompat;

public class CheckWeightNotExecutePlanActivity extends BaseBindingFragment<ActivityCheckWeightNotExecutePlanBinding> {

    private CheckTask task;

    /**
     * Returns this so the call can be chained; onInitView closes the page when no task has been
     * set.
     */
    public CheckWeightNotExecutePlanActivity setTask(CheckTask task) {
        this.task = task;
        return this;
    }

    /**
     * Binds trans-order items with a one-based index, so position 0 shows "1". Checked items show
     * their order code in green and the rest in blue900. Tapping the code opens QueryOrderActivity
     * with a fixed suffix appended to it.
     */
    private BindingAdapter<ItemTaskPlanCodeBinding, HubTransOrderItem> planAdapter = new BindingAdapter<ItemTaskPlanCodeBinding, HubTransOrderItem>(R.layout.item_task_plan_code) {
        @Override
        public void bindItem(ItemTaskPlanCodeBinding itemBinding, final int position) {
            final HubTransOrderItem item = getItem(position);
            itemBinding.indexText.setText(String.valueOf(position + 1));
            itemBinding.cargoCodeText.setText(item.getCargoCode());
            itemBinding.nextSiteText.setText(item.getNextSiteName());
            itemBinding.transOrderCodeText.setText(item.getTransOrderCode());
            if (item.isChecked())
                itemBinding.transOrderCodeText.setTextColor(Color.GREEN);
            else
                itemBinding.transOrderCodeText.setTextColor(ContextCompat.getColor(getContext(), R.color.blue900));
            itemBinding.transOrderCodeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is captured as final so this listener opens the order of the row it
                    // was bound to.
                    QueryOrderActivity.start(getLifecycleActivity(), item.getTransOrderCode() + "001");
                }
            });
        }
    };
    /**
     * Binds cargo-area projects with a one-based index and each project's check count.
     */
    private BindingAdapter<ItemTaskNotExecutePlanBinding, CargoAreaCheck> notExecuteAdapter = new BindingAdapter<ItemTaskNotExecutePlanBinding, CargoAreaCheck>(R.layout.item_task_not_execute_plan) {
        @Override
        public void bindItem(ItemTaskNotExecutePlanBinding itemBinding, int position) {
            CargoAreaCheck project = getItem(position);
            itemBinding.tvIndex.setText(String.valueOf(position + 1));
            itemBinding.tvCargoCode.setText(project.getCargoCode());
            itemBinding.tvNextSiteName.setText(project.getNextSiteName());
            itemBinding.tvCheckNum.setText(String.valueOf(project.getCheckNum()));
        }
    };
    /**
     * Assigned only by a successful plan load, so it stays null while loading or after a failed
     * first load; the execute button checks for that.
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
        // Both adapters are attached before loadPlanData so its callback has lists to fill.
        applyAdapterDefault(binding.rvProject);
        binding.rvProject.setAdapter(notExecuteAdapter);

        applyAdapterDefault(binding.rvTransOrder);
        binding.rvTransOrder.setAdapter(planAdapter);

        if (task == null) closeFragment();
        loadPlanData();

        binding.btnExecute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedPlan == null) {
                    ToastUtils.showShort("列表加载失败，无法执行");
                    return;
                }
                // The hub fields are overwritten from the current login user just before sending,
                // so the created task carries the user's own site whatever the plan held.
                selectedPlan.setHubCode(LoginCache.getLoginUser().getOwnerSiteCode());
                selectedPlan.setHubName(LoginCache.getLoginUser().getOwnerSiteName());

                // Each of the two chained requests shows its own loading indicator, and every
                // callback hides it first, whether it succeeds or fails.
                showLoadingRes(R.string.loading);
                getApi().createCheckTask(selectedPlan, new ResultCallback<CheckTask>() {
                    @Override
                    public void onError(RequestException e) {
                        hideLoading();
                        showError(e);
                    }

                    @Override
                    public void onSuccess(final CheckTask checkTask) {
                        hideLoading();

                        showLoadingRes(R.string.loading);
                        //方案执行成功后，按任务编号继续查询
                        getApi().getCheckWeightItems(checkTask.getTaskCode(), new ResultCallback<List<CheckWeightItem>>() {
                            @Override
                            public void onError(RequestException e) {
                                hideLoading();
                                showError(e);
                            }

                            @Override
                            public void onSuccess(List<CheckWeightItem> recordList) {
                                hideLoading();
                                CheckWeightScanFragment f;
                                // The total handed to the scan page depends on the result. A
                                // non-empty item list passes getTransOrderTotalCheckNum and an
                                // empty one passes getOtherTotalCheckNum; both start at position
                                // 0.
                                if (!recordList.isEmpty()) {
                                    f = new CheckWeightScanFragment();
                                    f.setParams(checkTask, recordList, 0, checkTask.getTransOrderTotalCheckNum());
                                } else {
                                    f = new CheckWeightScanFragment();
                                    f.setParams(checkTask, recordList, 0, checkTask.getOtherTotalCheckNum());
                                }
                                // The scan page is launched first and only then is this page
                                // closed.
                                f.launchIn(getLifecycleActivity());
                                closeFragment();
                            }
                        });

                    }
                });
            }
        });

    }

    private void loadPlanData() {
        showLoadingRes(R.string.loading);
        // The plan is requested by the login user's owner site code.
        getApi().getCheckWeightPlan(LoginCache.getLoginUser().getOwnerSiteCode(), new ResultCallback<CheckWeightPlanInfo>() {
            @Override
            public void onError(RequestException e) {
                hideLoading();
                showError(e);

                // On failure the count shows "-" and the project list is emptied. selectedPlan
                // keeps its earlier value, which is null on a first load, so execute is refused.
                binding.tvCargoAreaCheckNum.setText("-");
                notExecuteAdapter.replaceItems(null);
            }

            @Override
            public void onSuccess(CheckWeightPlanInfo result) {
                hideLoading();

                // The plan is stored before the views are filled, so execute sends the same plan
                // that is on screen.
                selectedPlan = result;
                notExecuteAdapter.replaceItems(result.getProjectList());
                binding.tvCargoAreaCheckNum.setText(String.valueOf(result.getCargoAreaCheckNum()));
                planAdapter.replaceItems(result.getTransOrderProjectList());
                // The count label is the list size, so three trans-order items show "3".
                binding.tvTransOrderCount.setText(String.valueOf(result.getTransOrderProjectList().size()));
                // The cargo-area section is hidden only when the project list is null or empty and
                // the check count is 0. An empty list with a count of 2 still shows the section.
                if (CollectionUtils.isEmpty(result.getProjectList()) && result.getCargoAreaCheckNum() == 0)
                    binding.layoutCargoArea.setVisibility(View.GONE);
                else
                    binding.layoutCargoArea.setVisibility(View.VISIBLE);

                // The trans-order section is hidden when its list is null or empty.
                if (CollectionUtils.isEmpty(result.getTransOrderProjectList()))
                    binding.layoutTransOrder.setVisibility(View.GONE);
                else
                    binding.layoutTransOrder.setVisibility(View.VISIBLE);
            }
        });
    }
}
