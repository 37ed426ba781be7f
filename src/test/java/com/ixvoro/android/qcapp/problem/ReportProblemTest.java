/*
 * Runs the report-a-problem path against the stub server. A main-menu entry opens the type
 * chooser, the first type leads to Scan1, and a scanned code opens the damage detail screen, which
 * the test fills in. Online, saving and closing are checked on the server's problem record.
 * Offline (menu 595), the warehouse button stores the problem and its pictures in the local
 * ProblemRepository, nothing is sent, and the main screen counts one upload waiting. A third test
 * adds open problems to the server so that one moves into and then out of the warehouse and the
 * other is closed as exceptional. Each action is confirmed with the positive button.
 */
package com.ixvoro.android.qcapp.problem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvoro.android.qcapp.R;
import com.ixvoro.android.qcapp.data.model.ProblemCargo;
import com.ixvoro.android.qcapp.db.ProblemRepository;
import com.ixvoro.android.qcapp.enums.ProcessStatus;
import com.ixvoro.android.qcapp.ui.main.MainActivity;
import com.ixvoro.android.qcapp.ui.problem.detail.BrokenCargoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Map;

/** J5: report a problem from the main menu: type, scan, detail screen, save and close. */
public class ReportProblemTest extends JobTest {

    @Test
    public void reportOnline() throws Exception {
        MainActivity main = main();
        BrokenCargoActivity detail = detail(main, 591L, "80012345678001");
        // the sub-category, the package type, a photo of each type, a video, save
        chooseCategoryAndPackage(detail, 1);
        pickPhotos(detail);
        pickVideo(detail, ((ViewGroup) detail.findViewById(R.id.video_container)).getChildAt(0));
        detail.getSupportActionBar().getCustomView().performClick(); // 保存
        // Saving asks for confirmation and then reaches the server asynchronously, so the test
        // waits for the record before reading it.
        answer(DialogInterface.BUTTON_POSITIVE);
        await(() -> problem("80012345678001") != null);
        Map<String, Object> saved = problem("80012345678001");
        assertEquals("DAMAGE", saved.get("problemCargoType"));
        assertEquals("内物破损", saved.get("specificError"));
        assertEquals("木箱", saved.get("packageType"));
        // The three attachments are the photos (one for each picture row) plus the single video.
        assertEquals(3, ((List<?>) saved.get("v6AttachmentVos")).size());
        // close
        detail.findViewById(R.id.activity_problem_detail_btn_close).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        await(detail::isFinishing);
        // Closing after the save turns the server's status to DONE.
        assertEquals("DONE", problem("80012345678001").get("status"));
    }

    @Test
    public void reportOfflineIsKeptLocallyForUpload() throws Exception {
        // The first main() runs online; after networkOff the second main screen starts offline,
        // which is where menu 595 is used.
        main();
        networkOff();
        MainActivity main = main();
        BrokenCargoActivity detail = detail(main, 595L, "80012345678002");
        chooseCategoryAndPackage(detail, 0);
        pickPhotos(detail);
        detail.findViewById(R.id.activity_problem_detail_btn_in_warehouse).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        await(detail::isFinishing);
        ProblemRepository local = new ProblemRepository(app());
        // The problem saved here is the only one waiting for upload, so it is at index 0.
        ProblemCargo saved = local.listPendingUploads().get(0);
        assertEquals("80012345678002", saved.getCargoId());
        assertEquals(ProcessStatus.IN_WAREHOUSE, saved.getStatus());
        // The offline save marks the problem with noOrder "NoOrder".
        assertEquals("NoOrder", saved.getNoOrder());
        assertEquals(2, local.listPicturesByProblem(saved.getId()).size());
        // The warehouse action made no request to the server.
        assertTrue(server.received("mobile/submitInWarehouse").isEmpty());
        // the main screen counts it as waiting for upload
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        assertEquals("1", ((TextView) main.findViewById(R.id.activity_main_cnt_scan_to_upload)).getText().toString());
    }

