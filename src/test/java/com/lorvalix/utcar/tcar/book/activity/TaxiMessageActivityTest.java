/*
 * Drives TaxiMessageActivity under Robolectric from a bare intent, taps its preset message
 * buttons, and reads back the message field, the characters-left counter and the result intent
 * under "msg". Each tapped choice is appended to the message with a comma, and tapping it again
 * removes it. The second test first replaces the taxi config's messageList, which has to happen
 * before the screen is built. Both tests rely on idle() to let queued main-looper work run before
 * the buttons are read.
 */
package com.lorvalix.utcar.tcar.book.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ixratia.ucar.pilot.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import start.StandIn;

/** The taxi booker leaves the driver a message made of the server's choices. */
@RunWith(RobolectricTestRunner.class)
public class TaxiMessageActivityTest {
    @Rule
    public StandIn server = new StandIn();

    @Test
    public void twoChoicesMakeTheMessageTheConfirmScreenGetsBack() throws Exception {
        // As the taxi confirm screen opens it (BookTCarPresenter) when no message was left yet.
        Intent intent = new Intent().setClass(RuntimeEnvironment.getApplication(), TaxiMessageActivity.class);
        ActivityController<TaxiMessageActivity> screen = Robolectric.buildActivity(TaxiMessageActivity.class, intent).setup();
        // Runs a second of wall-clock and looper time before the first button's text is checked
        // against the first choice.
        idle();
        TaxiMessageActivity activity = screen.get();
        assertEquals("我在路边等", ((TextView) activity.findViewById(R.id.btn_msg_1)).getText().toString());

        // The tap order sets the text order: btn_msg_1 then btn_msg_2 gives the first choice, a
        // comma, then the second.
        activity.findViewById(R.id.btn_msg_1).performClick();
        activity.findViewById(R.id.btn_msg_2).performClick();
        assertEquals("我在路边等,我有行李", ((TextView) activity.findViewById(R.id.et_msg)).getText().toString());
        // 20 characters at most: 10 are left.
        assertEquals("10", ((TextView) activity.findViewById(R.id.et_msg_num)).getText().toString());

        // text_btn is the confirm button: the screen finishes with the joined message as its
        // result.
        activity.findViewById(R.id.text_btn).performClick();
        assertTrue(activity.isFinishing());
        assertEquals("我在路边等,我有行李", shadowOf(activity).getResultIntent().getStringExtra("msg"));
    }

    @Test
    public void aChoiceWithBracketsIsTakenOutAgain() throws Exception {
        // the server's sixth choice has brackets in its text
        server.server().state().config("taxi").put("messageList", JSON.parseArray(
                "[\"我在路边等\",\"我有行李\",\"请尽快到达\",\"我带着小孩\",\"请打电话联系我\",\"我在东门(北侧)\"]"));
        // The list was replaced above, before this build, so the screen sets up with all six
        // choices.
        Intent intent = new Intent().setClass(RuntimeEnvironment.getApplication(), TaxiMessageActivity.class);
        TaxiMessageActivity activity = Robolectric.buildActivity(TaxiMessageActivity.class, intent).setup().get();
        idle();
        TextView message = activity.findViewById(R.id.et_msg);

        activity.findViewById(R.id.btn_msg_1).performClick();
        activity.findViewById(R.id.btn_msg_6).performClick();
        // The brackets stay in the joined text, so a later removal has to match them.
        assertEquals("我在路边等,我在东门(北侧)", message.getText().toString());
        // a second tap takes the choice out of the message
        activity.findViewById(R.id.btn_msg_6).performClick();
        // Removing the last choice also drops the comma before it, leaving no trailing separator.
        assertEquals("我在路边等", message.getText().toString());
    }

    /**
     * Twenty rounds of a 50 ms real sleep plus 50 ms of main-looper time, about one second of
     * each. The sleeps let work on other threads post back before the looper is drained.
     */
    private static void idle() throws Exception {
        for (int step = 0; step < 20; step++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
