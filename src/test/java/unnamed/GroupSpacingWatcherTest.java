/*
 * Checks the watcher that puts spaces between groups of digits in a card number field. Each test
 * builds an EditText with the watcher attached. One test types digits one at a time; the other
 * sets a number and deletes its last digit, and both compare the shown text.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The card number field of the bank card pay (BankRechargeInputActivity): typed digits are shown
 * in groups of four, which its next step counts (16 characters and more).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GroupSpacingWatcherTest {

    private EditText cardNumberField() {
        Application app = RuntimeEnvironment.getApplication();
        EditText field = new EditText(app);
        // Five groups of four allow up to twenty digits. The callback does nothing, so only the
        // field's text is checked.
        field.addTextChangedListener(new GroupSpacingWatcher(new int[]{4, 4, 4, 4, 4}, field, () -> { }));
        return field;
    }

    @Test
    public void groupsTheDigitsOfACardNumberByFour() {
        EditText field = cardNumberField();
        for (char digit : "6222020000001234".toCharArray()) {
            field.append(String.valueOf(digit));
        }
        // Sixteen digits make four full groups joined by three spaces, 19 characters in all.
        assertEquals("6222 0200 0000 1234", field.getText().toString());
    }

    @Test
    public void regroupsWhenADigitIsDeleted() {
        EditText field = cardNumberField();
        field.setText("62220200000");
        field.getText().delete(field.length() - 1, field.length());
        // Eleven digits minus the last one leave ten, grouped as 4, 4 and 2.
        assertEquals("6222 0200 00", field.getText().toString());
    }
}
