/*
 * An eagerly created singleton broadcast receiver that forwards the "data" extra of scan
 * broadcasts to one ScanListener at a time. register subscribes the singleton to the scan action
 * on the given context, and setListener swaps the target. Null or empty data is dropped.
 */
package com.ixvoro.android.androidlibs.common.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;

/**
 * 接收扫描仪广播
 */
public class ScannerReceiver extends BroadcastReceiver {
    private static final ScannerReceiver instance = new ScannerReceiver();

    public interface ScanListener {
        void onData(String data);
    }

    /**
     * Only one listener is held: setting a new one replaces the old, and null stops forwarding.
     */
    private ScanListener listener;

    private ScannerReceiver() {
        Log.d("ScannerReceiver", "create");
    }

    public static ScannerReceiver getInstance() {
        return instance;
    }

    public static void register(Context context) {
        IntentFilter filter = new IntentFilter("com.ixvoro.android.receivescanaction");
        context.registerReceiver(getInstance(), filter);
        Log.d("ScannerReceiver", "registerReceiver");
    }

    public ScanListener getListener() {
        return listener;
    }

    public void setListener(ScanListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String data = intent.getStringExtra("data");
        Log.d("ScannerReceiver", "receive data:" + data);
        if (listener != null && !TextUtils.isEmpty(data)) listener.onData(data);
    }
}
