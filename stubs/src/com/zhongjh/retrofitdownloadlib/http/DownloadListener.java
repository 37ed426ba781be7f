// Stand-in for com.zhongjh.retrofitdownloadlib.http.DownloadListener (AlbumCameraRecorder, not served):
// told on the main thread how a download goes.
package com.zhongjh.retrofitdownloadlib.http;

import java.io.File;

public interface DownloadListener {
    void onStartDownload();

    void onProgress(int progress);

    void onFinishDownload(File file);

    void onFail(Throwable throwable);
}
