package com.ixvoro.android.qcapp.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixvoro.android.qcapp.ServerTest;
import com.ixvoro.android.qcapp.app.cache.LoginCache;
import com.ixvoro.android.qcapp.app.crash.CrashHandler;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Map;

/** J16: an uncaught exception is shown, logged to a file, reported to the server, and logs the user out. */
public class CrashTest extends ServerTest {

    /**
     * handleException is private, so it is called by reflection; true is the result this test
     * requires from it.
     */
    @Test
    public void crashIsLoggedReportedAndLogsOut() throws Exception {
        logIn();
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler); // set by BestApp
        // uncaughtException would end the process 3 s later: its handling part runs alone here
        Method handle = CrashHandler.class.getDeclaredMethod("handleException", Throwable.class);
        handle.setAccessible(true);
        assertEquals(true, handle.invoke(CrashHandler.getInstance(), new IllegalStateException("boom")));

        // The server report and the logout finish asynchronously, so the test waits for both
        // before it reads the toast and the log file.
        await(() -> !server.list("failInfos").isEmpty() && LoginCache.getLoginUser() == null);
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("boom"));
        // listFiles returns null if BLogs was never created, and logs[0] assumes the crash wrote a
        // file there, so either case fails this test.
        File[] logs = new File(app().getExternalCacheDir(), "BLogs").listFiles();
        String log = new String(Files.readAllBytes(logs[0].toPath()), "UTF-8");
        // The log must open with the exception's own line and end with "@上海分拨中心" written after the
        // trace.
        assertTrue(log.startsWith("java.lang.IllegalStateException: boom") && log.endsWith("@上海分拨中心"));
        Map<String, Object> report = server.list("failInfos").get(0);
        assertEquals("QCApp_crashed", report.get("errorType"));
        assertTrue(report.get("failMessage").toString().contains("IllegalStateException: boom"));
    }
}
