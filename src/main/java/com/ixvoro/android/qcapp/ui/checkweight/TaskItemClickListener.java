/*
 * Handles a tap on the body of an active task row by opening a new CheckWeightRecordActivity page
 * for its task in the list fragment's host activity; unlike the prompt in closeTask, it sets no
 * task code.
 */
package com.ixvoro.android.qcapp.ui.checkweight;

import android.view.View;

import com.ixvoro.android.qcapp.model.entity.CheckTask;

class TaskItemClickListener implements View.OnClickListener {

	final TaskListAdapterItem adapter;
	final CheckTask task;

	TaskItemClickListener(TaskListAdapterItem adapter, CheckTask task) {
		this.adapter = adapter;
		this.task = task;
	}

	@Override
	public void onClick(View v) {
		CheckWeightRecordActivity page = new CheckWeightRecordActivity();
		page.setTask(task);
		page.launchIn(adapter.activity.getLifecycleActivity());
	}

}
