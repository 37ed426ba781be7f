package com.ixvoro.android.qcapp.app.cache;

import android.content.Context;

import app.sound.SoundPlayer;

/**
 * Wraps a SoundPlayer: start beeps, reset plays an alert and vibrates, stop releases it.
 */
public class TaskRunner {

    private SoundPlayer worker;

    public TaskRunner(Context context) {
        worker = new SoundPlayer(context);
    }

    public void startWorker() {
        worker.playBeep();
    }

    /**
     * After release the player is not recreated, so later calls on this runner use a released
     * player.
     */
    public void stopWorker() {
        worker.release();
    }

    public void resetWorker() {
        worker.playAlert();
        worker.vibrateShort();
    }

}
