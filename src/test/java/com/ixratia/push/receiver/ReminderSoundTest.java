/*
 * A dispatch push is shown to schedule a sound job only while the sound setting is on. Running
 * that job by hand is shown to prepare a MediaPlayer. The same push is sent twice: first with the
 * "key_set_sound_play" preference false, where no job may be pending, then with it true, where
 * exactly one job for MediaPlayerJobService must be pending. Robolectric's JobScheduler records
 * jobs but does not run them. The test therefore starts the service itself and calls onStartJob
 * with parameters built by reflection from the pending job's extras. ShadowMediaPlayer hooks
 * capture the player the job creates and let it prepare at once.
 */
package com.ixratia.push.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.PersistableBundle;

import com.ixratia.push.service.MediaPlayerJobService;
import com.sz.ucar.common.push.newpush.service.NewPushService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Constructor;
import java.util.List;

import start.StandIn;
import unnamed.PrefsStore;

/**
 * The reminder sounds: a push that the car is dispatched schedules the sound job, which
 * loads the app's dispatched sound into the player; with the sound switched off in the settings,
 * no job is scheduled.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderSoundTest {
    /**
     * Rule giving the test its own server.
     */
    @Rule
    public StandIn server = new StandIn();

    @Test
    public void aDispatchPushPlaysTheDispatchedSound() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // One-element array so the lambda below can hand the created player back to the test.
        MediaPlayer[] player = new MediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player[0] = created);
        // Media info for every source: 250 ms duration and zero preparation delay. The shadow then
        // accepts whatever data source the job sets and reaches PREPARED without waiting.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(250, 0));

        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // A nonzero music volume, so the only thing varied between the two pushes is the sound
        // setting.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        PrefsStore.putBoolean("key_set_sound_play", false);
        push("{\"orderNo\":\"7003\"}", (byte) 11);
        // With the setting off, the push must schedule nothing.
        assertTrue(jobs.getAllPendingJobs().isEmpty());

        PrefsStore.putBoolean("key_set_sound_play", true);
        push("{\"orderNo\":\"7003\"}", (byte) 11);
        List<JobInfo> pending = jobs.getAllPendingJobs();
        // Exactly one job: the first push scheduled none, so this count comes from the second push
        // alone.
        assertEquals(1, pending.size());
        assertEquals(MediaPlayerJobService.class.getName(), pending.get(0).getService().getClassName());

        MediaPlayerJobService service = Robolectric.buildService(MediaPlayerJobService.class).create().get();
        // The job gets the extras the push scheduled it with, as the system would pass them.
        service.onStartJob(parameters(pending.get(0).getExtras()));

        assertNotNull(player[0]);
        ShadowMediaPlayer shadow = shadowOf(player[0]);
        assertNotNull(shadow.getDataSource());
        // PREPARED confirms the job both set a data source and prepared the player, which the
        // zero-delay media info allows at once.
        assertEquals(ShadowMediaPlayer.State.PREPARED, shadow.getState());
    }

    /** A message as the push SDK hands it to the app's push service. */
    private static void push(String message, byte type) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app.getPackageName() + ".push");
        intent.putExtra("msg", message);
        intent.putExtra("msgType", type);
        Robolectric.buildService(NewPushService.class, intent).create().startCommand(0, 1);
        // Idled so work the service posts to the main looper, such as scheduling the job, is done
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The parameters the system hands a job: its extras, nothing else set. */
    private static JobParameters parameters(PersistableBundle extras) throws Exception {
        // JobParameters has no public constructor, so the one with the most parameters is chosen
        // and filled below.
        Constructor<?> widest = null;
        for (Constructor<?> constructor : JobParameters.class.getDeclaredConstructors()) {
            if (widest == null || constructor.getParameterCount() > widest.getParameterCount()) {
                widest = constructor;
            }
        }
        Class<?>[] types = widest.getParameterTypes();
        Object[] values = new Object[types.length];
        // Each PersistableBundle parameter gets the job's extras, int gets 0 and boolean gets
        // false; any other type stays null in the array.
        for (int i = 0; i < types.length; i++) {
            if (types[i] == PersistableBundle.class) {
                values[i] = extras;
            } else if (types[i] == int.class) {
                values[i] = 0;
            } else if (types[i] == boolean.class) {
                values[i] = false;
            }
        }
        // Needed because the chosen constructor is not public.
        widest.setAccessible(true);
        return (JobParameters) widest.newInstance(values);
    }
}
