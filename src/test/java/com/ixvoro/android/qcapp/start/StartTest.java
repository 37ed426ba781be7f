/*
 * Exercises startup, login and the main menu from their screens against the stub server that
 * ServerTest provides. The splash tests cover the permission request, the version check that
 * starts only after permissions are granted, a forced update that downloads the apk and hands it
 * to the installer, the device-clock check against the server, and the fall back to login when the
 * check or the download fails. The login tests cover the online sync into the local database,
 * offline login against the local user table, field errors, and the local-database upload after
 * five taps. The main-menu tests compare the grid's menus and badges online and offline and follow
 * the order-query menu through Scan2.
 */
package com.ixvoro.android.qcapp.start;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.ixvoro.android.qcapp.BestApp;
import com.ixvoro.android.qcapp.R;
import com.ixvoro.android.qcapp.ServerTest;
import com.ixvoro.android.qcapp.api.BaseUrlHolder;
import com.ixvoro.android.qcapp.app.QCAppProvider;
import com.ixvoro.android.qcapp.app.cache.LoginCache;
import com.ixvoro.android.qcapp.app.cache.RequestHelper;
import com.ixvoro.android.qcapp.data.model.ProblemCargo;
import com.ixvoro.android.qcapp.data.model.ProblemType;
import com.ixvoro.android.qcapp.data.model.ProblemVideoType;
import com.ixvoro.android.qcapp.data.model.Site;
import com.ixvoro.android.qcapp.data.model.UserAccount;
import com.ixvoro.android.qcapp.db.QcDatabaseHelper;
import com.ixvoro.android.qcapp.db.UserMenuDao;
import com.ixvoro.android.qcapp.dto.SysMenu;
import com.ixvoro.android.qcapp.enums.ProblemCargoType;
import com.ixvoro.android.qcapp.mvp.ui.splash.SplashActivity;
import com.ixvoro.android.qcapp.ui.login.LoginActivity;
import com.ixvoro.android.qcapp.ui.main.MainActivity;
import com.ixvoro.android.qcapp.ui.queryorder.QueryOrderActivity;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** J1 start (splash), J2 login and J3 main menu, run from their screens against the stub server. */
public class StartTest extends ServerTest {

    /**
     * The permissions the splash asks for, in the order it asks; the first test compares the list
     * in order.
     */
    private static final String[] ASKED = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    // ---- J1

