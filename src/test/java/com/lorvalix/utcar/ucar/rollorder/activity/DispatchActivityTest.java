package com.lorvalix.utcar.ucar.rollorder.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import app.crypto.NativeCipher;
import com.alibaba.fastjson.JSONObject;
import com.ixratia.ucar.pilot.R;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.businesscomponent.biz.web.CommonWebActivity;
import com.lorvalix.utcar.usercenter.invoice.Screens;
import com.sz.ucar.common.push.newpush.service.NewPushService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import start.LogIn;
import start.Orders;
import start.StandIn;

/**
 * The dispatch screen follows the order through its states as the server moves it: being
 * dispatched, then the driver who took it coming nearer, then the driver arrived; while it is dispatched the
 * card says so and offers the cancel. A marketing push for the order shows its window over it.
 */
@RunWith(RobolectricTestRunner.class)
public class DispatchActivityTest {
    @Rule
    public StandIn server = new StandIn();

    @Test
    public void followsTheOrderFromDispatchToTheDriverArriving() throws Exception {
        server.server().state().config("trip").put("pace", 0);
        LogIn.member("13800138025");
        Orders.place(server.server().state(), "9201", "ucar", "13800138025");
        // as the trip list opens an order in progress
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DispatchActivity.class)
                .putExtra("closeDispatchType", 3).putExtra("cityInfo", "1")
                .putExtra("upLat", "39.908823").putExtra("upLng", "116.39747").putExtra("order_id", "9201");
        ActivityController<DispatchActivity> dispatch = Robolectric.buildActivity(DispatchActivity.class, intent).setup();
        TextView title = dispatch.get().findViewById(R.id.base_title);
        waitFor(() -> "正在为您派车".contentEquals(title.getText()));

        Orders.advance(server.server().state(), "9201", 1);
        waitFor(() -> dispatch.get().findViewById(R.id.drivername) != null);
        assertEquals("王师傅", ((TextView) dispatch.get().findViewById(R.id.drivername)).getText().toString());
        // the driver card tells the state and what to do
        waitFor(() -> "派单成功".contentEquals(((TextView) dispatch.get().findViewById(R.id.server_status)).getText()));
        assertEquals("请在上车点等候司机", ((TextView) dispatch.get().findViewById(R.id.orderStatusSubTips)).getText().toString());
        // and where the driver is, from the driver's place the map shows: some way off, nearer once on the way
        waitFor(() -> away(dispatch.get()) > 0);
        float dispatched = away(dispatch.get());
        Orders.advance(server.server().state(), "9201", 1);
        waitFor(() -> "司机正在赶来".contentEquals(title.getText()) && away(dispatch.get()) > 0 && away(dispatch.get()) < dispatched);

