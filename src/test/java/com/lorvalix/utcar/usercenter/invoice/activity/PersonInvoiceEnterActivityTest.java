package com.lorvalix.utcar.usercenter.invoice.activity;

import static com.lorvalix.utcar.usercenter.invoice.Screens.accountId;
import static com.lorvalix.utcar.usercenter.invoice.Screens.next;
import static com.lorvalix.utcar.usercenter.invoice.Screens.paidTrip;
import static com.lorvalix.utcar.usercenter.invoice.Screens.pause;
import static com.lorvalix.utcar.usercenter.invoice.Screens.rows;
import static com.lorvalix.utcar.usercenter.invoice.Screens.swipeUp;
import static com.lorvalix.utcar.usercenter.invoice.Screens.tap;
import static com.lorvalix.utcar.usercenter.invoice.Screens.tapRow;
import static com.lorvalix.utcar.usercenter.invoice.Screens.waitFor;
import static com.lorvalix.utcar.usercenter.invoice.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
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
import unnamed.BaseConfig;
import unnamed.BaseDataConfig;
import start.LogIn;
import start.StandIn;

/** A member invoices paid trips: invoicing home, by trips, the form, the preview, submitted. */
@RunWith(RobolectricTestRunner.class)
public class PersonInvoiceEnterActivityTest {
    private static final String MOBILE = "13800138056";
    /** Another member, whose invoices are only the company test's. */
    private static final String FINANCE = "13800138156";
    /** Another member, whose invoices are only the by-amount test's. */
    private static final String BY_AMOUNT = "13800138256";
    /** Another member, who only reads the invoicing notes. */
    private static final String NOTE = "13800138356";
    /** Another member, whose trips fill more than a page. */
    private static final String PAGES = "13800138456";

    @Rule
    public StandIn server = new StandIn();

