/*
 * Plays short raw-resource audio prompts for liveness detection steps through one MediaPlayer
 * created in the constructor. playRawResource resets the player, points it at a resource and
 * starts playback once asynchronous preparation finishes. playDetectionPrompt instead waits for
 * the current sound to complete and then plays the prompt chosen by getSoundResId. reset stops
 * whatever is loaded. close releases the player and drops the Context, after which the playback
 * methods do nothing because they check mediaPlayer for null.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.ixratia.ucar.pilot.R;
import com.megvii.livenessdetection.Detector;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

public class SoundPlayer {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context mContext;

    /**
     * Public, and set to null by close, so outside code that uses it directly must check for null.
     */
    public MediaPlayer mediaPlayer;

    public SoundPlayer(Context context) {
        mContext = context;
        mediaPlayer = new MediaPlayer();
    }

    public void close() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8164, new Class[0], Void.TYPE);
        if (proxy.isSupported) {
            return;
        } else {
            mContext = null;
            if (mediaPlayer != null) {
                // reset returns the player to its idle state before release frees its native
                // resources.
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }

        }
    }

    public void reset() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8165, new Class[0], Void.TYPE);
        if (proxy.isSupported) {
            return;
        } else {
            if (mediaPlayer != null) {
                mediaPlayer.reset();
            }

        }
    }

    /**
     * Only installs a completion listener and plays nothing itself. The prompt is heard only when
     * some sound on this player later completes, so a sound must be playing or preparing for this
     * to have any effect.
     */
    public void playDetectionPrompt(final Detector.DetectionType detectionType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{detectionType}, this, changeQuickRedirect, false, 8166, new Class[]{Detector.DetectionType.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        } else if (mediaPlayer != null) {
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer player) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{player}, this, changeQuickRedirect, false, 8169, new Class[]{MediaPlayer.class}, Void.TYPE);
                    if (proxy.isSupported) {
                        return;
                    } else {
                        // Runs the normal playback path, which resets the player and loads the
                        // prompt for the stored detection type.
                        playRawResource(getSoundResId(detectionType));
                        // Clearing the listener stops the prompt's own completion from starting
                        // the same prompt again in a loop.
                        mediaPlayer.setOnCompletionListener(null);
                    }

                }
            });
        }

    }

    public void playRawResource(int rawResId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(rawResId)}, this, changeQuickRedirect, false, 8167, new Class[]{Integer.TYPE}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        } else if (mediaPlayer != null) {
            // setDataSource is valid only in the idle state. Without this reset, a second call on
            // a used player would throw IllegalStateException, and the catch below would swallow
            // it.
            mediaPlayer.reset();
            try {
                AssetFileDescriptor afd = mContext.getResources().openRawResourceFd(rawResId);
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                // The descriptor may be closed as soon as setDataSource returns, before
                // preparation begins.
                afd.close();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    public void onPrepared(MediaPlayer player) {
                        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{player}, this, changeQuickRedirect, false, 8170, new Class[]{MediaPlayer.class}, Void.TYPE);
                        if (proxy.isSupported) {
                            return;
                        } else {
                            mediaPlayer.start();
                        }

                    }
                });
                // Returns at once. start is called from onPrepared, so playback begins later, not
                // within this method.
                mediaPlayer.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public int getSoundResId(Detector.DetectionType detectionType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{detectionType}, this, changeQuickRedirect, false, 8168, new Class[]{Detector.DetectionType.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // -1 stays for any detection type not listed. Passing -1 to playRawResource makes
        // openRawResourceFd throw, and its catch logs the error.
        int resId = -1;
        switch (detectionType) {
            case POS_PITCH:
                resId = R.raw.meglive_pitch_down;
                break;
            // Left yaw, right yaw and plain yaw all share one prompt.
            case POS_YAW_LEFT:
            case POS_YAW_RIGHT:
            case POS_YAW:
                resId = R.raw.meglive_yaw;
                break;
            case MOUTH:
                resId = R.raw.meglive_mouth_open;
                break;
            case BLINK:
                resId = R.raw.meglive_eye_blink;
        }
        return resId;
    }
}
