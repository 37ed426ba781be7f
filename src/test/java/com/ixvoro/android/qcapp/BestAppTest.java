/*
 * Checks the wiring that BestApp.onCreate leaves behind: the account service is injected and is
 * the same instance the component hands out, CrashHandler is the thread default handler, an
 * AndroidLogger is the last Timber tree planted, and a scan broadcast reaches the ScannerReceiver
 * listener.
 */
package com.ixvoro.android.qcapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.ixvoro.android.androidlibs.common.view.ScannerReceiver;
import com.ixvoro.android.qcapp.app.crash.CrashHandler;
import com.ixvoro.android.qcapp.app.log.AndroidLogger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/** J1, the start of the app: BestApp.onCreate runs its whole chain. */
@RunWith(RobolectricTestRunner.class)
public class BestAppTest {

    @Test
    public void onCreateBuildsTheGraphAndRegistersTheHandlers() {
        // Robolectric creates the application and runs its onCreate before the test body, so the
        // instance returned here has already run the whole chain.
        BestApp app = (BestApp) RuntimeEnvironment.getApplication();

        assertNotNull(app.accountService);
        assertSame(app.accountService, app.getComponent().accountService());
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        // Only the last tree is checked, so trees planted before it do not fail the test.
        assertTrue(Timber.forest().get(Timber.treeCount() - 1) instanceof AndroidLogger);

        final List<String> scans = new ArrayList<>();
        ScannerReceiver.getInstance().setListener(scans::add);
        app.sendBroadcast(new Intent("com.ixvoro.android.receivescanaction").putExtra("data", "12345678901234"));
        // The broadcast is delivered on the main looper, so the looper must be idled before the
        // listener has seen the scan.
        ShadowLooper.idleMainLooper();
        assertEquals("12345678901234", scans.get(0));
    }
}
