/*
 * Shows the work teams of the logged-in user's site as a checkable list, so the user can pick the
 * teams for the WorkTeamArrangement passed in through setRequest and save it. The fragment closes
 * at once if no arrangement was set. onResume loads the teams, ordering them so those already in
 * the arrangement come first and are checked. The adapter, the code filter and the confirm button
 * all share the workTeams field. Confirm writes the checked teams and the login user's details
 * into the arrangement, saves it, and closes on success.
 */
package com.ixvoro.android.qcapp.movecarport.dispatch;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.ixvoro.android.kit.view.adapter.BindingAdapter;
import com.ixvoro.android.qcapp.R;
import com.ixvoro.android.qcapp.app.cache.LoginCache;
import com.ixvoro.android.qcapp.callback.ResultCallback;
import com.ixvoro.android.qcapp.dto.WorkTeam;
import com.ixvoro.android.qcapp.arrangement.WorkTeamArrangement;
import com.ixvoro.android.qcapp.databinding.ActivityEditMoveTruckPortBinding;
import com.ixvoro.android.qcapp.databinding.ItemMoveCarportChooseBinding;
import com.ixvoro.android.qcapp.base.BaseBindingFragment;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;

import app.request.error.RequestException;

import java.util.ArrayList;
import java.util.List;

public class EditMoveTruckPortFragment extends BaseBindingFragment<ActivityEditMoveTruckPortBinding> {
    /**
     * Full team list in display order, null until a load succeeds and again after a failed one.
     * The adapter may show a filtered sublist holding the same WorkTeam objects, so a check made
     * in either view shows in both.
     */
    private List<WorkTeam> workTeams;
    /**
     * Arrangement being edited; when it is null the view closes and no load starts.
     */
    private WorkTeamArrangement request;

    /**
     * Fetches the teams for the login user's site and fills both workTeams and the adapter from
     * the callbacks.
     */
    private void loadWorkTeams() {
        showLoadingRes(R.string.loading);
        String ownerSiteCode = LoginCache.getLoginUser().getOwnerSiteCode();
        getApi().getWorkTeams(ownerSiteCode, new ResultCallback<List<WorkTeam>>() {
            @Override
            public void onSuccess(List<WorkTeam> workTeams) {
                hideLoading();
                // Teams already in the arrangement are listed first and checked
                List<WorkTeam> checkedTeams = new ArrayList<>();
                List<WorkTeam> otherTeams = new ArrayList<>();
                for (WorkTeam workTeam : workTeams) {
                    // contains relies on WorkTeam's equals. For example, server order [A, B, C]
                    // with C already arranged is shown as [C, A, B], and within each group the
                    // server order is kept.
                    if (request.getWorkTeamVOs().contains(workTeam)) {
                        workTeam.setChecked(true);
                        checkedTeams.add(workTeam);
                    } else {
                        otherTeams.add(workTeam);
                    }
                }
                checkedTeams.addAll(otherTeams);
                // Qualified because the callback parameter hides the field of the same name.
                EditMoveTruckPortFragment.this.workTeams = checkedTeams;
                adapter.replaceItems(checkedTeams);
            }

            @Override
            public void onError(RequestException error) {
                hideLoading();
                showError(error);
                // Clearing the list lets the next onResume retry, and makes confirm and the filter
                // do nothing until then.
                workTeams = null;
                adapter.replaceItems(null);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayoutId(R.layout.activity_edit_move_truck_port);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loaded until a load succeeds, so a return to the screen keeps the user's checks and filter.
        if (request != null && workTeams == null) {
            loadWorkTeams();
        }
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        if (request == null) {
            closeFragment();
            return;
        }
        setTitleText("请选择班组");
        applyAdapterDefault(binding.recyclerView);
        binding.recyclerView.setAdapter(adapter);
        binding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing to save until teams have loaded.
                if (workTeams == null) {
                    return;
                }
                showLoadingRes(R.string.loading);
                // Built from the full list, not the filtered one, so checked teams hidden by the
                // current filter are still saved.
                List<WorkTeam> workTeams = new ArrayList<>();
                for (WorkTeam workTeam : EditMoveTruckPortFragment.this.workTeams) {
                    if (workTeam.isChecked()) {
                        workTeams.add(workTeam);
                    }
                }
                // The arranger and centre fields are overwritten from the login user on every
                // confirm.
                request.setArranger(LoginCache.getLoginUser().getUserNameCN());
                request.setArrangerId(LoginCache.getLoginUser().getId());
                request.setCenterCode(LoginCache.getLoginUser().getOwnerSiteCode());
                request.setCenterName(LoginCache.getLoginUser().getOwnerSiteName());
                // The arrangement is changed before the save, so after a failed save it already
                // holds the new selection; the screen stays open so the user can retry.
                request.setWorkTeamVOs(workTeams);
                getApi().saveArrangement(request, new ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        hideLoading();
                        closeFragment();
                    }

                    @Override
                    public void onError(RequestException error) {
                        hideLoading();
                        showError(error);
                    }
                });
            }
        });

        binding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeFragment();
            }
        });
        binding.scanEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (workTeams == null) {
                    return;
                }
                List<WorkTeam> queryRlt;
                String key = s.toString().trim();
                // An empty or all-blank key restores the full list.
                if (StringUtils.isEmpty(key)) {
                    queryRlt = EditMoveTruckPortFragment.this.workTeams;
                } else {
                    queryRlt = new ArrayList<>();
                    for (WorkTeam workTeam : EditMoveTruckPortFragment.this.workTeams) {
                        // Substring match on the team code, so key "03" matches both "T030" and
                        // "T103".
                        if (workTeam.getWorkTeamCode().contains(key)) {
                            queryRlt.add(workTeam);
                        }
                    }
                }
                adapter.replaceItems(queryRlt);
            }
        });
    }

    /**
     * Returns this for chaining; it must be called before the view is initialised, or onInitView
     * closes the fragment.
     */
    public EditMoveTruckPortFragment setRequest(WorkTeamArrangement request) {
        this.request = request;
        return this;
    }

    /**
     * Row binding draws each team's code and check mark; a tap toggles the check but refuses to
     * clear the last checked team.
     */
    private BindingAdapter<ItemMoveCarportChooseBinding, WorkTeam> adapter = new BindingAdapter<ItemMoveCarportChooseBinding, WorkTeam>(
            R.layout.item_move_carport_choose) {
        @Override
        public void bindItem(ItemMoveCarportChooseBinding binding, int position) {
            WorkTeam workTeam = getItem(position);
            binding.text.setText(workTeam.getWorkTeamCode());
            binding.imgCheck.setSelected(workTeam.isChecked());
        }

        @Override
        public void onItemClick(ItemMoveCarportChooseBinding binding, int position) {
            super.onItemClick(binding, position);
            int selectCount = 0;
            // Counts over the full list, so a checked team hidden by the filter still counts
            // toward the minimum.
            for (WorkTeam workTeam : workTeams) {
                if (workTeam.isChecked()) {
                    selectCount++;
                }
            }
            WorkTeam workTeam = getItem(position);
            // At least one team must stay selected
            if (selectCount <= 1 && workTeam.isChecked()) {
                ToastUtils.showShort("请至少选择一个班组");
                return;
            }
            // With two teams checked, tapping one unchecks it and leaves one; tapping that last
            // one then only shows the toast.
            workTeam.setChecked(!workTeam.isChecked());
            // Only this row's view is updated; the adapter is not asked to rebind.
            binding.imgCheck.setSelected(workTeam.isChecked());
        }
    };
}
