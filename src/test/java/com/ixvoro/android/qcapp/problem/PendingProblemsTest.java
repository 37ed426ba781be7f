/*
 * Drives the pending-problems flow from its screens against the stub server that JobTest provides.
 * Menu 592 opens the list, a row tap starts Scan1, and a matching scan opens the accept screen;
 * each test then checks the problem record on the server. The first test adds an OTHERS problem,
 * so accepting it passes through the type chooser before the detail screen opens. The second
 * closes a problem the server already holds, after answering the confirm dialog. Call pending
 * before acceptScreen, because acceptScreen needs the list to be filled.
 */
package com.ixvoro.android.qcapp.problem;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.widget.ListView;

import com.ixvoro.android.qcapp.R;
import com.ixvoro.android.qcapp.ui.main.MainActivity;
import com.ixvoro.android.qcapp.ui.problem.detail.BrokenCargoActivity;
import com.ixvoro.android.qcapp.ui.problem.pending.PendingProblemsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** J6: pending problems of my site, the scanned code checked, then accepted or closed. */
public class PendingProblemsTest extends JobTest {

    @Test
    public void acceptAnOthersProblemWithItsType() throws Exception {
        // Adds a not-accepted OTHERS problem next to the one the server already holds; the test
        // reaches it at row 1, while closeAfterConfirming uses the problem at row 0.
        server.add("problems", map("id", 9200, "cargoId", "80055555555001", "problemCargoType", "OTHERS",
                "status", "NOT_ACCEPTED", "submitCenterCode", "S001", "submitPerson", "钱八", "v5ProblemTypeId", 512));
        PendingProblemsActivity pending = pending(main());
        Activity accept = acceptScreen(pending, 1, "80055555555001");
        accept.findViewById(R.id.activity_exception_accept_button_accept).performClick();
        // Accepting an OTHERS problem starts the type chooser first; only after chooseType answers
        // it does the detail screen open.
        chooseType(accept, started(accept));
        assertEquals(BrokenCargoActivity.class, next(accept).getClass());
        // After the answer, the server record holds the accepted status, the chosen type DAMAGE
        // and the logged-in user as handler.
        assertEquals("ACCEPTED", problem("80055555555001").get("status"));
        assertEquals("DAMAGE", problem("80055555555001").get("problemCargoType"));
        assertEquals("张三", problem("80055555555001").get("handler"));
    }

    @Test
    public void closeAfterConfirming() throws Exception {
        PendingProblemsActivity pending = pending(main());
        Activity accept = acceptScreen(pending, 0, "80087654321001");
        // the confirm dialog waits for its answer, queued before the tap
        new Handler(Looper.getMainLooper()).post(() -> ShadowAlertDialog.getLatestAlertDialog()
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        // The click posted above runs while this tap waits on the confirm dialog, so the dialog is
        // answered without a second step.
        accept.findViewById(R.id.activity_exception_accept_button_close).performClick();
        // Waiting for the screen to finish makes sure the close has reached the server before the
        // status and the result code are read.
        await(accept::isFinishing);
        assertEquals("CLOSED", problem("80087654321001").get("status"));
        assertEquals(Activity.RESULT_OK, shadowOf(accept).getResultCode());
    }

    private PendingProblemsActivity pending(MainActivity main) throws Exception {
        // The list loads after the screen opens, so the helper waits until the adapter has at
        // least one row before returning.
        PendingProblemsActivity pending = open(menu(main, 592L));
        ListView list = pending.findViewById(R.id.activity_exception_list_list_problem_cargoes);
        await(() -> list.getAdapter().getCount() > 0);
        return pending;
    }

    /** Taps the row and scans its code in Scan1 (ScanTest has the checks of the code). */
    private Activity acceptScreen(PendingProblemsActivity pending, int row, String code) throws Exception {
        ListView list = pending.findViewById(R.id.activity_exception_list_list_problem_cargoes);
        // Position and id are both the row index; the click starts Scan1 for that problem.
        list.performItemClick(null, row, row);
        Activity scan1 = next(pending);
        scan(scan1, code);
        // A scan that matches the problem's code makes Scan1 start the accept screen, which is
        // returned.
        return next(scan1);
    }
}
