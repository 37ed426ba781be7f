/*
 * Checks the two ways a code gets in. The camera capture screen is fed preview frames that hold a
 * QR code, and the hardware scanner sends a broadcast. The tests also check how Scan1 and Scan2
 * check those codes and pass them on. capture goes through the preview surface's callbacks, show
 * pushes a frame built by frame through the shadow camera's preview callback, and back returns the
 * capture result to the screen that asked for it. Scan1 opened with the problemCargo extra checks
 * the code against a pending problem; opened with passData, it looks up sub-order codes for a new
 * problem, and long codes are cut to 14 characters. debounce lets time pass before a second scan.
 */
package com.ixvoro.android.qcapp.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ixvoro.android.qcapp.R;
import com.ixvoro.android.qcapp.app.barcapture.CameraPreview;
import com.ixvoro.android.qcapp.data.model.ProblemCargo;
import com.ixvoro.android.qcapp.enums.ProblemCargoType;
import com.ixvoro.android.qcapp.enums.ProcessStatus;
import com.ixvoro.android.qcapp.problem.JobTest;
import com.ixvoro.android.qcapp.ui.problem.detail.BrokenCargoActivity;
import com.ixvoro.android.qcapp.ui.problem.detail.DuplicatedOrderActivity;
import com.ixvoro.android.qcapp.ui.problem.pending.accept.AcceptPendingProblemActivity;
import com.ixvoro.android.qcapp.ui.scan.Scan1Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import app.util.JsonUtils;

/** J14: codes from the camera screen and from the hardware scanner reach the screen that asked. */
public class ScanTest extends JobTest {

    @Test
    public void cameraReturnsTheDecodedCode() throws Exception {
        // Scan2 comes from menu 594; its phone button starts the capture screen for a result.
        Activity scan2 = open(menu(main(), 594L));
        scan2.findViewById(R.id.activity_scan_dialog_scan_code_phone).performClick();
        Intent captureIntent = started(scan2);
        Activity capture = capture(captureIntent);
        // a code that is no order code gets a prompt and is not kept
        show(capture, "AB-12");
        TextView tip = capture.findViewById(R.id.activity_capture_tvCountDownerTimer);
        // The prompt appears in the countdown text view, and the records list stays empty.
        await(() -> tip.getText().length() > 0);
        ListView records = capture.findViewById(R.id.activity_capture_listView);
        assertEquals(0, records.getAdapter().getCount());
        show(capture, "80087654321001");
        await(() -> records.getAdapter().getCount() == 1);
        capture.findViewById(R.id.activity_capture_btnOk).performClick();
        // The capture screen returns the code as SCAN_RESULT, and Scan2 passes it on under
        // scanCode.
        assertEquals("80087654321001", shadowOf(capture).getResultIntent().getStringExtra("SCAN_RESULT"));
        back(scan2, captureIntent, capture);
        assertEquals("80087654321001", shadowOf(scan2).getResultIntent().getStringExtra("scanCode"));
    }

    /** The camera's new-style code for the second sub-order of a duplicated order is cut to 14, as a scanned one. */
    @Test
    public void cameraCodeOfTheSecondSubOrderIsCut() throws Exception {
        main();
        // A new DOUBLE_CARGO_ID problem; its first scanned code opens the duplicated-order screen.
        Activity scan1 = newProblem(ProblemCargoType.DOUBLE_CARGO_ID);
        scan(scan1, "80012345678001");
        DuplicatedOrderActivity detail = next(scan1);
        detail.findViewById(R.id.activity_duplicated_take_pic).performClick();
        Intent captureIntent = started(detail);
        Activity capture = capture(captureIntent);
        // This 22-character code keeps its first 14 characters, "80012345678002", which fill the
        // second order field.
        show(capture, "8001234567800212345678");
        ListView records = capture.findViewById(R.id.activity_capture_listView);
        await(() -> records.getAdapter().getCount() == 1);
        capture.findViewById(R.id.activity_capture_btnOk).performClick();
        back(detail, captureIntent, capture);
        assertEquals("80012345678002", ((EditText) detail.findViewById(R.id.activity_duplicated_order_number2)).getText().toString());
    }

    @Test
    public void hardwareScannerFillsTheFocusedField() throws Exception {
        Activity scan2 = open(menu(main(), 594L));
        EditText field = scan2.findViewById(R.id.activity_scan_dialog_scan_code);
        // While the field is not focused, the broadcast does not fill it.
        app().sendBroadcast(new Intent("com.ixvoro.android.receivescanaction").putExtra("data", "80087654321001"));
        ShadowLooper.idleMainLooper();
        assertEquals("", field.getText().toString()); // not focused: not for this field
        // When the code comes through the scan helper, Scan2 fills the field and then finishes
        // with the code as scanCode.
        scan(scan2, "80087654321001");
        assertEquals("80087654321001", field.getText().toString());
        await(scan2::isFinishing);
        assertEquals("80087654321001", shadowOf(scan2).getResultIntent().getStringExtra("scanCode"));
    }

