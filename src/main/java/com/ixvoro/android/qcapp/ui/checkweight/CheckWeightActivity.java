/*
 * Lists the logged-in user's weight-check tasks for their own site and reloads them on every
 * resume, showing the task count and how many are ACTIVE. TaskListAdapterItem is built with this
 * fragment, so its row listeners can reach getApi, the loading and error helpers and closeTask.
 * closeTask asks the server to close a task by its code and then reloads the list. A nonzero close
 * result shows a prompt whose button opens CheckWeightRecordActivity for that task.
 */
package com.ixvoro.android.qcapp.ui.checkweight;

import android.content.DialogInterface;
import android.os.Bundle;

import com.ixvoro.android.kit.view.adapter.BindingAdapter;
import com.ixvoro.android.qcapp.R;
import com.ixvoro.android.qcapp.app.cache.LoginCache;
import com.ixvoro.android.qcapp.base.BaseBindingFragment;
import com.ixvoro.android.qcapp.callback.ResultCallback;
import com.ixvoro.android.qcapp.databinding.ActivityCheckWeightBinding;
import com.ixvoro.android.qcapp.databinding.ItemCheckWeightTaskBinding;
import com.ixvoro.android.qcapp.model.entity.CheckTask;
import com.ixvoro.android.qcapp.enums.ExecuteStatus;
import app.request.error.RequestException;

import java.util.List;

/**
 * @Desc 查重任务
 */
public class CheckWeightActivity extends BaseBindingFragment<ActivityCheckWeightBinding> {
	/**
	 * Created during field initialisation with this fragment as its owner; the row listeners later
	 * read it back through the adapter's activity field.
	 */
	private BindingAdapter<ItemCheckWeightTaskBinding, CheckTask> taskAdapter = new TaskListAdapterItem(this, R.layout.item_check_weight_task);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setLayoutId(R.layout.activity_check_weight);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloading in onResume means the counts and rows also refresh when a page launched from a
		// row returns here.
		loadTasks();
	}

	@Override
	protected void onInitView() {
		super.onInitView();
		setTitleText("查重任务");
		applyAdapterDefault(this.binding.recyclerView);
		this.binding.recyclerView.setAdapter(this.taskAdapter);
		// The cached login user is dereferenced without a null check, so a user must be logged in
		// before this view is set up.
		this.binding.userNameText.setText(LoginCache.getLoginUser().getUserName());
	}

	private void loadTasks() {
		showLoadingRes(R.string.loading);
		// Queries by the user's owner site code, with null passed for the second filter argument.
		getApi().getCheckTasks(LoginCache.getLoginUser().getOwnerSiteCode(), null, new ResultCallback<List<CheckTask>>() {
			@Override
			public void onError(RequestException e) {
				hideLoading();
				showError(e);
				// On failure the counts are reset to zero and the adapter is given null, so rows
				// from an earlier load do not stay on screen.
				binding.taskCountText.setText("任务单：0");
				binding.executingCountText.setText("执行中：0");
				taskAdapter.replaceItems(null);
			}

			@Override
			public void onSuccess(List<CheckTask> result) {
				hideLoading();
				// For example, 5 tasks of which 2 are ACTIVE display "任务单：5" and "执行中：2".
				binding.taskCountText.setText("任务单：" + result.size());
				binding.executingCountText.setText("执行中：" + countActiveTasks(result));
				taskAdapter.replaceItems(result);
			}
		});
	}

	/**
	 * Counts tasks whose status equals ACTIVE; an empty list returns 0, and a null status is
	 * simply not counted because equals is called on the constant.
	 */
	private int countActiveTasks(List<CheckTask> list) {
		int res = 0;
		for (CheckTask item : list) {
			if (ExecuteStatus.ACTIVE.equals(item.getStatus())) {
				res++;
			}
		}
		return res;
	}

	/**
	 * Entered from the close confirmation; the task list is reloaded whether the close succeeds or
	 * fails.
	 */
	void closeTask(final CheckTask task) {
		showLoadingRes(R.string.loading);
		getApi().closeCheckTask(task.getTaskCode(), new ResultCallback<Integer>() {
			@Override
			public void onError(RequestException e) {
				hideLoading();
				showError(e);
				loadTasks();
			}

			@Override
			public void onSuccess(Integer result) {
				hideLoading();
				// The reload starts before the result is checked, so the list refreshes whether or
				// not the prompt below is shown.
				loadTasks();
				if (result != 0) {
					createDialogBuilder().setMessage("有尚未提报问题件的运单，请处理。")
							.setPositiveButton("查看", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									CheckWeightRecordActivity recordFragment = new CheckWeightRecordActivity();
									recordFragment.setTask(task);
									recordFragment.setTaskCode("1");
									recordFragment.launchIn(getLifecycleActivity());
								}
							}).show();
				}
			}
		});
	}

}
