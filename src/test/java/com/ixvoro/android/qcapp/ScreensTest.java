/*
 * Drives each screen through the entry point its caller in the app uses: a static start helper,
 * launchIn or showIn, a menu intent, or a click on the row that opens it. It then asserts that the
 * laid-out view tree, read back as text, holds a string that the stub server or the test's own
 * data should put there. Because data arrives asynchronously, expect polls for up to ten seconds
 * while idling the main looper. Fragment pages are found by page under their class name as tag,
 * and list rows by row, which lays the tree out first so the RecyclerView binds its holders.
 */
package com.ixvoro.android.qcapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixvoro.android.qcapp.app.cache.ProblemRouter;
import com.ixvoro.android.qcapp.data.model.ProblemCargo;
import com.ixvoro.android.qcapp.enums.ProblemCargoType;
import com.ixvoro.android.qcapp.enums.ProcessStatus;
import com.ixvoro.android.qcapp.enums.TaskStatus;
import com.ixvoro.android.qcapp.model.entity.CheckOrder;
import com.ixvoro.android.qcapp.movecarport.dispatch.EditMoveTruckPortFragment;
import com.ixvoro.android.qcapp.movecarport.dispatch.MoveCarPortDispatchActivity;
import com.ixvoro.android.qcapp.mvp.ui.splash.SplashActivity;
import com.ixvoro.android.qcapp.try_.update.UpdateDialog;
import com.ixvoro.android.qcapp.ui.checkweight.CheckConfirmDialog;
import com.ixvoro.android.qcapp.ui.checkweight.CheckWeightActivity;
import com.ixvoro.android.qcapp.ui.checkweight.CheckWeightDetailActivity;
import com.ixvoro.android.qcapp.ui.checkweight.CheckWeightNotExecutePlanActivity;
import com.ixvoro.android.qcapp.ui.checkweight.CheckWeightPlanActivity;
import com.ixvoro.android.qcapp.ui.checkweight.CheckWeightRecordActivity;
import com.ixvoro.android.qcapp.ui.checkweight.CheckWeightScanFragment;
import com.ixvoro.android.qcapp.ui.image.ImagePickActivity;
import com.ixvoro.android.qcapp.ui.image.ImagePickDialog;
import com.ixvoro.android.qcapp.ui.image.ImagePreviewActivity;
import com.ixvoro.android.qcapp.ui.image.NinePhotoFragment;
import com.ixvoro.android.qcapp.ui.image.PhotoPreviewFragment;
import com.ixvoro.android.qcapp.ui.main.MainActivity;
import com.ixvoro.android.qcapp.ui.problem.detail.BrokenCargoActivity;
import com.ixvoro.android.qcapp.ui.problem.detail.BrokenOrderActivity;
import com.ixvoro.android.qcapp.ui.problem.detail.CommonProblemActivity;
import com.ixvoro.android.qcapp.ui.problem.detail.DuplicatedOrderActivity;
import com.ixvoro.android.qcapp.ui.problem.detail.NoTitleActivity;
import com.ixvoro.android.qcapp.ui.problem.detail.WrongOrderActivity;
import com.ixvoro.android.qcapp.ui.problem.detail.WrongWeightActivity;
import com.ixvoro.android.qcapp.ui.problem.internalbroken.InternalBrokenActivity;
import com.ixvoro.android.qcapp.ui.problem.mine.MyProblemsActivity;
import com.ixvoro.android.qcapp.ui.problem.pending.PendingProblemsActivity;
import com.ixvoro.android.qcapp.ui.problem.seach.SearchedProblemActivity;
import com.ixvoro.android.qcapp.ui.queryorder.QueryOrderActivity;
import com.ixvoro.android.qcapp.ui.workorderdispatch.WorkOrderDetailActivity;
import com.ixvoro.android.qcapp.ui.workorderdispatch.WorkOrderDispatchActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Opens every screen the way its caller in the app opens it (the intent, extras or setters the
 * caller gives), against the stub server, and checks it shows its layout and its data.
 */
