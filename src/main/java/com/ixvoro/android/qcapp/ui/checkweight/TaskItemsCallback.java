/*
 * Receives the weight-check items fetched when a task row other than NOT_ACTIVE is clicked, then
 * opens a CheckWeightScanFragment with the task, the items and a pair of progress counts. Either
 * outcome hides the loading indicator that the adapter showed; an error is only displayed and
 * nothing opens.
 */
package com.ixvoro.android.qcapp.ui.checkweight;

import com.ixvoro.android.qcapp.callback.ResultCallback;
import com.ixvoro.android.qcapp.model.entity.CheckTask;
import com.ixvoro.android.qcapp.model.entity.CheckWeightItem;
import app.request.error.RequestException;

import java.util.List;

class TaskItemsCallback implements ResultCallback<List<CheckWeightItem>> {

	final TaskListAdapterItem adapter;
	final CheckTask task;

	TaskItemsCallback(TaskListAdapterItem adapter, CheckTask task) {
		this.adapter = adapter;
		this.task = task;
	}

	@Override
	public void onError(RequestException e) {
		adapter.activity.hideLoading();
		adapter.activity.showError(e);
	}

	@Override
	public void onSuccess(List<CheckWeightItem> result) {
		adapter.activity.hideLoading();
		CheckWeightScanFragment fragment;
		// An empty item list passes the task's "other" check counts, and a non-empty one its
		// TransOrder counts, so with zero items the scan page receives getOtherCheckNum and
		// getOtherTotalCheckNum.
		if (result.isEmpty()) {
			fragment = new CheckWeightScanFragment();
			fragment.setParams(task, result, task.getOtherCheckNum(), task.getOtherTotalCheckNum());
		} else {
			fragment = new CheckWeightScanFragment();
			fragment.setParams(task, result, task.getTransOrderCheckNum(), task.getTransOrderTotalCheckNum());
		}
		fragment.launchIn(adapter.activity.getLifecycleActivity());
	}

}
