package com.lorvalix.utcar.usercenter.invoice.activity;

import static com.lorvalix.utcar.usercenter.invoice.Screens.withText;
import static com.lorvalix.utcar.usercenter.invoice.Screens.tap;
import static com.lorvalix.utcar.usercenter.invoice.Screens.accountId;
import static com.lorvalix.utcar.usercenter.invoice.Screens.next;
import static com.lorvalix.utcar.usercenter.invoice.Screens.paidTrip;
import static com.lorvalix.utcar.usercenter.invoice.Screens.pause;
import static com.lorvalix.utcar.usercenter.invoice.Screens.rows;
import static com.lorvalix.utcar.usercenter.invoice.Screens.tapRow;
import static com.lorvalix.utcar.usercenter.invoice.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixratia.ucar.pilot.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.State;
import start.LogIn;
import start.StandIn;

/** J56: a member invoices paid trips: invoicing home, by trips, the form, the preview, submitted. */
@RunWith(RobolectricTestRunner.class)
public class PersonInvoiceEnterActivityTest {
    private static final String MOBILE = "13800138056";

    @Rule
    public StandIn server = new StandIn();

    @Test
    public void invoicesTheChosenTrips() throws Exception {
        LogIn.member(MOBILE);
        State state = server.server().state();
        String member = accountId(state, MOBILE);
        JSONObject first = paidTrip(state, member, "首都机场T3", "国贸大厦", "2026-12-01 09:00:00", "88.00", null);
        JSONObject second = paidTrip(state, member, "国贸大厦", "西二旗", "2026-12-02 18:30:00", "56.50", null);

        PersonInvoiceEnterActivity enter = Robolectric.buildActivity(PersonInvoiceEnterActivity.class).setup().get();
        // the entry a member taps says what it is
        assertEquals("按行程开票", ((TextView) enter.findViewById(R.id.invoice_journey_billing)).getText().toString());
        pause();
        enter.findViewById(R.id.invoice_journey_billing).performClick();
        InvoiceJourneyActivity journeys = next(InvoiceJourneyActivity.class);
        ListView list = rows(journeys.findViewById(R.id.invoice_list), 2);
        pause();
        tapRow(list, 0);
        tapRow(list, 1);
        pause();
        tap(withText(journeys.findViewById(R.id.next_button), "下一步"));

        InvoiceInfoActivity form = next(InvoiceInfoActivity.class);
        ((EditText) form.findViewById(R.id.myuser_invoice_title_text)).setText("张三");
        ((EditText) form.findViewById(R.id.cet_invoice_email)).setText("zhang@example.com");
        pause();
        form.findViewById(R.id.tv_submit).performClick();
        pause();
        waitFor(() -> (View) form.findViewById(R.id.do_submit)).performClick();

        JSONObject invoice = waitFor(() -> state.table("invoices").values().stream()
                .filter(row -> member.equals(row.getString("accountId"))).findFirst().orElse(null));
        assertEquals("张三", invoice.getString("invoiceHead"));
        assertEquals("zhang@example.com", invoice.getString("email"));
        assertEquals("144.50", invoice.getString("amount"));
        assertEquals(2, invoice.getJSONArray("orderIds").size());
    }
}
