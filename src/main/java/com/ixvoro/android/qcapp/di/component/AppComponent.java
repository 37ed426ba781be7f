/*
 * Exposes the app-wide AccountService and ProblemService and injects members into the BestApp
 * application.
 */
package com.ixvoro.android.qcapp.di.component;

import com.ixvoro.android.qcapp.BestApp;
import com.ixvoro.android.qcapp.account.AccountService;
import com.ixvoro.android.qcapp.db.ProblemService;

public interface AppComponent {
  AccountService accountService();

  void inject(BestApp application);

  ProblemService problemService();
}
