/*
 * Walks check weight end to end on the stub server. It starts at the main menu and goes through
 * the task list, plan and scan pages to a normal record, then an over-weight order reported as a
 * problem, the task's records and progress, and closing the task. The screens are fragments tagged
 * with their class name, so the helpers look them up by type in the host's fragment manager and
 * poll with await until the views exist and lists are laid out. The other two tests start from
 * scanPageHost, which puts a scan page for task CW9 straight onto a bare activity, to cover the
 * discrepancy rule, decimal input and the six-photo grid.
 */
package com.ixvoro.android.qcapp.checkweight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoro.android.qcapp.R;
import com.ixvoro.android.qcapp.ServerTest;
import com.ixvoro.android.qcapp.app.AppContext;
import com.ixvoro.android.qcapp.enums.ExecuteStatus;
import com.ixvoro.android.qcapp.model.entity.CheckTask;
import com.ixvoro.android.qcapp.ui.checkweight.CheckConfirmDialog;
import com.ixvoro.android.qcapp.ui.checkweight.CheckWeightActivity;
import com.ixvoro.android.qcapp.ui.checkweight.CheckWeightNotExecutePlanActivity;
import com.ixvoro.android.qcapp.ui.checkweight.CheckWeightPlanActivity;
import com.ixvoro.android.qcapp.ui.checkweight.CheckWeightRecordActivity;
import com.ixvoro.android.qcapp.ui.checkweight.CheckWeightScanFragment;
import com.ixvoro.android.qcapp.ui.image.ImagePickDialog;
import com.ixvoro.android.qcapp.ui.image.NinePhotoFragment;
import com.ixvoro.android.qcapp.ui.image.PhotoPreviewFragment;
import com.ixvoro.android.qcapp.ui.main.MainActivity;
import com.ixvoro.android.qcapp.ui.problem.detail.WrongWeightActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/** J13 check weight, from the main menu, on the stub server; then the rules it rests on. */
public class CheckWeightTest extends ServerTest {

