/*
 * Shows the check plan for one task in two lists: one of cargo projects with their check progress,
 * one of transport orders. setTask must be called before the view is set up. onInitView attaches
 * both adapters and then calls loadPlan, which fetches the plan for the task code. loadPlan then
 * fills both adapters, the totals and the visibility of the two sections.
 */
package com.ixvoro.android.qcapp.ui.checkweight;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ixvoro.android.kit.view.adapter.BindingAdapter;
import com.ixvoro.android.qcapp.R;
import com.ixvoro.android.qcapp.base.BaseBindingFragment;
import com.ixvoro.android.qcapp.callback.ResultCallback;
import com.ixvoro.android.qcapp.databinding.ActivityCheckWeightPlanBinding;
import com.ixvoro.android.qcapp.databinding.ItemTaskPlanBinding;
import com.ixvoro.android.qcapp.databinding.ItemTaskPlanCodeBinding;
import com.ixvoro.android.qcapp.model.entity.CheckTask;
import com.ixvoro.android.qcapp.model.entity.TaskPlan;
import com.ixvoro.android.qcapp.ui.queryorder.QueryOrderActivity;

public class CheckWeightPlanActivity extends BaseBindingFragment<ActivityCheckWeightPlanBinding> {

    /**
     * Supplied through setTask before the fragment is shown; if it is still null when the view is
     * set up, the fragment closes without loading.
     */
    private CheckTask task;

    /**
     * Binds each transport order row. The index column is 1-based, so position 0 shows "1".
     */
    private BindingAdapter<ItemTaskPlanCodeBinding, TaskPlan.TransOrderProject> transOrderAdapter = new BindingAdapter<ItemTaskPlanCodeBinding, TaskPlan.TransOrderProject>(R.layout.item_task_plan_code) {
        @Override
        public void bindItem(ItemTaskPlanCodeBinding binding, int position) {
            TaskPlan.TransOrderProject transOrder = getItem(position);

            binding.indexText.setText(String.valueOf(position + 1));
            binding.cargoCodeText.setText(transOrder.getCargoCode());
            binding.nextSiteText.setText(transOrder.getNextSiteName());
            binding.transOrderCodeText.setText(transOrder.getTransOrderCode());
            // Checked orders are drawn green and unchecked ones blue900, so the colour must be set
            // on every bind, or a recycled row would keep the previous order's colour.
            binding.transOrderCodeText.setTextColor(transOrder.isChecked() ? Color.GREEN : ContextCompat.getColor(CheckWeightPlanActivity.this.getContext(), R.color.blue900));

            binding.transOrderCodeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the order query screen with the transport order code plus the literal
                    // suffix "001", not the bare code.
                    QueryOrderActivity.start(CheckWeightPlanActivity.this.getLifecycleActivity(), transOrder.getTransOrderCode() + "001");
                }
            });
        }
    };

    /**
     * Binds each cargo project row, showing progress as checked over total, e.g. 2 of 5 gives
     * "2/5".
     */
    private BindingAdapter<ItemTaskPlanBinding, TaskPlan.ProjectItem> projectAdapter = new BindingAdapter<ItemTaskPlanBinding, TaskPlan.ProjectItem>(R.layout.item_task_plan) {
        @Override
        public void bindItem(ItemTaskPlanBinding binding, int position) {
            TaskPlan.ProjectItem project = getItem(position);

            binding.indexText.setText(String.valueOf(position + 1));
            binding.cargoCodeText.setText(project.getCargoCode());
            binding.checkProgressText.setText(project.getCheckedNum() + "/" + project.getTotalCheckNum());
            binding.nextSiteText.setText(project.getNextSiteName());

            boolean projectCargo = project.isProjectCargo();
            // Project cargo uses the normal content colour; any other cargo is highlighted red.
            binding.cargoCodeText.setTextColor(projectCargo ? ContextCompat.getColor(CheckWeightPlanActivity.this.getContext(), R.color.text_content) : Color.RED);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout id must be set here, before the base class inflates the view.
        setLayoutId(R.layout.activity_check_weight_plan);
    }

    /**
     * Returns this so it can be chained when the fragment is built.
     */
    public CheckWeightPlanActivity setTask(CheckTask task) {
        this.task = task;
        return this;
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        setTitleText("查重方案");
        // Both lists get the default setup and their adapters before the null-task check, so the
        // lists are ready even if the fragment closes at once.
        applyAdapterDefault(binding.recyclerView);
        binding.recyclerView.setAdapter(projectAdapter);
        applyAdapterDefault(binding.orderList);
        binding.orderList.setAdapter(transOrderAdapter);

        if (task == null) {
            closeFragment();
            return;
        }

        loadPlan();
    }

    /**
     * Formats the plan-wide total, e.g. 7 checked of 12 gives "7/12".
     */
    private String formatCheckProgress(TaskPlan plan) {
        return plan.getTotalCheckedNum() + "/" + plan.getTotalCheckNum();
    }

    private void loadPlan() {
        // The loading indicator is hidden again in both the error and the success branch.
        showLoadingRes(R.string.loading);
        getApi().getTaskPlan(task.getTaskCode(), new ResultCallback<TaskPlan>() {
            @Override
            public void onError(app.request.error.RequestException e) {
                hideLoading();
                // On failure the total shows "-" and only the project list is emptied; the order
                // list and the order count keep what they last showed.
                binding.totalCheckView.setText("-");
                projectAdapter.replaceItems(null);
                showError(e);
            }

            @Override
            public void onSuccess(TaskPlan plan) {
                hideLoading();
                projectAdapter.replaceItems(plan.getProjectList());
                binding.totalCheckView.setText(formatCheckProgress(plan));
                transOrderAdapter.replaceItems(plan.getTransOrderProjectList());
                binding.totalView.setText(String.valueOf(plan.getTransOrderProjectList().size()));

                // The project section is hidden only when there are no projects and the total
                // check count is zero. With an empty list but a total of 3, it stays visible.
                if (com.blankj.utilcode.util.CollectionUtils.isEmpty(plan.getProjectList()) && plan.getTotalCheckNum() == 0) {
                    binding.otherLayout.setVisibility(View.GONE);
                } else {
                    binding.otherLayout.setVisibility(View.VISIBLE);
                }

                // The order section follows its own list alone; isEmpty treats a null list as
                // empty.
                if (com.blankj.utilcode.util.CollectionUtils.isEmpty(plan.getTransOrderProjectList())) {
                    binding.orderLayout.setVisibility(View.GONE);
                } else {
                    binding.orderLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

}
