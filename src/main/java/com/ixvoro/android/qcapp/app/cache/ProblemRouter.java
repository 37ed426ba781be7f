/*
 * Opens the detail screen that matches a problem cargo's state and type, and hands the cargo over
 * as JSON. openProblem is the entry point. A cargo still waiting to upload first asks the user
 * whether to reopen it, marks it "reopen" in the local repository, and opens the screen only if
 * that update changed a row. Any other cargo goes straight to startProblemActivity, which picks
 * the activity and extra key and starts it for a result.
 */
package com.ixvoro.android.qcapp.app.cache;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.ixvoro.android.qcapp.db.ProblemRepository;
import com.ixvoro.android.qcapp.data.model.ProblemCargo;
import com.ixvoro.android.qcapp.enums.ProblemCargoType;
import com.ixvoro.android.qcapp.enums.ProcessStatus;
import com.ixvoro.android.qcapp.ui.problem.detail.BrokenCargoActivity;
import com.ixvoro.android.qcapp.ui.problem.detail.BrokenOrderActivity;
import com.ixvoro.android.qcapp.ui.problem.detail.CommonProblemActivity;
import com.ixvoro.android.qcapp.ui.problem.detail.DuplicatedOrderActivity;
import com.ixvoro.android.qcapp.ui.problem.detail.NoTitleActivity;
import com.ixvoro.android.qcapp.ui.problem.detail.WrongOrderActivity;
import com.ixvoro.android.qcapp.ui.problem.detail.WrongWeightActivity;
import com.ixvoro.android.qcapp.ui.problem.pending.accept.AcceptPendingProblemActivity;
import com.ixvoro.android.qcapp.ui.problem.typeselect.SelectProblemTypeActivity;

import app.util.JsonUtils;
import app.util.UiUtils;

public class ProblemRouter {

    /**
     * Status is tested before type, so a NOT_ACCEPTED cargo goes to the accept screen whatever its
     * type. Only that branch and OTHERS keep the extra key "problemCargo"; every other branch uses
     * "passData".
     */
    private void startProblemActivity(Activity activity, ProblemCargo problemCargo, int requestCode) {
        // The JSON is built up front because every branch attaches it under the chosen key.
        String passData = JsonUtils.toJson(problemCargo);
        Intent intent = null;
        String extraKey = "problemCargo";
        // Comparing from the constant side tolerates a null status. The type tests below call
        // equals on the type itself, so any cargo that is not NOT_ACCEPTED must have a non-null
        // type.
        if (ProcessStatus.NOT_ACCEPTED.equals(problemCargo.getStatus())) {
            intent = new Intent(activity, AcceptPendingProblemActivity.class);
        } else if (problemCargo.getProblemCargoType().equals(ProblemCargoType.DOUBLE_CARGO_ID)) {
            intent = new Intent(activity, DuplicatedOrderActivity.class);
            extraKey = "passData";
        } else if (problemCargo.getProblemCargoType().equals(ProblemCargoType.DAMAGE)) {
            // DAMAGE, NUDE and UNQUALIFIED_PACKAGE all open the same broken-cargo screen.
            intent = new Intent(activity, BrokenCargoActivity.class);
            extraKey = "passData";
        } else if (problemCargo.getProblemCargoType().equals(ProblemCargoType.NONSTANDARD_ORDER)) {
            intent = new Intent(activity, BrokenOrderActivity.class);
            extraKey = "passData";
        } else if (problemCargo.getProblemCargoType().equals(ProblemCargoType.NO_TITLE)) {
            intent = new Intent(activity, NoTitleActivity.class);
            extraKey = "passData";
        } else if (problemCargo.getProblemCargoType().equals(ProblemCargoType.NUDE)) {
            intent = new Intent(activity, BrokenCargoActivity.class);
            extraKey = "passData";
        } else if (problemCargo.getProblemCargoType().equals(ProblemCargoType.WRONG_CARGO_ID)) {
            intent = new Intent(activity, WrongOrderActivity.class);
            extraKey = "passData";
        } else if (problemCargo.getProblemCargoType().equals(ProblemCargoType.WEIGHT_DISCREPANCY)) {
            intent = new Intent(activity, WrongWeightActivity.class);
            extraKey = "passData";
        } else if (problemCargo.getProblemCargoType().equals(ProblemCargoType.UNQUALIFIED_PACKAGE)) {
            intent = new Intent(activity, BrokenCargoActivity.class);
            extraKey = "passData";
        } else if (problemCargo.getProblemCargoType().equals(ProblemCargoType.NONSTANDARD_ORDER)) {
            intent = new Intent(activity, BrokenCargoActivity.class);
            extraKey = "passData";
        } else if (problemCargo.getProblemCargoType().equals(ProblemCargoType.OTHERS)) {
            // OTHERS also passes the cargo itself under "EXTRA_PROBLEM_CARGO", which the type
            // selection reads, and replaces the caller's request code with 10000, so the result
            // comes back under 10000 and not under the code passed in.
            intent = new Intent(activity, SelectProblemTypeActivity.class);
            intent.putExtra("EXTRA_PROBLEM_CARGO", problemCargo);
            requestCode = 10000;
        } else {
            // Any type not matched above falls back to the common problem screen.
            intent = new Intent(activity, CommonProblemActivity.class);
            extraKey = "passData";
        }

        intent.putExtra(extraKey, passData);
        // The screen's result comes back to the calling activity's onActivityResult under
        // requestCode, or under 10000 for OTHERS.
        activity.startActivityForResult(intent, requestCode);
    }

    public void openProblem(final Activity activity, final ProblemCargo problemCargo, final int requestCode) {
        // A null cargo is ignored and no screen opens.
        if (problemCargo == null) return;

        // Only the exact upload status "uploading" triggers the reopen prompt; any other value,
        // including null, opens the screen directly.
        if ("uploading".equals(problemCargo.getUploadStatus())) {
            String message = "这是一个等待上传的问题件，是否要重新处理？";
            UiUtils.showTwoButtonDialog(activity, message, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The status is changed on the in-memory object before the update runs, so it
                    // stays "reopen" even when the update changes nothing.
                    problemCargo.setUploadStatus("reopen");
                    ProblemRepository problemRepository = new ProblemRepository(activity);
                    // A zero result is treated as "already uploaded": a message is shown and no
                    // screen opens.
                    if (problemRepository.updateProblem(problemCargo) != 0) {
                        startProblemActivity(activity, problemCargo, requestCode);
                    } else {
                        UiUtils.showMessageDialog(activity, "该问题件已经被上传", null);
                    }
                }
            }, null, "重新处理", "不处理");
        } else {
            startProblemActivity(activity, problemCargo, requestCode);
        }
    }
}
