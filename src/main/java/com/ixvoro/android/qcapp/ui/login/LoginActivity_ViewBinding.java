/*
 * Binds the LoginActivity widget fields and click handlers to views found under a given root, and
 * undoes that binding. The constructor looks up each id as a required view, so a missing id or a
 * wrong type fails at bind time rather than later. Click handlers go through
 * DebouncingOnClickListener and forward to the activity's two tap methods. unbind clears the
 * widget fields and listeners and may run only once.
 */
package com.ixvoro.android.qcapp.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoro.android.qcapp.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * The views carrying listeners are kept so unbind can still remove those listeners after the
   * target reference is cleared.
   */
  private View viewLoginBtn;

  private View viewAppInfoLayout;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mUserNameInputView = Utils.findRequiredViewAsType(source, R.id.user_name_input_view, "field 'mUserNameInputView'", EditText.class);
    target.mPasswordInputView = Utils.findRequiredViewAsType(source, R.id.password_input_view, "field 'mPasswordInputView'", EditText.class);
    target.mVersionTextView = Utils.findRequiredViewAsType(source, R.id.version_text_view, "field 'mVersionTextView'", TextView.class);
    target.mDeviceIdTextView = Utils.findRequiredViewAsType(source, R.id.device_id_text_view, "field 'mDeviceIdTextView'", TextView.class);
    target.mIpAddressTextView = Utils.findRequiredViewAsType(source, R.id.ip_address_text_view, "field 'mIpAddressTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'onClickForLoginBtn'");
    viewLoginBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickForLoginBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.app_info_layout, "method 'onClickForAppInfoLayout'");
    viewAppInfoLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickForAppInfoLayout();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind finds target already null and throws, so the owner must call it at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserNameInputView = null;
    target.mPasswordInputView = null;
    target.mVersionTextView = null;
    target.mDeviceIdTextView = null;
    target.mIpAddressTextView = null;

    // Removing the listeners drops the anonymous classes that capture target, so these views no
    // longer reference the activity.
    viewLoginBtn.setOnClickListener(null);
    viewLoginBtn = null;
    viewAppInfoLayout.setOnClickListener(null);
    viewAppInfoLayout = null;
  }
}