        Orders.advance(server.server().state(), "9201", 1);
        waitFor(() -> "司机已到达".contentEquals(title.getText()));
        assertEquals(View.VISIBLE, dispatch.get().findViewById(R.id.order_func_list).getVisibility());
    }

    @Test
    public void theDispatchingCardSaysWhatIsHappeningAndCancels() throws Exception {
        server.server().state().config("trip").put("pace", 0);
        LogIn.member("13800138125");
        JSONObject order = Orders.place(server.server().state(), "9202", "ucar", "13800138125");
        ActivityController<DispatchActivity> dispatch = DispatchScreen.open("9202");
        // the card's words come with the base data's rule (dispatchCopywriter)
        waitFor(() -> dispatch.get().findViewById(R.id.desc) != null);
        assertEquals("正在通知附近司机，请耐心等待", ((TextView) dispatch.get().findViewById(R.id.desc)).getText().toString());

        DispatchScreen.choose(dispatch.get(), "取消订单");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.onetitle_twobutton_rightbutton).performClick();
        waitFor(() -> order.getIntValue("allotResult") == 10);
        assertEquals(7100, order.getIntValue("tripStatus"));
    }

    @Test
    public void aCancelOnceTheDriverArrivedTellsTheFee() throws Exception {
        server.server().state().config("trip").put("pace", 0);
        LogIn.member("13800138225");
        Orders.place(server.server().state(), "9203", "ucar", "13800138225");
        Orders.advance(server.server().state(), "9203", 3);
        ActivityController<DispatchActivity> dispatch = DispatchScreen.open("9203");

        DispatchScreen.choose(dispatch.get(), "取消订单");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TextView fee = ShadowDialog.getLatestDialog().findViewById(R.id.onetitle_onedesc_twobutton_style1_desc);
        assertEquals("司机已到达，取消将收取5.00元", fee.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.onetitle_onedesc_twobutton_style1_rightbutton).performClick();
        Intent reasons = DispatchScreen.next(dispatch.get());
        assertEquals(CancelOrderActivity.class.getName(), reasons.getComponent().getClassName());
        assertEquals("5.00", reasons.getStringExtra("precancelfee"));
    }

    /**
     * A marketing push (bus type 15) for the order on the screen opens its web window over
     * the dispatch screen; a finger on its close takes it away.
     */
    @Test
    public void aMarketingPushForTheOrderShowsItsWindowUntilClosed() throws Exception {
        server.server().state().config("trip").put("pace", 0);
        LogIn.member("13800138068");
        Orders.place(server.server().state(), "9204", "ucar", "13800138068");
        ActivityController<DispatchActivity> dispatch = DispatchScreen.open("9204");
        TextView title = dispatch.get().findViewById(R.id.base_title);
        waitFor(() -> "正在为您派车".contentEquals(title.getText()));

        // the push as the push SDK hands it to the app's push service
        Intent push = new Intent(RuntimeEnvironment.getApplication().getPackageName() + ".push")
                .putExtra("msg", "{\"transparency\":0.5,\"windowtype\":1,\"contenturl\":\"" + server.server().url()
                        + "/mkt\",\"orderstate\":1,\"orderid\":\"9204\"}")
                .putExtra("msgType", (byte) 15);
        Robolectric.buildService(NewPushService.class, push).create().startCommand(0, 1);
        waitFor(() -> dispatch.get().findViewById(R.id.closebutton) != null && dispatch.get().findViewById(R.id.closebutton).getHeight() > 0);
        ViewGroup window = dispatch.get().findViewById(R.id.pushmarket);
        assertEquals(1, window.getChildCount());
        Screens.tap(dispatch.get().findViewById(R.id.closebutton));
        waitFor(() -> window.getChildCount() == 0);
    }

    /**
     * A jump from the marketing window to a page on the app's web domain hands the page the
     * member's encoded phone number; a jump to another host's page opens it without the number.
     */
    @Test
    public void aMarketingJumpGivesThePhoneNumberOnlyToTheAppsOwnPages() throws Exception {
        server.server().state().config("trip").put("pace", 0);
        LogIn.member("13800138069");
        Orders.place(server.server().state(), "9205", "ucar", "13800138069");
        ActivityController<DispatchActivity> dispatch = DispatchScreen.open("9205");
        TextView title = dispatch.get().findViewById(R.id.base_title);
        waitFor(() -> "正在为您派车".contentEquals(title.getText()));
        Intent push = new Intent(RuntimeEnvironment.getApplication().getPackageName() + ".push")
                .putExtra("msg", "{\"transparency\":0.5,\"windowtype\":1,\"contenturl\":\"" + server.server().url()
                        + "/mkt\",\"orderstate\":1,\"orderid\":\"9205\"}")
                .putExtra("msgType", (byte) 15);
        Robolectric.buildService(NewPushService.class, push).create().startCommand(0, 1);
        waitFor(() -> dispatch.get().findViewById(R.id.webcontent) != null);
        WebView window = dispatch.get().findViewById(R.id.webcontent);
        WebViewClient client = shadowOf(window).getWebViewClient();
        String tel = NativeCipher.encodeUrlSafeWithKey(PilotApp.getInstance().getAccount().tel, PilotApp.getInstance().getCipherIv());

        client.shouldOverrideUrlLoading(window, "ucarmtk://jump/?{\"url\":\"" + PilotApp.getInstance().getHttpWebDomain() + "/app/offer\",\"title\":\"offer\"}");
        assertTrue(webPage().contains("?telephone=" + tel + "&"));
        client.shouldOverrideUrlLoading(window, "ucarmtk://jump/?{\"url\":\"https://partner.example/offer\",\"title\":\"offer\"}");
        assertTrue(webPage().startsWith("https://partner.example/offer?telephone=&"));
    }

    /** The address of the web page the app opened last. */
    private static String webPage() {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (CommonWebActivity.class.getName().equals(next.getComponent().getClassName())) {
                return next.getStringExtra("forwardurl");
            }
        }
        return "";
    }

    /** The kilometres the card's tip tells the driver is away (司机距您…公里), 0 when it tells none. */
    private static float away(DispatchActivity dispatch) {
        Matcher tip = Pattern.compile("^司机距您([0-9.]+)公里").matcher(((TextView) dispatch.findViewById(R.id.orderStatusTips)).getText());
        return tip.find() ? Float.parseFloat(tip.group(1)) : 0;
    }

    private static void waitFor(BooleanSupplier condition) throws Exception {
        for (int step = 0; step < 300 && !condition.getAsBoolean(); step++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(true, condition.getAsBoolean());
    }
}
