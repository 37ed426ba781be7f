// Stand-in for com.androidnetworking.error.ANError of Fast Android Networking, which is not
// served: the error handed to DownloadListener.onError.
package com.androidnetworking.error;

public class ANError extends Exception {

    public ANError(String message) {
        super(message);
    }

    public ANError(Throwable cause) {
        super(cause);
    }
}
