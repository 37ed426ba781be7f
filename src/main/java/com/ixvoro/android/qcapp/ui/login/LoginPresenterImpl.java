/*
 * Presenter behind the login screen. It fills the screen from saved values and device info,
 * validates and runs login, and when online chains a site data sync and a problem type update
 * before navigating to the main screen. Each step shows its own loading message through the view
 * and hides it on failure or at the end. Every asynchronous callback first checks isViewAttached
 * and drops the result if the view was detached meanwhile. An upload of local data is offered as a
 * separate action.
 */
package com.ixvoro.android.qcapp.ui.login;

import com.ixvoro.android.qcapp.BestApp;
import com.ixvoro.android.qcapp.R;
import com.ixvoro.android.qcapp.app.cache.LoginCache;
import com.ixvoro.android.qcapp.app.cache.RequestHelper;
import com.ixvoro.android.qcapp.app.status.SoundType;
import com.ixvoro.android.qcapp.base.BasePresenterImpl;
import com.ixvoro.android.qcapp.account.AccountService;
import com.ixvoro.android.qcapp.callback.ProblemCallback;
import com.ixvoro.android.qcapp.callback.ResultCallback;
import com.ixvoro.android.qcapp.data.model.UserAccount;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;

import app.request.error.RequestException;

public class LoginPresenterImpl extends BasePresenterImpl<LoginView> implements LoginPresenter {
	
	public LoginPresenterImpl(AccountService accountService) {
		super(accountService);
	}
	
	@Override
	public void uploadLocalData() {
		// getView is used unguarded here because this runs directly from a tap on the attached
		// view; only the later callbacks need the attached check.
		getView().showLoadingRes(R.string.uploading_local_data);
		getAccountService().uploadLocalData(new ResultCallback<Boolean>() {
			@Override
			public void onError(RequestException error) {
				if(!isViewAttached()){
					return;
				}
				getView().hideLoading();
				handleError(error);
			}
			
			@Override
			public void onSuccess(Boolean result) {
				if(!isViewAttached()){
					return;
				}
				getView().hideLoading();
				getView().playSound(SoundType.OK);
				getView().showToast("上传文件成功");
			}
		});
	}
	
	@Override
	public void loadLoginInfo() {
		getView().setUserName(getAccountService().getLastUserName());
		getView().setPassword(getAccountService().getLastPassword());
		// The version comes from shared preferences under PREF_VERSION_INFO and falls back to an
		// empty string when none was stored.
		getView().showVersion(SPUtils.getInstance().getString("PREF_VERSION_INFO", ""));
		getView().showDeviceId(RequestHelper.getDeviceId());
		//获取本机IP地址
		String ip = NetworkUtils.getIPAddress(true);
		// getIPAddress(true) asks for an IPv4 address; an empty result means none was found, and
		// then nothing is shown.
		if(!StringUtils.isEmpty(ip)){
			getView().showIpAddress(ip);
		}
	}
	
	@Override
	public void login(final String userName,final String password) {
		// The user name is checked before the password, and each failure returns before any
		// request, so invalid input never shows a loading indicator.
		if (StringUtils.isEmpty(userName)) {
			getView().showUserNameError("请填写用户编号");
			return;
		}
		
		if (StringUtils.isEmpty(password)) {
			getView().showPasswordError("请填写密码");
			return;
		}
		
		getView().showLoading("正在登录...");
		getAccountService().login(userName, password, new ProblemCallback() {
			@Override
			public void onError(RequestException error) {
				if(!isViewAttached()){
					return;
				}
				getView().hideLoading();
				handleError(error);
			}
			
			@Override
			public void onLoggedIn(UserAccount result, boolean offline) {
				// Credentials are saved before the attached check, so a successful login is
				// remembered even if the screen is already gone.
				getAccountService().saveLastUserName(userName);
				getAccountService().saveLastPassword(password);
				if(!isViewAttached()){
					return;
				}
				
				// A user without an owner site code stops here: nothing is stored as the current
				// user and no navigation happens.
				if (result.getOwnerSiteCode() == null) {
					getView().showMessage("用户所属站点为空");
					return;
				}
				BestApp.setCurrentUser(result);
				
				BestApp.setOffline(offline);
				
				LoginCache.saveLoginUser(result,Utils.getApp());
				LoginCache.setSessionFlag(false);
				
				// Offline logins skip both sync steps. Online ones continue with syncSiteData,
				// whose success leads to updateProblemTypes and only then to the main screen.
				if(offline){
					getView().hideLoading();
					getView().navigateToMain();
				}else{
					syncSiteData();
				}
			}
		});
	}
	
	private void syncSiteData() {
		getView().showLoading("同步站点数据...");
		getAccountService().syncSiteData(new ResultCallback<Boolean>() {
			@Override
			public void onError(RequestException error) {
				if(!isViewAttached()){
					return;
				}
				getView().hideLoading();
				handleError(error);
			}
			
			@Override
			public void onSuccess(Boolean result) {
				if(!isViewAttached()){
					return;
				}
				// The loading indicator is not hidden here because updateProblemTypes immediately
				// shows its own message.
				updateProblemTypes();
			}
		});
	}
	
	private void updateProblemTypes() {
		getView().showLoading("更新问题件类型...");
		getAccountService().updateProblemTypes(new ResultCallback<Boolean>() {
			@Override
			public void onError(RequestException error) {
				if(!isViewAttached()){
					return;
				}
				getView().hideLoading();
				handleError(error);
			}
			
			@Override
			public void onSuccess(Boolean result) {
				if(!isViewAttached()){
					return;
				}
				getView().hideLoading();
				getView().navigateToMain();
			}
		});
	}
}
