/*
 * Checks how ProblemRouter.openProblem picks a screen, using a bare host activity and no server.
 * Each problem is built in memory, and route reads the intent and request code of the screen the
 * router starts for a result. Status is checked before type: the NOT_ACCEPTED case goes to the
 * accept screen, accepted problems go to a detail screen chosen by type, and OTHERS first goes to
 * the type chooser under its own request code. A DONE problem whose upload status is "uploading"
 * starts nothing; asking to handle it again only brings a second dialog.
 */
package com.ixvoro.android.qcapp.problem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvoro.android.qcapp.app.cache.ProblemRouter;
import com.ixvoro.android.qcapp.data.model.ProblemCargo;
import com.ixvoro.android.qcapp.enums.ProblemCargoType;
import com.ixvoro.android.qcapp.enums.ProcessStatus;
import com.ixvoro.android.qcapp.ui.problem.detail.BrokenCargoActivity;
import com.ixvoro.android.qcapp.ui.problem.detail.CommonProblemActivity;
import com.ixvoro.android.qcapp.ui.problem.pending.accept.AcceptPendingProblemActivity;
import com.ixvoro.android.qcapp.ui.problem.typeselect.SelectProblemTypeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** ProblemRouter: the screen for a problem's status and type (ScreensTest opens each type's screen). */
@RunWith(RobolectricTestRunner.class)
public class ProblemRouterTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own host and reads only the
     * starts that it caused.
     */
    private final AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @Test
    public void statusThenType() {
        // A weight-discrepancy type still leads to the accept screen while the problem is
        // NOT_ACCEPTED, so status is checked before type.
        assertEquals(AcceptPendingProblemActivity.class.getName(), route(ProblemCargoType.WEIGHT_DISCREPANCY, ProcessStatus.NOT_ACCEPTED, 5).getComponent().getClassName());
        assertEquals(BrokenCargoActivity.class.getName(), route(ProblemCargoType.NUDE, ProcessStatus.ACCEPTED, 5).getComponent().getClassName());
        assertEquals(BrokenCargoActivity.class.getName(), route(ProblemCargoType.UNQUALIFIED_PACKAGE, ProcessStatus.ACCEPTED, 5).getComponent().getClassName());
        assertEquals(CommonProblemActivity.class.getName(), route(ProblemCargoType.PROPERTY_LOST, ProcessStatus.ACCEPTED, 5).getComponent().getClassName());
        // OTHERS first gets its type, under request code 10000
        Intent others = route(ProblemCargoType.OTHERS, ProcessStatus.ACCEPTED, 10000);
        assertEquals(SelectProblemTypeActivity.class.getName(), others.getComponent().getClassName());
        // The router puts the problem in the intent as a Serializable under EXTRA_PROBLEM_CARGO,
        // so the chooser receives it with its OTHERS type.
        assertEquals(ProblemCargoType.OTHERS, ((ProblemCargo) others.getSerializableExtra("EXTRA_PROBLEM_CARGO")).getProblemCargoType());
    }

    @Test
    public void aProblemWaitingForUploadOpensOnlyWhileStoredLocally() {
        ProblemCargo cargo = cargo(ProblemCargoType.DAMAGE, ProcessStatus.DONE);
        cargo.setUploadStatus("uploading");
        // For this problem openProblem shows a dialog instead of starting a screen; idling the
        // looper lets the dialog appear before the test reads it.
        new ProblemRouter().openProblem(host, cargo, 5);
        ShadowLooper.idleMainLooper();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick(); // 重新处理
        ShadowLooper.idleMainLooper();
        // The neutral choice leads to a second dialog whose message says the problem has already
        // been uploaded.
        assertEquals("该问题件已经被上传", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Neither dialog started a screen.
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    /** Opens the problem and checks the request code of the screen it starts. */
    private Intent route(ProblemCargoType type, ProcessStatus status, int expectedRequestCode) {
        // Request code 5 is always passed in; the expected code shows that the router keeps it for
        // these routes but uses 10000 for OTHERS.
        new ProblemRouter().openProblem(host, cargo(type, status), 5);
        // getNextStartedActivityForResult removes the oldest recorded start, so each call to route
        // reads the start it caused.
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(expectedRequestCode, started.requestCode);
        return started.intent;
    }

    private static ProblemCargo cargo(ProblemCargoType type, ProcessStatus status) {
        ProblemCargo cargo = new ProblemCargo();
        cargo.setProblemCargoType(type);
        cargo.setStatus(status);
        cargo.setCargoId("80012345678001");
        return cargo;
    }
}
