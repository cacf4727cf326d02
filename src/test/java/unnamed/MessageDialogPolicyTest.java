/*
 * Checks the prompt policy through the two preference keys it uses: the time the prompt was last
 * shown, and a serialized list of close times. Each test clears both keys first. To get past the
 * once-a-day limit, the tests set the last-shown time two days back by hand.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/**
 * The message centre's prompt to turn notifications on: once a day at most, and no more once the
 * user closed it three times in thirty days.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessageDialogPolicyTest {

    /**
     * 45 * DAY is 3,888,000,000, which is beyond int range, so DAY is a long.
     */
    private static final long DAY = 24L * 3600 * 1000;

    @Before
    public void clearRecords() {
        PrefsStore.init(RuntimeEnvironment.getApplication());
        PrefsStore.removeKey("last_time_of_message_notify_dialog");
        PrefsStore.removeKey("time_list_of_three_close_in_thirty_days");
    }

    @Test
    public void showsOnceADay() {
        assertTrue(MessageDialogPolicy.shouldShowMessageDialog());
        // The second call returns false, which shows that the first call stored the current time
        // as last shown.
        assertFalse(MessageDialogPolicy.shouldShowMessageDialog());

        PrefsStore.putLong("last_time_of_message_notify_dialog", System.currentTimeMillis() - 2 * DAY);
        assertTrue(MessageDialogPolicy.shouldShowMessageDialog());
    }

    @Test
    public void threeClosesInThirtyDaysStopIt() {
        MessageDialogPolicy.recordDialogClose();
        MessageDialogPolicy.recordDialogClose();
        PrefsStore.putLong("last_time_of_message_notify_dialog", System.currentTimeMillis() - 2 * DAY);
        // Two closes are under the limit of three, so the prompt still shows once the day has
        // passed.
        assertTrue(MessageDialogPolicy.shouldShowMessageDialog());

        MessageDialogPolicy.recordDialogClose();
        PrefsStore.putLong("last_time_of_message_notify_dialog", System.currentTimeMillis() - 2 * DAY);
        // A third close within thirty days blocks the prompt even though the daily limit has
        // passed.
        assertFalse(MessageDialogPolicy.shouldShowMessageDialog());
    }

    @Test
    public void closesOlderThanThirtyDaysAreForgottenAtTheNextClose() {
        ArrayList<Long> old = new ArrayList<>();
        long now = System.currentTimeMillis();
        old.add(now - 45 * DAY);
        old.add(now - 40 * DAY);
        old.add(now - 10 * DAY);
        PrefsStore.putString("time_list_of_three_close_in_thirty_days", PrefsStore.serializeList(old));

        // Recording this close drops the ones from 45 and 40 days ago. That leaves the 10-day-old
        // close and the new one, 2 entries in all, under three, so the prompt shows again.
        MessageDialogPolicy.recordDialogClose();

        assertEquals(2, PrefsStore.deserializeList(PrefsStore.getString("time_list_of_three_close_in_thirty_days", "")).size());
        PrefsStore.putLong("last_time_of_message_notify_dialog", now - 2 * DAY);
        assertTrue(MessageDialogPolicy.shouldShowMessageDialog());
    }
}
