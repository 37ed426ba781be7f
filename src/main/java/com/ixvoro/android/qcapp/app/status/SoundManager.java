/*
 * A singleton that plays short OK and ERROR cues through a SoundPool. init must be called first:
 * it creates a pool suited to the API level, loads both raw sounds and maps each SoundType ordinal
 * to its sample id. play scales the volume to the current music stream level. Loading is
 * asynchronous, and the completion listener only logs.
 */
package com.ixvoro.android.qcapp.app.status;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import com.ixvoro.android.qcapp.R;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class SoundManager {

    private SoundPool soundPool;
    /**
     * Maps a SoundType ordinal to the sample id returned by load; after init, every SoundType
     * value has an entry.
     */
    private Map<Integer, Integer> soundIds;
    private Context context;

    private static SoundManager instance;

    private SoundManager() {
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private SoundPool createSoundPoolLollipop() {

        // From Lollipop on, the pool uses alarm usage; the legacy pool uses the music stream
        // instead.
        AudioAttributes attrs = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_ALARM)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build();

        // Up to 5 sounds can play at the same time.
        return new SoundPool.Builder()
                .setMaxStreams(5)
                .setAudioAttributes(attrs)
                .build();
    }

    public static SoundManager getInstance(){
        if(instance == null){
            instance = new SoundManager();
        }

        return instance;
    }

    private SoundPool createLegacySoundPool() {
        return new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
    }

    private SoundPool createSoundPool() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return createSoundPoolLollipop();
        } else {
            return createLegacySoundPool();
        }
    }


    public void play(SoundType soundType){

        if(soundType == null){
            Timber.e("soundType is null");
            return;
        }

        // A null context means init has not run, so soundPool and soundIds are also unset.
        if(context == null){
            Timber.e("Should initialize before using");
            return;
        }

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        float originalVolume = audioManager.getStreamVolume (AudioManager.STREAM_MUSIC);
        float maxVolume = audioManager.getStreamMaxVolume (AudioManager.STREAM_MUSIC);
        // Example: a stream volume of 6 out of a maximum of 15 gives 0.4 for both channels.
        float volume = originalVolume / maxVolume;

        // Plays with priority 0, no looping and normal speed.
        soundPool.play(soundIds.get(soundType.ordinal()), volume, volume, 0, 0, 1);

    }

    public void init(Context context){

        Timber.d("Initialize SoundManager");

        this.context = context;

        soundPool = createSoundPool();

        Timber.d("Load sounds");

        soundIds = new HashMap<>();

        soundIds.put(SoundType.OK.ordinal(), soundPool.load(context, R.raw.ok, 1));
        int errorSoundId =  soundPool.load(context, R.raw.error, 1);
        soundIds.put(SoundType.ERROR.ordinal(), errorSoundId);

        // The listener is registered after both loads have started.
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                Timber.d("Sound[%d] load complete", sampleId);
            }
        });
    }

}
