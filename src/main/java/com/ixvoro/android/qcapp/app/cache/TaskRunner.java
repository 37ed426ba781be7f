package com.ixvoro.android.qcapp.app.cache;

import android.content.Context;

import app.sound.SoundPlayer;

/**
 * Wraps a SoundPlayer: playBeep beeps, playAlert plays an alert and vibrates, release releases it.
 */
public class TaskRunner {

    private SoundPlayer soundPlayer;

    public TaskRunner(Context context) {
        soundPlayer = new SoundPlayer(context);
    }

    public void playBeep() {
        soundPlayer.playBeep();
    }

    /**
     * After release the player is not recreated, so later calls on this runner use a released
     * player.
     */
    public void release() {
        soundPlayer.release();
    }

    public void playAlert() {
        soundPlayer.playAlert();
        soundPlayer.vibrateShort();
    }

}
