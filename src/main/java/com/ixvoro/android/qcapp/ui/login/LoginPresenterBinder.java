/*
 * Writes a presenter straight into LoginActivity's package-private presenter field.
 */
package com.ixvoro.android.qcapp.ui.login;

public final class LoginPresenterBinder {
	
	public static void setPresenter(LoginActivity target,LoginPresenter presenter){
		target.presenter = presenter;
	}
}
