package com.ixvoro.android.qcapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.ixvoro.android.qcapp.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The README's start command: runs the app in Robolectric against the stub server, from the launcher
 * activity the manifest declares. Prints the texts of each screen and dialog shown and writes a PNG of
 * it to target/screens/. With -Dqcapp.user and -Dqcapp.password it logs in and goes on to the main
 * menu; without them it stops at Login.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class AppRun extends ServerTest {

    private final File dir = new File(System.getProperty("buildDir", "target"), "screens");
    private final List<Dialog> seen = new ArrayList<>();
    private int shots;

    @Test
    public void run() throws Exception {
        dir.mkdirs();
        // Clears the shots of an earlier run, so the numbering in the file names starts again at
        // 01.
        for (File old : dir.listFiles()) {
            old.delete();
        }
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Activity splash = open(launcher);
        show(splash);
        // the permission request: the user grants what is asked
        await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Activity ask = open(shadowOf(splash).getNextStartedActivity());
        ShadowActivity.PermissionsRequest asked = shadowOf(ask).getLastRequestedPermission();
        // Takes the system's permission screen off the queue, so it is not opened as the next app
        // screen.
        shadowOf(ask).getNextStartedActivity(); // the system's permission dialog
        System.out.println("permissions asked and granted: " + Arrays.toString(asked.requestedPermissions));
        shadowOf(app()).grantPermissions(asked.requestedPermissions);
        // A new int[] is all zeros, which equals PERMISSION_GRANTED, so every permission is
        // reported as granted.
        ask.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        // Waits on the splash, not on the permission screen, because the splash is what starts the
        // next screen.
        Activity login = awaitScreen(splash); // a dialog (update, clock) may stop the start here
        assertTrue("no login screen", login != null);
        String user = System.getProperty("qcapp.user");
        if (user == null) {
            return;
        }
        ((EditText) login.findViewById(R.id.user_name_input_view)).setText(user);
        ((EditText) login.findViewById(R.id.password_input_view)).setText(System.getProperty("qcapp.password", ""));
        login.findViewById(R.id.login_btn).performClick();
        Activity main = awaitScreen(login);
        if (main != null) {
            // The menu grid fills from the server. A dialog showing instead also ends the wait,
            // and showDialogs prints it below.
            await(() -> ((GridView) main.findViewById(R.id.menu_grid_view)).getCount() > 0 || newDialog() != null);
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // the badges
            show(main);
            showDialogs();
        }
    }

    /** Waits until the screen opens the next one (returned) or shows a dialog (shown, null returned). */
    private Activity awaitScreen(Activity from) throws Exception {
        await(() -> shadowOf(from).peekNextStartedActivity() != null || newDialog() != null);
        if (showDialogs()) {
            return null;
        }
        Activity next = open(shadowOf(from).getNextStartedActivity());
        if (!(next instanceof MainActivity)) { // Main is shown once its menu is in
            show(next);
        }
        return next;
    }

    /** A dialog showing that was not shown before (loading dialogs left out). */
    private Dialog newDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Loading dialogs are skipped, and dialogs already in seen are skipped, so each dialog
            // is printed and pictured once.
            if (d.isShowing() && !seen.contains(d) && !(d instanceof ProgressDialog)) {
                return d;
            }
        }
        return null;
    }

    private boolean showDialogs() throws Exception {
        boolean any = false;
        // Goes on until no unseen dialog is left; any becomes true once the first dialog has been
        // shown.
        for (Dialog d; (d = newDialog()) != null; any = true) {
            seen.add(d);
            show(d.getWindow().getDecorView(), "dialog");
        }
        return any;
    }

    private void show(Activity a) throws Exception {
        show(a.getWindow().getDecorView(), a.getClass().getSimpleName());
    }

    /** Prints the texts the view shows and writes its picture. */
    private void show(View root, String name) throws Exception {
        ShadowLooper.idleMainLooper();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        // Numbered in the order shown, e.g. the third picture as "03-dialog.png".
        File png = new File(dir, String.format("%02d-%s.png", ++shots, name));
        System.out.println("== " + name + " (" + png + ")\n" + texts);
        // A view that has not been laid out has zero size, and createBitmap rejects that, so a 1x1
        // picture is made instead.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            // An empty field with a hint prints as the hint in brackets, so input boxes still show
            // up in the text.
            sb.append("  ").append(t.getText().length() == 0 && t.getHint() != null ? "[" + t.getHint() + "]" : t.getText()).append('\n');
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), sb);
        }
    }
}
