package com.dortedex.drawingdesk.managers.soundmanager;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.dortedex.drawingdesk.cn.R;

import java.util.Random;

/**
 * Plays click and magic sound effects through one SoundPool. Playback stays off until
 * toggleSound(true) is called.
 */
public class SoundManager {

    Context mContext;
    SoundPool pool;

    int soundEffect = 0;
    Random r = new Random();
    int magicSound[];
    int clickSoundIds[] = new int[1];
    int magicSoundIds[] = new int[5];
    private boolean isSoundOn = false;

    private static SoundManager manager;

    /**
     * Keeps the application context of the given context for loading raw resources later. The
     * pool allows up to 5 sounds at once, on the music stream.
     */
    private SoundManager(Context context) {
        mContext = context.getApplicationContext();
        magicSound = new int[5];
        magicSound[0] = R.raw.sound1;
        magicSound[1] = R.raw.sound2;
        magicSound[2] = R.raw.sound3;
        magicSound[3] = R.raw.sound4;
        magicSound[4] = R.raw.sound5;
        pool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
    }

    public static SoundManager getInstance(Context context) {
        if (manager == null) {
            manager = new SoundManager(context);
        }
        return manager;
    }

    /**
     * The first call for a sample loads it and plays it once loading finishes; later calls play
     * the loaded sample. CLICK has no case here, so it plays nothing.
     */
    public void playSound(Sounds sound) {
        try {
            if (isSoundOn) {
                switch (sound) {
                    case PENCIL_SELECT:
                        soundEffect = loadOrPlay(clickSoundIds, 0, R.raw.button_clicked);
                        break;
                    case MAGIC: {
                        // nextInt(5) gives 0 to 4, matching the five entries of magicSound.
                        int index = r.nextInt(5);
                        soundEffect = loadOrPlay(magicSoundIds, index, magicSound[index]);
                        break;
                    }
                }
                // Play the sample as soon as it has finished loading
                pool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                    @Override
                    public void onLoadComplete(final SoundPool pool, final int soundId, int status) {
                        pool.play(soundId, 1, 1, 0, 0, 1);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int loadOrPlay(int[] ids, int index, int resId) {
        if (ids[index] == 0) {
            ids[index] = pool.load(mContext, resId, 1);
        } else {
            pool.play(ids[index], 1, 1, 0, 0, 1);
        }
        return ids[index];
    }

    public void toggleSound(boolean isSoundOn) {
        this.isSoundOn = isSoundOn;
    }

    /**
     * Only blocks future playSound calls. Sounds already playing are not stopped.
     */
    public void stopSound(){
        this.isSoundOn = false;
    }

    public enum Sounds {
        CLICK,
        PENCIL_SELECT,
        MAGIC
    }
}
