/*
 * Checks that the shared background worker keeps running after a task throws: the first task
 * throws NumberFormatException, and a second task posted afterwards must still run within five
 * seconds.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * The worker that the base data caches (cities, airports, car groups, ...) hand their parsing to.
 */
public class BackgroundTaskThreadTest {

    @Test
    public void aTaskPostedAfterOneThatThrewStillRuns() throws Exception {
        BackgroundTaskThread worker = BackgroundTaskThread.getInstance();
        worker.post(new BackgroundTaskThread.Task() {
            @Override
            public void run() {
                Integer.parseInt("");
            }
        });
        // Waits up to five seconds and returns early only if the worker has ended, so the first
        // task has time to throw before the second is posted.
        worker.join(5000);
        final CountDownLatch ran = new CountDownLatch(1);

        BackgroundTaskThread.getInstance().post(new BackgroundTaskThread.Task() {
            @Override
            public void run() {
                ran.countDown();
            }
        });

        // await gives false if nothing counted down within five seconds, and that fails the test.
        assertTrue(ran.await(5, TimeUnit.SECONDS));
    }
}
