package com.lorvalix.utcar.usercenter.more.activity;

import static com.lorvalix.utcar.usercenter.Screens.idle;
import static com.lorvalix.utcar.usercenter.Screens.logIn;
import static com.lorvalix.utcar.usercenter.Screens.toast;
import static com.lorvalix.utcar.usercenter.invoice.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import start.StandIn;

/** Feedback needs its text, and is sent with the type picked from the server's list; the page then closes. */
@RunWith(RobolectricTestRunner.class)
public class MyUserFeedbackTest {
    @Rule
    public StandIn server = new StandIn();

    @Test
    public void feedbackWithTextAndTypeIsSentAndThePageCloses() throws Exception {
        logIn("13800138065");
        ActivityController<MyUserFeedback> feedback = Robolectric.buildActivity(MyUserFeedback.class).setup();
        LinearLayout types = feedback.get().findViewById(R.id.ll_type_content);
        idle(() -> types.getChildCount() > 0, 3000);
        assertEquals(3, types.getChildCount());
        // Counted before sending, so the check below asks for one more than whatever the table
        // already held.
        int sent = server.server().state().table("feedbacks").size();

        feedback.get().findViewById(R.id.confirm_button).performClick();
        idle(() -> false, 300);
        assertEquals(feedback.get().getString(R.string.please_input_feedback_content), toast());

        ((EditText) feedback.get().findViewById(R.id.feedback_edit)).setText("司机服务很好，车内干净");
        // the counter tells the characters typed of the 200 the field takes
        assertEquals("11/200", ((TextView) feedback.get().findViewById(R.id.watchWords)).getText().toString());
        // the type row opens the list, a type picked closes it
        idle(() -> false, 900);
        tap(feedback.get().findViewById(R.id.tv_feedback_type));
        // Index 1 picks the second of the three type views.
        tap(types.getChildAt(1));
        idle(() -> false, 900);
        tap(feedback.get().findViewById(R.id.confirm_button));
        // Waits up to 3000 ms for a new row, then requires exactly one more.
        idle(() -> server.server().state().table("feedbacks").size() > sent, 3000);
        assertEquals(sent + 1, server.server().state().table("feedbacks").size());
        // The screen is expected to close only after sending, so its finishing is awaited
        // separately.
        idle(feedback.get()::isFinishing, 3000);
        assertTrue(feedback.get().isFinishing());
    }
}
