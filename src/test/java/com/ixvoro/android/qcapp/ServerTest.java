package com.ixvoro.android.qcapp;

import static org.junit.Assert.fail;

import androidx.core.content.FileProvider;

import com.ixvoro.android.qcapp.api.BaseUrlHolder;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/**
 * Base of the tests that talk to the stub server: starts it on a free loopback port and points the
 * app at it through the settings (the system properties read by SettingsStore).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        // OpenHelperManager keeps its helper in a static field, which outlives each test's app.
        OpenHelperManager.setHelper(null);
        // So does FileProvider with each authority's folders, which are the first test's app folders.
        Field paths = FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
        server = new StubServer();
        server.start(0);
        System.setProperty("qcapp.server.url", server.getBaseUrl());
        System.setProperty("qcapp.update.url", server.getUpdateUrl());
        BaseUrlHolder.setBaseUrl("https://app-server.example/");
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("qcapp.server.url");
        System.clearProperty("qcapp.update.url");
    }

    protected BestApp app() {
        return (BestApp) RuntimeEnvironment.getApplication();
    }

    /**
     * Runs the main looper until the condition holds (calls answer on background threads); its clock
     * moves on with the real one, so delayed posts run too.
     */
    protected static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
    }
}
