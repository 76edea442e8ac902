/*
 * Plays one background music track at a time for the coloring screens. It starts a track only when
 * the saved preference allows music. One process-wide instance holds the current MediaPlayer.
 * playSound tears down any existing player and builds a new one from an integer track type.
 * pauseSound keeps that player so it can be resumed. startSound resumes the held player, or builds
 * one from the saved track type if none exists. stopSound releases the player and clears the
 * field, so the next start builds a fresh one.
 */
package com.dortedex.drawingdesk.ui.coloringdesk.manager;

import android.content.Context;
import android.media.MediaPlayer;

import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;

public class ColoringSoundManager {

    private Context context;
    /**
     * The player for the current track, or null when none exists: before the first playSound,
     * after stopSound, or when music is disabled.
     */
    private MediaPlayer mediaPlayer;
    private static ColoringSoundManager instance;


    private ColoringSoundManager(Context context){
        this.context = context.getApplicationContext();
    }

    /**
     * The application context of the context passed on the first call is kept for the life of
     * the process; later callers' contexts are ignored.
     */
    public static ColoringSoundManager getInstance(Context context) {
        if (instance != null) {
            return instance;
        } else {
            instance = new ColoringSoundManager(context);
            return instance;
        }
    }

    public void playSound(int musicType){
        // Releasing the old player first means switching tracks cannot leave the previous one
        // running alongside the new one.
        stopSound();
        if (SharedPref.getInstance(context).isPlaybackMusicEnable()) {
            // A type outside 1 to 5 matches no case, so mediaPlayer stays null from stopSound and
            // nothing plays.
            switch (musicType){
                case 1:
                    mediaPlayer = MediaPlayer.create(context, R.raw.elise);
                    break;
                case 2:
                    mediaPlayer = MediaPlayer.create(context, R.raw.fire);
                    break;
                case 3:
                    mediaPlayer = MediaPlayer.create(context,R.raw.guitar);
                    break;
                case 4:
                    mediaPlayer = MediaPlayer.create(context,R.raw.piano);
                    break;
                case 5:
                    mediaPlayer = MediaPlayer.create(context,R.raw.rain);
                    break;
            }
            // A player that could not be created (null) stays silent.
            if (mediaPlayer != null)
                mediaPlayer.start();
        }
    }

    public void startSound(){
        // A paused player resumes where it stopped. With no player (for example after stopSound),
        // playSound builds the saved track type, and it rechecks the enabled preference first.
        if(mediaPlayer != null){
            mediaPlayer.start();
        }else{
            playSound(SharedPref.getInstance(context).getPlaybackMusicType());
        }

    }

    public void pauseSound(){
        if(mediaPlayer != null){
            mediaPlayer.pause();
        }
    }

    public void stopSound(){
        if(mediaPlayer != null){
            mediaPlayer.stop();
            // release frees the player's native resources. Setting the field to null afterwards
            // makes pauseSound and startSound skip it, and makes startSound build a new player.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
