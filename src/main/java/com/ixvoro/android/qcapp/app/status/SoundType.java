/*
 * The kinds of sound cue; SoundManager uses each value's ordinal as its map key, and every value
 * needs a sound loaded in init.
 */
package com.ixvoro.android.qcapp.app.status;

public enum SoundType {
    OK,
    ERROR,;
}
