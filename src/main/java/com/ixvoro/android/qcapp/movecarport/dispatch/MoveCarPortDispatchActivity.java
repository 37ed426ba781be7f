/*
 * Shows a list of truck-port arrangements for the logged-in user's site, lets the user narrow it
 * by a keyword and sort it by either of two counts, and opens an editor for a tapped row. Each
 * resume reloads the list from the API into `orders`, which is the unfiltered source for the
 * keyword filter. The scanner text field's watcher and the load callback run the same filter and
 * then reapply whichever sort is in effect, so a reload or a new keyword keeps the chosen order.
 * Tapping the two header layouts sets `sortType`, flips that column's direction flag, swaps the
 * arrow icons and re-sorts the rows currently shown.
 */
package com.ixvoro.android.qcapp.movecarport.dispatch;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.Nullable;

import com.ixvoro.android.kit.view.adapter.BindingAdapter;
import com.ixvoro.android.qcapp.R;
import com.ixvoro.android.qcapp.app.cache.LoginCache;
import com.ixvoro.android.qcapp.arrangement.WorkTeamArrangement;
import com.ixvoro.android.qcapp.base.BaseBindingFragment;
import com.ixvoro.android.qcapp.callback.ResultCallback;
import com.ixvoro.android.qcapp.databinding.ActivityMoveCarPortDispatchBinding;
import com.ixvoro.android.qcapp.databinding.ItemMoveCarportBinding;
import com.ixvoro.android.qcapp.dto.WorkTeam;
import app.request.error.RequestException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MoveCarPortDispatchActivity extends BaseBindingFragment<ActivityMoveCarPortDispatchBinding> {

    /**
     * Full result of the last successful load, used as the source for every keyword filter; it is
     * null before the first load and after a failed one.
     */
    private List<WorkTeamArrangement> orders;
    /**
     * Each column keeps its own direction, and a click flips it before sorting, so the first click
     * on a column sorts ascending and switching columns and back resumes from that column's last
     * direction.
     */
    private boolean workOrderAscending = false;
    private boolean overtimeAscending = false;

    /**
     * Stays null until a header is tapped, and while null the load and filter paths leave rows in
     * list order; any non-empty value other than TYPE_ORDER sorts by the overtime count.
     */
    private String sortType = null;

    private BindingAdapter<ItemMoveCarportBinding, WorkTeamArrangement> adapter = new BindingAdapter<ItemMoveCarportBinding, WorkTeamArrangement>(R.layout.item_move_carport) {
        @Override
        public void bindItem(ItemMoveCarportBinding binding, int position) {
            WorkTeamArrangement order = getItem(position);
            binding.workOrderNum.setText(String.valueOf(order.getWorkOrderNum()));
            binding.truckPortCode.setText(order.getTruckPortCode());
            binding.overtimeCount.setText(String.valueOf(order.getOvertimeWorkOrderNum()));
            // Joins every team code with a trailing separator, e.g. teams A1 and B2 give "A1、B2、",
            // then the next step cuts the last character to get "A1、B2"; with no teams the text
            // stays empty.
            String workTeamCodes = "";
            for(WorkTeam workTeam : order.getWorkTeamVOs()){
                workTeamCodes += (workTeam.getWorkTeamCode()+"、");
            }
            if(!TextUtils.isEmpty(workTeamCodes)){
                workTeamCodes = workTeamCodes.substring(0,workTeamCodes.length()-1);
            }
            binding.workTeams.setText(workTeamCodes);
        }

        @Override
        public void onItemClick(ItemMoveCarportBinding binding, int position) {
            super.onItemClick(binding, position);
            WorkTeamArrangement order = getItem(position);
            // The tapped row's arrangement is handed to a new editor fragment, which is launched
            // from this fragment's context.
            EditMoveTruckPortFragment fragment = new EditMoveTruckPortFragment();
            fragment.setRequest(order);
            fragment.launchIn(MoveCarPortDispatchActivity.this.getContext());
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayoutId(R.layout.activity_move_car_port_dispatch);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading on every resume rather than once means the list is fetched again each time the
        // screen comes back into view.
        loadOrders();
    }

    /**
     * Shows a loading indicator, fetches arrangements for the login user's owner site, and on
     * success rebuilds the shown rows with the same filter-then-sort steps used when the keyword
     * changes.
     */
    private void loadOrders(){
        showLoadingRes(R.string.loading);
        getApi().getArrangements(LoginCache.getLoginUser().getOwnerSiteCode(), new ResultCallback<List<WorkTeamArrangement>>() {
            @Override
            public void onError(RequestException error) {
                hideLoading();
                showError(error);
                // Clearing `orders` makes the keyword watcher return early until a later load
                // succeeds, and the adapter is emptied so no stale rows stay on screen.
                orders = null;
                adapter.replaceItems(null);
            }

            @Override
            public void onSuccess(List<WorkTeamArrangement> arrangements) {
                hideLoading();
                orders = arrangements;

                // The current keyword is read again here so that a reload keeps showing only the
                // rows that match what is already typed.
                String keyword = binding.scannerEdit.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    adapter.replaceItems(orders);
                } else {
                    List<WorkTeamArrangement> filterOrders = new ArrayList<>();
                    // An order matches if its port code or any one team code contains the keyword;
                    // `continue loop` stops at the first matching team so each order is added at
                    // most once. For keyword "07", port "P07" matches at once, otherwise a team
                    // "T070" would.
                    loop:
                    for (WorkTeamArrangement order : orders) {
                        if (order.getTruckPortCode().contains(keyword)) {
                            filterOrders.add(order);
                            continue;
                        }
                        for(WorkTeam workTeam : order.getWorkTeamVOs()){
                            if (workTeam.getWorkTeamCode().contains(keyword)) {
                                filterOrders.add(order);
                                continue loop;
                            }
                        }
                    }

                    adapter.replaceItems(filterOrders);
                }

                // Reapplies the sort the user last picked, in that column's current direction, to
                // the rows the adapter now holds, then tells the adapter to redraw them.
                if(!TextUtils.isEmpty(sortType)){
                    if(TYPE_ORDER.equals(sortType)){
                        Collections.sort(adapter.getItems(),(o1,o2)->{
                            if(workOrderAscending){
                                return o1.getWorkOrderNum().compareTo(o2.getWorkOrderNum());
                            }else{
                                return o2.getWorkOrderNum().compareTo(o1.getWorkOrderNum());
                            }
                        });
                    }else{
                        Collections.sort(adapter.getItems(),(o1,o2)->{
                            if(overtimeAscending){
                                return o1.getOvertimeWorkOrderNum().compareTo(o2.getOvertimeWorkOrderNum());
                            }
                            else{
                                return o2.getOvertimeWorkOrderNum().compareTo(o1.getOvertimeWorkOrderNum());
                            }
                        });
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        setTitleText("移动班组分派");
        // Default list setup is applied before the adapter is attached to the recycler view.
        applyAdapterDefault(binding.recyclerView);
        binding.recyclerView.setAdapter(adapter);
        binding.scannerEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing before any data has loaded, or after a failed load, changes nothing.
                if (orders == null)
                    return;

                String keyword = s.toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    adapter.replaceItems(orders);
                } else {
                    List<WorkTeamArrangement> filterOrders = new ArrayList<>();
                    loop:
                    for (WorkTeamArrangement order : orders) {
                        if (order.getTruckPortCode().contains(keyword)) {
                            filterOrders.add(order);
                            continue;
                        }
                        for(WorkTeam workTeam : order.getWorkTeamVOs()){
                            if (workTeam.getWorkTeamCode().contains(keyword)) {
                                filterOrders.add(order);
                                continue loop;
                            }
                        }
                    }

                    adapter.replaceItems(filterOrders);
                }

                if(!TextUtils.isEmpty(sortType)){
                    if(TYPE_ORDER.equals(sortType)){
                        Collections.sort(adapter.getItems(),(o1,o2)->{
                            if(workOrderAscending){
                                return o1.getWorkOrderNum().compareTo(o2.getWorkOrderNum());
                            }else{
                                return o2.getWorkOrderNum().compareTo(o1.getWorkOrderNum());
                            }
                        });
                    }else{
                        Collections.sort(adapter.getItems(),(o1,o2)->{
                            if(overtimeAscending){
                                return o1.getOvertimeWorkOrderNum().compareTo(o2.getOvertimeWorkOrderNum());
                            }
                            else{
                                return o2.getOvertimeWorkOrderNum().compareTo(o1.getOvertimeWorkOrderNum());
                            }
                        });
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });

        binding.orderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting this column makes later reloads and keyword changes sort by work-order
                // count too.
                sortType = TYPE_ORDER;
                workOrderAscending = !workOrderAscending;
                // The arrow shows this column's new direction, e.g. the blue down arrow after the
                // first click, since that click sets ascending.
                binding.countArrowView.setImageResource(workOrderAscending?R.drawable.ic_arrow_down_blue:R.drawable.ic_arrow_up_blue);
                // The other column's arrow goes back to the plain icon so only the active sort
                // column is highlighted.
                binding.delayArrowView.setImageResource(R.drawable.ic_arrow_up);
                Collections.sort(adapter.getItems(),(o1,o2)->{
                    if(workOrderAscending){
                        return o1.getWorkOrderNum().compareTo(o2.getWorkOrderNum());
                    }else{
                        return o2.getWorkOrderNum().compareTo(o1.getWorkOrderNum());
                    }
                });
                adapter.notifyDataSetChanged();
            }
        });

        binding.delayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortType = TYPE_DELAY;
                overtimeAscending = !overtimeAscending;
                binding.delayArrowView.setImageResource(overtimeAscending?R.drawable.ic_arrow_down_blue:R.drawable.ic_arrow_up_blue);
                binding.countArrowView.setImageResource(R.drawable.ic_arrow_up);
                Collections.sort(adapter.getItems(),(o1,o2)->{
                    if(overtimeAscending){
                        return o1.getOvertimeWorkOrderNum().compareTo(o2.getOvertimeWorkOrderNum());
                    }
                    else{
                        return o2.getOvertimeWorkOrderNum().compareTo(o1.getOvertimeWorkOrderNum());
                    }
                });
                adapter.notifyDataSetChanged();
            }
        });
    }
    /**
     * Marker values stored in `sortType` and compared with equals to choose the sort key.
     */
    private static final String TYPE_ORDER = "TYPE_ORDER";
    private static final String TYPE_DELAY = "TYPE_DELAY";


}
