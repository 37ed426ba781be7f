package com.ixvoro.android.qcapp.ui.problem.internalbroken;

import app.request.error.RequestException;

import com.ixvoro.android.qcapp.base.BasePresenterImpl;
import com.ixvoro.android.qcapp.account.AccountService;
import com.ixvoro.android.qcapp.data.model.ProblemReport;
import com.ixvoro.android.qcapp.callback.ResultCallback;

/**
 * Sends a report through the account service while a loading indicator is shown, then reports the
 * outcome to the view.
 */
public class InternalBrokenPresenterImpl extends BasePresenterImpl<InternalBrokenView> implements InternalBrokenPresenter {
    public InternalBrokenPresenterImpl(AccountService service) {
        super(service);
    }

    @Override
    public void submitProblem(ProblemReport report) {
        // Loading is shown before the request, and each callback path hides it again.
        getView().showLoading();
        getAccountService().submitReport(report, new ResultCallback<Boolean>() {
            @Override
            public void onError(RequestException e) {
                // The callback may run after the activity has detached, so the view is touched
                // only while it is still attached.
                if (!isViewAttached()) return;
                getView().hideLoading();
                handleError(e);
            }

            @Override
            public void onSuccess(Boolean data) {
                if (!isViewAttached()) return;
                getView().hideLoading();
                // A true result closes the page after a toast, and a false result keeps the page
                // open so the user can retry.
                if(data){
                    getView().showToast("提交成功");
                    getView().finishPage();
                }else {
                    getView().showToast("提交失败");
                }
            }
        });
    }
}
