/*
 * Writes the injected ProblemService into the package-private dataSource field of a Scan1Activity.
 */
package com.ixvoro.android.qcapp.ui.scan;

import com.ixvoro.android.qcapp.db.ProblemService;

public final class Scan1ActivityHelper {

    public static void setDataSource(Scan1Activity instance, ProblemService dataSource) {
        instance.dataSource = dataSource;
    }
}
