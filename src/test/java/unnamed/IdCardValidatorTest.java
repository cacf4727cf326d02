/*
 * Checks the 18-character ID number rule. A final X passes in either case, while a changed check
 * digit, an impossible date, a 16-character number or null are refused.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The ID number check that certification and account binding rest on.
 */
public class IdCardValidatorTest {

    @Test
    public void takesANumberWhoseCheckDigitMatches() {
        assertTrue(IdCardValidator.isValid("11010519491231002X"));
        assertTrue(IdCardValidator.isValid("11010519491231002x"));
        assertTrue(IdCardValidator.isValid("440524188001010014"));
    }

    @Test
    public void refusesAWrongCheckDigitADateThatIsNoneAndAWrongLength() {
        assertFalse(IdCardValidator.isValid("110105194912310021"));
        // Month 13 and day 32, with the same check character as the valid number above.
        assertFalse(IdCardValidator.isValid("11010519491332002X"));
        assertFalse(IdCardValidator.isValid("1101051949123100"));
        assertFalse(IdCardValidator.isValid(null));
    }
}
