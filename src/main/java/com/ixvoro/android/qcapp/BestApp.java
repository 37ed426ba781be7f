/*
 * Application class that sets up app-wide services at startup and holds a few static app states. A
 * static block registers the default pull-to-refresh header before any instance exists, and
 * attachBaseContext wraps the base context. onCreate then initialises utilities, image loading,
 * routing, logging, sound, crash handling and the scanner receiver before it builds the dependency
 * component. Offline mode and the current user are kept in static fields and mirrored to shared
 * preferences.
 */
package com.ixvoro.android.qcapp;

import android.content.Context;
import android.util.Log;

import app.router.RouterSetup;
import app.router.adapter.RouterAdapter;
import base.application.BaseApplication;
import com.ixvoro.android.androidlibs.common.view.ScannerReceiver;
import com.ixvoro.android.qcapp.account.AccountService;
import com.ixvoro.android.qcapp.data.model.UserAccount;
import com.ixvoro.android.qcapp.app.ActivityStack;
import com.ixvoro.android.qcapp.app.AppContext;
import com.ixvoro.android.qcapp.app.cache.RequestHelper;
import com.ixvoro.android.qcapp.app.crash.CrashHandler;
import com.ixvoro.android.qcapp.app.log.AndroidLogger;
import com.ixvoro.android.qcapp.app.status.SoundManager;
import com.ixvoro.android.qcapp.common.RefreshTimeFormatter;
import com.ixvoro.android.qcapp.common.SettingsStore;
import com.ixvoro.android.qcapp.di.component.AppComponent;
import com.ixvoro.android.qcapp.di.component.AppComponentImpl;
import com.ixvoro.android.qcapp.di.providers.AppModule;
import com.ixvoro.android.qcapp.widgets.GlideImageLoader;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;
import image.loader.core.api.ImageLoaderManager;
import timber.log.Timber;

import java.lang.reflect.Method;

import javax.inject.Inject;

public class BestApp extends BaseApplication {

    @Inject AccountService accountService;
    private static Boolean offlineCache;
    private static UserAccount currentUser;

    private AppComponent component;

    static {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                ClassicsHeader header = new ClassicsHeader(context);
                // The header shows the last refresh time through this format string, with %s
                // replaced by the formatted time.
                header.setTimeFormat(new RefreshTimeFormatter("更新于 %s"));
                return header;
            }
        });
    }

    public static void exitApp() {
        ActivityStack.finishAll();
        // Activities are finished first, and then the process is ended.
        System.exit(0);
    }

    public static boolean isOffline() {
        // Preferences are read only on the first call; later calls use the cached value until
        // setOffline replaces it.
        if (offlineCache == null) {
            offlineCache = SPUtils.getInstance().getBoolean("PREF_OFFLINE");
        }
        return offlineCache;
    }

    public static void setCurrentUser(UserAccount currentUser) {
        BestApp.currentUser = currentUser;
        // A null user removes the stored JSON instead of writing it.
        if (currentUser != null) {
            Gson gson = new GsonBuilder().create();
            SPUtils.getInstance().put("PREF_CURRENT_USER", gson.toJson(BestApp.currentUser));
        } else {
            SPUtils.getInstance().remove("PREF_CURRENT_USER");
        }

    }

    public static void setOffline(boolean off) {
        offlineCache = off;
        // Memory and preferences are updated together, so isOffline returns the same value after a
        // restart.
        SPUtils.getInstance().put("PREF_OFFLINE", off);
    }

    /**
     * 输出调试数据库地址
     */
    public static void logDebugDbAddress(){
        try {
            // The class is looked up by reflection so the build need not contain it; when it is
            // absent, the exception is caught and only its stack trace is printed.
            Class<?> debugDB = Class.forName("com.amitshekhar.DebugDB");
            Method getAddressLog = debugDB.getMethod("getAddressLog");
            Object value = getAddressLog.invoke(null);
            Log.e("DebugDB", "Address = "+value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The application's base context is the one returned by AppContext.wrapContext rather than
        // the raw one.
        super.attachBaseContext(AppContext.getInstance().wrapContext(base));
    }

    public AppComponent getComponent() {
        return component;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Utils.init runs first because SPUtils and the other utilcode helpers need the
        // application set.
        Utils.init(this);
        AppContext.getInstance().init(this);

        ImageLoaderManager.setImageLoader(new GlideImageLoader());

        RouterSetup.init(this, SettingsStore.getInstance().getConfig());
        // The adapter is set after RouterSetup.init and uses the Gson built by RequestHelper.
        RouterSetup.setAdapter(new RouterAdapter(RequestHelper.createGson()));

        Timber.plant(new AndroidLogger());

        SoundManager.getInstance().init(this);

        CrashHandler.getInstance().init(this);

        ScannerReceiver.register(getApplicationContext());
        //打印调试数据库地址
        BestApp.logDebugDbAddress();

        // The component is built last and injection fills accountService; getComponent returns
        // null until then.
        AppComponentImpl.Builder builder = AppComponentImpl.builder();
        builder.setAppModule(new AppModule(this));
        component = builder.build();

        component.inject(this);
    }

}
