/*
 * Handles the problem button on an active task row by opening a new CheckWeightPlanActivity page
 * for its task, in the host activity of the CheckWeightActivity reached through the adapter.
 */
package com.ixvoro.android.qcapp.ui.checkweight;

import android.view.View;

import com.ixvoro.android.qcapp.model.entity.CheckTask;

class TaskProblemClickListener implements View.OnClickListener {

	final TaskListAdapterItem adapter;
	final CheckTask task;

	TaskProblemClickListener(TaskListAdapterItem adapter, CheckTask task) {
		this.adapter = adapter;
		this.task = task;
	}

	@Override
	public void onClick(View v) {
		CheckWeightPlanActivity page = new CheckWeightPlanActivity();
		page.setTask(task);
		page.launchIn(adapter.activity.getLifecycleActivity());
	}

}
