package com.lorvalix.utcar.usercenter.invoice.activity;

import static com.lorvalix.utcar.usercenter.invoice.Screens.accountId;
import static com.lorvalix.utcar.usercenter.invoice.Screens.tap;
import static com.lorvalix.utcar.usercenter.invoice.Screens.tapRow;
import static com.lorvalix.utcar.usercenter.invoice.Screens.next;
import static com.lorvalix.utcar.usercenter.invoice.Screens.pause;
import static com.lorvalix.utcar.usercenter.invoice.Screens.waitFor;
import static com.lorvalix.utcar.usercenter.invoice.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.widget.SwipeLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import standin.server.State;
import start.LogIn;
import start.StandIn;

/** Invoice title presets: the invoicing home's settings keep the member's invoice titles. */
@RunWith(RobolectricTestRunner.class)
public class InvoicePriorSetInfoActivityTest {
    private static final String MOBILE = "13800138057";
    /** Another member, whose titles are only the full list's. */
    private static final String FULL = "13800138257";

    @Rule
    public StandIn server = new StandIn();

    /** A personal title saved in the editor comes back as a row of the preset list. */
    @Test
    public void aSavedTitleIsListed() throws Exception {
        InvoicePriorSetInfoActivity presets = presets();
        InvoicePriorSetEditOrAddActivity form = editor(presets);
        form.findViewById(R.id.rb_invoice_personal).performClick();
        ((EditText) form.findViewById(R.id.myuser_invoice_title_text)).setText("李四");
        pause();
        tap(withText(form.findViewById(R.id.tv_submit), "提交"));
        waitFor(form::isFinishing);
        ShadowActivity editorShadow = shadowOf(form);
        shadowOf(presets).receiveResult(form.getIntent(), editorShadow.getResultCode(), editorShadow.getResultIntent());

        View title = waitFor(() -> withText(presets.getWindow().getDecorView(), "李四"));
        View row = (View) title.getParent().getParent();
        assertEquals("个人", ((TextView) row.findViewById(R.id.invoice_flag)).getText().toString());
    }

    /** Typing a company title offers the server's matching titles; the one picked fills its taxpayer number. */
    @Test
    public void aCompanyTitleIsPickedFromTheSuggestions() throws Exception {
        InvoicePriorSetEditOrAddActivity form = editor(presets());
        ((EditText) form.findViewById(R.id.myuser_invoice_title_text)).setText("优卡");
        PopupWindow suggestions = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        View suggestion = waitFor(() -> withText(suggestions.getContentView(), "优卡科技有限公司"));
        pause();
        suggestion.performClick();
        assertEquals("911100009001MA0", ((EditText) form.findViewById(R.id.cet_invoice_num)).getText().toString());
    }

    /** A member with the most titles reads why no more can be added below them; a tap on that tip picks no title. */
    @Test
    public void theTipBelowAFullListPicksNoTitle() throws Exception {
        LogIn.member(FULL);
        State state = server.server().state();
        String member = accountId(state, FULL);
        for (int i = 1; i <= 10; i++) {
            JSONObject title = new JSONObject();
            title.put("accountId", member);
            title.put("title", "抬头" + i);
            title.put("titleType", 2);
            state.insert("invoiceTitles", title);
        }
        PersonInvoiceEnterActivity enter = Robolectric.buildActivity(PersonInvoiceEnterActivity.class).setup().get();
        pause();
        enter.findViewById(R.id.invoice_info_setting).performClick();
        InvoicePriorSetInfoActivity presets = next(InvoicePriorSetInfoActivity.class);
        SwipeLayout list = presets.findViewById(R.id.lv_list);
        waitFor(() -> list.getAdapter().getCount() == 11);
        // the tip is the row after the ten titles
        tapRow(list, 10);
        assertFalse(presets.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The preset list, as the invoicing home's settings open it for a logged-in member. */
    private static InvoicePriorSetInfoActivity presets() throws Exception {
        LogIn.member(MOBILE);
        PersonInvoiceEnterActivity enter = Robolectric.buildActivity(PersonInvoiceEnterActivity.class).setup().get();
        pause();
        enter.findViewById(R.id.invoice_info_setting).performClick();
        return next(InvoicePriorSetInfoActivity.class);
    }

    /** The editor of a new title, from the title bar's add button. */
    private static InvoicePriorSetEditOrAddActivity editor(InvoicePriorSetInfoActivity presets) throws Exception {
        pause();
        // shown once the list has loaded and allows another title
        View add = presets.findViewById(R.id.text_btn);
        waitFor(() -> add.isShown());
        tap(add);
        return next(InvoicePriorSetEditOrAddActivity.class);
    }
}
