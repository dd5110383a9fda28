/*
 * Checks identity-card numbers of 15 or 18 characters in three ways: the digit format by regular
 * expression, the birth date inside the number by a strict date parse, and, for 18 characters, the
 * last character against a weighted sum of the first 17 digits.
 */
package selnofen.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class CheckIdCardUtils {
    private static final int[] CHECK_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * ISO 7064 MOD 11-2: the check character for each remainder of the weighted sum, X for 10.
     */
    private static final String CHECK_CHARACTERS = "10X98765432";

    /**
     * Accepts a 15-digit number with a birth date yyMMdd of the 1900s, or 17 digits with a birth
     * date yyyyMMdd and their check character. Anything else, empty text included, is refused.
     */
    public static boolean validateCardOnly15And18(String idCard) {
        if (idCard == null) {
            return false;
        }
        if (idCard.matches("\\d{15}")) {
            // Digits 6 to 11 are yyMMdd, so "900307" becomes 19900307.
            return isRealDate("19" + idCard.substring(6, 12));
        }
        if (!idCard.matches("\\d{17}[\\dXx]") || !isRealDate(idCard.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < CHECK_WEIGHTS.length; i++) {
            sum += (idCard.charAt(i) - '0') * CHECK_WEIGHTS[i];
        }
        // For 11010519491231002X the weighted sum is 167, and 167 % 11 = 2 selects X; a lower-case
        // x passes as well.
        return Character.toUpperCase(idCard.charAt(17)) == CHECK_CHARACTERS.charAt(sum % 11);
    }

    private static boolean isRealDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        // With strict parsing, an impossible day such as 19900230 throws instead of rolling over
        // into March.
        format.setLenient(false);
        try {
            format.parse(yyyyMMdd);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }
}
