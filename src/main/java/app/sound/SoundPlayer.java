/*
 * Plays short sound clips and triggers vibration. soundIdMap maps a caller's resource id to the
 * sample id SoundPool returned on load, so each clip is loaded once; four clips are loaded by the
 * constructor and any other on its first play. release frees the pool and empties the map, and
 * nothing here creates a new pool afterwards.
 */
package app.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Vibrator;
import android.util.Log;

import app.sound.ids.SoundIds;

import java.util.HashMap;

/**
 * 声音播放器
 *
 */
public class SoundPlayer {
    /**
     * 上下文
     */
    private Context context;
    /**
     * 音频播放ID表
     */
    private HashMap<Integer, Integer> soundIdMap;
    /**
     * 音频池
     */
    private SoundPool soundPool;
    /**
     * 振动器
     */
    private Vibrator vibrator = null;

    public SoundPlayer(Context context) {
        this.context = context;
        this.soundIdMap = new HashMap<Integer, Integer>();
        // At most 10 streams play at once, on the music stream; the last argument is the
        // sample-rate converter quality.
        this.soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 100);
        loadAllSounds();
    }



    /**
     * SoundIds.success is not in this list, so it is loaded on its first play.
     */
    private void loadAllSounds() {
        loadSound(SoundIds.alert);
        loadSound(SoundIds.beep);
        loadSound(SoundIds.other);
        loadSound(SoundIds.error);
    }

    /**
     * 播放音频
     *
     * @param soundId 音频ID
     * @param loop    循环次数
     */
    public void playSound(int soundId, int loop) {
        int realId;
        if (!soundIdMap.containsKey(soundId)) {
            realId = loadSound(soundId);
        } else {
            realId = soundIdMap.get(soundId);
        }
        try {
            // Full volume on both channels, priority 1, rate 1; per SoundPool, loop 0 plays once
            // and -1 repeats until stopped. Errors are logged, not thrown.
            soundPool.play(realId, 1f, 1f, 1, loop, 1f);
        } catch (Throwable e) {
            Log.e("SoundUtil", "play sound error:", e);
        }
    }

    /**
     * 播放一次
     *
     * @param soundId 音频ID
     */
    public void playOnce(int soundId) {
        playSound(soundId, 0);
    }

    /**
     * 播放提示音
     */
    public void playAlert() {
        playOnce(SoundIds.alert);
    }

    /**
     * 播放哔哔声
     */
    public void playBeep() {
        playOnce(SoundIds.beep);
    }

    /**
     * 释放声音对象
     */
    public void release() {
        soundPool.release();
        soundIdMap.clear();
    }

    /**
     * 加载音频到内存
     */
    public int loadSound(int soundId) {
        if (soundIdMap.containsKey(soundId)) {
            return soundIdMap.get(soundId);
        } else {
            // Load priority 1; the sample id returned here, not the resource id, is what play
            // takes.
            int realId = soundPool.load(context, soundId, 1);
            soundIdMap.put(soundId, realId);
            return realId;
        }
    }

    /**
     * 调用系统震动
     */
    public void vibrate(long time) {
        // The Vibrator is fetched on first use and kept for later calls.
        if (vibrator == null) {
            vibrator = (Vibrator) context
                    .getSystemService(Context.VIBRATOR_SERVICE);
        }
        vibrator.vibrate(time);
    }

    public void vibrateShort() {
        // Vibrates for 500 milliseconds.
        vibrate(500);
    }
}
