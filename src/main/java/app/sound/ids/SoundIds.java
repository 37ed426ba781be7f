/*
 * Resource ids of the sound clips, which SoundPlayer passes to SoundPool.load.
 */
package app.sound.ids;

/**
 * 声音ID
 *
 */
public final class SoundIds {
    public static final int alert = 2131755009;
    public static final int beep = 2131755010;
    public static final int error = 2131755012;
    public static final int other = 2131755014;
    public static final int success = 2131755015;

}
