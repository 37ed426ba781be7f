/*
 * Debounces calls: each post replaces the payload and restarts the delay, so only the last payload
 * reaches execute; with the 1000 ms default, post(A) then post(B) 400 ms later runs execute(B)
 * once at 1400 ms.
 */
package com.ixvoro.android.qcapp.app.cache;

import android.os.Handler;

public abstract class DelayedAction {
    private int delayMillis = 1000;
    /**
     * Tied to the Looper of the thread that creates this object, which is where execute runs.
     */
    private Handler handler = new Handler();
    private Object payload;
    private Runnable task = new Runnable() {
        public void run()
        {
            DelayedAction.this.execute(payload);
        }
    };

    public void setDelay(int timeMillis){
        delayMillis = timeMillis;
    }

    public void post(Object payload){
        this.payload = payload;
        handler.removeCallbacks(task);
        handler.postDelayed(task, delayMillis);
    }

    protected  abstract void execute(Object payload);
}
