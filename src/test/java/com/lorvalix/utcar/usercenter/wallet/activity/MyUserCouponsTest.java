/*
 * Checks how the coupon list pages its rows from the server, and how the row adapter behaves when
 * a row is reused. The first test seeds 35 coupons and expects 15, then 30, then 35 rows as the
 * list is swiped to its end twice. The second test binds a row for a coupon that has a scope
 * description, then rebinds that same row for a coupon without one, and expects the scope text to
 * be empty.
 */
package com.lorvalix.utcar.usercenter.wallet.activity;

import static com.lorvalix.utcar.usercenter.Screens.idle;
import static com.lorvalix.utcar.usercenter.Screens.logIn;
import static com.lorvalix.utcar.usercenter.invoice.Screens.swipeUp;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshListView;
import com.lorvalix.utcar.usercenter.wallet.mode.CouponsEntry;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.server.AccPayHandlers;
import standin.server.State;
import start.StandIn;
import unnamed.CouponsQueryAdapter;

/** The member's coupons come fifteen at a time, a page more each time the list is scrolled to its end. */
@RunWith(RobolectricTestRunner.class)
public class MyUserCouponsTest {
    @Rule
    public StandIn server = new StandIn();

    @Test
    public void everyPageOfCouponsLoadsAsTheListIsScrolledToItsEnd() throws Exception {
        logIn("13900040541");
        State state = server.server().state();
        String accountId = AccPayHandlers.account(state, "86", "13900040541").getString("id");
        // Thirty-five coupons split into pages of 15, 15 and a short final page of 5.
        for (int i = 1; i <= 35; i++) {
            JSONObject coupon = new JSONObject();
            coupon.put("accountId", accountId);
            coupon.put("title", "券" + i);
            coupon.put("amount", "10");
            coupon.put("minFee", "30");
            coupon.put("status", 0);
            coupon.put("endTime", "2099-01-01");
            state.insert("coupons", coupon);
        }

        ActivityController<MyUserCoupons> coupons = Robolectric.buildActivity(MyUserCoupons.class).setup();
        ListView list = ((PullToRefreshListView) coupons.get().findViewById(R.id.coupons_list)).getRefreshableView();
        // Only the first page of 15 loads when the screen opens.
        idle(() -> rows(list) == 15, 3000);
        // Reaching the list's end asks the server for the next page.
        swipeUp(list);
        idle(() -> rows(list) == 30, 3000);
        assertEquals(30, rows(list));
        swipeUp(list);
        // The last page brings the remaining 5, making 35 in all.
        idle(() -> rows(list) == 35, 3000);
        assertEquals(35, rows(list));
    }

    /** A row reused for a coupon with no scope list shows no scope, not the one of the coupon it showed before. */
    @Test
    public void aReusedRowShowsNoScopeOfTheCouponBefore() {
        // The adapter is built alone on the test Application, with no activity, so rows are bound
        // directly.
        CouponsQueryAdapter adapter = new CouponsQueryAdapter(RuntimeEnvironment.getApplication());
        ArrayList<CouponsEntry> coupons = new ArrayList<>();
        // fastjson's parser accepts the unquoted keys and single-quoted strings here; the second
        // coupon simply has no couponScopeDescList.
        coupons.add(JSON.parseObject("{cashCouponId:'1',carTypeId:1,status:0,couponScopeDescList:['仅限机场']}", CouponsEntry.class));
        coupons.add(JSON.parseObject("{cashCouponId:'2',carTypeId:1,status:0}", CouponsEntry.class));
        adapter.addCoupons(coupons);
        // A null convertView makes the adapter inflate a new row.
        View row = adapter.getView(0, null, null);
        assertEquals("仅限机场", ((TextView) row.findViewById(R.id.add_tv_layout)).getText().toString());
        // Passing the same row back as convertView makes the adapter reuse it, as a scrolling list
        // does.
        adapter.getView(1, row, null);
        assertEquals("", ((TextView) row.findViewById(R.id.add_tv_layout)).getText().toString());
    }

    private static int rows(ListView list) {
        // Adapter count minus the header and footer views is the number of coupon rows; before any
        // adapter is set the count is 0.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }
}
