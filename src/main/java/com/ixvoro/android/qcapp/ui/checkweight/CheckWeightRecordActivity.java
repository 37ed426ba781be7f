/*
 * Shows the weighing-check records of one task, split into trans-order records and other records,
 * each in its own list and section. Records reload on every onResume while a task is set, so
 * coming back from the detail page refreshes them. The task and a task code are passed in through
 * chainable setters before launch. Tapping a record in either list opens CheckWeightDetailActivity
 * with the task and that record's trans-order code.
 */
package com.ixvoro.android.qcapp.ui.checkweight;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.ixvoro.android.kit.view.adapter.BindingAdapter;
import com.ixvoro.android.qcapp.R;
import com.ixvoro.android.qcapp.base.BaseBindingFragment;
import com.ixvoro.android.qcapp.callback.ResultCallback;
import com.ixvoro.android.qcapp.databinding.ActivityCheckWeightRecordBinding;
import com.ixvoro.android.qcapp.databinding.ItemTaskRecordBinding;
import com.ixvoro.android.qcapp.model.entity.CheckTask;
import com.ixvoro.android.qcapp.model.entity.CheckWeightRecord;

import java.util.ArrayList;
import java.util.List;

import app.request.error.RequestException;
import androidx.core.content.ContextCompat;

public class CheckWeightRecordActivity extends BaseBindingFragment<ActivityCheckWeightRecordBinding> {

    /**
     * Lists records flagged as trans-order with a one-based index. The result text uses the normal
     * content colour once submitted and red otherwise.
     */
    private BindingAdapter<ItemTaskRecordBinding, CheckWeightRecord> transOrderAdapter = new BindingAdapter<ItemTaskRecordBinding, CheckWeightRecord>(R.layout.item_task_record) {
        @Override
        public void bindItem(ItemTaskRecordBinding itemBinding, int position) {
            CheckWeightRecord record = getItem(position);
            itemBinding.tvIndex.setText(String.valueOf(position + 1));
            itemBinding.tvResult.setText(record.getResult());
            itemBinding.tvTransOrderCode.setText(record.getTransOrderCode());
            if (record.isSubmitFlag())
                itemBinding.tvResult.setTextColor(ContextCompat.getColor(getContext(), R.color.text_content));
            else
                itemBinding.tvResult.setTextColor(Color.RED);
        }

        // Opens the detail page for the same task, keyed by the tapped record's trans-order code.
        @Override
        public void onItemClick(ItemTaskRecordBinding itemBinding, int position) {
            super.onItemClick(itemBinding, position);
            CheckWeightRecord item = getItem(position);
            CheckWeightDetailActivity detail = new CheckWeightDetailActivity();
            detail.withArgs(task, item.getTransOrderCode());
            detail.launchIn(getLifecycleActivity());
        }
    };
    /**
     * Binds and handles clicks the same way as transOrderAdapter, but is fed the records without
     * the trans-order flag.
     */
    private BindingAdapter<ItemTaskRecordBinding, CheckWeightRecord> otherAdapter = new BindingAdapter<ItemTaskRecordBinding, CheckWeightRecord>(R.layout.item_task_record) {
        @Override
        public void bindItem(ItemTaskRecordBinding itemBinding, int position) {
            CheckWeightRecord record = getItem(position);
            itemBinding.tvIndex.setText(String.valueOf(position + 1));
            itemBinding.tvResult.setText(record.getResult());
            itemBinding.tvTransOrderCode.setText(record.getTransOrderCode());
            if (record.isSubmitFlag())
                itemBinding.tvResult.setTextColor(ContextCompat.getColor(getContext(), R.color.text_content));
            else
                itemBinding.tvResult.setTextColor(Color.RED);
        }

        @Override
        public void onItemClick(ItemTaskRecordBinding itemBinding, int position) {
            super.onItemClick(itemBinding, position);
            CheckWeightRecord item = getItem(position);
            CheckWeightDetailActivity detail = new CheckWeightDetailActivity();
            detail.withArgs(task, item.getTransOrderCode());
            detail.launchIn(getLifecycleActivity());
        }
    };
    /**
     * Both values are sent together when loading: the task's own code and this separately set
     * taskCode.
     */
    private CheckTask task;
    private String taskCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayoutId(R.layout.activity_check_weight_record);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a task there is no code to query, and onInitView has already closed the page.
        if (task != null) {
            loadRecords();
        }
    }

    private void loadRecords() {
        showLoadingRes(R.string.loading);
        // The records request is keyed by both the task's code and taskCode.
        getApi().getCheckWeightRecords(task.getTaskCode(), taskCode, new ResultCallback<List<CheckWeightRecord>>() {
            @Override
            public void onError(RequestException e) {
                hideLoading();
                showError(e);

                // On error both lists are emptied, while section visibility stays as it was.
                otherAdapter.replaceItems(null);
                transOrderAdapter.replaceItems(null);
            }

            @Override
            public void onSuccess(List<CheckWeightRecord> result) {
                hideLoading();

                List<CheckWeightRecord> transOrderList = new ArrayList<>();
                List<CheckWeightRecord> otherList = new ArrayList<>();
                // Each record goes into exactly one list by its trans-order flag. For example,
                // five records with two flagged give two trans-order rows and three other rows.
                for (CheckWeightRecord record : result) {
                    if (record.isTransOrderFlag())
                        transOrderList.add(record);
                    else
                        otherList.add(record);
                }
                otherAdapter.replaceItems(otherList);
                transOrderAdapter.replaceItems(transOrderList);
                // Each section is hidden when its list is empty, so an empty result hides both.
                if (otherList.isEmpty())
                    binding.otherLayout.setVisibility(View.GONE);
                else
                    binding.otherLayout.setVisibility(View.VISIBLE);

                if (transOrderList.isEmpty())
                    binding.orderLayout.setVisibility(View.GONE);
                else
                    binding.orderLayout.setVisibility(View.VISIBLE);

            }
        });
    }

    /**
     * Returns this so it can be chained with setTaskCode.
     */
    public CheckWeightRecordActivity setTask(CheckTask task) {
        this.task = task;
        return this;
    }

    /**
     * Stored only to be sent as the second key of the records request.
     */
    public CheckWeightRecordActivity setTaskCode(String taskCode) {
        this.taskCode = taskCode;
        return this;
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        setTitleText("查重记录");
        // Without a task there is nothing to load, so the page closes at once.
        if (task == null) {
            closeFragment();
            return;
        }

        // Adapters are attached only after the null check, because otherwise the page is already
        // closing.
        applyAdapterDefault(binding.recyclerView);
        binding.recyclerView.setAdapter(otherAdapter);
        applyAdapterDefault(binding.orderList);
        binding.orderList.setAdapter(transOrderAdapter);
    }
}