    @Test
    public void checkWeight() throws Exception {
        // Menu 120506 opens the task list inside the main activity, and the stub holds one task
        // for the site.
        MainActivity main = loginToMain();
        menu(main, 120506L);
        View tasks = page(main, CheckWeightActivity.class);
        await(() -> rows(tasks) == 1);
        row(tasks, 0).performClick();
        View plan = page(main, CheckWeightNotExecutePlanActivity.class);
        // The plan page lists two trans orders before execution starts.
        await(() -> text(plan, R.id.tvTransOrderCount).equals("2"));
        plan.findViewById(R.id.btnExecute).performClick();
        View scan = page(main, CheckWeightScanFragment.class);

        scan("80012345678001");
        // The page shows the first 11 digits of the 14-digit scan, as OrderTypeParser.getCode
        // does.
        await(() -> text(scan, R.id.tvCode).equals("80012345678"));
        ((EditText) scan.findViewById(R.id.etWeight)).setText("12.8");
        ((EditText) scan.findViewById(R.id.etCubic)).setText("0.05");
        addPhoto(main, scan);
        scan.findViewById(R.id.btnConfirm).performClick();
        // A normal result is posted as one check record carrying its one uploaded photo.
        await(() -> server.list("checkRecords").size() == 1);
        Map<String, Object> record = server.list("checkRecords").get(0);
        assertEquals("正常", record.get("checkResult"));
        assertEquals(1, ((List<?>) record.get("attachmentUrls")).size());

        // the next order: over the fee weight (30 kg; 0.2 m³ weighs 33.4 by volume)
        View next = page(main, CheckWeightScanFragment.class, v -> v != scan);
        scan("80087654321001");
        // A confirmed scan is replaced by a fresh scan page under the same tag, so next was
        // awaited as a view other than the old one.
        await(() -> text(next, R.id.tvCode).equals("80087654321"));
        ((EditText) next.findViewById(R.id.etWeight)).setText("30");
        ((EditText) next.findViewById(R.id.etCubic)).setText("0.2");
        addPhoto(main, next);
        next.findViewById(R.id.btnConfirm).performClick();
        View confirm = dialog(main, CheckConfirmDialog.class);
        // The dialog shows the volume weight minus the entered weight: 33.4 − 30 = 3.4 kg.
        assertEquals("3.4 kg", text(confirm, R.id.tvCalWeight));
        confirm.findViewById(R.id.btnCancel).performClick(); // 提报问题件
        // Choosing to report starts the wrong-weight screen for a result. By then the stub has
        // received exactly one submitCheckOrder request.
        Intent report = started(main, WrongWeightActivity.class);
        assertEquals(1, server.received("mobile/submitCheckOrder").size());
        // started() has already taken the intent off the shadow, so the report screen is built by
        // hand from it.
        Activity wrong = Robolectric.buildActivity(WrongWeightActivity.class, report).setup().get();
        ((AppCompatActivity) wrong).getSupportActionBar().getCustomView().performClick(); // 保存
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The saved report becomes the second entry of the stub's problem list, with the full
        // 14-digit code and the weight as typed.
        await(() -> server.list("problems").size() == 2);
        Map<String, Object> problem = server.list("problems").get(1);
        assertEquals("WEIGHT_DISCREPANCY", problem.get("problemCargoType"));
        assertEquals("80087654321001", problem.get("cargoId"));
        assertEquals("30", problem.get("actualWeight"));
        scan("80087654321001"); // its open weight problem now blocks another check
        // The refusal appears as the scanner field's error, which is polled until it holds the
        // expected text.
        await(() -> String.valueOf(((EditText) next.findViewById(R.id.etScanner)).getError()).contains("未完结的重量不符问题件"));

        // back to the tasks: the executed task's records and progress, then closing it
        main.getOnBackPressedDispatcher().onBackPressed();
        // Back removes the scan page, and the task row's status text is then expected to change.
        await(() -> findPage(main, CheckWeightScanFragment.class) == null);
        await(() -> text(row(tasks, 0), R.id.tvStatus).equals("执行中"));
        row(tasks, 0).findViewById(R.id.llItem).performClick();
        View records = page(main, CheckWeightRecordActivity.class);
        await(() -> rows(records, R.id.rvOrder) == 2);
        main.getOnBackPressedDispatcher().onBackPressed();
        row(tasks, 0).findViewById(R.id.btnProblem).performClick();
        View progress = page(main, CheckWeightPlanActivity.class);
        // Progress reads checked over total: two orders done out of five.
        await(() -> text(progress, R.id.tvTotalCheck).equals("2/5"));
        main.getOnBackPressedDispatcher().onBackPressed();
        // Closing asks for confirmation. The stub task then turns CLOSED and the row's status text
        // follows.
        row(tasks, 0).findViewById(R.id.btnClose).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "CLOSED".equals(server.list("checkTasks").get(0).get("status")));
        await(() -> text(row(tasks, 0), R.id.tvStatus).equals("已关闭"));
    }

    @Test
    public void discrepancyRuleAndDecimalInput() throws Exception {
        AppCompatActivity host = scanPageHost();
        View scan = page(host, CheckWeightScanFragment.class);
        scan("80087654321001");
        await(() -> text(scan, R.id.tvCode).equals("80087654321"));
        EditText weight = scan.findViewById(R.id.etWeight);
        // Appending one character at a time runs the field's input filter on each keystroke.
        // "30.1" is kept, the second point refused and "23" kept; then "4", "5" and "a" are
        // refused, leaving 30.123.
        for (char c : "30.1.2345a".toCharArray()) {
            weight.append(String.valueOf(c)); // typed: a second point, a 4th decimal and a letter are refused
        }
        assertEquals("30.123", weight.getText().toString());
        ((EditText) scan.findViewById(R.id.etCubic)).setText("0.2");
        scan.findViewById(R.id.btnConfirm).performClick();
        // Here the dialog's commit button logs one event instead of reporting. The event holds the
        // full code in str1, the 3.4 difference in str5 and the task code in str8.
        dialog(host, CheckConfirmDialog.class).findViewById(R.id.btnCommit).performClick(); // 取消查重
        await(() -> server.list("eventLogs").size() == 1);
        Map<String, Object> log = server.list("eventLogs").get(0);
        assertEquals("查重取消", log.get("eventName"));
        assertEquals("80087654321001", log.get("str1"));
        assertEquals("3.4", log.get("str5"));
        assertEquals("CW9", log.get("str8"));
        await(() -> findPage(host, CheckConfirmDialog.class) == null);
        // the same scan submitted again: no second prompt, straight to the wrong-weight report
        scan.findViewById(R.id.btnConfirm).performClick();
        Intent report = started(host, WrongWeightActivity.class);
        assertTrue(report.getStringExtra("passData").contains("\"actualWeight\":\"30.123\""));
        assertNull(findPage(host, CheckConfirmDialog.class));
        // not reported yet: closing the task is refused and its records are offered
        new CheckWeightActivity().launchIn(host);
        View tasks = page(host, CheckWeightActivity.class);
        await(() -> rows(tasks) == 2);
        row(tasks, 0).findViewById(R.id.btnClose).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).startsWith("有尚未提报问题件"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // 查看
        View records = page(host, CheckWeightRecordActivity.class);
        await(() -> rows(records) == 1);
        assertEquals("ACTIVE", server.list("checkTasks").get(0).get("status"));
        // reported with the cubic alone: the first tap on 保存 computes the difference from the fetched weight and saves
        Activity wrong = Robolectric.buildActivity(WrongWeightActivity.class, report).setup().get();
        ((EditText) wrong.findViewById(R.id.activity_wrong_weight_edit_text_actual_weight)).setText("");
        // Clearing the earlier dialogs means the await below passes only once this save shows its
        // own alert.
        ShadowAlertDialog.reset();
        ((AppCompatActivity) wrong).getSupportActionBar().getCustomView().performClick(); // 保存
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> server.list("problems").size() == 2);
        assertEquals("3.40", server.list("problems").get(1).get("weightDiff")); // 0.2 m³ weighs 33.4, recorded 30
    }

    @Test
    public void sixPhotoLimitAndPreviewDelete() throws Exception {
        AppCompatActivity host = scanPageHost();
        View scan = page(host, CheckWeightScanFragment.class);
        // Six photos fill the grid, and the add button is then hidden.
        for (int i = 0; i < 6; i++) {
            addPhoto(host, scan);
        }
        View add = scan.findViewById(R.id.addButton);
        assertEquals(View.GONE, add.getVisibility());
        // The photo grid is the scan page's first child fragment. Its ids show which photo the
        // preview deletes.
        NinePhotoFragment grid = (NinePhotoFragment) findPage(host, CheckWeightScanFragment.class).getChildFragmentManager().getFragments().get(0);
        Long first = grid.getPhotoIds().get(0);
        ((ViewGroup) scan.findViewById(R.id.photoContainer)).getChildAt(0).findViewById(R.id.photoImage).performClick();
        View preview = page(host, PhotoPreviewFragment.class);
        ((Toolbar) ((ViewGroup) preview).getChildAt(0)).getMenu().performIdentifierAction(R.id.menu_photo_delete, 0);
        // Deleting from the preview's toolbar menu removes the first photo, leaves five and brings
        // the add button back.
        await(() -> grid.getPhotoIds().size() == 5);
        assertFalse(grid.getPhotoIds().contains(first));
        assertEquals(View.VISIBLE, add.getVisibility());
        // a photo whose file is already gone is not deleted: it stays in the preview and in the grid
        for (File photo : new File(AppContext.getInstance().getPicsDir()).listFiles()) {
            photo.delete();
        }
        ((Toolbar) ((ViewGroup) preview).getChildAt(0)).getMenu().performIdentifierAction(R.id.menu_photo_delete, 0);
        layout(preview);
        assertEquals(5, grid.getPhotoIds().size());
    }

    // ---- helpers

    /** A host showing the scan page of the site's active task CW9 (no assigned orders), as its task row opens it. */
    private AppCompatActivity scanPageHost() throws Exception {
        // Grants storage access and saves the login without the UI, then waits for the
        // problem-type sync that a login would run.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        logIn();
        boolean[] synced = new boolean[1]; // the problem types, as the login syncs them
        app().getComponent().accountService().updateProblemTypes(succeeded(synced));
        await(() -> synced[0]);
        // The copy leaves the stub's first plan untouched. CW9 is stored with that plan and an
        // empty order list, which matches the empty list handed to setParams below.
        Map<String, Object> plan = new LinkedHashMap<>(server.list("checkPlans").get(0));
        plan.put("transOrderProjectList", new ArrayList<>());
        Map<String, Object> stored = new LinkedHashMap<>();
        stored.put("taskCode", "CW9");
        stored.put("siteCode", "S001");
        stored.put("status", "ACTIVE");
        stored.put("checkNum", 0L);
        stored.put("plan", plan);
        server.add("checkTasks", stored);
        CheckTask task = new CheckTask();
        task.setTaskCode("CW9");
        task.setStatus(ExecuteStatus.ACTIVE);
        task.setTotalCheckNum(5);
        // A bare AppCompatActivity hosts the page. setParams gets the task, no orders, then 0 and
        // 5, the same 5 as the task's total check count.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        new CheckWeightScanFragment().setParams(task, Collections.emptyList(), 0, 5).launchIn(host);
        return host;
    }

    private MainActivity loginToMain() throws Exception {
        // Grants these permissions up front, then logs in through the login screen with main().
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        return main();
    }

    private void scan(String code) {
        // Sends the scanner broadcast with the code in its data extra. It then idles the main
        // looper so the receiver has run before returning.
        app().sendBroadcast(new Intent("com.ixvoro.android.receivescanaction").putExtra("data", code));
        ShadowLooper.idleMainLooper();
    }

    /** Adds a photo from the gallery through the scan page's photo grid (picked, rescaled, uploaded). */
    private void addPhoto(FragmentActivity host, View scan) throws Exception {
        // Writes a fresh 40×60 PNG in the cache folder, named by nanoTime so that repeated calls
        // get separate files.
        File photo = new File(app().getCacheDir(), "gallery-" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ViewGroup tiles = scan.findViewById(R.id.photoContainer);
        // The tile count taken before the pick lets the wait end on exactly one new tile.
        int before = tiles.getChildCount();
        scan.findViewById(R.id.addButton).performClick();
        ShadowLooper.idleMainLooper();
        dialog(host, ImagePickDialog.class).findViewById(R.id.tvImagePick).performClick();
        ShadowLooper.idleMainLooper();
        Intent result = new Intent().putStringArrayListExtra("EXTRA_SELECTED_PHOTOS", new ArrayList<>(Collections.singletonList(photo.getPath())));
        // The gallery pick is answered by feeding a result with the file path back to the request
        // the pick dialog started.
        shadowOf(host).receiveResult(shadowOf(host).getNextStartedActivityForResult().intent, Activity.RESULT_OK, result);
        await(() -> tiles.getChildCount() == before + 1);
    }

    /** The next activity the host starts for a result that is of the type (others skipped). */
    private static Intent started(Activity host, Class<? extends Activity> type) throws Exception {
        Intent[] found = new Intent[1];
        // Each poll takes the next started-for-result entry off the shadow, so entries of other
        // types are dropped while waiting.
        await(() -> {
            ShadowActivity.IntentForResult next = shadowOf(host).getNextStartedActivityForResult();
            found[0] = next == null ? null : next.intent;
            return found[0] != null && type.getName().equals(found[0].getComponent().getClassName());
        });
        return found[0];
    }

    private static Fragment findPage(FragmentActivity host, Class<? extends Fragment> type) {
        // Relies on pages being added with their class name as the tag.
        return host.getSupportFragmentManager().findFragmentByTag(type.getName());
    }

    private View page(FragmentActivity host, Class<? extends Fragment> type) throws Exception {
        return page(host, type, v -> true);
    }

    /** The page of the type whose view passes the test, once shown. */
    private View page(FragmentActivity host, Class<? extends Fragment> type, Predicate<View> which) throws Exception {
        await(() -> findPage(host, type) != null && findPage(host, type).getView() != null && which.test(findPage(host, type).getView()));
        return findPage(host, type).getView();
    }

    private View dialog(FragmentActivity host, Class<? extends DialogFragment> type) throws Exception {
        await(() -> findPage(host, type) != null && ((DialogFragment) findPage(host, type)).getDialog() != null);
        // Returns the dialog's decor view so that findViewById reaches its content.
        return ((DialogFragment) findPage(host, type)).getDialog().getWindow().getDecorView();
    }

    private static String text(View root, int id) {
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }

    private static int rows(View root) {
        return rows(root, R.id.recyclerView);
    }

    private static int rows(View root, int listId) {
        layout(root);
        return ((RecyclerView) root.findViewById(listId)).getAdapter().getItemCount();
    }

    private static View row(View root, int i) {
        // findViewHolderForAdapterPosition only finds rows that have been laid out, so the root is
        // measured and laid out first.
        layout(root);
        return ((RecyclerView) root.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(i).itemView;
    }

    private static void layout(View v) {
        // Measures and lays out at a fixed, exact 480×800, so RecyclerViews place their rows on
        // the spot without waiting for a frame.
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 800);
    }
}
