// Stand-in for com.avast.android.dialogs.iface.INeutralButtonDialogListener of the avast styled
// dialogs (com.avast:android-styled-dialogs), which are not served.
package com.avast.android.dialogs.iface;

public interface INeutralButtonDialogListener {
    void onNeutralButtonClicked(int requestCode);
}
