package app.kit.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.StringIds;

import app.ui.loading.LoadingDialog;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Ui helper.
 */
public class UiHelper extends KitBase {

    UiHelper() {
    }


    /**
     * Setup recycler view.
     *
     * @param recyclerView the recycler view
     * @param showDivider  the show divider
     */
 public void setupRecyclerView(RecyclerView recyclerView, boolean showDivider) {
     // Always vertical linear layout; any existing layout manager is replaced.
     LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext());
     recyclerView.setLayoutManager(layoutManager);
     if (showDivider) {
         // The divider follows the layout manager's orientation so it matches the list direction.
         DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                 recyclerView.getContext(), layoutManager.getOrientation());
         // Each call with a divider adds another decoration, so repeated calls stack dividers.
         recyclerView.addItemDecoration(dividerItemDecoration);
     }
 }

    /**
     * Dismisses the current loading dialog.
     */
 public void dismissLoading() {
     LoadingDialog.dismissLoading();
 }

    /**
     * Sets on click listeners.
     *
     * @param views    the views
     * @param listener the listener
     */
 public void setOnClickListeners(List<? extends View> views, View.OnClickListener listener) {
     // Null entries are skipped, but a null list throws.
     for (View view : views) {
         if (view != null) {
             view.setOnClickListener(listener);
         }
     }
 }

    /**
     * Set bottom dialog.
     *
     * @param dialog the dialog
     */
 public void setBottomDialog(Dialog dialog) {
     setDialogGravity(dialog, Gravity.BOTTOM);
 }

    /**
     * Set dialog gravity.
     *
     * @param dialog  the dialog
     * @param gravity the gravity
     */
 public void setDialogGravity(Dialog dialog, int gravity) {
     if (dialog != null && dialog.getWindow() != null) {
         // Outside touches never dismiss a dialog positioned here.
         dialog.setCanceledOnTouchOutside(false);
         // 获取Dialog对话框的窗口对象
         final Window window = dialog.getWindow();
         // 获取对话框的布局参数
         final WindowManager.LayoutParams attributes = window.getAttributes();
         attributes.gravity = gravity;
         attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
         attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
         window.setAttributes(attributes);
     }
 }

    /**
     * Show loading view.
     *
     * @param context    the context
     * @param message    the message
     * @param cancelable the cancelable
     */
 public void showLoadingView(Context context, String message, boolean cancelable) {
     // A loading dialog needs an Activity; any other context only logs.
     if (context instanceof Activity) {
         LoadingDialog.showLoadingDialog(context, message, cancelable);
     } else {
         debug("showLoadingView Context is not Activity");
     }
 }

    /**
     * Gets string res.
     *
     * @param context the context
     * @param resId   the res id
     * @return the string res
     */
 public String getStringRes(Context context, int resId) {
     if (resId == 0) {
         // Id 0 maps to an empty string instead of a resource lookup.
         return "";
     }
     return orContext(context).getResources().getString(resId);
 }

    /**
     * All zero boolean.
     *
     * @param values the values
     * @return the boolean
     */
 public boolean allZero(int... values) {
     // An empty argument list counts as not all zero.
     if (values.length == 0) {
         return false;
     }
     for (int anInt : values) {
         if (anInt != 0) {
             return false;
         }
     }
     return true;
 }

    /**
     * Check permissions boolean.
     *
     * @param fragment    the fragment
     * @param message     the message
     * @param requestCode the request code
     * @param permissions the permissions
     * @return the boolean
     */
 public boolean checkPermissions(final Fragment fragment, final String message,
                                 final int requestCode, String... permissions) {
     // Below API 23 permissions are granted at install, so none are requested.
     if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
         return true;
     }
     FragmentActivity activity = fragment.getActivity();
     if (activity == null) {
         return false;
     }

     List<String> needRequestPermissions = new ArrayList<>();
     boolean showRationale = false;
     for (String permission : permissions) {
         // A permission is requested again if it is missing or the system asks for a rationale.
         if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED
                 || ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
             needRequestPermissions.add(permission);
             // The dialog is shown only when some requested permission has no system rationale
             // pending; at most one dialog is shown per call.
             if (!showRationale && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                 showRationale = true;
             }
         }
     }
     if (!needRequestPermissions.isEmpty()) {
         final String[] array = needRequestPermissions.toArray(new String[needRequestPermissions.size()]);
         if (showRationale) {
             new AlertDialog.Builder(activity)
                     .setMessage(isEmpty(message)
                             ? getStringRes(fragment.getContext(), StringIds.permission_message) : message)
                     .setCancelable(false)
                     .setPositiveButton(StringIds.permission_ok, new DialogInterface.OnClickListener() {
                         @Override
                         public void onClick(DialogInterface dialogInterface, int i) {
                             // The fragment may have detached while the dialog was open;
                             // requesting then would throw.
                             if (fragment.getHost() != null) {
                                 fragment.requestPermissions(array, requestCode);
                             }
                         }
                     })
                     .setNegativeButton(StringIds.permission_cancel, null)
                     .show();
         } else {
             if (fragment.getHost() != null) {
                 fragment.requestPermissions(array, requestCode);
             }
         }
         // False means permissions are pending; the result arrives via the request callback with
         // requestCode.
         return false;
     }
     return true;
 }
}
