/*
 * The contract for filling UploadService's injected fields; UploadService.onCreate calls it
 * through UploadServiceInjector.
 */
package com.ixvoro.android.qcapp.app.service;

public interface ServiceInjector {

  void inject(UploadService service);
}
