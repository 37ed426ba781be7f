/*
 * Login screen that shows stored credentials, version, device id and IP, and forwards taps to the
 * injected LoginPresenter without validating input itself. onCreate wires things in a fixed order.
 * Injection fills presenter, view binding fills the widget fields, and attachView lets the
 * presenter reach this screen. Only then does loadData ask the presenter to push values back
 * through the LoginView setters. The presenter answers asynchronously and may end in
 * navigateToMain, which opens MainActivity and finishes this one.
 */
package com.ixvoro.android.qcapp.ui.login;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvoro.android.qcapp.R;
import com.ixvoro.android.qcapp.app.cache.RequestHelper;
import com.ixvoro.android.qcapp.app.status.SoundType;
import com.ixvoro.android.qcapp.base.BaseViewActivity;
import com.ixvoro.android.qcapp.try_.update.UpdateDialog;
import com.ixvoro.android.qcapp.ui.main.MainActivity;
import com.blankj.utilcode.util.ActivityUtils;

public class LoginActivity extends BaseViewActivity implements LoginView {
	
	public static void start(Activity activity) {
		ActivityUtils.startActivity(activity, LoginActivity.class);
	}
	
	@BindView(R.id.user_name_input_view)
	EditText mUserNameInputView;
	@BindView(R.id.password_input_view)
	EditText mPasswordInputView;
	@BindView(R.id.version_text_view)
	TextView mVersionTextView;
	@BindView(R.id.device_id_text_view)
	TextView mDeviceIdTextView;
	@BindView(R.id.ip_address_text_view)
	TextView mIpAddressTextView;
	
	/**
	 * Counts taps on the app info area for the whole life of this activity and is never reset, so
	 * the taps need not be consecutive.
	 */
	private int clickCount=0;
	
	/**
	 * Package-private so LoginPresenterBinder can assign it from the same package; onCreate relies
	 * on injection having set it before attachView.
	 */
	LoginPresenter presenter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_login);
		getActivityComponent().inject(this);
		
		setUnbinder(ButterKnife.bind(this));
		presenter.attachView(this);
		
		UpdateDialog updateDialog = new UpdateDialog();
		updateDialog.setIgnoreSiteCode(true);
		updateDialog.showIn(this);
		loadData();
	}
	
	@Override
	protected void onDestroy() {
		// Detaching first makes the presenter's pending callbacks fail their isViewAttached checks
		// before the activity is torn down.
		presenter.detachView();
		super.onDestroy();
	}
	
	@Override
	public void showVersion(String version) {
		mVersionTextView.setText(getString(R.string.version, version));
	}
	
	@Override
	public void setUserName(String userName) {
		mUserNameInputView.setText(userName);
	}
	
	@Override
	public void showUserNameError(String message) {
		playSound(SoundType.ERROR);
		mUserNameInputView.setError(message);
		mUserNameInputView.requestFocus();
	}
	
	@Override
	public void showPasswordError(String message) {
		playSound(SoundType.ERROR);
		mPasswordInputView.setError(message);
		mPasswordInputView.requestFocus();
	}
	
	@Override
	public void navigateToMain() {
		MainActivity.start(this);
		// Finishing removes the login screen from the back stack, so Back from the main screen
		// does not return here.
		finish();
	}
	
	@Override
	public void showDeviceId(String deviceId) {
		mDeviceIdTextView.setText(getString(R.string.device_id, deviceId));
	}
	
	@Override
	public void setPassword(String password) {
		mPasswordInputView.setText(password);
	}
	
	@OnClick(R.id.app_info_layout)
	public void onClickForAppInfoLayout() {
		// from the fifth tap on, every tap triggers the presenter action
		if(clickCount++ >= 4){
			presenter.uploadLocalData();
		}
	}
	
	@OnClick(R.id.login_btn)
	public void onClickForLoginBtn() {
		hideKeyboard();
		// Errors from a previous attempt are cleared before the presenter validates again; it
		// checks the user name first, so with both fields empty only the user name error appears.
		clearErrors();
		presenter.login(RequestHelper.getTrimmedText(mUserNameInputView),RequestHelper.getTrimmedText(mPasswordInputView));
	}
	
	public void clearErrors(){
		mUserNameInputView.setError(null);
		mPasswordInputView.setError(null);
	}
	
	@Override
	public void showIpAddress(String ip) {
		// The IP view is made visible only here, and the presenter calls this only for a non-empty
		// address, so without one the view keeps its layout state.
		mIpAddressTextView.setVisibility(View.VISIBLE);
		mIpAddressTextView.setText(getString(R.string.ip_address, ip));
	}
	
	/**
	 * Protected hook run at the end of onCreate, after the presenter is attached, so subclasses
	 * can change what is loaded.
	 */
	protected void loadData() {
		presenter.loadLoginInfo();
	}
}
