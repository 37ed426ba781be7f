/*
 * Finds the four text views of one dispatch work order row inside the row's view and stores them
 * on that row's ViewHolder, and clears them again on unbind. All lookups happen in the
 * constructor. Unbind works once: it nulls the stored target, so a second call throws
 * IllegalStateException.
 */
package com.ixvoro.android.qcapp.ui.workorderdispatch;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.qcapp.R;

public class DispatchWorkOrdersFragment$MyAdapter$ViewHolder_ViewBinding implements Unbinder {
    private DispatchWorkOrdersFragment.MyAdapter.ViewHolder target;

    public DispatchWorkOrdersFragment$MyAdapter$ViewHolder_ViewBinding(DispatchWorkOrdersFragment.MyAdapter.ViewHolder target, View source) {
        this.target = target;

        // The lookup throws if the id is missing or the view is not a TextView, and the quoted
        // field name appears in that error message.
        target.mRouteTv = Utils.findRequiredViewAsType(source, R.id.route_tv, "field 'mRouteTv'", TextView.class);
        target.mRoutineCarAttendanceCodeTv = Utils.findRequiredViewAsType(source, R.id.routine_car_attendance_code_tv, "field 'mRoutineCarAttendanceCodeTv'", TextView.class);
        target.mWorkOrderTypeTv = Utils.findRequiredViewAsType(source, R.id.work_order_type_tv, "field 'mWorkOrderTypeTv'", TextView.class);
        target.mTruckTimeTv = Utils.findRequiredViewAsType(source, R.id.truck_time_tv, "field 'mTruckTimeTv'", TextView.class);
    }

    @Override
    public void unbind() {
        DispatchWorkOrdersFragment.MyAdapter.ViewHolder target = this.target;
        // This guard is what makes a repeated unbind fail instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRouteTv = null;
        target.mRoutineCarAttendanceCodeTv = null;
        target.mWorkOrderTypeTv = null;
        target.mTruckTimeTv = null;
    }
}
