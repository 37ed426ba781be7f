/*
 * Shows one pending problem cargo that arrives as JSON, and lets the user accept it or close it.
 * bindProblemCargo fills the views from the "problemCargo" extra. acceptProblem either posts the
 * accept at once or, for the OTHERS type, first sends the cargo to a type-selection screen whose
 * result comes back through onActivityResult and is then posted as the accept. onResult handles
 * both server replies by tag: a close calls onCloseSuccess, and an accept binds the returned
 * cargo's type using the injected problemService and opens it through ProblemRouter. onCreate must
 * inject problemService before any reply can arrive.
 */
package com.ixvoro.android.qcapp.ui.problem.pending.accept;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import app.kit.core.KitBase;
import com.ixvoro.android.qcapp.BestApp;
import com.ixvoro.android.qcapp.R;
import com.ixvoro.android.qcapp.app.cache.LoginCache;
import com.ixvoro.android.qcapp.app.cache.ProblemRouter;
import com.ixvoro.android.qcapp.app.cache.RequestHelper;
import com.ixvoro.android.qcapp.base.BaseActivity;
import com.ixvoro.android.qcapp.api.QcProblemApi;
import com.ixvoro.android.qcapp.for_.break_.callback.ResultCallback;
import com.ixvoro.android.qcapp.dto.ProblemListResponse;
import com.ixvoro.android.qcapp.db.ProblemService;
import com.ixvoro.android.qcapp.data.model.ProblemCargo;
import com.ixvoro.android.qcapp.data.model.UserAccount;
import com.ixvoro.android.qcapp.enums.ProblemCargoType;
import com.ixvoro.android.qcapp.ui.problem.typeselect.SelectProblemTypeActivity;
import app.util.JsonUtils;
import com.ixvoro.android.v5.v5comm.Views.ConfirmDialog;
import app.ui.loading.LoadingDialog;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 查看待处理的问题件
 */
public class AcceptPendingProblemActivity extends BaseActivity implements ResultCallback {

    /**
     * Set to this activity before super.onCreate and used as the Context for every dialog, toast
     * and API call here.
     */
    private Context context;
    /**
     * Shared by both button handlers, which write the handler fields onto this same object before
     * posting it.
     */
    private ProblemCargo problemCargo;

    private TextView subOrderCodeView;
    private TextView workTeamView;
    private TextView statusView;
    private TextView typeView;
    private TextView routeView;
    private TextView submitTimeView;

    private Button acceptButton;
    private Button closeButton;

    /**
     * Package-private so that AcceptActivityInjector can assign it. It is filled during onCreate
     * and later passed by onResult to RequestHelper.bindV5ProblemType.
     */
    ProblemService problemService;

