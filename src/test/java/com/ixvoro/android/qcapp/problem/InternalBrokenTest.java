/*
 * Files an internal damage report end to end. Menu 76051 scans a sub-order into
 * InternalBrokenActivity, and the phase and violation type are picked from dialogs. Submit is
 * refused until each of the four photo groups has a photo. The stub server's "reports" list then
 * holds the sent report.
 */
package com.ixvoro.android.qcapp.problem;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ixvoro.android.qcapp.R;
import com.ixvoro.android.qcapp.ui.main.MainActivity;
import com.ixvoro.android.qcapp.ui.problem.internalbroken.InternalBrokenActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Map;

/** J10: an internal damage report for a scanned sub-order (menu 76051). */
public class InternalBrokenTest extends JobTest {

    @Test
    public void reportWithPhaseTypeFourPhotoGroupsAndRemark() throws Exception {
        MainActivity main = main();
        scanIn(main, menu(main, 76051L), "80012345678001");
        InternalBrokenActivity report = next(main);
        tap(report, R.id.operation_phase_tv);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // 移动
        tap(report, R.id.voilation_type_tv);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // 拖货
        LinearLayout groups = report.findViewById(R.id.picture_container);
        // Each pass taps submit while group i is still empty, so the refusal names group i, and
        // then fills that group. The groups must sit in the container in the same order as these
        // messages.
        for (int i = 0; i < 4; i++) {
            tap(report, R.id.submit_btn); // refused while a group has no photo
            assertEquals(String.format("请添加%s类型图片", new String[]{"子单号照片", "货物外包装整体照片", "破损照片", "修复后照片"}[i]),
                    toast());
            pickPhoto(report, groups.getChildAt(i).findViewById(R.id.nine_photo_layout));
        }
        ((EditText) report.findViewById(R.id.remark_et)).setText("叉车碰撞");
        tap(report, R.id.submit_btn);
        await(report::isFinishing);
        // The second item of each dialog arrives as a code (MOVE, DRAG_CARGO), not as its shown
        // label, and all four photos are sent.
        Map<String, Object> sent = server.list("reports").get(0);
        assertEquals("80012345678001", sent.get("subCode"));
        assertEquals("MOVE", sent.get("submitPersonType"));
        assertEquals("DRAG_CARGO", sent.get("problemType"));
        assertEquals("叉车碰撞", sent.get("remark"));
        assertEquals("张三", sent.get("submitUserName"));
        assertEquals(4, ((List<?>) sent.get("pictures")).size());
        assertEquals("提交成功", toast());
    }

    /** ButterKnife's click handlers take one click until the main looper has run. */
    private static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }
}
