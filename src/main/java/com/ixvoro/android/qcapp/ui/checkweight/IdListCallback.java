/*
 * Handles an id-list request made for CheckConfirmDialog: both outcomes hide its loading
 * indicator, an error is shown while the dialog stays open, and success closes it without using
 * the ids.
 */
package com.ixvoro.android.qcapp.ui.checkweight;

import app.request.error.RequestException;

import com.ixvoro.android.qcapp.callback.ResultCallback;

import java.util.List;

class IdListCallback implements ResultCallback<List<Long>> {

	final CheckConfirmDialog owner;

	IdListCallback(CheckConfirmDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onError(RequestException e) {
		owner.hideLoading();
		owner.showError(e);
	}

	@Override
	public void onSuccess(List<Long> result) {
		owner.hideLoading();
		owner.closeFragment();
	}

}
