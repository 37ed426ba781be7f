/*
 * Binds check tasks into list rows and routes taps on them. Rows whose status is ACTIVE show
 * progress, creation time and three listeners for the body, problem button and close button. Each
 * listener is built with this adapter and the task and reaches the owning CheckWeightActivity
 * through the activity field. Other rows hide that block and show a gray status. onItemClick opens
 * the not-executed plan page for NOT_ACTIVE tasks and otherwise fetches the task's items, leaving
 * TaskItemsCallback to open the scan page.
 */
package com.ixvoro.android.qcapp.ui.checkweight;

import android.graphics.Color;
import android.view.View;

import com.ixvoro.android.kit.view.adapter.BindingAdapter;
import com.ixvoro.android.qcapp.R;
import com.ixvoro.android.qcapp.databinding.ItemCheckWeightTaskBinding;
import com.ixvoro.android.qcapp.model.entity.CheckTask;
import com.ixvoro.android.qcapp.enums.ExecuteStatus;
import com.blankj.utilcode.util.TimeUtils;

import androidx.core.content.ContextCompat;

class TaskListAdapterItem extends BindingAdapter<ItemCheckWeightTaskBinding, CheckTask> {

	final CheckWeightActivity activity;

	TaskListAdapterItem(CheckWeightActivity activity, int itemLayoutId) {
		super(itemLayoutId);
		this.activity = activity;
	}

	@Override
	public void bindItem(ItemCheckWeightTaskBinding binding, int position) {
		CheckTask task = getItem(position);
		binding.taskCodeText.setText(task.getTaskCode());
		// The equals check tolerates a null status, but both branches call getStatus().getName(),
		// so every bound task needs a status.
		if (ExecuteStatus.ACTIVE.equals(task.getStatus())) {
			binding.activeContainer.setVisibility(View.VISIBLE);
			binding.statusText.setText(task.getStatus().getName());
			binding.statusText.setTextColor(ContextCompat.getColor(activity.getContext(), R.color.green));
			binding.statusIcon.setImageResource(R.drawable.ic_task_status_green);
			// Progress is split across two views, so a task with 3 of 10 checks shows "3" and
			// "/10".
			binding.checkNumText.setText(String.valueOf(task.getCheckNum()));
			binding.totalCheckNumText.setText("/" + task.getTotalCheckNum());
			binding.createdTimeText.setText(task.getCreatedTime() == null ? null : TimeUtils.date2String(task.getCreatedTime()));
			binding.itemLayout.setOnClickListener(new TaskItemClickListener(this, task));
			binding.problemButton.setOnClickListener(new TaskProblemClickListener(this, task));
			binding.closeButton.setOnClickListener(new TaskCloseClickListener(this, task));
		} else {
			binding.activeContainer.setVisibility(View.GONE);
			binding.statusText.setText(task.getStatus().getName());
			binding.statusText.setTextColor(Color.parseColor("#515151"));
			binding.statusIcon.setImageResource(R.drawable.ic_task_status_gray);
		}
	}

	@Override
	public void onItemClick(ItemCheckWeightTaskBinding binding, int position) {
		super.onItemClick(binding, position);
		CheckTask task = getItem(position);
		// Any status other than NOT_ACTIVE, ACTIVE included, takes the fetch branch.
		if (ExecuteStatus.NOT_ACTIVE.equals(task.getStatus())) {
			CheckWeightNotExecutePlanActivity page = new CheckWeightNotExecutePlanActivity();
			page.setTask(task);
			page.launchIn(activity.getLifecycleActivity());
		} else {
			String taskCode = task.getTaskCode();

			// The loading indicator shown here is hidden by TaskItemsCallback on both success and
			// error.
			activity.showLoadingRes(R.string.loading);
			activity.getApi().getCheckWeightItems(taskCode, new TaskItemsCallback(this, task));
		}
	}

}