    /** An open problem found for the scanned code goes into and out of the warehouse; another is closed as exceptional. */
    @Test
    public void warehouseInAndOutAndExceptionalClose() throws Exception {
        for (String code : new String[]{"80055555555001", "80055555555002"}) {
            // The id comes from the code's tail: "80055555555001".substring(10) is "5001", so
            // 5001, and 5002 for the second code. Each problem has two attachments, of specific
            // types 101 and 102, served by the stub server.
            server.add("problems", map("id", Long.parseLong(code.substring(10)), "cargoId", code, "problemCargoType", "DAMAGE",
                    "status", "ACCEPTED", "submitCenterCode", "S001", "submitPerson", "张三", "packageType", "纸箱",
                    "subIds", "1001", "specificError", "外包装破损", "v6AttachmentVos", java.util.Arrays.asList(
                            map("recordId", 1, "specificType", "101", "sourceUrl", server.getBaseUrl() + "files/1.jpg"),
                            map("recordId", 2, "specificType", "102", "sourceUrl", server.getBaseUrl() + "files/2.jpg"))));
        }
        MainActivity main = main();
        // The same problem is opened twice. The first time its button reads 入库 and the tap sets
        // IN_WAREHOUSE; when reopened it reads 出库 and the tap sets OUT_WAREHOUSE.
        for (String status : new String[]{"IN_WAREHOUSE", "OUT_WAREHOUSE"}) {
            BrokenCargoActivity detail = detail(main, 591L, "80055555555001");
            assertEquals(status.equals("IN_WAREHOUSE") ? "入库" : "出库",
                    ((TextView) detail.findViewById(R.id.activity_problem_detail_btn_in_warehouse)).getText().toString());
            detail.findViewById(R.id.activity_problem_detail_btn_in_warehouse).performClick();
            answer(DialogInterface.BUTTON_POSITIVE);
            await(detail::isFinishing);
            assertEquals(status, problem("80055555555001").get("status"));
        }
        BrokenCargoActivity detail = detail(main, 591L, "80055555555002");
        // The second problem, which is not moved, is closed as exceptional and ends CLOSED.
        detail.findViewById(R.id.activity_problem_detail_btn_close_exceptional).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        await(detail::isFinishing);
        assertEquals("CLOSED", problem("80055555555002").get("status"));
    }

    /** The menu (591, offline 595) -> type (the first, 货物破损) -> Scan1 (hardware scanner) -> the detail screen. */
    private <T extends Activity> T detail(MainActivity main, long menu, String code) throws Exception {
        // The menu starts the type chooser, and chooseType picks its first type; the main screen
        // then starts Scan1, and a scanned code leads to the detail screen.
        chooseType(main, menu(main, menu));
        Activity scan1 = next(main);
        scan(scan1, code);
        return next(scan1);
    }

    private void pickPhotos(BrokenCargoActivity detail) throws Exception {
        LinearLayout pictures = detail.findViewById(R.id.picture_container);
        // Picks one photo for each picture row, through that row's nine_photo_layout.
        for (int i = 0; i < pictures.getChildCount(); i++) {
            pickPhoto(detail, pictures.getChildAt(i).findViewById(R.id.nine_photo_layout));
        }
    }

    /** The sub-category (multiple choice) and the package type (list) dialogs. */
    private static void chooseCategoryAndPackage(BrokenCargoActivity detail, int item) throws Exception {
        // The sub-category list is multiple choice, so the item is ticked and then committed with
        // the positive button; the package list takes a single tap. The same index is used in both
        // lists: index 1 gives 内物破损 and 木箱, as reportOnline asserts.
        detail.findViewById(R.id.specific_error_layout).performClick();
        // Lets the sub-category dialog show before it is read as the latest dialog.
        ShadowLooper.idleMainLooper();
        AlertDialog categories = (AlertDialog) ShadowDialog.getLatestDialog();
        categories.getListView().performItemClick(null, item, item);
        categories.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        detail.findViewById(R.id.activity_broken_cargo_text_view_package_type).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }
}
