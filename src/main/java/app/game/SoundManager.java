/*
 * Plays short game sounds through a static SoundPool and looping background music through a static
 * MediaPlayer. Each is gated by its own preference flag, and both flags default to on. A
 * SoundManager must be constructed before any play method, because the constructor builds the pool
 * and fills in the sound ids. playMusic does not start the player itself; it posts a runnable on a
 * Handler, 200 ms later.
 */
package app.game;

import android.app.Activity;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Handler;

import com.privemex.humphum.App;
import com.privemex.humphum.R;

import app.dispatch.StartOrDestroyRunnable;
import app.dispatch.TaskQueueWorker;

public final class SoundManager {
    /**
     * These are static, so each new SoundManager replaces the shared pool and reloads every sound
     * id.
     * The pool it replaces is released.
     */
    public static int spinClickId,successId,wrongId,winId,selectId,bonusId,hintId,looseId;
    public static SoundPool soundPool;
    public static boolean musicPlaying;
    public Preferences preferences;
    public static MediaPlayer musicPlayer;
    public AudioAttributes audioAttributes;
    /**
     * The flag "music_game" defaults to true. If the player is already playing, nothing happens.
     * Otherwise any previous player is released and a fresh looping one is created from
     * R.raw.music.
     */
    public final void playMusic(){
        if(preferences.prefs.getBoolean("music_game",true))
        {
            musicPlaying=false;
            if(musicPlayer!=null){
                if(musicPlayer.isPlaying())
                    return;
                musicPlayer.release();
                musicPlayer=MediaPlayer.create(App.appContext, R.raw.music);
                musicPlayer.setLooping(true);
                // new Handler() binds to the calling thread's Looper, so this must be called from
                // a thread that has one, such as the UI thread.
                new Handler().postDelayed(new StartOrDestroyRunnable(1,musicPlayer),200);
            }else{
                musicPlayer=MediaPlayer.create(App.appContext, R.raw.music);
                musicPlayer.setLooping(true);
                new Handler().postDelayed(new TaskQueueWorker( 1,musicPlayer),200);
            }
        }
    }
    /**
     * This only stops playback when musicPlaying is true and a player exists.
     */
    public static void stopMusic(){
        if(musicPlaying)
            if(musicPlayer!=null)
                musicPlayer.stop();
    }
    public SoundManager(Activity activity){
        audioAttributes=
                new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_GAME)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build();
        if(soundPool!=null)
            soundPool.release();
        // With at most two streams, a third concurrent play call must displace one of the two
        // sounding streams or be dropped.
        soundPool=new SoundPool.Builder().setAudioAttributes(audioAttributes)
                .setMaxStreams(2)
                .build();
        preferences=new Preferences();
        // load returns an id at once while decoding continues in the background. A play call
        // before decoding ends can produce no sound.
        spinClickId=soundPool.load( activity, R.raw.spin_click,
                        1);
      successId=soundPool.load( activity, R.raw.success,
                        1);
       wrongId=soundPool.load( activity, R.raw.wrong,
                        1);

        winId=soundPool.load( activity, R.raw.win,
                        1);
        selectId=soundPool.load( activity, R.raw.select_1,
                        1);
        bonusId=soundPool.load( activity, R.raw.bonus_word,
                        1);
        hintId=soundPool.load( activity, R.raw.hint,
                        1);
        looseId=soundPool.load( activity, R.raw.loose,
                        1);



    }
    /**
     * This plays once at full left and right volume, priority 1, no loop and normal rate, and only
     * while "audio_game" is enabled.
     */
    public final void playBonusSound(){
        if(preferences.isAudioEnabled())
            soundPool
                    .play(bonusId, 1, 1, 1, 0, 1);
    }
    public final void playSpinSound(){
        if(preferences.isAudioEnabled())
            soundPool
                    .play(spinClickId, 1, 1, 1, 0, 1);
    }
    public final void playSelectSound(){
        if(preferences.isAudioEnabled())
            soundPool
                    .play(selectId, 1, 1, 1, 0, 1);
    }
}
