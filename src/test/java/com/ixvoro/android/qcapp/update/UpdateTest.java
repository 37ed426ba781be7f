/*
 * Tests the in-app update flow against the stub server's update service. The first test drives the
 * Main screen's update dialog through a check with no newer release and then a forced release. The
 * other tests call the updater directly through checkAndDownload, which records the names of the
 * callbacks it receives. Each test publishes releases by adding maps built with release() and
 * file() to the server's "releases" list, then polls with await until the expected dialog state,
 * callback or file appears.
 */
package com.ixvoro.android.qcapp.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.view.View;
import android.widget.TextView;

import com.ixvoro.android.appupdate.AppUpdater;
import com.ixvoro.android.appupdate.FileProviderUtil;
import com.ixvoro.android.appupdate.UpdateCallback;
import com.ixvoro.android.qcapp.R;
import com.ixvoro.android.qcapp.ServerTest;
import com.ixvoro.android.qcapp.try_.update.UpdateDialog;
import com.ixvoro.android.qcapp.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** J15: the update dialog on Main and the updater's download rules, against the stub's update server. */
public class UpdateTest extends ServerTest {
    /**
     * The request path the server records for each download; the patch test counts its entries to
     * tell a single patch download from a patch followed by a full download.
     */
    private static final String DOWNLOAD = "QCAPP/v1/ApkCheckUpdateService/ApkDownloadUpdateFile";

    @Before
    public void start() {
        // the system creates the manifest's provider at start, which starts the updater's init
        ProviderInfo info = new ProviderInfo();
        // Must match the authority in the content URI that the install intent is expected to
        // carry.
        info.authority = "com.ixvoro.android.qcapp.fileprovider";
        info.grantUriPermissions = true;
        Robolectric.buildContentProvider(FileProviderUtil.class).create(info);
    }

