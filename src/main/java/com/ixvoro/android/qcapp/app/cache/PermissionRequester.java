/*
 * Wraps the utilcode PermissionUtils flow behind two small callbacks: requestPermissions asks for
 * a fixed set of location, phone-state, storage and camera permissions, and requestPermissionsWith
 * runs the same flow for any list. The rationale and result callbacks are set on the
 * PermissionUtils object first and request() is called last; the library then reports through
 * onGranted or onDenied, which forward to the caller's callbacks.
 */
package com.ixvoro.android.qcapp.app.cache;

import android.Manifest;
import android.content.Context;

import com.blankj.utilcode.util.PermissionUtils;

import timber.log.Timber;

import java.util.Arrays;
import java.util.List;

public class PermissionRequester {
    /**
     * Eagerly created singleton; the private constructor keeps it the only instance.
     */
    public static final PermissionRequester instance = new PermissionRequester();

    private PermissionRequester() {
    }

    public final void requestPermissions(final Context context, final PermissionGrantedCallback grantedCallback, final PermissionDeniedCallback deniedCallback) {
        requestPermissionsWith(context, grantedCallback, deniedCallback,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
    }

    public final void requestPermissionsWith(final Context context, final PermissionGrantedCallback grantedCallback, final PermissionDeniedCallback deniedCallback, final String... permissions) {
        PermissionUtils permissionUtils = PermissionUtils.permission(Arrays.copyOf(permissions, permissions.length));
        // The rationale shows a dialog that sends the user to the settings and ends the pending
        // request, so the denied callback runs.
        permissionUtils.rationale((act, callback) -> {
            PermissionDialog.INSTANCE.showPermissionDialog(context);
            callback.again(false);
        });
        permissionUtils.callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> granted) {
                // The granted list is ignored; every requested permission is checked again, and if
                // any is still missing only its name is logged and neither caller callback fires.
                if (PermissionUtils.isGranted(permissions)) {
                    grantedCallback.onGranted();
                } else {
                    for (String permission : permissions) {
                        if (!PermissionUtils.isGranted(permission)) {
                            Timber.d("permission=%s is not granted", permission);
                        }
                    }
                }
            }

            @Override
            public void onDenied(List<String> deniedForever, List<String> denied) {
                Timber.d("permissionsDeniedForever=%s,permissionsDenied=%s", deniedForever.toString(), denied.toString());
                // Fires for both permanent and ordinary denials; the two lists are only logged.
                deniedCallback.onDenied();
            }
        });
        // Must come after the rationale and callback are set, since the request uses them when it
        // starts.
        permissionUtils.request();
    }

    public interface PermissionDeniedCallback {
        public void onDenied();
    }

    public interface PermissionGrantedCallback {
        public void onGranted();
    }
}
