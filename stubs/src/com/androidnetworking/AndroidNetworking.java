// Stand-in for com.androidnetworking.AndroidNetworking of Fast Android Networking
// (com.amitshekhar.android:android-networking), which is not served. Only the call the app makes:
// download(url, dirPath, fileName), used by SplashActivity for the update APK.
package com.androidnetworking;

import com.androidnetworking.common.ANRequest;

public class AndroidNetworking {

    private AndroidNetworking() {
    }

    public static ANRequest.DownloadBuilder download(String url, String dirPath, String fileName) {
        return new ANRequest.DownloadBuilder(url, dirPath, fileName);
    }
}
