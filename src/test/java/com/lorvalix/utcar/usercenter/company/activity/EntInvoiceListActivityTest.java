/*
 * Checks that scrolling the company's invoice history does not list an invoice twice. The test
 * inserts two invoices for company 9001 straight into the server state and opens the history
 * screen. It then fires the list's scroll listener as a finger would: a touch scroll, then idle.
 * After giving any load that scroll starts time to finish, it counts the data rows again.
 */
package com.lorvalix.utcar.usercenter.company.activity;

import static com.lorvalix.utcar.usercenter.invoice.Screens.accountId;
import static com.lorvalix.utcar.usercenter.invoice.Screens.rows;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.AbsListView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixratia.ucar.pilot.R;
import com.lorvalix.utcar.usercenter.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import standin.server.State;
import start.LogIn;
import start.StandIn;

/** The company's invoice history (EntInvoiceEnterActivity's history entry). */
@RunWith(RobolectricTestRunner.class)
public class EntInvoiceListActivityTest {
    private static final String MOBILE = "13900050062";

    @Rule
    public StandIn server = new StandIn();

    @Test
    public void theHistoryScrolledByAFingerListsEachInvoiceOnce() throws Exception {
        // The account must exist before its id can be read for the invoice rows.
        LogIn.member(MOBILE);
        State state = server.server().state();
        String account = accountId(state, MOBILE);
        // Exactly two invoices, so any repeated load would show as more than two rows.
        for (String amount : new String[]{"58.00", "86.50"}) {
            JSONObject invoice = new JSONObject();
            invoice.put("accountId", account);
            invoice.put("companyId", "9001");
            invoice.put("orderIds", new JSONArray());
            invoice.put("amount", amount);
            invoice.put("time", "2026-12-14 10:00:00");
            invoice.put("type", 1);
            invoice.put("mode", 2);
            invoice.put("statusDesc", "已开票");
            state.insert("invoices", invoice);
        }

        EntInvoiceListActivity history = Robolectric.buildActivity(EntInvoiceListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EntInvoiceListActivity.class).putExtra("companyId", "9001")).setup().get();
        // The history list, once it holds the two invoices.
        ListView list = rows(history.findViewById(R.id.push_list), 2);
        // `reportScrollStateChange` is `AbsListView`'s non-public method that tells the list's
        // `OnScrollListener` about a new scroll state. It is called by reflection, first with
        // touch scroll and then with idle, so the screen reacts as it would to a finger lifting.
        for (int scroll : new int[]{AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL, AbsListView.OnScrollListener.SCROLL_STATE_IDLE}) {
            ReflectionHelpers.callInstanceMethod(AbsListView.class, list, "reportScrollStateChange",
                    ClassParameter.from(int.class, scroll));
        }
        // A condition that is never true makes `idle` run the full 1500 ms, which is 30 steps of
        // 50 ms. This gives a page request started by the scroll time to come back.
        Screens.idle(() -> false, 1500);
        // The adapter's count includes the list's header and footer views, so they are taken off
        // before comparing with the two invoices.
        assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }
}
