/*
 * Handles the close button on an active task row by showing a cancel/confirm prompt built by the
 * list fragment. Only confirming, through TaskCloseConfirmListener, calls closeTask for this row's
 * task; cancel passes a null listener and just dismisses.
 */
package com.ixvoro.android.qcapp.ui.checkweight;

import android.view.View;

import com.ixvoro.android.qcapp.R;
import com.ixvoro.android.qcapp.model.entity.CheckTask;

class TaskCloseClickListener implements View.OnClickListener {

	final TaskListAdapterItem adapter;
	final CheckTask task;

	TaskCloseClickListener(TaskListAdapterItem adapter, CheckTask task) {
		this.adapter = adapter;
		this.task = task;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.createDialogBuilder().setMessage("是否确认关闭任务单")
				.setNegativeButton(R.string.txt_cancel, null)
				.setPositiveButton(R.string.txt_confirm, new TaskCloseConfirmListener(this))
				.show();
	}

}
