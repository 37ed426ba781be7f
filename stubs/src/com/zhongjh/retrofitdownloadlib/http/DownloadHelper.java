// Stand-in for com.zhongjh.retrofitdownloadlib.http.DownloadHelper (AlbumCameraRecorder, not served):
// downloads one url into dir/fileName on a background thread (HttpURLConnection) and reports to the
// listener on the main thread.
package com.zhongjh.retrofitdownloadlib.http;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadHelper {
    private final DownloadListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public DownloadHelper(DownloadListener listener) {
        this.listener = listener;
    }

    public void downloadFile(final String url, final String dir, final String fileName) {
        listener.onStartDownload();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File file = new File(dir, fileName);
                File part = new File(dir, fileName + ".part");
                try {
                    new File(dir).mkdirs();
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    try {
                        if (connection.getResponseCode() / 100 != 2) {
                            throw new IOException("HTTP " + connection.getResponseCode());
                        }
                        long total = connection.getContentLength();
                        InputStream in = connection.getInputStream();
                        OutputStream out = new FileOutputStream(part);
                        try {
                            byte[] buffer = new byte[8192];
                            long done = 0;
                            int count;
                            while ((count = in.read(buffer)) > 0) {
                                out.write(buffer, 0, count);
                                done += count;
                                if (total > 0) {
                                    final int progress = (int) (done * 100 / total);
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            listener.onProgress(progress);
                                        }
                                    });
                                }
                            }
                        } finally {
                            out.close();
                            in.close();
                        }
                    } finally {
                        connection.disconnect();
                    }
                    if (!part.renameTo(file)) {
                        throw new IOException("cannot write " + file);
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFinishDownload(file);
                        }
                    });
                } catch (final Throwable e) {
                    part.delete();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFail(e);
                        }
                    });
                }
            }
        }).start();
    }
}