    @Test
    public void invoicesTheChosenTrips() throws Exception {
        LogIn.member(MOBILE);
        State state = server.server().state();
        String member = accountId(state, MOBILE);
        JSONObject first = paidTrip(state, member, "首都机场T3", "国贸大厦", "2026-12-01 09:00:00", "88.00", null);
        JSONObject second = paidTrip(state, member, "国贸大厦", "西二旗", "2026-12-02 18:30:00", "56.50", null);

        InvoiceInfoActivity form = form(2);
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

    /** A company title: the member picks 企业, types part of the name and picks the server's title, which brings its taxpayer number. */
    @Test
    public void invoicesToACompanyTitle() throws Exception {
        LogIn.member(FINANCE);
        State state = server.server().state();
        String member = accountId(state, FINANCE);
        paidTrip(state, member, "首都机场T3", "国贸大厦", "2026-12-01 09:00:00", "88.00", null);

        InvoiceInfoActivity form = form(1);
        // the form has loaded the member's last title (personal here) before a finger picks the kind
        waitFor(() -> ((RadioButton) form.findViewById(R.id.rb_invoice_personal)).isChecked());
        tap(form.findViewById(R.id.rb_invoice_company));
        EditText title = form.findViewById(R.id.myuser_invoice_title_text);
        tap(title);
        title.setText("优卡");
        PopupWindow suggestions = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        View suggestion = waitFor(() -> withText(suggestions.getContentView(), "优卡科技有限公司"));
        pause();
        tap(suggestion);
        assertEquals("911100009001MA0", ((EditText) form.findViewById(R.id.cet_invoice_num)).getText().toString());
        ((EditText) form.findViewById(R.id.cet_invoice_email)).setText("caiwu@ucar-tech.com");
        pause();
        tap(form.findViewById(R.id.tv_submit));
        pause();
        waitFor(() -> (View) form.findViewById(R.id.do_submit)).performClick();

        JSONObject invoice = waitFor(() -> state.table("invoices").values().stream()
                .filter(row -> member.equals(row.getString("accountId"))).findFirst().orElse(null));
        assertEquals("优卡科技有限公司", invoice.getString("invoiceHead"));
        assertEquals("911100009001MA0", invoice.getString("taxpayerIdentiNumber"));
        assertEquals("1", invoice.getString("titleType"));
    }

    /** The server's one invoicing note, with no heading before it, is what the notes screen lists. */
    @Test
    public void aSingleInvoicingNoteIsListed() throws Exception {
        // the base data's invoicing notes, newer than the text the app keeps, as the server has them when the app starts
        server.server().state().config("baseText").put("invoiceRemark", java.util.Arrays.asList("发票金额为实际支付金额"));
        server.server().state().config("baseText").put("timeStamp", "2");
        LogIn.member(NOTE);
        waitFor(() -> BaseDataConfig.getInstance().getInvoiceRemarks());
        PersonInvoiceEnterActivity enter = Robolectric.buildActivity(PersonInvoiceEnterActivity.class).setup().get();
        pause();
        enter.findViewById(R.id.text_btn).performClick();
        InvoiceDescriptionActivity notes = next(InvoiceDescriptionActivity.class);
        ListView list = notes.findViewById(R.id.description_list);
        assertEquals(1, list.getAdapter().getCount());
        waitFor(() -> withText(list, "发票金额为实际支付金额"));
    }

    /** An invoice by amount: the 120 元 invoiced come off the open amount the by-amount screen offers next. */
    @Test
    public void anInvoiceByAmountLowersTheOpenAmount() throws Exception {
        LogIn.member(BY_AMOUNT);
        // the server's switch for invoices by amount, as the home screen's base config brings it
        BaseConfig.getInstance().setOpenInvoiceMoneyBilling(true);
        State state = server.server().state();
        String member = accountId(state, BY_AMOUNT);
        paidTrip(state, member, "首都机场T3", "国贸大厦", "2026-12-01 09:00:00", "88.00", null);
        paidTrip(state, member, "国贸大厦", "西二旗", "2026-12-02 18:30:00", "56.50", null);

        PersonInvoiceEnterActivity enter = Robolectric.buildActivity(PersonInvoiceEnterActivity.class).setup().get();
        // the invoicing notice comes over the screen first: a finger closes it
        View close = waitFor(() -> enter.findViewById(R.id.close_dialog));
        waitFor(() -> close.getHeight() > 0);
        pause();
        tap(close);
        waitFor(() -> enter.findViewById(R.id.close_dialog) == null);
        pause();
        tap(enter.findViewById(R.id.invoice_money_billing));
        InvoiceMoneyActivity byAmount = next(InvoiceMoneyActivity.class);
        TextView open = byAmount.findViewById(R.id.invoice_amount);
        waitFor(() -> "144.50".equals(open.getText().toString()));
        EditText money = waitFor(() -> (EditText) byAmount.findViewById(R.id.per_money_value));
        tap(money);
        money.setText("60");
        // two invoices of 60: the line's + under a finger
        pause();
        tap(byAmount.findViewById(R.id.plus_layout));
        assertEquals("2", ((TextView) byAmount.findViewById(R.id.item_pieces)).getText().toString());
        pause();
        tap(byAmount.findViewById(R.id.next_button));
        InvoiceInfoActivity form = next(InvoiceInfoActivity.class);
        ((EditText) form.findViewById(R.id.myuser_invoice_title_text)).setText("王五");
        ((EditText) form.findViewById(R.id.cet_invoice_email)).setText("wangwu@example.org");
        pause();
        tap(form.findViewById(R.id.tv_submit));
        pause();
        waitFor(() -> (View) form.findViewById(R.id.do_submit)).performClick();
        JSONObject invoice = waitFor(() -> state.table("invoices").values().stream()
                .filter(row -> member.equals(row.getString("accountId"))).findFirst().orElse(null));
        assertEquals("120.00", invoice.getString("amount"));

        pause();
        tap(enter.findViewById(R.id.invoice_money_billing));
        InvoiceMoneyActivity again = next(InvoiceMoneyActivity.class);
        TextView left = again.findViewById(R.id.invoice_amount);
        waitFor(() -> left.getText().length() > 0);
        assertEquals("24.50", left.getText().toString());
    }

    /** The second page of the member's own trips holds only the trips the member paid, as the first does. */
    @Test
    public void theSecondPageKeepsThePayModeOfTheFirst() throws Exception {
        LogIn.member(PAGES);
        State state = server.server().state();
        String member = accountId(state, PAGES);
        for (int day = 1; day <= 16; day++) {
            paidTrip(state, member, "国贸大厦", "西二旗", "2026-11-" + (10 + day) + " 09:00:00", "20.00", null);
        }
        paidTrip(state, member, "国贸大厦", "望京", "2026-11-30 09:00:00", "99.00", null).put("payMode", "4");

        InvoiceJourneyActivity journeys = Robolectric.buildActivity(InvoiceJourneyActivity.class).setup().get();
        ListView list = rows(journeys.findViewById(R.id.invoice_list), 15);
        swipeUp(list);
        rows(journeys.findViewById(R.id.invoice_list), 16);
        assertEquals(16, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }

    /** The invoice form for the member's first trips, as the invoicing home's 按行程开票 opens it. */
    private static InvoiceInfoActivity form(int trips) throws Exception {
        PersonInvoiceEnterActivity enter = Robolectric.buildActivity(PersonInvoiceEnterActivity.class).setup().get();
        // the entry a member taps says what it is
        assertEquals("按行程开票", ((TextView) enter.findViewById(R.id.invoice_journey_billing)).getText().toString());
        pause();
        enter.findViewById(R.id.invoice_journey_billing).performClick();
        InvoiceJourneyActivity journeys = next(InvoiceJourneyActivity.class);
        ListView list = rows(journeys.findViewById(R.id.invoice_list), trips);
        pause();
        for (int row = 0; row < trips; row++) {
            tapRow(list, row);
        }
        pause();
        if (trips > 1) {
            // the way to issue them is picked by a tap on its box: one invoice
            tap(withText(journeys.findViewById(R.id.combined_one_layout), "合并为1张"));
            pause();
        }
        tap(withText(journeys.findViewById(R.id.next_button), "下一步"));
        return next(InvoiceInfoActivity.class);
    }
}
