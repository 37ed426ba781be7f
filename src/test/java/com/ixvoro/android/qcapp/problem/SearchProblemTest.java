/*
 * Searches the open problems by a code scanned from menu 594 and checks three outcomes. A code
 * with an open problem opens that problem's accept screen, which shows the reporter. A sub-order
 * code with no problem goes through the type chooser to a new detail screen, with the code and the
 * current user filled in. A code that is not a sub-order code ends the search screen with a toast.
 * search returns the screen that the main screen starts once Scan2's result comes back.
 */
package com.ixvoro.android.qcapp.problem;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.ixvoro.android.qcapp.R;
import com.ixvoro.android.qcapp.ui.main.MainActivity;
import com.ixvoro.android.qcapp.ui.problem.detail.BrokenCargoActivity;
import com.ixvoro.android.qcapp.ui.problem.pending.accept.AcceptPendingProblemActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J8: search the open problems by a scanned code (menu 594). */
public class SearchProblemTest extends JobTest {

    @Test
    public void oneHitOpensIt() throws Exception {
        Activity found = next(search(main(), "80087654321001"));
        assertEquals(AcceptPendingProblemActivity.class, found.getClass());
        assertEquals("钱八", ((TextView) found.findViewById(R.id.activity_exception_accept_text_view_work_team)).getText().toString());
    }

    @Test
    public void noneStartsANewProblemThroughTheTypes() throws Exception {
        Activity searched = search(main(), "80012345678001");
        // With no hit, the search screen starts the type chooser itself, and the detail screen
        // that follows is started by that search screen.
        chooseType(searched, started(searched));
        BrokenCargoActivity detail = next(searched);
        assertEquals("80012345678001", ((TextView) detail.findViewById(R.id.activity_broken_cargo_edit_text_scanner_sub_order_code)).getText().toString());
        assertEquals("张三", ((TextView) detail.findViewById(R.id.activity_broken_cargo_text_view_reporter)).getText().toString());
    }

    @Test
    public void noneForANoTitleCodeOnlySaysSo() throws Exception {
        Activity searched = search(main(), "1234567890123");
        // The search screen finishes on its own, after showing the toast.
        await(searched::isFinishing);
        assertEquals("没有对应问题件！", ShadowToast.getTextOfLatestToast());
    }

    /** Menu 594: Scan2 reads the code (hardware scanner), Main opens the search with it. */
    private Activity search(MainActivity main, String code) throws Exception {
        // scanIn reads the code through Scan2 and hands the result back to the main screen, which
        // then starts the search.
        scanIn(main, menu(main, 594L), code);
        return next(main);
    }
}
