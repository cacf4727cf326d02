package com.lorvalix.utcar.ucar.trip.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixratia.ucar.pilot.R;
import com.lorvalix.utcar.ucar.rollorder.activity.MultiBookDetailActivity;
import com.lorvalix.utcar.ucar.rollorder.activity.ShieldDriverActivity;
import com.lorvalix.utcar.ucar.trip.fragment.AppraiseTripFragment;
import com.lorvalix.utcar.ucar.trip.fragment.AppraisedTripFragment;
import com.lorvalix.utcar.ucar.trip.fragment.CancelNeedPaidTripFragment;
import com.lorvalix.utcar.ucar.trip.fragment.TobePaidTripFragment;
import com.lorvalix.utcar.usercenter.invoice.Screens;
import com.lorvalix.utcar.usercenter.setting.activity.MyUserDrivers;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import standin.Billing;
import standin.server.AccPayHandlers;
import standin.server.State;
import start.LogIn;
import start.Orders;
import start.StandIn;
import unnamed.RechargeSwitchManager;

/**
 * A finished trip's detail shows its fare; paying it from the balance or with a payment
 * app moves the trip on to be rated, and rating the driver keeps the score; a trip cancelled with a
 * fee shows the fee to pay; a finished trip is shared from its functions.
 */
@RunWith(RobolectricTestRunner.class)
public class TripDetailActivityTest {
    @Rule
    public StandIn server = new StandIn();

    @Test
    public void paysTheFareFromTheBalanceThenRatesTheDriver() throws Exception {
        State state = server.server().state();
        LogIn.member("13800138033");
        // A balance of 100 covers the 58.00 fare, which leaves 42 after paying.
        AccPayHandlers.account(state, "86", "13800138033").put("balance", new BigDecimal("100"));
        JSONObject order = Orders.place(state, "9301", "ucar", "13800138033");
        // Six steps leave a finished trip whose fare is still to be paid.
        Orders.advance(state, "9301", 6);
        ActivityController<TripDetailActivity> detail = open("9301");
        // `TobePaidTripFragment` in the content area is the to-be-paid state.
        waitFor(() -> shown(detail) instanceof TobePaidTripFragment);
        assertEquals("58.00", ((TextView) detail.get().findViewById(R.id.trip_detail_price)).getText().toString());
        assertEquals("待支付", ((TextView) detail.get().findViewById(R.id.trip_detail_price_des)).getText().toString());

        detail.get().findViewById(R.id.pay_btn).performClick();
        waitFor(() -> shown(detail) instanceof AppraiseTripFragment);
        // Paying moves the order to status 5100, the to-be-rated state.
        assertEquals(5100, order.getIntValue("tripStatus"));
        // `compareTo` ignores scale, so a stored 42.00 still matches 42.
        assertEquals(0, new BigDecimal("42").compareTo(AccPayHandlers.account(state, "86", "13800138033").getBigDecimal("balance")));

        // a finger on the fourth star, then on the submit (the page scrolls to each)
        Screens.tap(detail.get().findViewById(R.id.driver_appraise_rating_bar).findViewById(R.id.rating_four));
        // four stars offer the base data's labels to pick
        TextView tag = detail.get().findViewById(R.id.tag1);
        // The labels come from base data loaded after the star is tapped, so the first tag is
        // empty until then.
        waitFor(() -> tag.getText().length() > 0);
        // Kept to check that the rated page names the same label.
        String label = tag.getText().toString();
        Screens.pause();
        Screens.tap(tag);
        assertEquals("提交评价", ((TextView) detail.get().findViewById(R.id.comment_confirm)).getText().toString());
        Screens.pause();
        Screens.tap(detail.get().findViewById(R.id.comment_confirm));
        waitFor(() -> shown(detail) instanceof AppraisedTripFragment);
        // The fourth star gives a score of 4, and rating moves the order from 5100 to 5200.
        assertEquals(4, order.getIntValue("score"));
        assertEquals(5200, order.getIntValue("tripStatus"));
        // the rated page tells the label picked
        waitFor(() -> label.contentEquals(((TextView) detail.get().findViewById(R.id.tv_appraise_detail_tag_1)).getText()));
        // the rated page scrolls to the rating it tells
        View judge = detail.get().findViewById(R.id.tv_general_judge);
        // Before layout the height is 0, and the rectangle asked for below would be empty.
        waitFor(() -> judge.getHeight() > 0);
        // With `immediate` set, the enclosing scroll container is asked to jump, without
        // animating, so the view is in sight.
        judge.requestRectangleOnScreen(new Rect(0, 0, judge.getWidth(), judge.getHeight()), true);
        // Runs the scroll the request posted before the position is read.
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        judge.getLocationInWindow(at);
        // `at[1]` is the view's top in the window, so top plus height within the decor's height
        // means its whole bottom edge is on screen.
        assertTrue(at[1] + judge.getHeight() <= detail.get().getWindow().getDecorView().getHeight());
    }