    @Test
    public void launcherAsksPermissionsChecksTheVersionAndOpensLoginAfterTwoSeconds() throws Exception {
        // 179 minutes is just under three hours, and the clock test uses 181 minutes, so the limit
        // lies between the two.
        server.setClockOffsetMillis(TimeUnit.MINUTES.toMillis(179)); // under 3 h off the server's clock passes
        long start = System.currentTimeMillis();
        Activity splash = open(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
        Activity permissions = next(splash); // the permission request
        ShadowActivity.PermissionsRequest asked = shadowOf(permissions).getLastRequestedPermission();
        // The splash's first start is the system's permission request.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(splash).getNextStartedActivity().getAction());
        assertEquals(Arrays.asList(ASKED), Arrays.asList(asked.requestedPermissions));
        // No version check is made before the permissions are answered.
        assertTrue(server.received("mobile/checkAppVersion").isEmpty());
        shadowOf(app()).grantPermissions(ASKED);
        // The new array is all zeros, and PERMISSION_GRANTED is 0, so every permission counts as
        // granted.
        int[] granted = new int[ASKED.length];
        permissions.onRequestPermissionsResult(asked.requestCode, ASKED, granted);
        Activity login = next(splash);
        // Login opens no sooner than two seconds after the launch, measured on the wall clock.
        assertTrue(System.currentTimeMillis() - start >= 2000);
        assertEquals(LoginActivity.class, login.getClass());
        assertTrue(splash.isFinishing());
        assertEquals(1, server.received("mobile/checkAppVersion").size());
        assertTrue(text(login).contains("1.0[1]")); // the version the splash stored
    }

    @Test
    public void aPermissionDeniedBeforeShowsTheSettingsHintAndEndsTheRequest() throws Exception {
        // A rationale flag for CAMERA marks it as denied before; the splash then shows the
        // settings dialog, ends the request screen with a toast, and never checks the version.
        shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        Activity splash = open(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
        Activity permissions = next(splash);
        awaitDialog("部分权限已被禁用");
        assertTrue(permissions.isFinishing());
        await(() -> ShadowToast.getLatestToast() != null && text(ShadowToast.getLatestToast().getView()).contains("请授权后使用!"));
        assertTrue(server.received("mobile/checkAppVersion").isEmpty());
    }

    @Test
    public void newerVersionForcesTheUpdateAndHandsTheDownloadedApkToTheInstaller() throws Exception {
        byte[] apk = "apk of version 2.0".getBytes("UTF-8");
        // The server serves the apk and lists version 2.0, code 2, pointing at it; allowing
        // package installs lets the splash reach the installer.
        server.putFile("qcapp_v2.0_2.apk", apk);
        server.add("versions", map("versionName", "2.0", "versionCode", 2, "updateUrl", "/download/qcapp_v2.0_2.apk"));
        shadowOf(app().getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(app()).grantPermissions(ASKED);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        Activity splash = controller.get();
        AlertDialog update = awaitDialog("版本号:2.0");
        // back from another screen: no second check and no second dialog
        controller.pause().stop().restart().start().resume();
        // The sleep gives a second check time to run if one were started; idling the looper then
        // shows any dialog it would bring.
        Thread.sleep(1000);
        ShadowLooper.idleMainLooper();
        assertEquals(1, server.received("mobile/checkAppVersion").size());
        // The same dialog instance is still the latest, so no second dialog was shown.
        assertTrue(update == ShadowAlertDialog.getLatestAlertDialog());
        // The dialog cannot be cancelled, so the update cannot be skipped.
        assertFalse(shadowOf(update).isCancelable());
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent install = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The apk goes to the installer as a content URI under the app's provider authority, and
        // the file in external Downloads holds the served bytes.
        assertEquals(QCAppProvider.getAuthority(app()), install.getData().getAuthority());
        assertTrue(install.getData().getPath().endsWith("/qcapp_v2.0_2.apk"));
        File file = new File(app().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "qcapp_v2.0_2.apk");
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void deviceClockMoreThanThreeHoursOffBlocksTheStart() throws Exception {
        // The device clock is 181 minutes behind the server, more than three hours.
        server.setClockOffsetMillis(-TimeUnit.MINUTES.toMillis(181));
        FragmentActivity splash = (FragmentActivity) launchGranted();
        // The clock warning is a DialogFragment tagged simple_dialog, not an AlertDialog.
        await(() -> splash.getSupportFragmentManager().findFragmentByTag("simple_dialog") != null);
        DialogFragment warning = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("simple_dialog");
        assertFalse(warning.isCancelable());
        assertTrue(text(warning.getDialog().getWindow().getDecorView()).contains("当前设备的时间与真实时间相差太大"));
        // Even three seconds later, past the two-second delay seen in the first test, nothing has
        // started.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).peekNextStartedActivity());
    }

    @Test
    public void failedVersionCheckOrDownloadStillOpensLogin() throws Exception {
        // The update points at a file the server does not have, so the download fails and login
        // still opens; once the server is stopped, a failed check also leads to login.
        server.add("versions", map("versionName", "2.0", "versionCode", 2, "updateUrl", "/download/missing.apk"));
        Activity splash = launchGranted();
        awaitDialog("版本号:2.0").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class, next(splash).getClass());
        server.stop();
        assertEquals(LoginActivity.class, next(launchGranted()).getClass());
    }

    // ---- J2

    @Test
    public void onlineLoginSyncsSitesAndProblemTypesAndOpensMain() throws Exception {
        Activity login = open(new Intent(app(), LoginActivity.class));
        logIn(login, "zhangsan", "123456");
        assertEquals(MainActivity.class, next(login).getClass());
        UserAccount user = LoginCache.getLoginUser();
        assertEquals("S001", user.getOwnerSiteCode());
        assertNotNull(user.getToken());
        assertFalse(BestApp.isOffline());
        QcDatabaseHelper db = OpenHelperManager.getHelper(app(), QcDatabaseHelper.class);
        // The local tables hold as many sites and problem types as the server lists.
        assertEquals(server.list("sites").size(), db.getDao(Site.class).countOf());
        assertEquals(server.list("problemTypes").size(), db.getDao(ProblemType.class).countOf());
        // The stored password is the MD5 of the typed one.
        assertEquals(RequestHelper.md5("123456"), app().getComponent().problemService().findUserByName("zhangsan").getPassword());
        // remembered for the next login
        Activity again = open(new Intent(app(), LoginActivity.class));
        assertEquals("zhangsan", input(again, R.id.user_name_input_view).getText().toString());
        assertEquals("123456", input(again, R.id.password_input_view).getText().toString());
        // a second sync replaces the video types too
        logIn(again, "zhangsan", "123456");
        next(again);
        assertEquals(1, db.getDao(ProblemVideoType.class).countOf());
    }

    @Test
    public void offlineLoginChecksTheLocalUserTable() throws Exception {
        UserAccount known = new UserAccount();
        known.setId(1001L);
        known.setUserName("zhangsan");
        known.setOwnerSiteCode("S001");
        known.setPassword(RequestHelper.md5("123456"));
        // The local user holds the MD5 of "123456"; a null active network makes the login use this
        // table.
        app().getComponent().problemService().saveUser(known);
        ConnectivityManager network = app().getSystemService(ConnectivityManager.class);
        NetworkInfo connected = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        Activity login = open(new Intent(app(), LoginActivity.class));
        // A wrong password for the local user gets a dialog, and an unknown user is told to
        // connect first.
        logIn(login, "zhangsan", "654321");
        awaitDialog("密码不正确").getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        logIn(login, "lisi", "abc123");
        awaitDialog("此账号首次登录，请连接网络后重试").getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // Neither offline attempt reached the server.
        assertTrue(server.received("mobile/login").isEmpty());
        // the server answers with an error status: it is not passed over for the local table
        shadowOf(network).setActiveNetworkInfo(connected);
        System.setProperty("qcapp.server.url", server.getBaseUrl() + "missing/");
        BaseUrlHolder.setBaseUrl("https://app-server.example/");
        logIn(login, "zhangsan", "123456");
        // The error names missing/mobile/login, so the request used the system property rather
        // than the base URL set in BaseUrlHolder.
        awaitDialog("no such endpoint: missing/mobile/login").getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // After the error dialog no screen starts.
        assertNull(shadowOf(login).peekNextStartedActivity());
        // connected, but the server cannot be reached: the local table too
        server.stop();
        logIn(login, "zhangsan", "123456");
        assertEquals(MainActivity.class, next(login).getClass());
        // The local-table login also puts the app in offline mode.
        assertTrue(BestApp.isOffline());
    }

    @Test
    public void emptyFieldsAndAWrongPasswordGiveTheCodesMessages() throws Exception {
        Activity login = open(new Intent(app(), LoginActivity.class));
        // A name of only a space counts as empty.
        logIn(login, " ", "123456");
        assertEquals("请填写用户编号", input(login, R.id.user_name_input_view).getError().toString());
        logIn(login, "zhangsan", "");
        assertEquals("请填写密码", input(login, R.id.password_input_view).getError().toString());
        logIn(login, "zhangsan", "654321");
        // Online, a wrong password shows the server's message and starts no screen.
        awaitDialog("用户名或密码错误");
        assertNull(shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void fiveTapsOnTheAppInfoUploadTheLocalDatabase() throws Exception {
        // Reading through the service makes sure the database exists, so the upload has a file to
        // send.
        app().getComponent().problemService().findUserByName("zhangsan"); // the database exists
        Activity login = open(new Intent(app(), LoginActivity.class));
        // Four taps a second apart upload nothing; the fifth tap sends the upload.
        for (int i = 0; i < 4; i++) {
            login.findViewById(R.id.app_info_layout).performClick();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        assertTrue(server.received("mobile/uploadLocalData").isEmpty());
        login.findViewById(R.id.app_info_layout).performClick();
        await(() -> ShadowToast.getLatestToast() != null);
        assertTrue(text(ShadowToast.getLatestToast().getView()).contains("上传文件成功"));
        // The server has stored one local-data upload.
        assertEquals(1, server.list("localData").size());
    }

    // ---- J3

    @Test
    public void onlineMenuComesFromTheServerWithBothBadges() throws Exception {
        // An active check task for the user's site S001 shows tvTaskNotDone and puts the badge on
        // menu 120506.
        server.add("checkTasks", map("taskCode", "CW9", "siteCode", "S001", "status", "ACTIVE"));
        loggedIn(false);
        MainActivity main = openMain();
        // The badges load after the menus, so the test waits for the 120506 badge.
        await(() -> "1".equals(menus(main).get(120506L)));
        Map<Long, String> badges = new LinkedHashMap<>();
        for (long id : new long[] {591, 592, 593, 594, 596, 597, 76051, 120506, 120647}) {
            // Only 592 (the pending problems) and 120506 (the check tasks) show "1"; the other
            // menus show no badge.
            badges.put(id, id == 592 || id == 120506 ? "1" : "");
        }
        assertEquals(badges, menus(main)); // 595 is the offline menu
        assertEquals(View.VISIBLE, main.findViewById(R.id.tvTaskNotDone).getVisibility());
        assertEquals("快运质检 1.0", main.getTitle().toString());
        // The menus from the server are also saved for user 1001.
        assertEquals(server.list("menus").size(), new UserMenuDao(app()).getMenusByUserId(1001L).size());
    }

    @Test
    public void offlineMenuComesFromTheDatabaseWithThePendingUploads() throws Exception {
        // 591, 593 and 595 are saved locally, but offline the grid shows only 593 and 595.
        new UserMenuDao(app()).saveMenus(Arrays.asList(menu(591), menu(593), menu(595)), 1001L);
        loggedIn(true);
        ProblemCargo saved = new ProblemCargo();
        saved.setCargoId("80012345678001");
        saved.setProblemCargoType(ProblemCargoType.DAMAGE);
        saved.setAddPictures(new ArrayList<>());
        boolean[] done = {false};
        // Saving a finished problem in offline mode leaves one problem waiting for upload, which
        // the main screen counts in red.
        app().getComponent().accountService().submitDone(saved, succeeded(done));
        await(() -> done[0]);
        MainActivity main = openMain();
        Map<Long, String> expected = new LinkedHashMap<>();
        expected.put(593L, "");
        expected.put(595L, "");
        assertEquals(expected, menus(main));
        assertEquals("快运质检(离线) 1.0", main.getTitle().toString());
        TextView pending = main.findViewById(R.id.activity_main_cnt_scan_to_upload);
        assertEquals("1", pending.getText().toString());
        assertEquals(Color.parseColor("#FF0000"), pending.getCurrentTextColor());
        // In offline mode the main screen asks the server neither for menus nor for the pending
        // count.
        assertTrue(server.received("ws/menu/getMenuByUserIdForAndroid").isEmpty());
        assertTrue(server.received("mobile/getNotAcceptedProblemCargoCount").isEmpty());
    }

    @Test
    public void orderQueryMenuScansACodeAndOpensTheOrder() throws Exception {
        loggedIn(false);
        MainActivity main = openMain();
        GridView grid = main.findViewById(R.id.menu_grid_view);
        // menus keeps the adapter's order, so the index of 596 in its keys is the grid position to
        // tap.
        int position = Arrays.asList(menus(main).keySet().toArray()).indexOf(596L);
        grid.performItemClick(null, position, position);
        Intent scan = shadowOf(main).getNextStartedActivity();
        Activity scan2 = open(scan);
        assertTrue(text(scan2).contains("请扫描编号"));
        scan2.findViewById(R.id.activity_scan_dialog_scan_code_phone).performClick();
        // Acts as the camera returning SCAN_RESULT; Scan2 then finishes with the code.
        shadowOf(scan2).receiveResult(shadowOf(scan2).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "80012345678001"));
        assertTrue(scan2.isFinishing());
        // Hands Scan2's result back to the main screen, which opens the order query; the order's
        // details then load from the server.
        shadowOf(main).receiveResult(scan, shadowOf(scan2).getResultCode(), shadowOf(scan2).getResultIntent());
        Activity query = next(main);
        assertEquals(QueryOrderActivity.class, query.getClass());
        await(() -> text(query).contains("苏州网点"));
    }

    // ---- helpers

    private Activity launchGranted() throws Exception {
        // With every permission already granted, the splash skips the request and goes on to the
        // version check.
        shadowOf(app()).grantPermissions(ASKED);
        return open(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
    }

    private void loggedIn(boolean offline) {
        // ServerTest's logIn sets the user; in offline mode the active network is also removed, so
        // both checks agree.
        logIn();
        BestApp.setOffline(offline);
        if (offline) {
            shadowOf(app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        }
    }

    private MainActivity openMain() throws Exception {
        MainActivity main = open(new Intent(app(), MainActivity.class));
        // The grid fills after the screen opens, so the helper waits for at least one menu.
        await(() -> !menus(main).isEmpty());
        return main;
    }

    /** Types the user and password and taps login. */
    private static void logIn(Activity login, String user, String password) {
        input(login, R.id.user_name_input_view).setText(user);
        input(login, R.id.password_input_view).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        // Idling lets the login click's work and any dialog it brings run before the caller
        // checks.
        ShadowLooper.idleMainLooper();
    }

    private static EditText input(Activity a, int id) {
        return a.findViewById(id);
    }

    /** The menus the grid shows, each with the badge it shows ("" for none). */
    private static Map<Long, String> menus(MainActivity main) {
        GridView grid = main.findViewById(R.id.menu_grid_view);
        Map<Long, String> shown = new LinkedHashMap<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Each row view is built fresh, with no recycled view, to read its badge; a hidden
            // badge is recorded as "".
            TextView badge = grid.getAdapter().getView(i, null, grid).findViewById(R.id.amount_tv);
            shown.put(((SysMenu) grid.getAdapter().getItem(i)).getId(),
                    badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "");
        }
        return shown;
    }

    private static SysMenu menu(long id) {
        SysMenu menu = new SysMenu();
        menu.setId(id);
        menu.setName("menu " + id);
        return menu;
    }

    private static AlertDialog awaitDialog(String message) throws Exception {
        // Waits until the latest dialog is showing and its message contains the text, so an
        // earlier dialog with another message does not match.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).contains(message));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String text(Activity a) {
        return text(a.getWindow().getDecorView());
    }

    private static String text(View v) {
        StringBuilder sb = new StringBuilder();
        // Collects the text of visible TextViews, including subclasses such as EditText and
        // Button, depth first; a hidden ViewGroup's children are still visited.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            sb.append(text(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        // Reads pairs of key and value; an odd number of arguments throws on the last key.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }
}
