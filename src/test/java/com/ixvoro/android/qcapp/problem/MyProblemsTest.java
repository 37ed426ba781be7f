/*
 * Covers the my-problems list opened from menu 593. Online, it lists the stub server's problems
 * with a no-title checkbox and a type spinner; offline, it lists problems saved in the local
 * database. Opening a row needs the code confirmed in Scan2. confirm() does this and returns the
 * alert text shown when the code is refused.
 */
package com.ixvoro.android.qcapp.problem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixvoro.android.qcapp.R;
import com.ixvoro.android.qcapp.data.model.ProblemCargo;
import com.ixvoro.android.qcapp.db.ProblemRepository;
import com.ixvoro.android.qcapp.enums.ProblemCargoType;
import com.ixvoro.android.qcapp.ui.main.MainActivity;
import com.ixvoro.android.qcapp.ui.problem.detail.BrokenCargoActivity;
import com.ixvoro.android.qcapp.ui.problem.detail.NoTitleActivity;
import com.ixvoro.android.qcapp.ui.scan.Scan2Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Map;

/** J7: my problems, online from the server and offline from the local DB; a scanned code opens one. */
public class MyProblemsTest extends JobTest {

    @Test
    public void filterAndOpenOnline() throws Exception {
        // Adds two cargo problems and one no-title problem, all open (ACCEPTED), built by mine().
        server.add("problems", mine(9301, "cargoId", "80055555555002", "DAMAGE"));
        server.add("problems", mine(9302, "noTitleCode", "1234567890123", "NO_TITLE"));
        server.add("problems", mine(9303, "cargoId", "80055555555003", "OTHERS"));
        Activity my = open(menu(main(), 593L));
        ListView list = my.findViewById(R.id.activity_my_exception_list_listview);
        await(() -> list.getAdapter().getCount() == 2); // no-title problems hidden
        ((CheckBox) my.findViewById(R.id.activity_my_exception_list_show_no_title)).performClick();
        assertEquals(3, list.getAdapter().getCount());
        // a no-title problem: Scan2 holds the code's first five characters, the user types the rest after them
        list.performItemClick(null, 1, 1);
        // Clears earlier alerts so the null check below sees only an alert raised by this scan.
        ShadowAlertDialog.reset();
        Intent scan = started(my);
        Scan2Activity scan2 = open(scan);
        EditText field = scan2.findViewById(R.id.activity_scan_dialog_scan_code);
        // Typed at the cursor after the held prefix, 12345 plus 67890123 rebuilds 1234567890123,
        // the problem's code, so no alert follows.
        field.getText().insert(field.getSelectionStart(), "67890123");
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        await(scan2::isFinishing);
        back(my, scan, scan2);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(NoTitleActivity.class, next(my).getClass());
        Spinner types = my.findViewById(R.id.activity_my_exception_list_type);
        types.setSelection(1); // 货物破损
        // Only 9301 is DAMAGE. Its cargo id 80055555555002 differs from the code scanned next,
        // which is therefore refused.
        await(() -> list.getAdapter().getCount() == 1);
        // a code other than the problem's is refused
        assertEquals("扫描到的编号与选定的数据不符！", confirm(my, list, 0, "80012345678001"));
        types.setSelection(0);
        await(() -> list.getAdapter().getCount() == 3);
        // the OTHERS problem gets its type first
        confirm(my, list, 2, "80055555555003");
        // After the OTHERS problem 9303 is confirmed, a type must be chosen. The first choice
        // opens the damage detail with the sub-order code filled in.
        chooseType(my, started(my));
        BrokenCargoActivity detail = next(my);
        assertEquals("80055555555003", ((TextView) detail.findViewById(R.id.activity_broken_cargo_edit_text_scanner_sub_order_code)).getText().toString());
    }

    @Test
    public void offlineListsTheLocalProblems() throws Exception {
        // The first main() runs with the network up. The screen used below is built after the
        // network goes off, so it starts offline.
        main();
        networkOff();
        MainActivity main = main();
        ProblemCargo cargo = new ProblemCargo();
        cargo.setCargoId("80012345678002");
        cargo.setProblemCargoType(ProblemCargoType.DAMAGE);
        cargo.setSubmitPerson("张三");
        cargo.setNoOrder("NoOrder");
        cargo.setAddPictures(new ArrayList<>());
        // A one-element array lets the callback built by succeeded() set the flag that await
        // polls.
        boolean[] saved = {false};
        // Saved with no network, the problem lands in the local database waiting for upload, and
        // the list shows that as its status.
        app().getComponent().accountService().submitInWarehouse(cargo, succeeded(saved));
        await(() -> saved[0]);
        Activity my = open(menu(main, 593L));
        assertEquals("我的差错(离线)", my.getTitle().toString());
        ListView list = my.findViewById(R.id.activity_my_exception_list_listview);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("待上传", ((TextView) list.getAdapter().getView(0, null, list)
                .findViewById(R.id.listview_exception_list_with_code_cell_uploading_status)).getText().toString());
        // a problem waiting for upload opens once the user reopens it
        confirm(my, list, 0, "80012345678002");
        answer(DialogInterface.BUTTON_NEUTRAL); // 重新处理
        assertEquals(BrokenCargoActivity.class, next(my).getClass());
        // Reopening takes the problem out of the uploading count.
        assertEquals(0, new ProblemRepository(app()).countUploading());
    }

    /**
     * Status is ACCEPTED, so every stub problem is open. codeKey picks either a cargoId or a
     * noTitleCode.
     */
    private static Map<String, Object> mine(long id, String codeKey, String code, String type) {
        return map("id", id, codeKey, code, "problemCargoType", type, "status", "ACCEPTED", "submitCenterCode", "S001",
                "submitPerson", "张三", "truckScanCode", "T0001");
    }

    /** Taps the row and confirms it with the code in Scan2; returns the message shown, if any. */
    private String confirm(Activity my, ListView list, int row, String code) throws Exception {
        // The row tap starts Scan2. Alerts are cleared after the tap so that only the scan's
        // outcome is reported.
        list.performItemClick(null, row, row);
        ShadowAlertDialog.reset();
        scanIn(my, started(my), code);
        return ShadowAlertDialog.getLatestAlertDialog() == null ? null
                : String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }
}