    @Test
    public void aTripCancelledWithAFeeShowsTheFeeToPay() throws Exception {
        State state = server.server().state();
        LogIn.member("13800138133");
        // The `name:int=value` form stores an int and the plain form a string; the order is placed
        // straight into the cancelled-with-fee state, with no advance.
        Orders.place(state, "9302", "ucar", "13800138133", "allotResult:int=10", "tripStatus:int=7110", "fee=5.00");
        ActivityController<TripDetailActivity> detail = open("9302");
        waitFor(() -> shown(detail) instanceof CancelNeedPaidTripFragment);
        assertEquals("5.00", ((TextView) detail.get().findViewById(R.id.trip_detail_price)).getText().toString());
        assertEquals("去支付", ((TextView) detail.get().findViewById(R.id.trip_pay_now)).getText().toString());
    }

    @Test
    public void paysTheFareWithAPayApp() throws Exception {
        State state = server.server().state();
        LogIn.member("13800138233");
        // the city's recharge switch, which the home screen loads (HomeTabManager)
        RechargeSwitchManager.getInstance().requestDefault();
        JSONObject order = Orders.place(state, "9303", "ucar", "13800138233");
        Orders.advance(state, "9303", 6);
        ActivityController<TripDetailActivity> detail = open("9303");
        waitFor(() -> shown(detail) instanceof TobePaidTripFragment);
        // This account was given no balance, so the button offers to pay rather than paying at
        // once.
        assertEquals("去支付", ((TextView) detail.get().findViewById(R.id.pay_btn)).getText().toString());

        // no balance: the pay types, Alipay chosen
        detail.get().findViewById(R.id.pay_btn).performClick();
        waitFor(() -> detail.get().findViewById(R.id.method_list) != null);
        ListView methods = detail.get().findViewById(R.id.method_list);
        waitFor(() -> methods.getChildCount() > 0);
        // The first pay type is chosen (Alipay, as `SelectAirportActivityTest` notes).
        methods.performItemClick(methods.getChildAt(0), 0, 0);
        Billing.setPaid(true);
        try {
            // 850 ms clears the 800 ms guard since the item click.
            Thread.sleep(850);
            detail.get().findViewById(R.id.confirm_recharge_button).performClick();
            // the recharge offer (getDiscountPlan) first, then the payment app
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(R.id.onetitle_twobutton_leftbutton) != null);
            // The offer dialog's left button is pressed; after it the payment completes and the
            // rating fragment shows.
            ShadowDialog.getLatestDialog().findViewById(R.id.onetitle_twobutton_leftbutton).performClick();
            waitFor(() -> shown(detail) instanceof AppraiseTripFragment);
        } finally {
            Billing.setPaid(false);
        }
        assertEquals(5100, order.getIntValue("tripStatus"));
        // The first row of `payments` is taken as this order's payment; `bizId` and amount confirm
        // it.
        JSONObject payment = state.table("payments").values().iterator().next();
        assertEquals("9303", payment.getString("bizId"));
        assertEquals(0, new BigDecimal("58").compareTo(payment.getBigDecimal("amount")));
    }

    @Test
    public void collectsTheDriverWhoIsThenAmongTheMembersDrivers() throws Exception {
        State state = server.server().state();
        LogIn.member("13800138333");
        Orders.place(state, "9304", "ucar", "13800138333");
        Orders.advance(state, "9304", 6);
        ActivityController<TripDetailActivity> detail = open("9304");
        View functions = detail.get().findViewById(R.id.base_content_layout);
        // The shield function is waited for as the sign that the driver functions are shown; the
        // collect function is clicked next.
        waitFor(() -> Screens.withText(functions, "屏蔽司机") != null);

        ((View) Screens.withText(functions, "收藏司机").getParent()).performClick();
        // Collecting writes a row to the server's `drivers` table.
        waitFor(() -> !state.table("drivers").isEmpty());
        ActivityController<MyUserDrivers> drivers = Robolectric.buildActivity(MyUserDrivers.class).setup();
        waitFor(() -> Screens.withText(drivers.get().findViewById(R.id.content_container), "王师傅") != null);
        // its tabs on the screen, not pushed below it
        assertTrue(drivers.get().findViewById(R.id.title_tab).getGlobalVisibleRect(new Rect()));

        // Clears the 800 ms guard since the collect click.
        Thread.sleep(850);
        ((View) Screens.withText(functions, "屏蔽司机").getParent()).performClick();
        assertEquals(ShieldDriverActivity.class.getName(), shadowOf(detail.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theOrderDetailTellsTheRide() throws Exception {
        State state = server.server().state();
        LogIn.member("13800138433");
        Orders.place(state, "9305", "ucar", "13800138433");
        // `advance` returns the order, whose board and off times the panel should show.
        JSONObject order = Orders.advance(state, "9305", 6);
        ActivityController<TripDetailActivity> detail = open("9305");
        View functions = detail.get().findViewById(R.id.base_content_layout);
        waitFor(() -> Screens.withText(functions, "订单详情") != null);

        ((View) Screens.withText(functions, "订单详情").getParent()).performClick();
        waitFor(() -> detail.get().findViewById(R.id.up_time) != null);
        // Times are compared to the minute, formatted the same way as the screen's expected text.
        SimpleDateFormat minute = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        assertEquals(minute.format(new Date(order.getLongValue("boardTime"))), ((TextView) detail.get().findViewById(R.id.up_time)).getText().toString());
        assertEquals(minute.format(new Date(order.getLongValue("offTime"))), ((TextView) detail.get().findViewById(R.id.down_time)).getText().toString());
        // 天安门 to 北京站
        assertEquals("2.6公里", ((TextView) detail.get().findViewById(R.id.drive_distance)).getText().toString());
        // each value with its label; the close icon under a finger closes the panel
        assertTrue(Screens.withText(detail.get().findViewById(R.id.order_drive_distance_layout), "行驶里程") != null);
        View distance = detail.get().findViewById(R.id.drive_distance);
        Screens.tap(detail.get().findViewById(R.id.close_order_detail_dialog_img));
        // `isShown` turns false once the panel is closed, or once the view is detached.
        waitFor(() -> !distance.isShown());
    }

    /**
     * A finished day of a multi-day order: its order detail leads a finger to the
     * multi-day order (where the days are paid or cancelled).
     */
    @Test
    public void aDayOfAMultiDayOrderLeadsToItsOrder() throws Exception {
        State state = server.server().state();
        LogIn.member("13800138633");
        // The multi-day order id `M77` must come back as the extra of the started screen.
        Orders.place(state, "9307", "ucar", "13800138633", "multiOrderId=M77", "orderType:int=15");
        Orders.advance(state, "9307", 6);
        ActivityController<TripDetailActivity> detail = open("9307");
        View functions = detail.get().findViewById(R.id.base_content_layout);
        waitFor(() -> Screens.withText(functions, "订单详情") != null);

        ((View) Screens.withText(functions, "订单详情").getParent()).performClick();
        // The supplier yields null until the row is both present and shown, and `Screens.waitFor`
        // returns the view it finally yields.
        View relative = Screens.waitFor(() -> {
            View shown = detail.get().findViewById(R.id.ll_relative_order);
            return shown != null && shown.isShown() ? shown : null;
        });
        Screens.pause();
        Screens.tap(relative);
        Intent multi = shadowOf(detail.get()).getNextStartedActivity();
        assertEquals(MultiBookDetailActivity.class.getName(), multi.getComponent().getClassName());
        assertEquals("M77", multi.getStringExtra("multiOrderId"));
    }

    /**
     * A finger opens the fees of the trip to be paid, which lie on the screen one under
     * the other, then their 费用疑问 and a dispute's type, which opens the dispute of that type.
     */
    @Test
    public void theFeesOpenFromTheTripToBePaidAndTheirDisputeFromThem() throws Exception {
        State state = server.server().state();
        LogIn.member("13800138533");
        Orders.place(state, "9306", "ucar", "13800138533");
        Orders.advance(state, "9306", 6);
        ActivityController<TripDetailActivity> detail = open("9306");
        // A non-zero height means the fee row is laid out, so the tap has a place to land.
        waitFor(() -> shown(detail) instanceof TobePaidTripFragment && detail.get().findViewById(R.id.ll_detail).getHeight() > 0);

        Screens.tap(detail.get().findViewById(R.id.ll_detail));
        TripFeeDetailActivity fees = Screens.next(TripFeeDetailActivity.class);
        View mileage = Screens.waitFor(() -> Screens.withText(fees.findViewById(R.id.order_detail_fee_item_2), "里程费"));
        // The fee line must be at least partly visible on the screen, not pushed off it.
        assertTrue(mileage.getGlobalVisibleRect(new Rect()));
        Screens.pause();
        Screens.tap(fees.findViewById(R.id.text_btn));
        FeeDoubtActivity types = Screens.next(FeeDoubtActivity.class);
        View detour = Screens.waitFor(() -> Screens.withText(types.findViewById(R.id.recycle_doubt_question), "路线绕远"));
        Screens.pause();
        // The row, the label's parent, takes the tap that opens the dispute.
        Screens.tap((View) detour.getParent());
        DoubtActivity doubt = Screens.next(DoubtActivity.class);
        // The dispute screen must carry the type picked in the list.
        assertEquals("路线绕远", ((TextView) doubt.findViewById(R.id.tv_doubt_type)).getText().toString());
    }

    /**
     * The fee lines of a ride booked with a meeting invitation add up to its price, 13.50:
     * the fare's parts, then the invitation's 50 taken off.
     */
    @Test
    public void theFeesOfAnInvitationRideAddUpToItsPrice() throws Exception {
        State state = server.server().state();
        LogIn.member("13800138733");
        // the invitation as the booking leaves it, used by the order
        JSONObject invitation = new JSONObject();
        // The invitation belongs to this member and names order 9308, as a booking would leave it.
        invitation.put("accountId", AccPayHandlers.account(state, "86", "13800138733").getString("id"));
        invitation.put("meetingId", "M100");
        invitation.put("amount", "50");
        invitation.put("invitationStatus", 1);
        invitation.put("orderId", "9308");
        state.insert("meetingInvitations", invitation);
        // The invitation's id is read after the insert, and the order points to it as its meeting
        // coupon.
        Orders.place(state, "9308", "ucar", "13800138733", "estimateFee=13.50", "cashCouponType:int=2", "meetingCouponId=" + invitation.getString("id"));
        Orders.advance(state, "9308", 6);
        ActivityController<TripDetailActivity> detail = open("9308");
        waitFor(() -> shown(detail) instanceof TobePaidTripFragment && detail.get().findViewById(R.id.ll_detail).getHeight() > 0);

        Screens.tap(detail.get().findViewById(R.id.ll_detail));
        ViewGroup lines = Screens.next(TripFeeDetailActivity.class).findViewById(R.id.order_detail_fee_item_2);
        Screens.waitFor(() -> Screens.withText(lines, "邀请函抵扣"));
        StringBuilder told = new StringBuilder();
        // Children without a `fee_title` are skipped; each line adds "title value;" to the text
        // checked below.
        for (int i = 0; i < lines.getChildCount(); i++) {
            TextView title = lines.getChildAt(i).findViewById(R.id.fee_title);
            if (title != null) {
                told.append(title.getText()).append(' ').append(((TextView) lines.getChildAt(i).findViewById(R.id.fee_value)).getText()).append(';');
            }
        }
        // 15.00 + 48.50 - 50.00 = 13.50, the estimate the order was placed with.
        assertEquals("起步价 15.00元;里程费 48.50元;邀请函抵扣 -50.00元;", told.toString());
    }

    /** The share activity among a finished trip's functions opens the share panel. */
    @Test
    public void sharesTheTripFromItsFunctions() throws Exception {
        State state = server.server().state();
        LogIn.member("13800138035");
        Orders.place(state, "9305", "ucar", "13800138035");
        // Status 5100 is the to-be-rated state, under which the share function shows among the
        // functions.
        Orders.advance(state, "9305", 5).put("tripStatus", 5100);
        ActivityController<TripDetailActivity> detail = open("9305");
        // Uses `ThankActivityTest`'s package-visible `function` to find the grid entry by its
        // label.
        waitFor(() -> shown(detail) instanceof AppraiseTripFragment && ThankActivityTest.function(detail, "分享行程领红包") != null);

        Screens.tap(ThankActivityTest.function(detail, "分享行程领红包"));
        waitFor(() -> detail.get().findViewById(R.id.share_wechat_layout) != null
                && detail.get().findViewById(R.id.share_wechat_layout).isShown());
        // The share panel's tip and its friends entry must both show once the panel is up.
        assertEquals("分享给好友，好友可得10元优惠券", ((TextView) detail.get().findViewById(R.id.share_tips)).getText().toString());
        assertTrue(Screens.withText(detail.get().findViewById(R.id.share_wechat_layout), "微信好友") != null);
    }

    /** As the trip list opens a finished trip. */
    private static ActivityController<TripDetailActivity> open(String orderId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TripDetailActivity.class)
                .putExtra("orderId", orderId).putExtra("concierge", false);
        // `setup` takes the activity through create, start and resume; data then arrives through
        // the looper, hence the waits.
        return Robolectric.buildActivity(TripDetailActivity.class, intent).setup();
    }

    private static Fragment shown(ActivityController<TripDetailActivity> detail) {
        // The fragment in `base_content_layout` tells the trip's state, or is null before any is
        // added.
        return detail.get().getSupportFragmentManager().findFragmentById(R.id.base_content_layout);
    }

    /**
     * Lets the screen work until the condition holds. A second passes first: the screens' guard
     * drops a click that comes within 800 ms of the last one (System.currentTimeMillis).
     */
    private static void waitFor(BooleanSupplier condition) throws Exception {
        Thread.sleep(900);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After the opening second, up to 200 more steps of 100 ms looper time each.
        for (int step = 0; step < 200 && !condition.getAsBoolean(); step++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Fails the test when the condition never held within the steps.
        assertTrue(condition.getAsBoolean());
    }
}
