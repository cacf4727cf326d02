package com.lorvalix.utcar.im.activity;

import static com.ixratia.home.fragment.RCarFragmentTest.started;
import static com.ixratia.home.fragment.RCarFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.utcar.usercenter.invoice.Screens;
import com.lorvalix.utcar.tcar.rollorder.activity.TCarDispatchActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import start.LogIn;
import start.Orders;
import start.StandIn;
import standin.server.PlatHandlers;
import standin.server.State;
import unnamed.ConversationAcceptViewHolder;
import unnamed.ConversationSendViewHolder;
import unnamed.SocketManager;

/**
 * The chat with the driver (IM) from the taxi dispatch screen: a text the passenger sends shows
 * as the passenger's own message; the IM server takes it, and the driver's answer comes in; the
 * common phrases.
 */
@RunWith(RobolectricTestRunner.class)
public class ImConversationActivityTest {
    @Rule
    public StandIn server = new StandIn();

    /** The common phrases' 添加常用语 opens the page to add one, whose 保存 adds it to the list. */
    @Test
    public void aCommonPhraseIsAddedFromThePhrases() throws Exception {
        ActivityController<ImConversationActivity> chat = openChat("13900050103", "7503", null);
        View add = waitFor(() -> {
            View footer = Screens.withText(chat.get().findViewById(R.id.common_statement_list), "添加常用语");
            return footer != null && footer.isShown() && footer.getHeight() > 0 ? footer : null;
        });
        Screens.tap(add);
        EditText phrase = waitFor(() -> {
            EditText shown = chat.get().findViewById(R.id.input_et);
            return shown != null && shown.isShown() && shown.getHeight() > 0 ? shown : null;
        });
        phrase.setText("我在出口等您");
        Screens.tap(Screens.withText(chat.get().findViewById(R.id.rl_content), "保存"));
        waitFor(() -> !phrase.isShown() && Screens.withText(chat.get().findViewById(R.id.common_statement_list), "我在出口等您") != null);
    }

    /**
     * The chat opens with the common phrases under the input, the messages above them; the
     * toggle closes the phrases and the messages take their height back.
     */
    @Test
    public void closingThePhrasesGivesTheMessagesTheirHeight() throws Exception {
        ActivityController<ImConversationActivity> chat = openChat("13900050104", "7504", null);
        View phrases = chat.get().findViewById(R.id.common_statement_view);
        View messages = chat.get().findViewById(R.id.ksl_refresh);
        int panel = waitFor(() -> phrases.isShown() && phrases.getHeight() > 0 ? phrases.getHeight() : null);
        int before = messages.getHeight();
        Screens.pause();
        Screens.tap(chat.get().findViewById(R.id.change_input_view));
        Screens.waitFor(() -> !phrases.isShown() && messages.getHeight() > before + panel / 2);
    }

    /**
     * The driver's message comes over the app's IM connection into the chat's history;
     * the IM server takes the text sent (it shows unread by the driver, with no failed mark), and
     * the driver's answer sent while the chat is open comes into it.
     */
    @Test
    public void overTheImConnectionTheDriversMessagesComeAndTheTextIsTaken() throws Exception {
        ActivityController<ImConversationActivity> chat = openChat("13900050102", "7502", "我到了");
        RecyclerView messages = chat.get().findViewById(R.id.rv_list);
        // the chat has loaded, its history with the driver's message
        Screens.waitFor(() -> newest(messages, ConversationAcceptViewHolder.class, "我到了"));
        ((EditText) chat.get().findViewById(R.id.input_view)).setText("我在北门");
        Screens.tap(chat.get().findViewById(R.id.send_message_view));
        View sent = Screens.waitFor(() -> newest(messages, ConversationSendViewHolder.class, "我在北门"));
        TextView readState = Screens.waitFor(() -> {
            TextView shown = sent.findViewById(R.id.chat_item_read_state);
            return shown.isShown() ? shown : null;
        });
        assertEquals("未读", readState.getText().toString());
        assertFalse(sent.findViewById(R.id.chat_item_fail).isShown());

        driverSays("13900050102", "7502", "好的马上到");
        Screens.waitFor(() -> newest(messages, ConversationAcceptViewHolder.class, "好的马上到"));
    }

    /**
     * The member logged in, the taxi order taken by a driver (who said something first, when not
     * null), and the chat opened from its dispatch screen.
     */
    private ActivityController<ImConversationActivity> openChat(String mobile, String orderId, String driverSaid) throws Exception {
        server.server().state().config("trip").put("pace", 0);
        LogIn.member(mobile);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Orders.place(server.server().state(), orderId, "tcar", mobile);
        // a driver has taken it
        Orders.advance(server.server().state(), orderId, 1);
        if (driverSaid != null) {
            // over the IM connection the log-in opened
            Screens.waitFor(() -> SocketManager.getInstance().isConnected());
            driverSays(mobile, orderId, driverSaid);
        }
        BaseCityInfo city = new BaseCityInfo();
        city.cityId = "1";
        Intent order = new Intent(RuntimeEnvironment.getApplication(), TCarDispatchActivity.class)
                .putExtra("closeDispatchType", 2).putExtra("order_id", orderId).putExtra("cityInfo", city)
                .putExtra("upLat", "39.908823").putExtra("upLng", "116.39747");
        ActivityController<TCarDispatchActivity> dispatch = Robolectric.buildActivity(TCarDispatchActivity.class, order).setup();
        View im = waitFor(() -> {
            View shown = dispatch.get().findViewById(R.id.mv_im);
            return shown != null && shown.isShown() ? shown : null;
        });
        im.performClick();

        return Robolectric.buildActivity(ImConversationActivity.class, waitFor(() -> started(ImConversationActivity.class))).setup();
    }

    /** The driver of the order sends the member a message (the server's IM). */
    private void driverSays(String mobile, String orderId, String content) {
        State state = server.server().state();
        PlatHandlers.pushToAccount(state, Screens.accountId(state, mobile), 23, "{\"fromUserName\":\"张建国\",\"content\":\"" + content
                + "\",\"data\":{\"orderId\":\"" + orderId + "\",\"orderType\":\"1\",\"msgSource\":\"1\"}}");
    }

    /** The list's newest row, when it is a row of this kind with this text. */
    private static View newest(RecyclerView messages, Class<?> kind, String text) {
        View row = messages.getChildAt(messages.getChildCount() - 1);
        if (row == null || !kind.isInstance(messages.getChildViewHolder(row))) {
            return null;
        }
        TextView content = row.findViewById(R.id.chat_item_content_text);
        return text.contentEquals(content.getText()) ? row : null;
    }
}
