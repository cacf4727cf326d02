/*
 * Plays a short sound for dispatch push messages through one lazily created MediaPlayer held by a
 * singleton. play maps the push type byte to one of three wav assets, points the player at that
 * asset, prepares it and starts it. On completion the player is stopped, released and set to null,
 * so the next call builds a new one. A request that arrives while a sound is playing or looping is
 * dropped, and a type with no matching asset plays nothing.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import com.ixratia.push.receiver.UcarPushReceiver;
import com.lorvalix.base.application.PilotApp;

import java.io.IOException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Description : 调度推送音频播放
 */
public class DispatchSoundPlayer {
    /**
     * Created on the first getInstance call.
     */
    private static DispatchSoundPlayer instance;
    /**
     * Null until the first sound, and null again after a sound completes or is stopped.
     */
    private MediaPlayer mediaPlayer;

    private DispatchSoundPlayer() {

    }

    public static DispatchSoundPlayer getInstance() {
        if (instance == null) {
            instance = new DispatchSoundPlayer();
        }
        return instance;
    }

    /**
     * 播放音频
     * @param type 推送类型
     */
    public void play(byte type){
       // Passes 0 as the duration, so no stop timer is scheduled and the sound plays to its end.
       playSound(type, 0);
    }

    /**
     * 播放音乐的方法
     *
     * @param type    音频类型
     * @param seconds 播放时长， 单位：ms,如播放5秒，此参数传5000
     */
    private void playSound(byte type, int seconds) {
        // A fresh player is made when none exists; an idle one is rewound and reset so it can
        // accept a new data source.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        } else if (mediaPlayer.isPlaying() || mediaPlayer.isLooping()) {
            return;
        } else {
            mediaPlayer.seekTo(0);
            mediaPlayer.reset();
        }
        AssetFileDescriptor assetFileDescritor = null;
        try {
            // Only the three dispatch push types choose an asset; any other type leaves the
            // descriptor null, and so does a failure to open the asset.
            UcarPushReceiver.PushReceiverType pushType = UcarPushReceiver.PushReceiverType.mapByteToValue(type);
            if (UcarPushReceiver.PushReceiverType.DISPATCH_SUCCESS == pushType) {
                assetFileDescritor = PilotApp.getInstance().getApplicationContext().getAssets().openFd("carDispatched.wav");
            } else if (UcarPushReceiver.PushReceiverType.DRIVER_COMING == pushType) {
                assetFileDescritor = PilotApp.getInstance().getApplicationContext().getAssets().openFd("carDeparted.wav");
            } else if (UcarPushReceiver.PushReceiverType.DRIVER_CAME == pushType) {
                assetFileDescritor = PilotApp.getInstance().getApplicationContext().getAssets().openFd("carArrived.wav");
            }
        } catch (Exception e) {

        } finally {
            // With no descriptor, the method returns here and the player stays as set up above.
            if (assetFileDescritor == null) {
                if (assetFileDescritor != null) {
                    try {
                        assetFileDescritor.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
        }
        if (assetFileDescritor == null) {
            return;
        }
        try {
            mediaPlayer.setDataSource(assetFileDescritor.getFileDescriptor(),
                    assetFileDescritor.getStartOffset(), assetFileDescritor.getLength());
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            AudioManager manager = (AudioManager) PilotApp.getInstance().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            // Both channels are given the maximum volume index of the system stream.
            mediaPlayer.setVolume(manager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM),
                    manager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM));
            mediaPlayer.prepare();
            // A nonzero duration, in milliseconds, schedules a stop on a new single-thread
            // executor; the timer stops and releases the player only if it is still playing.
            if (seconds != 0) {
                ScheduledExecutorService service = Executors.newSingleThreadScheduledExecutor();
                service.schedule(new Runnable() {

                    @Override
                    public void run() {
                        Log.d("PlayUtil", "time out stopMusicHandler");
                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            mediaPlayer.stop();
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                }, seconds, TimeUnit.MILLISECONDS);
            }
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mp) {
                    Log.d("PlayUtil", "setOnPreparedListener");
                    mediaPlayer.start();
                }
            });
            // Releasing the player and clearing the field on completion is what lets the next
            // playSound start from a new player.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    Log.d("PlayUtil", "setOnCompletionListener");
                    if (null != mp) {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // the player no longer needs the descriptor once the data source is set
            try {
                assetFileDescritor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 停止播放音乐
     */
    public void stop() {
        Log.d("PlayUtil", "handler stopMusicHandler");
        // Only a playing player is stopped and released; an idle player is kept for reuse.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

}
