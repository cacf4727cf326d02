package com.lorvalix.utcar.usercenter.invoice.activity;

import static com.lorvalix.utcar.usercenter.invoice.Screens.tap;
import static com.lorvalix.utcar.usercenter.invoice.Screens.next;
import static com.lorvalix.utcar.usercenter.invoice.Screens.pause;
import static com.lorvalix.utcar.usercenter.invoice.Screens.waitFor;
import static com.lorvalix.utcar.usercenter.invoice.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import start.LogIn;
import start.StandIn;

/** J56's title presets: the invoicing home's settings keep the member's invoice titles. */
@RunWith(RobolectricTestRunner.class)
public class InvoicePriorSetInfoActivityTest {
    private static final String MOBILE = "13800138057";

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
