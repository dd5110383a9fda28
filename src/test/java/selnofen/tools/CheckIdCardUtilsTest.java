/*
 * Checks the identity-card validator on valid numbers and on one number for each way of failing.
 */
package selnofen.tools;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CheckIdCardUtilsTest {
    @Test
    public void acceptsValidNumbers() {
        assertTrue(CheckIdCardUtils.validateCardOnly15And18("110101199003071233"));
        assertTrue(CheckIdCardUtils.validateCardOnly15And18("11010519491231002X"));
        // 29 February 2000 is a real leap day.
        assertTrue(CheckIdCardUtils.validateCardOnly15And18("110101200002290018"));
        // The 15-digit date 900307 is read as 19900307.
        assertTrue(CheckIdCardUtils.validateCardOnly15And18("110101900307123"));
    }

    @Test
    public void refusesWrongCheckDateLengthOrLetters() {
        // The same number as the first valid one, with only the check digit changed.
        assertFalse(CheckIdCardUtils.validateCardOnly15And18("110101199003071234"));
        // 30 February fails the date check even though the format is correct.
        assertFalse(CheckIdCardUtils.validateCardOnly15And18("110101199002301236"));
        assertFalse(CheckIdCardUtils.validateCardOnly15And18("110101900230123"));
        // 17 characters, which neither the 15-digit form nor the 18-character form accepts.
        assertFalse(CheckIdCardUtils.validateCardOnly15And18("11010119900307123"));
        assertFalse(CheckIdCardUtils.validateCardOnly15And18("11010119900307123A"));
        assertFalse(CheckIdCardUtils.validateCardOnly15And18(""));
    }
}
