package com.lorvalix.utcar.usercenter.invoice.activity;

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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixratia.ucar.pilot.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.State;
import start.LogIn;
import start.StandIn;

/**
 * From the invoice history a member opens an electronic invoice and re-opens it with a new
 * title; the same invoice can't be re-opened twice.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonInvoiceListActivityTest {
    private static final String MOBILE = "13800138057";
    /** Another member, whose one invoice is the resend test's. */
    private static final String RESEND = "13800138157";

    @Rule
    public StandIn server = new StandIn();

    @Test
    public void reopensAnInvoiceWithANewTitleOnce() throws Exception {
        JSONObject invoice = invoice(MOBILE);
        PersonInvoiceDetailActivity detail = detail();
        String reopen = detail.getString(R.string.bill_record_invoice_submit_reopen);
        pause();
        waitFor(() -> withText(detail.getWindow().getDecorView(), reopen)).performClick();

        ReopenInvoiceActivity form = next(ReopenInvoiceActivity.class);
        EditText title = form.findViewById(R.id.myuser_invoice_title_text);
        assertEquals("张三", title.getText().toString());
        title.setText("李四");
        // the e-mail lies below the title's rows: a finger scrolls the form to it and types a new one
        EditText email = form.findViewById(R.id.cet_invoice_email);
        tap(email);
        assertTrue(email.hasFocus());
        email.setText("lisi@example.net");
        pause();
        tap(form.findViewById(R.id.tv_submit));
        ShadowDialog.getLatestDialog().findViewById(R.id.onetitle_twobutton_leftbutton).performClick();
        waitFor(() -> "李四".equals(invoice.getString("invoiceHead")));
        assertEquals("lisi@example.net", invoice.getString("email"));

        // once re-opened, the detail gives the reason instead of the form
        PersonInvoiceDetailActivity again = Robolectric.buildActivity(PersonInvoiceDetailActivity.class, detail.getIntent()).setup().get();
        pause();
        waitFor(() -> withText(again.getWindow().getDecorView(), reopen)).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "每张发票只能重开一次"));
    }

    /** The detail's 重发电子发票 opens the e-mail panel over the page; the invoice goes again to the address typed there. */
    @Test
    public void resendsTheInvoiceToAnotherAddress() throws Exception {
        JSONObject invoice = invoice(RESEND);
        PersonInvoiceDetailActivity detail = detail();
        View resend = waitFor(() -> withText(detail.getWindow().getDecorView(), detail.getString(R.string.bill_record_invoice_resend_ele)));
        pause();
        tap(resend);
        View panel = detail.findViewById(R.id.rl_resubmit_layout);
        EditText email = detail.findViewById(R.id.receive_email_name_des);
        waitFor(() -> email.isShown() && "zhang@example.com".equals(email.getText().toString()));
        email.setText("zhang2@example.net");
        pause();
        // the panel's send button (the rows below the invoice use the same id)
        tap(panel.findViewById(R.id.tv_resubmit));
        waitFor(() -> "zhang2@example.net".equals(invoice.getString("email")));
        waitFor(() -> !panel.isShown());
    }

    /** An electronic invoice of the member's paid trip, issued to 张三 and sent to zhang@example.com. */
    private JSONObject invoice(String mobile) throws Exception {
        LogIn.member(mobile);
        State state = server.server().state();
        String member = accountId(state, mobile);
        JSONObject trip = paidTrip(state, member, "首都机场T3", "国贸大厦", "2026-12-01 09:00:00", "88.00", null);
        JSONObject invoice = new JSONObject();
        invoice.put("accountId", member);
        invoice.put("orderIds", new JSONArray().fluentAdd(trip.getString("id")));
        invoice.put("amount", "88.00");
        invoice.put("type", 2);
        invoice.put("mode", 2);
        invoice.put("titleType", 2);
        invoice.put("invoiceHead", "张三");
        invoice.put("email", "zhang@example.com");
        invoice.put("time", "2026-12-03 10:00:00");
        invoice.put("statusDesc", "已开票");
        state.insert("invoices", invoice);
        return invoice;
    }

    /** The invoice's detail, from its row in the invoice history. */
    private static PersonInvoiceDetailActivity detail() throws Exception {
        PersonInvoiceListActivity history = Robolectric.buildActivity(PersonInvoiceListActivity.class).setup().get();
        tapRow(rows(history.findViewById(R.id.push_list), 1), 0);
        return next(PersonInvoiceDetailActivity.class);
    }
}
