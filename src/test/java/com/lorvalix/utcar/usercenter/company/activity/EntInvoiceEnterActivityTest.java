/*
 * Drives a company invoice end to end through the app's own screens and checks the result on the
 * StandIn rule's server state. The test logs a member in, makes them a member of company 9001 and
 * gives them two paid company trips. It then walks entry, trip list, invoice form, title picker
 * and submit, each screen reached through the `next` helper. Finally it reads the stored invoice
 * back and opens its detail screen. The title picker's result has to be handed back to the form by
 * hand.
 */
package com.lorvalix.utcar.usercenter.company.activity;

import static com.lorvalix.utcar.usercenter.invoice.Screens.accountId;
import static com.lorvalix.utcar.usercenter.invoice.Screens.next;
import static com.lorvalix.utcar.usercenter.invoice.Screens.paidTrip;
import static com.lorvalix.utcar.usercenter.invoice.Screens.pause;
import static com.lorvalix.utcar.usercenter.invoice.Screens.rows;
import static com.lorvalix.utcar.usercenter.invoice.Screens.tap;
import static com.lorvalix.utcar.usercenter.invoice.Screens.tapRow;
import static com.lorvalix.utcar.usercenter.invoice.Screens.waitFor;
import static com.lorvalix.utcar.usercenter.invoice.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
import org.robolectric.RuntimeEnvironment;

import standin.server.State;
import start.LogIn;
import start.StandIn;

/**
 * A company member invoices two of the company's trips in one invoice under the company's
 * title; the invoice holds both trips and their sum, and its detail shows them.
 */
@RunWith(RobolectricTestRunner.class)
public class EntInvoiceEnterActivityTest {
    private static final String MOBILE = "13900050061";

    @Rule
    public StandIn server = new StandIn();

    @Test
    public void twoCompanyTripsGoIntoOneInvoice() throws Exception {
        // Log-in comes first, because `accountId` can only find the member's account once the
        // account exists.
        LogIn.member(MOBILE);
        State state = server.server().state();
        String account = accountId(state, MOBILE);
        JSONObject member = new JSONObject();
        member.put("accountId", account);
        member.put("companyId", "9001");
        member.put("companyName", "优卡科技有限公司");
        // Without this membership row the member is not in company 9001, and that company's trips
        // and titles would not be theirs.
        state.insert("companyMembers", member);
        // Two paid trips of company 9001, worth 58.00 and 86.50; the later checks expect their
        // sum, 144.50.
        paidTrip(state, account, "国贸", "望京SOHO", "2026-12-10 09:00:00", "58.00", "9001");
        paidTrip(state, account, "北京南站", "中关村", "2026-12-12 18:30:00", "86.50", "9001");

        // The entry screen is told which company it invoices through the `companyId` extra.
        EntInvoiceEnterActivity enter = Robolectric.buildActivity(EntInvoiceEnterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EntInvoiceEnterActivity.class).putExtra("companyId", "9001")).setup().get();
        // the entry a member taps says what it is
        assertEquals("按行程开票", ((TextView) enter.findViewById(R.id.invoice_journey_billing)).getText().toString());
        pause();
        enter.findViewById(R.id.invoice_journey_billing).performClick();
        EntInvoiceJourneyActivity journeys = next(EntInvoiceJourneyActivity.class);
        // The journey list, expected to hold exactly the two trips inserted above.
        ListView trips = rows(journeys.findViewById(R.id.invoice_list), 2);
        tapRow(trips, 0);
        tapRow(trips, 1);
        // Both rows selected give 58.00 + 86.50 = 144.50. The screen shows it as 144.5, while the
        // stored invoice below keeps "144.50".
        waitFor(() -> withText(journeys.findViewById(R.id.money_selected), "144.5"));
        pause();
        journeys.findViewById(R.id.next_button).performClick();
        EntInvoiceInfoActivity form = next(EntInvoiceInfoActivity.class);

        pause();
        // the title row, tapped by a finger, picks the company's title
        tap(form.findViewById(R.id.title_right));
        EntInvoiceTitleActivity titles = next(EntInvoiceTitleActivity.class);
        // The company's single title is expected as the one row of the title list.
        ListView heads = rows(titles.findViewById(R.id.title_list), 1);
        // the list's empty text stays hidden while a title is listed
        assertFalse(titles.findViewById(R.id.no_item_image).isShown());
        tapRow(heads, 0);
        // Robolectric does not deliver a result between two separately built activities. The
        // picker's result code and intent are therefore passed to the form by hand; without this
        // the form keeps no title.
        shadowOf(form).receiveResult(titles.getIntent(), shadowOf(titles).getResultCode(), shadowOf(titles).getResultIntent());
        ((EditText) form.findViewById(R.id.invoice_email_edit)).setText("caiwu@ucar-tech.com");
        pause();
        tap(form.findViewById(R.id.next_button));
        // `waitFor` returns the supplier's first non-null value, so this waits until the submit
        // view exists after tapping next.
        android.view.View submit = waitFor(() -> form.<android.view.View>findViewById(R.id.do_submit));
        pause();
        submit.performClick();
        // The form finishing is the sign that the submit went through.
        waitFor(form::isFinishing);

        // Takes the first invoice in the table, expecting it to be the one just submitted.
        JSONObject invoice = state.table("invoices").values().iterator().next();
        assertEquals("9001", invoice.getString("companyId"));
        assertEquals("144.50", invoice.getString("amount"));
        assertEquals("优卡科技有限公司", invoice.getString("invoiceHead"));
        assertEquals(2, invoice.getJSONArray("orderIds").size());

        EntInvoiceDetailActivity detail = Robolectric.buildActivity(EntInvoiceDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EntInvoiceDetailActivity.class)
                        .putExtra("invoiceId", invoice.getString("id")).putExtra("companyId", "9001")).setup().get();
        // The detail is opened by the stored invoice's id and must count both trips.
        waitFor(() -> withText(detail.findViewById(R.id.viewcontainer), "2个行程"));
    }
}
