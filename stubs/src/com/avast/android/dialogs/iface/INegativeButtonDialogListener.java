// Stand-in for com.avast.android.dialogs.iface.INegativeButtonDialogListener of the avast styled
// dialogs (com.avast:android-styled-dialogs), which are not served.
package com.avast.android.dialogs.iface;

public interface INegativeButtonDialogListener {
    void onNegativeButtonClicked(int requestCode);
}
