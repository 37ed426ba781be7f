/*
 * A Timber tree that sends only WARN, ERROR and ASSERT messages to Logcat. Messages without a tag
 * are written under the tag "Release".
 */
package com.ixvoro.android.qcapp.app.log;

import android.util.Log;

import timber.log.Timber;

public class AndroidLogger extends Timber.Tree {

    @Override
    protected boolean isLoggable(String tag, int priority) {
        return priority != Log.VERBOSE
                && priority != Log.DEBUG
                && priority != Log.INFO;
    }

    @Override
    protected void log(int priority, String tag, String msg, Throwable tr) {
        // Timber may call log without checking isLoggable first, so the check is repeated here.
        if(!isLoggable(tag, priority)) return;
        if(tag == null) tag = "Release";
        Log.println(priority, tag, msg);
    }
}
