package com.ixvoro.android.qcapp.problem;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.ixvoro.android.androidlibs.common.view.EditTextScanner;
import com.ixvoro.android.qcapp.BestApp;
import com.ixvoro.android.qcapp.R;
import com.ixvoro.android.qcapp.ServerTest;
import com.ixvoro.android.qcapp.ui.image.ImagePickActivity;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

/** The problem and scan jobs run from the main menu, after a login on the login screen. */
public abstract class JobTest extends ServerTest {

    @Before
    public void online() {
        // Each test starts online, with camera and storage already granted, so photo picking asks
        // for nothing.
        BestApp.setOffline(false);
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    protected void networkOff() {
        // No active network makes the app see itself as offline.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Hands the finished screen's result back to the caller that started it with the intent. */
    protected static void back(Activity caller, Intent started, Activity done) {
        shadowOf(caller).receiveResult(started, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        // Idling lets the caller's result handling run before the test continues.
        ShadowLooper.idleMainLooper();
    }

    /** The caller started the type selection with the intent: the first type (货物破损) is chosen. */
    protected static void chooseType(Activity caller, Intent select) throws Exception {
        Activity types = open(select);
        ListView list = types.findViewById(R.id.activity_exception_type_menu);
        await(() -> list.getAdapter().getCount() > 0);
        // Row 0 is picked with no row view, by position only.
        list.performItemClick(null, 0, 0);
        back(caller, select, types);
    }

    /** The caller started Scan2 with the intent: the code is scanned there and handed back. */
    protected void scanIn(Activity caller, Intent scanIntent, String code) throws Exception {
        Activity scan2 = open(scanIntent);
        scan(scan2, code);
        await(scan2::isFinishing);
        back(caller, scanIntent, scan2);
    }

    /** The hardware scanner reads the code into the screen's focused scan field. */
    protected void scan(Activity screen, String code) {
        EditTextScanner field = screen.findViewById(R.id.activity_scan_dialog_scan_code);
        // The broadcast text goes to the focused field, so focus comes first.
        field.requestFocus();
        app().sendBroadcast(new Intent("com.ixvoro.android.receivescanaction").putExtra("data", code));
        ShadowLooper.idleMainLooper();
    }

    /** Presses the button (DialogInterface.BUTTON_*) of the dialog shown last. */
    protected static void answer(int button) throws Exception {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The last dialog may be an AppCompat or a platform AlertDialog. Any other dialog type
        // throws ClassCastException here.
        if (dialog instanceof AlertDialog) {
            ((AlertDialog) dialog).getButton(button).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(button).performClick();
        }
        ShadowLooper.idleMainLooper();
    }

    /** Taps a photo grid's add cell, picks a photo from the gallery in the picker, waits for it in the grid. */
    protected void pickPhoto(FragmentActivity screen, View grid) throws Exception {
        GridView cells = (GridView) ((ViewGroup) grid).getChildAt(0);
        int before = cells.getAdapter().getCount();
        // The add cell is the grid's last cell, at position count - 1.
        cells.performItemClick(null, before - 1, before - 1);
        ShadowLooper.idleMainLooper();
        // The picker is a dialog fragment found by its class name as tag.
        ImagePickActivity picker = (ImagePickActivity) screen.getSupportFragmentManager()
                .findFragmentByTag(ImagePickActivity.class.getName());
        // tvImagePick chooses the album, which the screen then starts.
        picker.getDialog().findViewById(R.id.tvImagePick).performClick();
        Intent started = started(screen);
        Activity album = open(started);
        Intent pick = shadowOf(album).getNextStartedActivity();
        // The album's own pick request is answered with a file URI to the generated photo.
        shadowOf(album).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        back(screen, started, album);
        // Waits until the grid holds more cells than before the pick.
        await(() -> cells.getAdapter().getCount() > before);
    }

    /** Taps a video row's add cell, picks a video in the album and waits for its upload. */
    protected void pickVideo(Activity screen, View row) throws Exception {
        ViewGroup cells = (ViewGroup) ((ViewGroup) row.findViewById(R.id.mplImageList)).getChildAt(0);
        // The add cell is the row's last child.
        cells.getChildAt(cells.getChildCount() - 1).performClick();
        Intent started = started(screen);
        Activity album = open(started);
        File video = new File(app().getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        shadowOf(album).receiveResult(shadowOf(album).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(video)));
        // Uploads are counted before the pick, so the wait below sees only the new one.
        int uploads = server.received("mobile/uploadAttachments").size();
        back(screen, started, album);
        await(() -> server.received("mobile/uploadAttachments").size() > uploads);
    }

    private File photo() throws Exception {
        File photo = new File(app().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A new 40x60 PNG overwrites photo.png on every call.
            Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return photo;
    }

    /** The text of the last toast (ToastUtils shows it in its own view). */
    protected static String toast() {
        ShadowLooper.idleMainLooper();
        Toast toast = ShadowToast.getLatestToast();
        // Returns ShadowToast's text when it has one. It also returns null when no toast was
        // shown. Otherwise the text is searched in the toast's own view.
        if (toast == null || ShadowToast.getTextOfLatestToast() != null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return text(toast.getView());
    }

    /**
     * Returns the first TextView's text, depth first, or null if the view holds none.
     */
    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = text(((ViewGroup) view).getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    protected static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            // Unlike OrderQueryTest's map, array values are stored unchanged. Keys must be Strings
            // and must come in pairs.
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    /** The stub server's problem for the cargo id. */
    protected Map<String, Object> problem(String cargoId) {
        // The first match is returned, and null if none. A null cargoId throws here.
        for (Map<String, Object> p : server.list("problems")) {
            if (cargoId.equals(p.get("cargoId"))) {
                return p;
            }
        }
        return null;
    }
}
