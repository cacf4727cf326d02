package com.lorvalix.utcar.im.activity;

import static com.ixratia.home.fragment.RCarFragmentTest.started;
import static com.ixratia.home.fragment.RCarFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.utcar.tcar.rollorder.activity.TCarDispatchActivity;
import com.lorvalix.utcar.usercenter.invoice.Screens;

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
import unnamed.ConversationSendViewHolder;

/**
 * The chat with the driver (IM) from the taxi dispatch screen: a text the passenger sends shows
 * as the passenger's own message; the common phrases (J28).
 */
@RunWith(RobolectricTestRunner.class)
public class ImConversationActivityTest {
    @Rule
    public StandIn server = new StandIn();

    @Test
    public void aTextSentShowsAsThePassengersOwn() throws Exception {
        ActivityController<ImConversationActivity> chat = open("13900050101", "7501");
        ((EditText) chat.get().findViewById(R.id.input_view)).setText("我在北门");
        chat.get().findViewById(R.id.send_message_view).performClick();
        RecyclerView messages = chat.get().findViewById(R.id.rv_list);
        TextView sent = waitFor(() -> messages.getChildCount() > 0 ? messages.getChildAt(0).findViewById(R.id.chat_item_content_text) : null);
        assertEquals("我在北门", sent.getText().toString());
        assertTrue(messages.getChildViewHolder(messages.getChildAt(0)) instanceof ConversationSendViewHolder);
    }

    /** J28: the common phrases' 添加常用语 opens the page to add one, whose 保存 adds it to the list. */
    @Test
    public void aCommonPhraseIsAddedFromThePhrases() throws Exception {
        ActivityController<ImConversationActivity> chat = open("13900050102", "7502");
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

    private ActivityController<ImConversationActivity> open(String mobile, String orderId) throws Exception {
        server.server().state().config("trip").put("pace", 0);
        LogIn.member(mobile);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Orders.place(server.server().state(), orderId, "tcar", mobile);
        // a driver has taken it
        Orders.advance(server.server().state(), orderId, 1);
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

        ActivityController<ImConversationActivity> chat = Robolectric.buildActivity(ImConversationActivity.class,
                waitFor(() -> started(ImConversationActivity.class))).setup();
        return chat;
    }
}
