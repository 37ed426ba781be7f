/*
 * Drives the app's API layer against the stub server that ServerTest starts. Each test calls a
 * service and runs the main looper until the callback fills the shared result slot. Login is tried
 * online, then with the server stopped, so that accounts fall back to what the online login saved.
 * The version call is checked for the server time it carries, the menu call for its list and the
 * request it sent, and a stopped server for the connection error it produces.
 */
package com.ixvoro.android.qcapp.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixvoro.android.qcapp.ServerTest;
import com.ixvoro.android.qcapp.account.AccountService;
import com.ixvoro.android.qcapp.callback.ProblemCallback;
import com.ixvoro.android.qcapp.callback.ResultCallback;
import com.ixvoro.android.qcapp.data.model.UserAccount;
import com.ixvoro.android.qcapp.dto.ProblemListResponse;
import com.ixvoro.android.qcapp.dto.SysMenu;
import com.ixvoro.android.qcapp.dto.VersionInfo;

import org.junit.Test;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.request.error.RequestException;

/** The API layer (AccountService through QcServiceImpl, MenuApi) against the stub server. */
public class ApiTest extends ServerTest {

    /**
     * Holds whatever the last callback delivered: a UserAccount, a string, a response or a
     * RequestException. await polls it until it is non-null.
     */
    private final AtomicReference<Object> result = new AtomicReference<>();

    /**
     * Runs one login and waits for its answer. An offline success is stored as "offline:" plus the
     * user name, so it can be told apart from an online UserAccount. The slot is cleared first so
     * a previous answer is not taken for this one.
     */
    private void login(AccountService service, String user, String password) throws Exception {
        result.set(null);
        service.login(user, password, new ProblemCallback() {
            @Override
            public void onLoggedIn(UserAccount account, boolean offline) {
                result.set(offline ? "offline:" + account.getUserName() : account);
            }

            @Override
            public void onError(RequestException exception) {
                result.set(exception);
            }
        });
        await(() -> result.get() != null);
    }

    @Test
    public void loginOnlineThenOfflineAgainstTheLocalUserTable() throws Exception {
        AccountService service = app().getComponent().accountService();

        login(service, "zhangsan", "123456");
        UserAccount user = (UserAccount) result.get();
        assertEquals("S001", user.getOwnerSiteCode());
        assertEquals(1, server.received("mobile/login").size());

        // With the server down, the same service answers from the user saved by the online login
        // above. The right password passes offline, with the name coming back upper-cased. A wrong
        // one is refused, and lisi, who has not logged in online in this test, gets a different
        // refusal text.
        server.stop();
        login(service, "zhangsan", "123456");
        assertEquals("offline:ZHANGSAN", result.get());
        login(service, "zhangsan", "wrong");
        assertEquals("密码不正确", ((RequestException) result.get()).getText());
        login(service, "lisi", "abc123");
        assertEquals("此账号首次登录，请连接网络后重试", ((RequestException) result.get()).getText());
    }

    @Test
    public void wrongPasswordOnlineIsRefused() throws Exception {
        login(app().getComponent().accountService(), "zhangsan", "bad");
        assertTrue(result.get() instanceof RequestException);
    }

    @Test
    public void versionCarriesTheServerTime() throws Exception {
        // The stub's clock runs five hours behind, so device time minus serverTime should be about
        // 18,000,000 ms. The check allows 60,000 ms either way.
        server.setClockOffsetMillis(-5 * 3600 * 1000L);
        app().getComponent().accountService().checkAppVersion(new ResultCallback<VersionInfo>() {
            @Override
            public void onSuccess(VersionInfo data) {
                result.set(data);
            }

            @Override
            public void onError(RequestException exception) {
                result.set(exception);
            }
        });
        await(() -> result.get() != null);
        VersionInfo info = (VersionInfo) result.get();
        assertEquals(1, info.getVersionCode());
        long offset = System.currentTimeMillis() - info.getServerTime();
        assertTrue(Math.abs(offset - 5 * 3600 * 1000L) < 60000);
    }

    @Test
    public void menuOfTheUserComesFromTheServer() throws Exception {
        new MenuApi().getMenuByUserId(app(), (success, message, data, tag) ->
                result.set(success ? data : message), "menu", 1002L);
        await(() -> result.get() != null);
        @SuppressWarnings("unchecked")
        List<SysMenu> menus = ((ProblemListResponse<SysMenu>) result.get()).getResponseDataList();
        assertEquals(5, menus.size());
        assertTrue(server.received("ws/menu/getMenuByUserIdForAndroid").get(0).toString().contains("7200"));
    }

    @Test
    public void unreachableServerGivesTheConnectionError() throws Exception {
        // With nothing listening, no HTTP response arrives, so the error is expected with status 0
        // and the connectionError key instead of a server message.
        server.stop();
        app().getComponent().accountService().checkAppVersion(new ResultCallback<VersionInfo>() {
            @Override
            public void onSuccess(VersionInfo data) {
                result.set(data);
            }

            @Override
            public void onError(RequestException exception) {
                result.set(exception);
            }
        });
        await(() -> result.get() != null);
        RequestException error = (RequestException) result.get();
        assertEquals(0, error.getStatusCode());
        assertEquals("connectionError", error.getErrorKey());
    }
}
