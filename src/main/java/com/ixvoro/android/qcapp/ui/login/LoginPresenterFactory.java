/*
 * Provider that builds a new LoginPresenterImpl on each get call, taking an AccountService from
 * the wrapped provider each time. The static create skips the provider when a service is already
 * at hand.
 */
package com.ixvoro.android.qcapp.ui.login;

import com.ixvoro.android.qcapp.account.AccountService;

import javax.inject.Provider;

public final class LoginPresenterFactory implements Provider<LoginPresenterImpl> {
	private final Provider<AccountService> provider;
	
	public LoginPresenterFactory(Provider<AccountService> provider) {
		this.provider = provider;
	}
	
	public static LoginPresenterFactory of(Provider<AccountService> accountServiceProvider) {
		return new LoginPresenterFactory(accountServiceProvider);
	}
	
	public static LoginPresenterImpl create(AccountService accountService) {
		return new LoginPresenterImpl(accountService);
	}
	
	@Override
	public LoginPresenterImpl get() {
		return create(provider.get());
	}
}