public class ScreensTest extends ServerTest {

    /**
     * Calls logIn before each test; the screens below are opened directly, without passing through
     * the login screen, except in startLoginMainAndScanners.
     */
    @Before
    public void login() {
        logIn();
    }

    @Test
    public void startLoginMainAndScanners() throws Exception {
        // These are granted before the splash opens, so the splash can start the next screen
        // without a permission request in between; the await below waits for that start.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        SplashActivity splash = open(new Intent(app(), SplashActivity.class));
        // An empty text is contained in any dump, so this check only lays the screen out and fails
        // if it cannot be shown.
        expect("splash", splash, "");
        await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Activity login = next(splash);
        expect("login", login, "");
        ((EditText) login.findViewById(R.id.user_name_input_view)).setText("zhangsan");
        ((EditText) login.findViewById(R.id.password_input_view)).setText("123456");
        // The click sends the login to the stub server, and Main is started once the answer
        // arrives, hence the await before taking it.
        login.findViewById(R.id.login_btn).performClick();
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        MainActivity main = next(login);
        expect("main", main, "运单查询");
        // Finding the fragment under the UpdateDialog class name proves Main added it.
        UpdateDialog update = (UpdateDialog) main.getSupportFragmentManager().findFragmentByTag(UpdateDialog.class.getName());
        assertNotNull(update.getDialog()); // silent: it shows itself once an update is found

        // problem report: the types synced at login -> the chosen type goes to Scan1
        Intent select = menu(main, 591L);
        // Robolectric only records started intents, so the type list is opened by hand from the
        // intent the menu entry gives.
        Activity types = open(select);
        expect("types", types, "货物破损");
        ListView typeList = types.findViewById(R.id.activity_exception_type_menu);
        // performItemClick needs the row's view, so the first row is built here from the adapter;
        // the click makes the types screen set its result.
        typeList.performItemClick(typeList.getAdapter().getView(0, null, typeList), 0, 0);
        // Robolectric does not route the result back by itself, so it is fed to Main for the
        // select intent; Main then starts the scan screen, whose intent is taken next.
        shadowOf(main).receiveResult(select, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        Intent scan1 = shadowOf(main).getNextStartedActivity();
        // The scan screen must show the title that Main put into the scanTitle extra.
        expect("scan1", open(scan1), scan1.getStringExtra("scanTitle"));

        // order query menu: Scan2 -> the camera scanner
        Activity scan2 = open(menu(main, 596L));
        expect("scan2", scan2, "请扫描编号");
        // The phone-camera button starts the capture screen, which is taken with next and checked.
        scan2.findViewById(R.id.activity_scan_dialog_scan_code_phone).performClick();
        expect("capture", next(scan2), "扫描");
    }

    @Test
    public void problemScreens() throws Exception {
        AppCompatActivity host = host();
        expect("pending", open(new Intent(app(), PendingProblemsActivity.class)), "80087654321001");
        // The own-problems list only has to lay out, because the empty text always matches.
        expect("mine", open(new Intent(app(), MyProblemsActivity.class)), "");
        InternalBrokenActivity.start(host, "80012345678001");
        expect("internal broken", next(host), "张三");
        // Main opens the search with the code Scan2 returns; its row opens the problem through ProblemRouter
        Activity searched = open(new Intent(app(), SearchedProblemActivity.class).putExtra("passData", "80087654321001"));
        expect("searched", searched, "钱八");
        ListView found = searched.findViewById(R.id.activity_exception_list_with_code_listview);
        // The first found row is the same problem the pending list shows, so its accept screen
        // must show that code.
        found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
        expect("accept", next(searched), "80087654321001");
        // LinkedHashMap keeps the types in insertion order, so they are opened in the order
        // written, and each type must route to exactly its detail screen.
        Map<ProblemCargoType, Class<?>> details = new LinkedHashMap<>();
        details.put(ProblemCargoType.DAMAGE, BrokenCargoActivity.class);
        details.put(ProblemCargoType.NONSTANDARD_ORDER, BrokenOrderActivity.class);
        details.put(ProblemCargoType.CONTRABAND, CommonProblemActivity.class);
        details.put(ProblemCargoType.DOUBLE_CARGO_ID, DuplicatedOrderActivity.class);
        details.put(ProblemCargoType.WRONG_CARGO_ID, WrongOrderActivity.class);
        details.put(ProblemCargoType.WEIGHT_DISCREPANCY, WrongWeightActivity.class);
        details.put(ProblemCargoType.NO_TITLE, NoTitleActivity.class);
        for (Map.Entry<ProblemCargoType, Class<?>> e : details.entrySet()) {
            // Every cargo carries the same fields and differs only in type, so a wrong routing is
            // caught by the class assert below rather than by missing data.
            ProblemCargo cargo = new ProblemCargo();
            cargo.setProblemCargoType(e.getKey());
            cargo.setStatus(ProcessStatus.ACCEPTED);
            cargo.setCargoId("80012345678001");
            cargo.setTransOrderCode("80012345678");
            cargo.setNoTitleCode("AB12345678901");
            cargo.setTruckScanCode("T0001");
            cargo.setRecordWeight("12.5");
            cargo.setSubmitPerson("张三");
            cargo.setSubmitTime(new Date());
            new ProblemRouter().openProblem(host, cargo, 99);
            Activity detail = next(host);
            assertEquals(e.getValue(), detail.getClass());
            // NO_TITLE is checked against the no-title code AB12345678901; every other type is
            // checked against the order code 80012345678, which is also the prefix of the cargo
            // id.
            expect(e.getKey().name(), detail, e.getKey() == ProblemCargoType.NO_TITLE ? "AB12345678901" : "80012345678");
        }
    }

    @Test
    public void orderScreens() throws Exception {
        AppCompatActivity host = host();
        QueryOrderActivity.start(host, "80012345678001");
        Activity query = next(host);
        ViewPager tabs = query.findViewById(R.id.view_pager);
        // Each of the three tabs is selected in turn and must show the same city text from the
        // queried order.
        for (int i = 0; i < 3; i++) {
            tabs.setCurrentItem(i);
            expect("query tab " + i, query, "苏州");
        }
        WorkOrderDispatchActivity.start(host);
        Activity dispatch = next(host);
        expect("dispatch", dispatch, "");
        ((ViewPager) dispatch.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Page 1 of the dispatch pager must show its status text once its data has arrived.
        expect("monitor", dispatch, "未执行");
        WorkOrderDetailActivity.start(host, 7002L, TaskStatus.PIN);
        expect("work order", next(host), "苏E54321");
        // Main's menu launches the move-team page; its row opens the edit page
        new MoveCarPortDispatchActivity().launchIn(host);
        // Waits for the fragment that launchIn added under its class name to show the team code
        // P01; its first row then opens the edit page.
        View teams = page(host, MoveCarPortDispatchActivity.class, "P01");
        row(teams, 0).performClick();
        page(host, EditMoveTruckPortFragment.class, "T01");
    }

    @Test
    public void checkWeightScreens() throws Exception {
        // CW1 is queued first and is not active, CW2 second and active; the clicks below use row 0
        // for the not-active task's plan page and row 1 for the active task's pages.
        server.add("checkTasks", task("CW1", "NOT_ACTIVE"));
        server.add("checkTasks", task("CW2", "ACTIVE"));
        // One record for CW2 with actual weight 12.6, which the detail page opened from its row
        // must show.
        server.add("checkRecords", map("taskCode", "CW2", "transOrderCode", "80012345678", "cargoId", "80012345678001",
                "checkResult", "一致", "submitFlag", true, "transOrderFlag", true, "origin", "V6", "weight", "12.5",
                "cubic", "0.05", "feeWeight", "13", "actualWeight", "12.6", "actualCubic", "0.05", "actualFeeWeight", "13",
                "sendSiteName", "南京网点", "checkTime", "2024-03-03 09:00:00"));
        AppCompatActivity host = host();
        new CheckWeightActivity().launchIn(host);
        View tasks = page(host, CheckWeightActivity.class, "CW2");
        row(tasks, 0).performClick();
        page(host, CheckWeightNotExecutePlanActivity.class, "苏州网点");
        // The active task's row view is kept so that its item area, its problem button and the
        // whole row can each be clicked in turn, each opening a different page.
        View active = row(tasks, 1);
        active.findViewById(R.id.llItem).performClick();
        View records = page(host, CheckWeightRecordActivity.class, "80012345678");
        row(records, 0).performClick();
        page(host, CheckWeightDetailActivity.class, "12.6");
        active.findViewById(R.id.btnProblem).performClick();
        page(host, CheckWeightPlanActivity.class, "A01");
        active.performClick();
        page(host, CheckWeightScanFragment.class, "80012345678");
        // the scan page's check result
        CheckOrder order = new CheckOrder();
        order.setTransOrderCode("80012345678");
        order.setCargoId("80012345678001");
        order.setWeight("12.5");
        order.setCubic("0.05");
        order.setFeeWeight("13");
        order.setActualWeight("15");
        order.setActualCubic("0.05");
        order.setActualFeeWeight("15");
        CheckConfirmDialog confirm = new CheckConfirmDialog();
        confirm.setCheckItem(order);
        confirm.showIn(host);
        // The looper is idled so the dialog is shown before getDialog and its window are read.
        ShadowLooper.idleMainLooper();
        expect("confirm", confirm.getDialog().getWindow().getDecorView(), "15");
    }

    @Test
    public void imageScreens() throws Exception {
        // A real 40x60 PNG in the cache dir gives the preview and the grid a file they can load.
        File photo = new File(app().getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AppCompatActivity host = host();
        ImagePreviewActivity.start(host, photo.getPath());
        Activity preview = next(host);
        expect("preview", preview, "");
        // the check-weight scan page holds the photo grid in its own layout
        FrameLayout box = new FrameLayout(host);
        box.setId(View.generateViewId());
        host.setContentView(box);
        // A maximum of 6 with one path leaves room for the add button, so the grid holds two
        // tiles, as asserted below.
        NinePhotoFragment grid = new NinePhotoFragment().setMaxCount(6).addPaths(Collections.singletonList(photo.getPath()));
        host.getSupportFragmentManager().beginTransaction().replace(box.getId(), grid).commitNow();
        ViewGroup tiles = grid.getView().findViewById(R.id.photoContainer);
        assertEquals(2, tiles.getChildCount()); // the photo and the add button
        tiles.getChildAt(0).findViewById(R.id.photoImage).performClick();
        // Clicking the photo opens the preview pager, which has exactly one page for the one path.
        View pages = page(host, PhotoPreviewFragment.class, "");
        assertEquals(1, ((ViewPager) pages.findViewById(R.id.viewPager)).getAdapter().getCount());
        grid.getView().findViewById(R.id.addButton).performClick();
        ShadowLooper.idleMainLooper();
        // The add button shows ImagePickDialog under its class-name tag once the looper has been
        // idled.
        ImagePickDialog source = (ImagePickDialog) host.getSupportFragmentManager().findFragmentByTag(ImagePickDialog.class.getName());
        expect("pick dialog", source.getDialog().getWindow().getDecorView(), "");
        ImagePickActivity picker = new ImagePickActivity();
        picker.setMaxCount(9);
        picker.setCallback(paths -> { });
        // The picker is shown with showIn like the other dialogs, and its Dialog window is read
        // after a looper idle.
        picker.showIn(host);
        ShadowLooper.idleMainLooper();
        expect("picker", picker.getDialog().getWindow().getDecorView(), "");
    }

    // ---- helpers

    private static Map<String, Object> map(Object... keysAndValues) {
        // Arguments run key, value, key, value; an odd count throws ArrayIndexOutOfBoundsException
        // at the last key, and a non-String key throws ClassCastException. LinkedHashMap keeps the
        // pairs in the order given.
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    private Map<String, Object> task(String code, String status) {
        // Every task shares its site, counts and creation time and embeds the first entry of
        // server.list("checkPlans"), so only code and status tell tasks apart.
        return map("taskCode", code, "siteCode", "S001", "status", status, "createdTime", "2024-03-03 08:00:00",
                "checkNum", 0, "totalCheckNum", 5, "transOrderCheckNum", 0, "transOrderTotalCheckNum", 2,
                "plan", server.list("checkPlans").get(0));
    }

    /**
     * A bare AppCompatActivity, already set up, is the caller passed to the start helpers,
     * launchIn and showIn.
     */
    private static AppCompatActivity host() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /** The page (launched with launchIn) of the type, once it shows the text. */
    private View page(FragmentActivity host, Class<? extends Fragment> type, String text) throws Exception {
        // Waits until the fragment tagged with the class name exists and has created its view; the
        // lookup is repeated afterwards because the lambda's local is not visible here.
        await(() -> {
            Fragment f = host.getSupportFragmentManager().findFragmentByTag(type.getName());
            return f != null && f.getView() != null;
        });
        View view = host.getSupportFragmentManager().findFragmentByTag(type.getName()).getView();
        expect(type.getSimpleName(), view, text);
        return view;
    }

    /** Row i of the first list the view shows (laid out first). */
    private static View row(View root, int i) {
        // shown measures and lays out the tree at 480x800, which the RecyclerView needs before it
        // has any view holders; a position that is not laid out has no holder, and .itemView then
        // throws NullPointerException.
        shown(root);
        RecyclerView list = list(root);
        assertNotNull("no list shown", list);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private static RecyclerView list(View v) {
        // Depth-first with children in order, returning the first visible RecyclerView; an
        // invisible or gone view hides its whole subtree, including a RecyclerView itself.
        if (v.getVisibility() != View.VISIBLE || v instanceof RecyclerView) {
            return v.getVisibility() == View.VISIBLE ? (RecyclerView) v : null;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private void expect(String name, Activity a, String text) throws Exception {
        expect(name, a.getWindow().getDecorView(), text);
    }

    /** Waits until the view shows the text (the screen's data may come from the stub server). */
    private void expect(String name, View v, String text) throws Exception {
        // Polls for up to 10 seconds in 10 ms steps, sleeping real time for the stub server's
        // threads and idling the main looper so their results reach the views.
        long end = System.currentTimeMillis() + 10000;
        while (!shown(v).contains(text) && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
        // The failure message carries the whole text dump, so a failing screen shows what it did
        // display.
        assertTrue(name + " does not show " + text + ":\n" + shown(v), shown(v).contains(text));
    }

    /** Lays the view out on a 480x800 screen and returns the texts it shows, one a line. */
    private static String shown(View v) {
        // EXACTLY specs force 480x800 whatever the layout asks for, so views never attached to a
        // window still get a size.
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 800);
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            // Each line gives the widget class, then #entry name when the id is an app resource
            // (top byte 0x7f, the package id Android gives app resources), then the text. For
            // example, a TextView with app id title showing X gives TextView#title: X. Hints are
            // not recorded, so an empty field adds an empty text.
            sb.append(v.getClass().getSimpleName()).append((v.getId() >>> 24) == 0x7f ? "#" + v.getResources().getResourceEntryName(v.getId()) : "").append(": ").append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }
}
