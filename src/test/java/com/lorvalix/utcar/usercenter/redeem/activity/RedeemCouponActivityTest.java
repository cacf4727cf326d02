/*
 * Exercises exchange-code redemption under Robolectric against the StandIn rule's server, reading
 * results back from the screens and from the server's state tables. The redeem helper builds a
 * redeem screen from a given intent, submits one code, returns the title of the dialog that
 * answers and tears the screen down, so one test can redeem several codes in turn. After
 * redemption, the coupon list and message centre screens are built fresh and polled until their
 * adapters hold the rows, and countRows leaves header and footer rows out of the count. The
 * meeting test first stores its own code in the server's exchangeCodes config and only then
 * redeems it.
 */
package com.lorvalix.utcar.usercenter.redeem.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshListView;
import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshSwapeListView;
import com.lorvalix.utcar.usercenter.message.activity.PushMessageActivity;
import com.lorvalix.utcar.usercenter.wallet.activity.CouponDescActivity;
import com.lorvalix.utcar.usercenter.wallet.activity.MyUserCoupons;
import com.lorvalix.utcar.usercenter.wallet.activity.WalletActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import unnamed.BaseDataConfig;

import static com.lorvalix.utcar.usercenter.Screens.logIn;
import static com.lorvalix.utcar.usercenter.Screens.idle;

import start.StandIn;

/**
 * Exchange codes redeemed from the wallet become coupons in the member's list; the
 * coupon notes; a meeting's code leads to its invitation booking.
 */
@RunWith(RobolectricTestRunner.class)
public class RedeemCouponActivityTest {
    @Rule
    public StandIn server = new StandIn();

    /** The tab manager a home screen keeps in a static lets it go. */
    @org.junit.After
    public void closeTheHomeScreen() {
        unnamed.HomeTabManager.getInstance().clear();
    }

    @Test
    public void redeemedCodesShowInTheCouponList() throws Exception {
        logIn("13800138054");
        ActivityController<WalletActivity> wallet = Robolectric.buildActivity(WalletActivity.class).setup();
        // as the wallet's own test: the row's click comes past the fast-click guard (by the wall clock)
        idle(() -> false, 1000);
        // performClick goes straight to the row's listener; the intent it starts is checked and
        // then reused for both redemptions below.
        wallet.get().findViewById(R.id.redeemed_item).performClick();
        Intent redeem = shadowOf(wallet.get()).getNextStartedActivity();
        assertEquals(RedeemCouponActivity.class.getName(), redeem.getComponent().getClassName());

        // Each code gets its own screen built from the same intent, and the dialog title names the
        // coupon won: 10元 for UCAR10, then 30元 for UCAR30.
        assertEquals("兑换成功，获得10元新用户专享券", redeem(redeem, "UCAR10"));
        assertEquals("兑换成功，获得30元周末出行券", redeem(redeem, "UCAR30"));

        ActivityController<MyUserCoupons> coupons = Robolectric.buildActivity(MyUserCoupons.class).setup();
        ListView list = ((PullToRefreshListView) coupons.get().findViewById(R.id.coupons_list)).getRefreshableView();
        // The wait ends once the adapter reports at least two items, and countRows then subtracts
        // headers and footers, so the exact count of 2 is the two coupons just redeemed.
        idle(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 2, 3000);
        assertEquals(2, countRows(list));
        // getChildAt indexes the laid-out children, so the first coupon row comes after the header
        // views; its title only has to be non-empty.
        assertTrue(((TextView) list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.title)).getText().length() > 0);

