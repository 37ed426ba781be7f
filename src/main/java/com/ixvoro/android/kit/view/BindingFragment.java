package com.ixvoro.android.kit.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoro.android.kit.view.callback.ViewCallback;
import com.ixvoro.android.qcapp.R;

import java.util.ArrayList;
import java.util.List;

import app.ui.loading.LoadingDialog;

/**
 * A page or dialog built from one data-binding layout. {@link #showIn(FragmentActivity)} shows it
 * as a dialog; {@link #launchIn(Context)} shows it as a full-screen page on top of the calling
 * activity's content, with a title bar whose arrow (or the back key) closes it; added into a
 * container of a screen's layout it is a part of that screen. The layout is set
 * with {@link #setLayoutId(int)} in onCreate; {@link #onInitView()} runs once the binding exists.
 */
public abstract class BindingFragment<B extends ViewDataBinding> extends BaseFragment {

    /** Request codes handed out for permission and activity-result callbacks start here. */
    private static final int FIRST_REQUEST_CODE = 0x100;

    /**
     * Set in onCreateView. It stays null when the layout is not a data-binding layout.
     */
    protected B binding;

    /**
     * Must be set before onCreateView runs, as the class doc says, in onCreate.
     */
    private int layoutId;
    private CharSequence titleText;
    private Toolbar titleBar;
    /** Set by launchIn: shown as a page, with a title bar and closed by the back key. */
    private boolean page;
    /**
     * Permission and activity requests share one counter, so their two maps never use the same
     * code for different requests.
     */
    private int nextRequestCode = FIRST_REQUEST_CODE;
    /**
     * Pending answers, keyed by request code and held only in memory. An entry is removed when its
     * answer arrives.
     */
    private final SparseArray<ViewCallback<Boolean>> permissionCallbacks = new SparseArray<>();
    private final SparseArray<ViewCallback<Pair<Boolean, Intent>>> resultCallbacks = new SparseArray<>();
    private final List<ViewCallback<Object>> defaultCallbacks = new ArrayList<>();

