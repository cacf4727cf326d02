/*
 * Tests one line of the by-amount screen on its own. The line is built on a plain Application and
 * bound with a listener that records the entry and delete flag it last reported. One test types
 * malformed amounts and reads back what the field keeps. The other raises and lowers the invoice
 * count against the line's money, first to the cap and then to the line's removal.
 */
package com.lorvalix.utcar.usercenter.invoice.widght;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.EditText;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.lorvalix.utcar.usercenter.invoice.mode.MoneyInvoiceEntry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * One line of an invoice by amount (InvoiceMoneyActivity): the amount typed for each invoice
 * is kept to a money amount, and the number of invoices goes up only while the line's money
 * covers another one, and down to the line's removal.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MoneyInvoicePerItemLayoutTest {

    private MoneyInvoicePerItemLayout line;
    /**
     * Hold the listener's latest call, so the assertions read what the line reported after each
     * change.
     */
    private MoneyInvoiceEntry lastEntry;
    private boolean lastDelete;

    @Before
    public void bind() {
        line = new MoneyInvoicePerItemLayout(RuntimeEnvironment.getApplication());
        // Of the numbers bound here, the 300 is what caps the line at three invoices of 100 in the
        // second test.
        line.bindData(7, 1000, 300, (entry, delete, itemId) -> {
            lastEntry = entry;
            lastDelete = delete;
        }, 10);
    }

    private EditText amount() {
        return (EditText) line.findViewById(R.id.per_money_value);
    }

    private String pieces() {
        return ((TextView) line.findViewById(R.id.item_pieces)).getText().toString();
    }

    @Test
    public void keepsTheTypedAmountToAMoneyAmount() {
        // Leading zeros are dropped and the third decimal is cut, not rounded: .456 is kept as
        // .45.
        amount().setText("007.456");
        assertEquals("7.45", amount().getText().toString());
        amount().setText(".5");
        assertEquals("0.5", amount().getText().toString());
        // A second point ends the amount, so 12.3.4 keeps 12.3, and the listener sees that value.
        amount().setText("12.3.4");
        assertEquals("12.3", amount().getText().toString());
        assertEquals(12.3, lastEntry.getPerInvoiceMoney(), 0.001);
    }

    @Test
    public void addsInvoicesWhileTheMoneyCoversAnotherAndRemovesTheLineBelowOne() {
        amount().setText("100");
        line.findViewById(R.id.plus_layout).performClick();
        assertEquals("2", pieces());
        line.findViewById(R.id.plus_layout).performClick();
        assertEquals("3", pieces());
        assertEquals(3, lastEntry.getPerPieces());
        // 300 yuan hold three invoices of 100: a fourth is refused
        line.findViewById(R.id.plus_layout).performClick();
        assertEquals("3", pieces());
        assertFalse(line.findViewById(R.id.plus).isEnabled());

        // Two presses bring three invoices back to one without asking for the line's removal; a
        // third press at one sets the delete flag.
        line.findViewById(R.id.minus_layout).performClick();
        line.findViewById(R.id.minus_layout).performClick();
        assertEquals("1", pieces());
        assertFalse(lastDelete);
        line.findViewById(R.id.minus_layout).performClick();
        assertTrue(lastDelete);
    }
}
