/*
 * Drives the traveller settings as a member would: from the invoicing home to the traveller list,
 * then to the add form, where an overlong name must be refused with the limit and a short one
 * saved. The form and the list are separate Robolectric activities, so the form's result is passed
 * to the list by hand before the new name is looked for there.
 */
package com.lorvalix.utcar.usercenter.invoice.activity;

import static com.lorvalix.utcar.usercenter.invoice.Screens.next;
import static com.lorvalix.utcar.usercenter.invoice.Screens.pause;
import static com.lorvalix.utcar.usercenter.invoice.Screens.tap;
import static com.lorvalix.utcar.usercenter.invoice.Screens.tipped;
import static com.lorvalix.utcar.usercenter.invoice.Screens.waitFor;
import static com.lorvalix.utcar.usercenter.invoice.Screens.withText;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.ixratia.ucar.pilot.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import start.LogIn;
import start.StandIn;

/** Travellers: the invoicing home's traveller settings keep the people printed on invoices, added by a finger. */
@RunWith(RobolectricTestRunner.class)
public class PersonInvoiceTravelersActivityTest {
    private static final String MOBILE = "13800138058";

    @Rule
    public StandIn server = new StandIn();

    /** A name over the limit is refused with the limit; the traveller with a right name is listed. */
    @Test
    public void anAddedTravellerIsListed() throws Exception {
        LogIn.member(MOBILE);
        PersonInvoiceEnterActivity enter = Robolectric.buildActivity(PersonInvoiceEnterActivity.class).setup().get();
        pause();
        enter.findViewById(R.id.tv_invoice_travelers_setting).performClick();
        PersonInvoiceTravelersActivity travellers = next(PersonInvoiceTravelersActivity.class);
        pause();
        tap(travellers.findViewById(R.id.ll_traveler_add));
        EditInvoiceTravelerActivity form = next(EditInvoiceTravelerActivity.class);

        EditText name = form.findViewById(R.id.edit_traveler_name);
        // Eleven characters, one more than the ten the expected tip allows.
        name.setText("欧阳王五欧阳王五欧阳王");
        ((EditText) form.findViewById(R.id.edit_traveler_certificate_number)).setText("110101199003074514");
        pause();
        tap(form.findViewById(R.id.tv_commit_save));
        assertTrue(tipped(form, "姓名最多10个字"));
        // A refused save must leave the form open for correction.
        assertFalse(form.isFinishing());

        name.setText("王五");
        pause();
        tap(form.findViewById(R.id.tv_commit_save));
        // The form is polled until it finishes, so the save need not complete within the tap
        // itself.
        waitFor(form::isFinishing);
        // Robolectric does not pass a finished activity's result back to the one that opened it,
        // so the list is given the form's result code and intent here, keyed by the form's own
        // starting intent.
        shadowOf(travellers).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        waitFor(() -> withText(travellers.getWindow().getDecorView(), "王五"));
        // With one traveller listed, the empty-list placeholder must be hidden.
        assertFalse(travellers.findViewById(R.id.no_item_content).isShown());
    }
}
