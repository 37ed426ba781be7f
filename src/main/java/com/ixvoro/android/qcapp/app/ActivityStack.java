/*
 * Keeps a process-wide list of activities that callers add and remove, so finishAll can finish
 * every listed activity not already finishing; the list itself is never emptied here.
 */
package com.ixvoro.android.qcapp.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class ActivityStack {

    private static List<Activity> activities = new ArrayList<>();

    public static void push(Activity a) {
        activities.add(a);
    }

    public static void remove(Activity a) {
        activities.remove(a);
    }

    public static void finishAll() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

}
