/*
 * Plays a member giving a coupon by SMS and taking it back, against the server the StandIn rule
 * runs. Coupons are seeded straight into the server's coupons table, and the coupons screen gives
 * the first one. The test checks both the list and the seeded object's status, which the server
 * changes on that same object. It then opens the gift records, switches to the coupons tab and
 * cancels the gift through a confirm dialog. Each tap goes through click, which waits out the
 * screens' fast-click window and drains the main looper.
 */
package com.lorvalix.utcar.usercenter.wallet.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static com.lorvalix.utcar.usercenter.Screens.idle;
import static com.lorvalix.utcar.usercenter.Screens.logIn;
import static com.lorvalix.utcar.usercenter.Screens.toast;
import static com.lorvalix.utcar.usercenter.invoice.Screens.tap;

import standin.server.AccPayHandlers;
import standin.server.State;
import start.StandIn;

/**
 * A coupon given by SMS leaves the list and shows, with its receiver, in the gift records,
 * where it can be taken back; a number that is not eleven digits sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class DonateRecordActivityTest {
    @Rule
    public StandIn server = new StandIn();

    @Test
    public void aGiftShowsInTheRecordsAndCanBeTakenBack() throws Exception {
        logIn("13900040521");
        State state = server.server().state();
        String accountId = AccPayHandlers.account(state, "86", "13900040521").getString("id");
        // given is kept because its status is the server's record: 0 when seeded, 2 once given,
        // and back to 0 after the cancel.
        JSONObject given = coupon(state, accountId, "通勤券", "20");
        coupon(state, accountId, "周末券", "10");

        ActivityController<MyUserCoupons> coupons = Robolectric.buildActivity(MyUserCoupons.class).setup();
        ListView list = ((PullToRefreshListView) coupons.get().findViewById(R.id.coupons_list)).getRefreshableView();
        // Waits until both seeded coupons are in the adapter and at least one row is laid out,
        // because the next step reads a child view.
        idle(() -> rows(list) == 2 && list.getChildCount() > 0, 3000);
        // getChildAt counts header views, so the first coupon row sits at index
        // getHeaderViewsCount().
        click(list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.donate_to));
        click(coupons.get().findViewById(R.id.donate_via_message));
        EditText receiver = coupons.get().findViewById(R.id.receiver_edit_text);
        // Ten digits only: the screen must answer with a toast, and the empty couponGifts table
        // shows that nothing was sent.
        receiver.setText("1390004052");
        click(coupons.get().findViewById(R.id.ensure));
        assertEquals("请输入11位手机号", toast());
        assertEquals(0, state.table("couponGifts").size());

        // Eleven digits go through: the given coupon leaves the list, so one row remains.
        receiver.setText("13900040522");
        click(coupons.get().findViewById(R.id.ensure));
        idle(() -> rows(list) == 1, 3000);
        assertEquals(1, rows(list));
        assertEquals(2, given.getIntValue("status"));

        ActivityController<DonateRecordActivity> records = Robolectric.buildActivity(DonateRecordActivity.class).setup();
        assertEquals("赠送记录", ((TextView) records.get().findViewById(R.id.base_title)).getText().toString());
        // The first page is the member's own gifts; its second tab the coupons.
        click(records.get().findViewById(R.id.sub_title_coupons));
        // The records list fills from the server, so donate_number exists only once a row has been
        // bound.
        idle(() -> records.get().findViewById(R.id.donate_number) != null, 3000);
        assertEquals("接收人：13900040522", ((TextView) records.get().findViewById(R.id.donate_number)).getText().toString());

        click(records.get().findViewById(R.id.coupons_cancel));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The cancel asks for confirmation first; the dialog's right button confirms it.
        click(confirm.findViewById(R.id.onetitle_twobutton_rightbutton));
        // the app's answer comes after the server's record changed
        idle(() -> "已取消赠送".equals(toast()), 3000);
        assertEquals(0, given.getIntValue("status"));
        assertEquals("已取消赠送", toast());
    }

    /**
     * Seeds an unused coupon (status 0) that ends far in the future, so the screen lists it as
     * usable.
     */
    private static JSONObject coupon(State state, String accountId, String title, String amount) {
        JSONObject coupon = new JSONObject();
        coupon.put("accountId", accountId);
        coupon.put("title", title);
        coupon.put("amount", amount);
        coupon.put("minFee", "30");
        coupon.put("status", 0);
        coupon.put("endTime", "2099-01-01");
        return state.insert("coupons", coupon);
    }

    private static int rows(ListView list) {
        // The list wraps its adapter with the header and footer views, so subtracting them leaves
        // the coupon rows; before any adapter is set the count is 0.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** A tap as a person makes it, by a finger on the screen: the screens drop a second tap within 800 ms. */
    private static void click(View view) throws Exception {
        // Sleeps 850 ms on the wall clock, past the 800 ms guard, then taps and runs what the tap
        // posted.
        Thread.sleep(850);
        tap(view);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
