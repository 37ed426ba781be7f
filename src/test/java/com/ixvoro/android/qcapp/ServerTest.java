package com.ixvoro.android.qcapp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import androidx.core.content.FileProvider;

import com.ixvoro.android.qcapp.api.BaseUrlHolder;
import com.ixvoro.android.qcapp.app.cache.LoginCache;
import com.ixvoro.android.qcapp.callback.ResultCallback;
import com.ixvoro.android.qcapp.data.model.UserAccount;
import com.ixvoro.android.qcapp.dto.SysMenu;
import com.ixvoro.android.qcapp.ui.login.LoginActivity;
import com.ixvoro.android.qcapp.ui.main.MainActivity;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import app.request.error.RequestException;
import stubserver.StubServer;

/**
 * Base of the tests that talk to the stub server: starts it on a free loopback port and points the
 * app at it through the settings (the system properties read by SettingsStore).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected StubServer server;

    /**
     * Port 0 makes the stub take any free port, so the URL properties can be set only after start.
     */
    @Before
    public void startServer() throws Exception {
        // OpenHelperManager keeps its helper in a static field, which outlives each test's app.
        OpenHelperManager.setHelper(null);
        // So does FileProvider with each authority's folders, which are the first test's app folders.
        Field paths = FileProvider.class.getDeclaredField("sCache");
        // The field is private. getDeclaredField throws NoSuchFieldException when FileProvider has
        // no field of that name, and then every test fails here.
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
        server = new StubServer();
        server.start(0);
        System.setProperty("qcapp.server.url", server.getBaseUrl());
        System.setProperty("qcapp.update.url", server.getUpdateUrl());
        // This URL is fixed and not taken from the stub; only the two properties above point at
        // the stub.
        BaseUrlHolder.setBaseUrl("https://app-server.example/");
    }

    @After
    public void stopServer() {
        // Some tests stop the server themselves, so for them stop runs a second time here.
        server.stop();
        // Cleared so the next test cannot reach a port from this test's server.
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
        // Deadline of 10 s; fail throws, which ends the loop.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // Each pass sleeps 10 ms so the background threads can answer, then moves the paused
            // looper clock by the same 10 ms. Delayed posts then come due at about the real time.
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
    }

    /** Saves zhangsan of the stub's data as the logged-in user, as an online login does. */
    protected void logIn() {
        UserAccount user = new UserAccount();
        user.setId(1001L);
        user.setUserName("zhangsan");
        user.setUserNameCN("张三");
        user.setOwnerSiteId(11L);
        user.setOwnerSiteCode("S001");
        user.setOwnerSiteName("上海分拨中心");
        LoginCache.saveLoginUser(user, app());
    }

    /** Logs in as zhangsan on the login screen (offline when the network is off) and opens the main menu. */
    protected MainActivity main() throws Exception {
        Activity login = open(new Intent(app(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.user_name_input_view)).setText("zhangsan");
        ((EditText) login.findViewById(R.id.password_input_view)).setText("123456");
        login.findViewById(R.id.login_btn).performClick();
        // The login answers asynchronously, so the next screen starts some time after the click.
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        MainActivity main = next(login);
        GridView menu = main.findViewById(R.id.menu_grid_view);
        // The grid stays empty until the menu has loaded.
        await(() -> menu.getAdapter().getCount() > 0);
        return main;
    }

    /** Opens the activity the intent names (its theme from the manifest), as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Intent intent) throws Exception {
        // Needs an explicit component; an intent with no component throws a NullPointerException
        // here.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Runs what the activity posted while it was being set up.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** The intent of the screen the caller started last (waits for it). */
    protected static Intent started(Activity caller) throws Exception {
        await(() -> shadowOf(caller).peekNextStartedActivity() != null);
        // get, unlike peek, takes the intent off the queue, so the next call waits for a later
        // start.
        return shadowOf(caller).getNextStartedActivity();
    }

    /** Waits for the screen the caller starts and opens it with the caller's intent. */
    protected static <T extends Activity> T next(Activity caller) throws Exception {
        return open(started(caller));
    }

    /** Taps the main menu entry with the id and returns the intent it starts. */
    protected static Intent menu(MainActivity main, long id) {
        GridView grid = main.findViewById(R.id.menu_grid_view);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (((SysMenu) grid.getAdapter().getItem(i)).getId() == id) {
                // There is no row view; both position and id are i.
                grid.performItemClick(null, i, i);
                // Null if the click started no activity.
                return shadowOf(main).getNextStartedActivity();
            }
        }
        // The id is not in the menu this user was given.
        throw new AssertionError("no menu " + id);
    }

    /** A callback that sets done[0] once the call succeeds (a failure leaves it false). */
    protected static <T> ResultCallback<T> succeeded(boolean[] done) {
        return new ResultCallback<T>() {
            @Override
            public void onSuccess(T data) {
                // An array element, because the anonymous class can only capture effectively final
                // variables.
                done[0] = true;
            }

            @Override
            public void onError(RequestException e) {
            }
        };
    }
}
