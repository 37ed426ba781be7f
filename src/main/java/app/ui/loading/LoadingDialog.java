/*
 * Keeps at most one loading dialog in a static field: showing a new one first dismisses the old
 * one, and dismissLoading closes and forgets it. showLoading always makes the dialog cancelable
 * with the back key.
 */
package app.ui.loading;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

public class LoadingDialog {
	private static ProgressDialog dialog = null;

	public static void dismissLoading() {

		try {
			if (dialog != null) {
				dialog.dismiss();
			}
			// Cleared so configureDialog and later calls do not act on the closed dialog.
			dialog = null;
		} catch (Exception ex) {
			Log.e("LoadingDialog", "dismissLoading error", ex);
		}

	}

	public static void showLoading(Context context, String message) {
		showLoadingDialog(context, message, true);
	}

	public static void configureDialog(boolean cancelable) {
		if (dialog == null) {
			return;
		}
		// The flag sets back-button cancelling; outside touches never cancel.
		dialog.setCancelable(cancelable);
		dialog.setCanceledOnTouchOutside(false);
		
	}

	public static void showLoadingDialog(Context context, String message, boolean cancelable) {
		dismissLoading();
		dialog = new ProgressDialog(context);
		configureDialog(cancelable);
		dialog.setMessage(message);

		if (!dialog.isShowing()) {
			dialog.show();
		}
	}
}
