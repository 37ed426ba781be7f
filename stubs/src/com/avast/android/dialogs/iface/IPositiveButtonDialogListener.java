// Stand-in for com.avast.android.dialogs.iface.IPositiveButtonDialogListener of the avast styled
// dialogs (com.avast:android-styled-dialogs), which are not served.
package com.avast.android.dialogs.iface;

public interface IPositiveButtonDialogListener {
    void onPositiveButtonClicked(int requestCode);
}