    @Test
    public void mainFindsDownloadsAndInstallsNewerVersion() throws Exception {
        logIn();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // no newer version: the dialog stays hidden and closes
        await(() -> {
            UpdateDialog d = dialog(main);
            assertTrue(d == null || d.getDialog() == null || d.getDialog().getWindow().getDecorView().getVisibility() == View.GONE);
            return d == null && !server.received("QCAPP/v1/ApkCheckUpdateService/ApkCheckUpdate").isEmpty();
        });

        // Release 2 is added with force true. The pause and resume is what this test relies on to
        // make Main check again and now find it.
        server.add("releases", release(2, "stub apk 2.0", true));
        controller.pause().resume();
        await(() -> dialog(main) != null && dialog(main).getDialog().getWindow().getDecorView().getVisibility() == View.VISIBLE);
        View root = dialog(main).getView();
        assertTrue(((TextView) root.findViewById(R.id.text)).getText().toString().contains("notes of 2"));
        // The close button is hidden because release 2 was published with forceUpdate true.
        assertEquals(View.GONE, root.findViewById(R.id.btnClose).getVisibility()); // forced update
        // The install-packages permission is granted before the click, so the flow can reach the
        // install intent this test waits for.
        shadowOf(app()).grantPermissions(Manifest.permission.REQUEST_INSTALL_PACKAGES);
        root.findViewById(R.id.btnUpdate).performClick();
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file name comes from the release's apkFileName plus ".apk": code 2 gives
        // "qcapp_2.apk". The file is stored in the app's files directory, and its bytes are the
        // release's apkContent.
        assertEquals("content://com.ixvoro.android.qcapp.fileprovider/files/qcapp_2.apk", install.getData().toString());
        assertEquals("stub apk 2.0", new String(Files.readAllBytes(app().getFileStreamPath("qcapp_2.apk").toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void failedCheckClosesTheHiddenDialog() throws Exception {
        logIn();
        // The server is stopped before Main is built, so the check fails. The dialog is expected
        // to show the check-failed text first and then be removed.
        server.stop();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> dialog(main) != null && dialog(main).getView() != null && ((TextView) dialog(main).getView()
                .findViewById(R.id.text)).getText().toString().equals(main.getString(R.string.update_checking_fail)));
        await(() -> dialog(main) == null);
    }

    @Test
    public void patchIsAppliedToOwnApk() throws Exception {
        byte[] own = Files.readAllBytes(Paths.get(app().getApplicationInfo().sourceDir));
        byte[] newer = own.clone();
        // The newer APK differs from the installed one by a single bit at the midpoint. For a
        // 1000-byte APK, the lowest bit of byte 500 is flipped.
        newer[newer.length / 2] ^= 1;
        server.putFile("own.apk", own);
        server.putFile("newer.apk", newer);
        // Release 1 is served from the APK this app runs from, which gives the updater a base to
        // apply the patch to for release 2.
        server.add("releases", file(release(1, null, false), "own.apk"));
        server.add("releases", file(release(2, null, false), "newer.apk"));
        List<String> events = checkAndDownload("onFinish");
        assertArrayEquals(newer, Files.readAllBytes(app().getFileStreamPath("qcapp_2.apk").toPath()));
        // The temporary patch file must be gone once the new APK has been rebuilt.
        assertFalse(app().getFileStreamPath("qcapp_2.apk.patch").exists());
        assertEquals(1, server.received(DOWNLOAD).size()); // the patch only, no full download
        assertEquals("patch", server.received(DOWNLOAD).get(0).get("sent"));
        assertFalse(events.contains("onError"));
    }

    @Test
    public void downloadWithOtherMd5IsNotKept() throws Exception {
        server.add("releases", release(2, "stub apk 2.0", false));
        // a newer release is published between the check and the download
        List<String> events = checkAndDownload(null);
        assertTrue(events.contains("onError"));
        assertFalse(events.contains("onFinish"));
        assertFalse(app().getFileStreamPath("qcapp_2.apk").exists());
        assertFalse(AppUpdater.getInstance().isAppDownloaded());
    }

    /** Checks, then downloads; without a name to wait for, a release 3 comes out before the download. */
    private List<String> checkAndDownload(String expected) throws Exception {
        // Synchronized because the callbacks and await's polling may run on different threads.
        List<String> events = Collections.synchronizedList(new ArrayList<>());
        AppUpdater updater = AppUpdater.getInstance().setApiUrl("https://handset.example/QCAPP/")
                .setListener((UpdateCallback) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{UpdateCallback.class},
                        (proxy, method, args) -> {
                            // Each UpdateCallback method called on the proxy only adds its name to
                            // the list. Returning null suits the void callbacks this test expects.
                            events.add(method.getName());
                            return null;
                        }));
        updater.checkForUpdate();
        await(() -> events.contains("onCheckResult"));
        // With no callback name to wait for, release 3 is published after the check but before the
        // download, and the wait at the end is for onError.
        if (expected == null) {
            server.add("releases", release(3, "stub apk 3.0", false));
        }
        updater.startDownload();
        await(() -> events.contains(expected == null ? "onError" : expected));
        return events;
    }

    private static UpdateDialog dialog(MainActivity main) {
        // Looks the dialog up by the tag of its class name; the result is null when the dialog was
        // never shown or has been removed.
        return (UpdateDialog) main.getSupportFragmentManager().findFragmentByTag(UpdateDialog.class.getName());
    }

    private static Map<String, Object> release(int code, String content, boolean force) {
        Map<String, Object> release = new LinkedHashMap<>();
        // The map keeps its key order. Content is null in the patch test, where file() names a
        // stored APK to serve instead.
        release.put("versionCode", code);
        release.put("apkFileName", "qcapp_" + code);
        release.put("apkContent", content);
        release.put("description", "notes of " + code);
        release.put("forceUpdate", force);
        return release;
    }

    private static Map<String, Object> file(Map<String, Object> release, String name) {
        // Changes the given map itself and returns it, so the call can wrap release().
        release.put("apkFile", name);
        return release;
    }
}
