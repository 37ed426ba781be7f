package com.ixvoro.android.qcapp.ui.checkweight;

import android.content.DialogInterface;

/**
 * On confirm, closes the task held by the close listener.
 */
class TaskCloseConfirmListener implements DialogInterface.OnClickListener {

	final TaskCloseClickListener closeListener;

	TaskCloseConfirmListener(TaskCloseClickListener closeListener) {
		this.closeListener = closeListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		closeListener.adapter.activity.closeTask(closeListener.task);
	}

}
