/*
 * Puts the eight views of one work-order list row into a ViewHolder's fields and later clears
 * them. The constructor looks up each id under the row's root view and casts it to the field's
 * type. unbind sets the same fields back to null, and it can run only once per binding object
 * because a second call finds the target already cleared and throws.
 */
package com.ixvoro.android.qcapp.ui.workorderdispatch;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.qcapp.R;

public class MonitorWorkOrdersFragment$MyAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled; unbind sets it to null, which marks this binding as spent.
     */
    private MonitorWorkOrdersFragment.MyAdapter.ViewHolder target;

    public MonitorWorkOrdersFragment$MyAdapter$ViewHolder_ViewBinding(MonitorWorkOrdersFragment.MyAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup requires the id to exist in the row layout with the stated class, and the
        // quoted field name is used only in the failure message. A missing or mistyped view
        // therefore fails here when the row is bound, not later at setText.
        target.mRouteTv = Utils.findRequiredViewAsType(source, R.id.route_tv, "field 'mRouteTv'", TextView.class);
        target.mRoutineCarAttendanceCodeTv = Utils.findRequiredViewAsType(source, R.id.routine_car_attendance_code_tv, "field 'mRoutineCarAttendanceCodeTv'", TextView.class);
        target.mWorkOrderTypeTv = Utils.findRequiredViewAsType(source, R.id.work_order_type_tv, "field 'mWorkOrderTypeTv'", TextView.class);
        target.mWorkTeamsTv = Utils.findRequiredViewAsType(source, R.id.work_teams_tv, "field 'mWorkTeamsTv'", TextView.class);
        target.mWorkOrderStatusTv = Utils.findRequiredViewAsType(source, R.id.work_order_status_tv, "field 'mWorkOrderStatusTv'", TextView.class);
        target.mTruckTimeTv = Utils.findRequiredViewAsType(source, R.id.truck_time_tv, "field 'mTruckTimeTv'", TextView.class);
        target.mOperationProgressTv = Utils.findRequiredViewAsType(source, R.id.operation_progress_tv, "field 'mOperationProgressTv'", TextView.class);
        target.mOperationProgressBar = Utils.findRequiredViewAsType(source, R.id.operation_progress_bar, "field 'mOperationProgressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        MonitorWorkOrdersFragment.MyAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so the check above rejects any later unbind
        // call.
        this.target = null;

        target.mRouteTv = null;
        target.mRoutineCarAttendanceCodeTv = null;
        target.mWorkOrderTypeTv = null;
        target.mWorkTeamsTv = null;
        target.mWorkOrderStatusTv = null;
        target.mTruckTimeTv = null;
        target.mOperationProgressTv = null;
        target.mOperationProgressBar = null;
    }
}