    private void initView() {
        setTitle("差错详情");
        subOrderCodeView = findViewById(R.id.activity_exception_accept_text_view_sub_order_code);
        workTeamView = findViewById(R.id.activity_exception_accept_text_view_work_team);
        statusView = findViewById(R.id.activity_exception_accept_text_view_status);
        typeView = findViewById(R.id.activity_exception_accept_text_view_type);
        routeView = findViewById(R.id.activity_exception_accept_text_view_route);
        submitTimeView = findViewById(R.id.activity_exception_accept_text_view_submit_time);
        acceptButton = findViewById(R.id.activity_exception_accept_button_accept);
        closeButton = findViewById(R.id.activity_exception_accept_button_close);
        acceptButton.setOnClickListener(clickListener);
        closeButton.setOnClickListener(clickListener);
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Both buttons share this one listener and are told apart by view id; any other id
            // does nothing.
            switch (view.getId()) {
                case R.id.activity_exception_accept_button_accept:
                    acceptProblem();
                    break;
                case R.id.activity_exception_accept_button_close:
                    confirmClose();
                    break;
            }
        }
    };

    private void confirmClose() {
        // Any result other than -1 returns here without sending a request, so the close is posted
        // only for that one return value.
        int result = ConfirmDialog.show(String.format("是否关闭该问题件？"), context);
        if (result != -1) {
            return;
        }
        // The handler name and id come from the logged-in user when there is one; otherwise the
        // cargo is posted with whatever handler fields it already carried.
        UserAccount userAccount = LoginCache.getLoginUser();
        if (userAccount != null) {
            problemCargo.setHandler(userAccount.getUserNameCN());
            problemCargo.setHandlerId(userAccount.getId());
        }
        QcProblemApi qcProblemApi = new QcProblemApi();
        qcProblemApi.postQcProblemClose(context, this, "closeProblem", problemCargo, null, null);
    }

    private void bindProblemCargo() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return;
        }
        // Parses the JSON that the list screen's item click put in the intent. If the parse yields
        // null, every view is left unfilled.
        problemCargo = JsonUtils.fromJson(extras.getString("problemCargo"), ProblemCargo.class);
        if (problemCargo == null)
            return;
        subOrderCodeView.setText(problemCargo.getCargoId());
        workTeamView.setText(problemCargo.getSubmitPerson());

        statusView.setText(problemCargo.getStatus().getName());
        if (problemCargo.getProblemCargoType() != null) {
            typeView.setText(problemCargo.getProblemCargoType().getName());
        }
        routeView.setText(problemCargo.getRoute());

        // Formats the submit time as year-month-day hour:minute, and shows an empty string when
        // there is no submit time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINESE);
        String dateStr = "";
        if (problemCargo.getSubmitTime() != null) {
            dateStr = sdf.format(problemCargo.getSubmitTime());
        }
        submitTimeView.setText(dateStr);
    }

    private void acceptProblem() {
        UserAccount userAccount = LoginCache.getLoginUser();
        if (userAccount != null) {
            problemCargo.setHandler(userAccount.getUserNameCN());
            problemCargo.setHandlerId(userAccount.getId());
        }
        // The cargo type decides the path. NO_TITLE is accepted at once under the tag
        // "acceptProblemCargo", and OTHERS goes first to type selection with request code 99. Any
        // other type, null included, only shows a toast.
        if (ProblemCargoType.NO_TITLE.equals(problemCargo.getProblemCargoType())) {
            QcProblemApi qcProblemApi = new QcProblemApi();
            qcProblemApi.postQcProblemAccepted(context, this, "acceptProblemCargo", problemCargo);
        } else if (ProblemCargoType.OTHERS.equals(problemCargo.getProblemCargoType())) {
            SelectProblemTypeActivity.startWithCargo(this, problemCargo, 99);
        } else {
            Toast.makeText(context, R.string.invalid_exception_type, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 99 is the return from type selection, whose chosen cargo comes back under
        // EXTRA_PROBLEM_CARGO and is accepted. A null intent means nothing came back, and the
        // screen stays open. Any other request code finishes this screen.
        if (requestCode == 99) {
            if (data == null) {
                return;
            }
            ProblemCargo problemCargo = (ProblemCargo) data.getSerializableExtra("EXTRA_PROBLEM_CARGO");
            // from select exception type activity
            QcProblemApi qcProblemApi = new QcProblemApi();
            qcProblemApi.postQcProblemAccepted(context, this, "acceptProblemCargo", problemCargo);
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        context = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exception_accept);
        // problemService must be injected before any accept result reaches onResult, which passes it
        // to bindV5ProblemType.
        AcceptPendingProblemInjector injector = AcceptPendingProblemComponent.builder()
                .appComponent(((BestApp) getApplication()).getComponent())
                .build();
        injector.inject(this);


        initView();
        // initView must run first so that the views exist before bindProblemCargo writes to them.
        bindProblemCargo();
    }

    @Override
    public void onResult(Boolean success, String message, Object response, String tag) {
        LoadingDialog.dismissLoading();
        // On failure only a toast with the message is shown. On success, resetState runs before
        // the reply is handled by its tag.
        if (!success) {
            KitBase.getKit().getToastHelper().showMessage(context, message);
            return;
        }
        resetState();
        if (tag == "closeProblem") {
            onCloseSuccess();
        } else if (tag == "acceptProblemCargo") {
            ProblemListResponse listResponse = (ProblemListResponse) response;
            // Uses the cargo returned by the server rather than the local problemCargo, so the
            // server's version is the one that gets its type bound and is opened.
            ProblemCargo acceptedCargo = (ProblemCargo) listResponse.getResponseData();
            RequestHelper.bindV5ProblemType(acceptedCargo,problemService);
            ProblemRouter problemRouter = new ProblemRouter();
            problemRouter.openProblem(this, acceptedCargo, 0);
        }
    }
}