        // each exchange left a message in the message centre.
        ActivityController<PushMessageActivity> messages = Robolectric.buildActivity(PushMessageActivity.class).setup();
        ListView rows = ((PullToRefreshSwapeListView) messages.get().findViewById(R.id.push_list)).getRefreshableView();
        // The null check must come first, because countRows reads the adapter.
        idle(() -> rows.getAdapter() != null && countRows(rows) >= 2, 3000);
        assertEquals(2, countRows(rows));
        // and the list shows them
        View first = rows.getChildAt(rows.getHeaderViewsCount());
        // Heights above zero show that the list and its first row were actually laid out, not only
        // filled with data.
        assertTrue(rows.getHeight() > 0 && first.getHeight() > 0);
        // The first row holds the 30元 message, the later of the two redemptions, so the list shows
        // the newest message first.
        assertEquals("您获得了一张30元周末出行券", ((TextView) first.findViewById(R.id.push_content)).getText().toString());
    }

    @Test
    public void theCouponNotesShowTheServersRules() throws Exception {
        logIn("13800138056");
        ActivityController<MyUserCoupons> coupons = Robolectric.buildActivity(MyUserCoupons.class).setup();
        // A condition that never holds lets the full 900 ms pass, so the more button's click is
        // not dropped for coming too soon.
        idle(() -> false, 900);
        // the title's more menu: 使用说明
        coupons.get().findViewById(R.id.more).performClick();
        ListView menu = coupons.get().findViewById(R.id.item_list);
        // performItemClick needs the row view, its position and its id, here 0 for both, to reach
        // the menu's first entry.
        menu.performItemClick(menu.getChildAt(0), 0, 0);
        Intent notes = shadowOf(coupons.get()).getNextStartedActivity();
        assertEquals(CouponDescActivity.class.getName(), notes.getComponent().getClassName());
        // the notes come with the base data, which the first screen that asks for them fetches
        Robolectric.buildActivity(CouponDescActivity.class, notes).setup();
        // The first notes screen only starts the fetch; once BaseDataConfig holds the usages, a
        // second screen is built from the same intent so the notes are there when it is created.
        idle(() -> BaseDataConfig.getInstance().getCouponUsages() != null, 3000);
        ActivityController<CouponDescActivity> shown = Robolectric.buildActivity(CouponDescActivity.class, notes).setup();
        ViewGroup list = shown.get().findViewById(R.id.add_desc_layout);
        // Three rows are expected and the text checked is at index 1, so the order of the server's
        // rules matters here.
        assertEquals(3, list.getChildCount());
        assertEquals("每个订单限用一张代金券，不找零", ((TextView) list.getChildAt(1).findViewById(R.id.coupon_desc_tx)).getText().toString());
    }

    @Test
    public void anUnknownCodeIsRefused() throws Exception {
        logIn("13800138055");
        // The size of the whole coupons table is taken before the attempt and compared after, so a
        // refused code must add no row for any member.
        int coupons = server.server().state().table("coupons").size();
        // No wallet is opened in this test: the intent is made directly for RedeemCouponActivity,
        // which the helper accepts just like the wallet's own intent.
        assertEquals("兑换码不存在，请重新输入", redeem(new Intent(RuntimeEnvironment.getApplication(), RedeemCouponActivity.class), "WRONG1"));
        assertEquals(coupons, server.server().state().table("coupons").size());
    }

    /**
     * A code that names a meeting gives the member its invitation, and the dialog's 去叫车 books
     * the car to it; the wallet lists the invitation under the meeting's name.
     */
    @Test
    public void aMeetingCodeLeadsToTheInvitationBooking() throws Exception {
        // The meeting record is built by hand with the keys the server's exchange config holds.
        // postion is spelled as the invitation's field is, and the test reads it back from that
        // field; the coordinates are given as strings.
        com.alibaba.fastjson.JSONObject meeting = new com.alibaba.fastjson.JSONObject();
        meeting.put("meetingId", "M300");
        meeting.put("name", "年度峰会");
        meeting.put("postion", "中关村");
        meeting.put("addr", "海淀区中关村大街");
        meeting.put("addrLat", "39.983600");
        meeting.put("addrLon", "116.316300");
        meeting.put("cityId", 1);
        meeting.put("amount", 50);
        // Storing the record under HUIYI50 in the server's exchangeCodes config is what turns that
        // code into a meeting code.
        server.server().state().config("exchangeCodes").put("HUIYI50", meeting);
        // the home screen first: it finds the member's city, which the booking asks for
        com.lorvalix.utcar.ucar.book.BookSteps.home(server, "13800138057");
        ActivityController<RedeemCouponActivity> screen = Robolectric.buildActivity(RedeemCouponActivity.class).setup();
        ((EditText) screen.get().findViewById(R.id.coupon_code_et)).setText("HUIYI50");
        com.lorvalix.utcar.usercenter.invoice.Screens.tap(screen.get().findViewById(R.id.ok_button));

        // The value waitFor hands back is the dialog's right-hand button, found only once the
        // latest dialog is showing.
        View go = com.lorvalix.utcar.usercenter.invoice.Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                ? ShadowDialog.getLatestDialog().findViewById(R.id.onetitle_onedesc_twobutton_style1_rightbutton) : null);
        assertEquals("去叫车", ((TextView) go).getText().toString());
        com.lorvalix.utcar.usercenter.invoice.Screens.tap(go);
        // getNextStartedActivity returns null until the tap has started the booking, so it serves
        // as the wait and also hands over the intent that is checked.
        Intent booking = com.lorvalix.utcar.usercenter.invoice.Screens.waitFor(() -> shadowOf(screen.get()).getNextStartedActivity());
        assertEquals(com.lorvalix.utcar.ucar.book.activity.InvitationActivity.class.getName(), booking.getComponent().getClassName());
        // The invitation travels as a serializable under invitationInfo inside the order_info
        // bundle, and its postion must match the meeting's.
        com.lorvalix.utcar.data.commonmode.InvitationEntry invitation = (com.lorvalix.utcar.data.commonmode.InvitationEntry)
                booking.getBundleExtra("order_info").getSerializable("invitationInfo");
        assertEquals("中关村", invitation.postion);
        // the wallet's invitations list it under the meeting's name
        View rows = Robolectric.buildActivity(com.lorvalix.utcar.usercenter.wallet.activity.InvitationListActivity.class).setup().get().findViewById(R.id.invitation_meeting_list);
        // Only the wait is needed here: the test passes once a view carrying the meeting's name
        // shows in the invitation list.
        com.lorvalix.utcar.usercenter.invoice.Screens.waitFor(() -> com.lorvalix.utcar.usercenter.invoice.Screens.withText(rows, "年度峰会"));
    }

    /** Types the code, asks for it, and gives the text of the dialog that answers. */
    private static String redeem(Intent intent, String code) throws Exception {
        // A new screen is built on every call, so the codes never share typed text or dialogs.
        ActivityController<RedeemCouponActivity> screen = Robolectric.buildActivity(RedeemCouponActivity.class, intent).setup();
        ((EditText) screen.get().findViewById(R.id.coupon_code_et)).setText(code);
        screen.get().findViewById(R.id.ok_button).performClick();
        idle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 3000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The answer comes in one of two dialog layouts, so the two-button title is tried first
        // and the one-button title after it.
        TextView title = dialog.findViewById(R.id.onetitle_twobutton_title);
        if (title == null) {
            title = dialog.findViewById(R.id.onetitle_onebutton_title);
        }
        String text = title.getText().toString();
        // Dismissing the dialog and destroying the screen before returning keeps the next call's
        // getLatestDialog from finding this dialog still showing.
        dialog.dismiss();
        screen.pause().stop().destroy();
        return text;
    }

    private static int countRows(ListView list) {
        // With one header, no footer and an adapter count of 3, this gives 3 − 1 − 0 = 2 rows.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

}
