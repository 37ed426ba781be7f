/*
 * Writes the package-private accountService field of UploadService, which is what
 * UploadServiceInjector uses to perform its injection.
 */
package com.ixvoro.android.qcapp.app.service;

import com.ixvoro.android.qcapp.account.AccountService;

public final class UploadServiceFieldSetter {
  public static void injectAccountService(UploadService instance, AccountService accountService) {
    instance.accountService = accountService;
  }
}
