package com.ixvoro.android.qcapp.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.ixvoro.android.androidlibs.common.view.EditTextScanner;
import com.ixvoro.android.qcapp.BestApp;
import com.ixvoro.android.qcapp.account.AccountService;
import com.ixvoro.android.qcapp.app.ActivityStack;
import com.ixvoro.android.qcapp.di.component.ActivitiesInjectorImpl;
import com.ixvoro.android.qcapp.di.component.Navigator;
import com.ixvoro.android.qcapp.di.providers.ActivityModule;

import app.ui.loading.LoadingDialog;

/**
 * Base of the app's screens. It keeps the screen in ActivityStack (so BestApp.exitApp can finish
 * it), reads the offline mode, gives the title bar a back arrow and a right-hand button, and hands
 * out the screen injector (getActivityComponent) and the AccountService it injects (getApi).
 *
 * The right-hand button runs showSaveConfirm(); each hook left alone passes on to the next:
 * showSaveConfirm -> refreshProblemList -> reloadProblemList -> onReturn, and onReturn also runs
 * whenever the user comes back to the screen.
 */
public class BaseActivity extends AppCompatActivity {

    protected Context context;
    /** True when the app runs offline: no server lookups, local data only. */
    protected boolean offline;
    /** Same as offline for the scan screens: orders are checked against the local DB only. */
    protected boolean noOrderMode;
    /** The screen's hardware-scanner input, if it has one. */
    protected EditTextScanner scanEditor;
    /** Kept by the screens: true between onResume and onPause. */
    protected boolean resumed;
    /** The layout given to setContentView. */
    protected View contentView;
    /** When true, a screen loads its data (loadInitialData) as soon as its views are ready. */
    protected boolean autoLoad;
    /** Title-bar button on the right, hidden until a screen shows it. */
    protected TextView rightButton;

    /** Set by BaseInjector; see getApi(). */
    public AccountService accountService;

    private Navigator activityComponent;
    private boolean returning;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Read once here; resetState reads it again.
        offline = BestApp.isOffline();
        noOrderMode = offline;
        // Pushed here and removed in onDestroy, so the stack holds every screen created and not
        // yet destroyed.
        ActivityStack.push(this);

        rightButton = new TextView(this);
        rightButton.setVisibility(View.GONE);
        rightButton.setGravity(Gravity.CENTER);
        rightButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // 12dp in pixels, e.g. 24 px at density 2.0.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        rightButton.setPadding(padding, 0, padding, 0);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSaveConfirm();
            }
        });
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ViewGroup content = findViewById(android.R.id.content);
        // The first child of android.R.id.content is the root of the inflated layout.
        contentView = content.getChildAt(0);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The screen's own toolbar, if any, is in place by now.
        ActionBar actionBar = getSupportActionBar();
        // Skipped when there is no action bar, or when the button already has a parent, since a
        // view can sit in only one parent.
        if (actionBar != null && rightButton.getParent() == null) {
            TypedArray colors = actionBar.getThemedContext().obtainStyledAttributes(
                    new int[]{android.R.attr.textColorPrimary});
            // Uses the bar theme's primary text color, or white when the theme sets none.
            rightButton.setTextColor(colors.getColor(0, Color.WHITE));
            colors.recycle();
            actionBar.setCustomView(rightButton, new ActionBar.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT,
                    Gravity.END | Gravity.CENTER_VERTICAL));
            actionBar.setDisplayShowCustomEnabled(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // False on the first onResume, so onReturn runs only on later resumes and never when the
        // screen is first shown.
        if (returning) {
            onReturn();
        }
        returning = true;
    }

    @Override
    protected void onDestroy() {
        // Removed before super, so ActivityStack no longer lists a screen that is being torn down.
        ActivityStack.remove(this);
        super.onDestroy();
    }

    /** Shows the back arrow in the title bar. */
    protected void initActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The back arrow acts like the back key.
        onBackPressed();
        return true;
    }

    /**
     * The injector of the app's screens, made on first use from the application component.
     * Screens pass themselves to inject, e.g. getActivityComponent().inject(this).
     */
    public Navigator getActivityComponent() {
        // Built on first use and then reused, so every injection into this screen shares one
        // component.
        if (activityComponent == null) {
            activityComponent = ActivitiesInjectorImpl.builder()
                    .setActivityModule(new ActivityModule(this))
                    .setAppComponent(((BestApp) getApplication()).getComponent())
                    .build();
        }
        return activityComponent;
    }

    /** The AccountService injected through getActivityComponent(). */
    public AccountService getApi() {
        return accountService;
    }

    /** Reads the offline mode again, e.g. before a screen starts over with new data. */
    protected void resetState() {
        offline = BestApp.isOffline();
        // noOrderMode always mirrors offline, here and in onCreate.
        noOrderMode = offline;
    }

    /** A problem was closed here: the caller gets RESULT_OK and the screen closes. */
    protected void onCloseSuccess() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    /** A screen this one started for a result other than its own scans came back: close. */
    protected void onOtherResult() {
        finish();
    }

    /** Drops what a closing screen still shows (the loading dialog). */
    protected void releaseResources() {
        LoadingDialog.dismissLoading();
    }

    /** Loads the screen's data when autoLoad is set; screens with data to load override it. */
    protected void loadInitialData() {
    }

    /** Right-hand title-bar button: asks whether to save; screens without a form refresh. */
    protected void showSaveConfirm() {
        // With no overrides this chain ends in onReturn.
        refreshProblemList();
    }

    protected void refreshProblemList() {
        reloadProblemList();
    }

    protected void reloadProblemList() {
        onReturn();
    }

    /** Runs when the user comes back to this screen from another one. */
    protected void onReturn() {
    }
}