    /** Closes a page opened with launchIn when the back key is pressed. */
    private final OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            closeFragment();
        }
    };

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    /** Theme of the dialog window when shown with showIn. */
    public void setThemeResId(int themeResId) {
        // setStyle takes effect only if called before the dialog is created, e.g. in onCreate.
        setStyle(STYLE_NORMAL, themeResId);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // launchIn sets page before committing, so it is already true here.
        if (page) {
            requireActivity().getOnBackPressedDispatcher().addCallback(this, backCallback);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false: the fragment manager adds the returned view to the container
        // itself.
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false);
        View content = binding != null ? binding.getRoot() : inflater.inflate(layoutId, container, false);
        if (!page) {
            return content;
        }
        // A page covers the activity's content: opaque, taking every touch, a title bar on top.
        LinearLayout frame = new LinearLayout(inflater.getContext());
        frame.setOrientation(LinearLayout.VERTICAL);
        frame.setBackgroundColor(Color.WHITE);
        frame.setClickable(true);
        titleBar = new Toolbar(inflater.getContext());
        titleBar.setBackgroundColor(ContextCompat.getColor(inflater.getContext(), R.color.orders_accent));
        titleBar.setTitleTextColor(Color.WHITE);
        titleBar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        if (titleBar.getNavigationIcon() != null) {
            // mutate() keeps the white tint off the shared drawable that other toolbars use.
            titleBar.getNavigationIcon().mutate().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        }
        titleBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeFragment();
            }
        });
        // Applies a title set before the view existed, kept in titleText.
        titleBar.setTitle(titleText);
        frame.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Height 0 with weight 1: the content fills the space left under the title bar.
        frame.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return frame;
    }

    /** A page's options menu goes into its own title bar, whether or not the activity has one. */
    @Override
    public void setHasOptionsMenu(boolean hasMenu) {
        // titleBar is null for dialogs and parts, and for a page before onCreateView. Those cases
        // use the normal options menu, so a page's menu needs this called after its view exists.
        if (titleBar == null) {
            super.setHasOptionsMenu(hasMenu);
            return;
        }
        // Cleared first so that a repeated call does not add the items twice.
        titleBar.getMenu().clear();
        if (hasMenu) {
            onCreateOptionsMenu(titleBar.getMenu(), new MenuInflater(titleBar.getContext()));
        }
        titleBar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return onOptionsItemSelected(item);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The toolbar belonged to the destroyed view. Later title and menu calls skip it, and
        // titleText keeps the title for the next view.
        titleBar = null;
    }

    /** Shows this fragment as a full-screen page in the given activity (a FragmentActivity). */
    public void launchIn(Context context) {
        // Throws ClassCastException when the chain of base contexts reaches no FragmentActivity.
        FragmentActivity activity = findActivity(context);
        // Set before the commit so that onCreate and onCreateView see it.
        page = true;
        // Capped at STARTED, so the new page stays paused until resumeTopPage finds it on top.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, this, getClass().getName())
                .setMaxLifecycle(this, Lifecycle.State.STARTED)
                .commitAllowingStateLoss();
        resumeTopPage(activity.getSupportFragmentManager());
    }

    /**
     * Once the pending page changes are done, only the top page is resumed (a new page after the
     * one it covers has paused): the pages under it pause, and the one under a closed page resumes
     * again (onResume), as activities do.
     */
    private static void resumeTopPage(final FragmentManager manager) {
        // Posted to the main looper, so it runs after the commit just made and on the main thread,
        // whichever thread called.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The activity may be gone by the time this runs, and a destroyed manager takes no
                // transactions.
                if (manager.isDestroyed()) {
                    return;
                }
                // Runs the pending add or remove first, so findFragmentById sees the final stack.
                manager.executePendingTransactions();
                // findFragmentById returns the most recently added fragment in the container: the
                // top page.
                Fragment top = manager.findFragmentById(android.R.id.content);
                androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
                for (Fragment fragment : manager.getFragments()) {
                    // Only fragments in the activity's content container are touched; dialogs and
                    // parts in other containers keep their state.
                    if (fragment.getId() == android.R.id.content) {
                        transaction.setMaxLifecycle(fragment, fragment == top ? Lifecycle.State.RESUMED : Lifecycle.State.STARTED);
                    }
                }
                transaction.commitNowAllowingStateLoss();
            }
        });
    }

    /** Shows this fragment as a dialog in the given activity. */
    public void showIn(FragmentActivity activity) {
        show(activity.getSupportFragmentManager(), getClass().getName());
    }

    /** Closes the dialog, the page or the part, whichever way this fragment is shown. */
    public void closeFragment() {
        // A dialog is dismissed. A page or a part is removed from its manager.
        if (getShowsDialog()) {
            dismissAllowingStateLoss();
            return;
        }
        // Null once the fragment is no longer attached. Nothing is removed then.
        FragmentManager manager = getFragmentManager();
        if (manager != null) {
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            if (page) {
                resumeTopPage(manager);
            }
        }
        // For a part the callback was never added, and removing it does nothing.
        backCallback.remove();
    }

    @Override
    public void setTitleText(String title) {
        // Kept so a title set before the view exists, or before it is recreated, reaches the title
        // bar in onCreateView.
        titleText = title;
        if (titleBar != null) {
            titleBar.setTitle(title);
        }
        super.setTitleText(title);
    }

    public void setTitleRes(int titleRes) {
        setTitleText(getString(titleRes));
    }

    public View findView(int id) {
        View view = getView();
        return view == null ? null : view.findViewById(id);
    }

    public boolean isStarted() {
        // A page covered by another page is capped at STARTED, so it still counts as started.
        return getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }

    public boolean isDestroyed() {
        return getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED;
    }

    /** A dialog shown with showIn sits at the bottom of the screen, full width. */
    public void setDialogSettings() {
        if (getShowsDialog() && getDialog() != null) {
            getKit().getUiHelper().setBottomDialog(getDialog());
        }
    }

    public void bindClickListeners(View.OnClickListener listener, View... views) {
        for (View view : views) {
            // Null entries are skipped, so optional views from findView can be passed as they are.
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
    }

    /** Vertical list layout with dividers. */
    public void applyAdapterDefault(RecyclerView recyclerView) {
        applyAdapter(recyclerView, true);
    }

    public AlertDialog.Builder createDialogBuilder() {
        return new AlertDialog.Builder(requireContext());
    }

    public void showLoadingRes(int messageRes) {
        // Passes false where showLoading passes true, the back-key cancel flag.
        getKit().getUiHelper().showLoadingView(getActivity(), getString(messageRes), false);
    }

    public void hideLoading() {
        LoadingDialog.dismissLoading();
    }

    public void showToastRes(int messageRes) {
        getKit().getToastHelper().showMessageRes(getContext(), messageRes);
    }

    public Handler getHandler() {
        return getKit().getExecutor().getMainHandler();
    }

    public void post(Runnable action) {
        getKit().getExecutor().post(action);
    }

    public void runOnBackground(Runnable action) {
        getKit().getExecutor().execute(action);
    }

    /** Registers a callback for the results this fragment delivers with deliverDefaultResult. */
    @SuppressWarnings("unchecked")
    public void addDefaultCallback(ViewCallback<?> callback) {
        // Every callback receives whatever deliverDefaultResult is given. A callback of another
        // type fails with ClassCastException when it gets the result.
        defaultCallbacks.add((ViewCallback<Object>) callback);
    }

    public void deliverDefaultResult(Object result) {
        // Iterates over a copy, so a callback may register callbacks while results are delivered.
        for (ViewCallback<Object> callback : new ArrayList<>(defaultCallbacks)) {
            callback.onResult(result);
        }
    }

    /** Answers true at once when all are granted, else asks the user and answers with the outcome. */
    public void requestPermissions(String[] permissions, ViewCallback<Boolean> callback) {
        boolean granted = true;
        for (String permission : permissions) {
            // All permissions are checked, not only up to the first denial. An empty array counts
            // as granted.
            if (ContextCompat.checkSelfPermission(requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            callback.onResult(Boolean.TRUE);
            return;
        }
        // Stored before asking, so the answer can find the callback.
        int requestCode = nextRequestCode++;
        permissionCallbacks.put(requestCode, callback);
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ViewCallback<Boolean> callback = permissionCallbacks.get(requestCode);
        // Ignores codes this fragment did not hand out, and codes already answered.
        if (callback == null) {
            return;
        }
        permissionCallbacks.remove(requestCode);
        // An empty grantResults, e.g. an interrupted request, counts as denied.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        callback.onResult(Boolean.valueOf(granted));
    }

    /** Starts the activity; the callback gets (resultCode == RESULT_OK, result data). */
    public void startActivityForResultWithCallback(Intent intent, ViewCallback<Pair<Boolean, Intent>> callback) {
        int requestCode = nextRequestCode++;
        resultCallbacks.put(requestCode, callback);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ViewCallback<Pair<Boolean, Intent>> callback = resultCallbacks.get(requestCode);
        if (callback == null) {
            return;
        }
        resultCallbacks.remove(requestCode);
        // Any result code but RESULT_OK, including RESULT_CANCELED, gives false. The data may be
        // null.
        callback.onResult(new Pair<>(resultCode == Activity.RESULT_OK, data));
    }

    private static FragmentActivity findActivity(Context context) {
        // Unwraps wrappers such as themed contexts until an activity is found.
        while (!(context instanceof FragmentActivity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (FragmentActivity) context;
    }
}