    /** Scan1 for a pending problem: the sub-order (or its twin) code, for a no-title one the truck code. */
    @Test
    public void scan1ChecksTheCodeOfThePendingProblem() throws Exception {
        main();
        ProblemCargo cargo = new ProblemCargo();
        cargo.setProblemCargoType(ProblemCargoType.NO_TITLE);
        cargo.setStatus(ProcessStatus.NOT_ACCEPTED);
        // A NO_TITLE problem is checked against its truck code, so T0002 gets the toast and starts
        // no screen.
        cargo.setTruckScanCode("T0001");
        Activity scan1 = pending(cargo, "T0002");
        assertEquals("车扫码不正确", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(scan1).peekNextStartedActivity());
        // Idles the main looper for 1.1 s past the previous scan before the next one.
        debounce();
        // Lower-case "t0001" is accepted for T0001, so the truck-code comparison ignores case.
        scan(scan1, "t0001");
        assertEquals(AcceptPendingProblemActivity.class, next(scan1).getClass());
        // The same problem is reused as a duplicate; the twin code 80012345678002 is accepted
        // although it differs from cargoId.
        cargo.setProblemCargoType(ProblemCargoType.DOUBLE_CARGO_ID);
        cargo.setCargoId("80012345678001");
        cargo.setDupCargoId("80012345678002");
        scan1 = pending(cargo, "80012345678003");
        assertEquals("子单号与问题件不一致", ShadowToast.getTextOfLatestToast());
        debounce();
        scan(scan1, "80012345678002");
        assertEquals(AcceptPendingProblemActivity.class, next(scan1).getClass());
    }

    /** Scan1 for a new problem: only sub-order codes (long ones cut to 14) are looked up; an open one is reused. */
    @Test
    public void scan1LooksUpSubOrderCodes() throws Exception {
        // The lookup finds this problem and reuses it: the detail screen shows the reporter from
        // the server, and the button reads 出库 because the problem is IN_WAREHOUSE.
        server.add("problems", map("id", 9400, "cargoId", "80055555555001", "problemCargoType", "DAMAGE",
                "status", "IN_WAREHOUSE", "submitCenterCode", "S001", "submitPerson", "李四"));
        main();
        Activity scan1 = newProblem(ProblemCargoType.DAMAGE);
        // A truck-style code is no sub-order code, so it is refused with a toast.
        scan(scan1, "T0001");
        assertEquals("不是有效的子单号", ShadowToast.getTextOfLatestToast());
        debounce();
        // The 22-character code is cut to "80055555555001", which matches the problem added above.
        scan(scan1, "8005555555500112345678");
        BrokenCargoActivity detail = next(scan1);
        assertEquals("80055555555001", ((EditText) detail.findViewById(R.id.activity_broken_cargo_edit_text_scanner_sub_order_code)).getText().toString());
        assertEquals("李四", ((TextView) detail.findViewById(R.id.activity_broken_cargo_text_view_reporter)).getText().toString());
        assertEquals("出库", ((TextView) detail.findViewById(R.id.activity_problem_detail_btn_in_warehouse)).getText().toString());
    }

    /** Scan1 for a new problem of the type, as the report menu opens it. */
    private Activity newProblem(ProblemCargoType type) throws Exception {
        ProblemCargo cargo = new ProblemCargo();
        cargo.setProblemCargoType(type);
        // A new problem goes in as passData; pending passes a problem as problemCargo, and Scan1
        // checks the code differently for each.
        return open(new Intent(app(), Scan1Activity.class).putExtra("passData", JsonUtils.toJson(cargo)));
    }

    private Activity pending(ProblemCargo cargo, String code) throws Exception {
        Activity scan1 = open(new Intent(app(), Scan1Activity.class).putExtra("problemCargo", JsonUtils.toJson(cargo)));
        scan(scan1, code);
        return scan1;
    }

    /** Opens the camera screen; the system makes its preview surface. */
    private static Activity capture(Intent intent) throws Exception {
        // Each surface callback is called with created and then changed at 480x640, in that order;
        // the looper is then idled so the screen can start its camera.
        Activity capture = open(intent);
        CameraPreview preview = capture.findViewById(R.id.activity_capture_cameraPreview);
        SurfaceHolder holder = preview.getHolder();
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
            callback.surfaceChanged(holder, 0, 480, 640);
        }
        ShadowLooper.idleMainLooper();
        return capture;
    }

    /** The camera delivers a frame showing the code. */
    private static void show(Activity capture, String code) throws Exception {
        // The preview has a camera only after capture has gone through its surface callbacks.
        Camera camera = ((CameraPreview) capture.findViewById(R.id.activity_capture_cameraPreview)).getCamera();
        shadowOf(camera).invokePreviewCallback(frame(camera, code));
    }

    private static void debounce() {
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
    }

    /** A preview frame (NV21, white) of the camera's preview size with the code drawn as a QR code near its corner. */
    private static byte[] frame(Camera camera, String code) throws Exception {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // NV21 holds width*height luma bytes followed by half as many chroma bytes; for a 640x480
        // preview that is 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // Only the luma plane is set to white; the chroma bytes after it stay zero.
        Arrays.fill(frame, 0, size.width * size.height, (byte) 255);
        // The QR code is a square a third of the shorter side, for example 480/3 = 160 pixels.
        int side = Math.min(size.width, size.height) / 3;
        BitMatrix qr = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, side, side);
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                if (qr.get(x, y)) {
                    // Each dark module becomes a black luma pixel, offset 4 pixels from the
                    // top-left corner; row y+4, column x+4 is at index (y+4)*width + x+4.
                    frame[(y + 4) * size.width + x + 4] = 0;
                }
            }
        }
        return frame;
    }
}
