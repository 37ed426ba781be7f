/*
 * Fetches an order's details for the attached view and sends the reply back to it. loadOrder shows
 * a loading state and queries the account service with the view's code and site. On reply it hides
 * the loading state and shows the order, a message or the handled error.
 */
package com.ixvoro.android.qcapp.ui.queryorder;

import app.request.error.RequestException;

import com.ixvoro.android.qcapp.base.BasePresenterImpl;
import com.ixvoro.android.qcapp.account.AccountService;
import com.ixvoro.android.qcapp.callback.ResultCallback;
import com.ixvoro.android.qcapp.dto.OrderQueryResult;

public class QueryOrderPresenterImpl extends BasePresenterImpl<QueryOrderView> implements QueryOrderPresenter {

    public QueryOrderPresenterImpl(AccountService accountService) {
        super(accountService);
    }

    private void requestOrderDetail() {
        getView().showLoading();
        // The code and site are read from the view at call time, so the view must be attached
        // before loadOrder.
        getAccountService().getOrderDetail(getView().getScanCode(), getView().getSiteCode(), new ResultCallback<OrderQueryResult>() {
            @Override
            public void onError(RequestException error) {
                // Replies that arrive after detachView are ignored, so no calls reach a destroyed
                // activity.
                if (!isViewAttached()) return;
                getView().hideLoading();
                handleError(error);
            }

            @Override
            public void onSuccess(OrderQueryResult orderDetail) {
                if (!isViewAttached()) return;
                getView().hideLoading();
                // An invalid result shows a message instead of the tabs, and the pager is left
                // without an adapter.
                if (orderDetail.isInvalid()) {
                    getView().showMessage("该运单对应的子单不存在");
                } else {
                    getView().showOrder(orderDetail);
                }
            }
        });
    }

    @Override
    public void loadOrder() {
        requestOrderDetail();
    }
}
