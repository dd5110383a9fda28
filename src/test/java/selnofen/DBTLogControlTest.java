/*
 * Checks that DBTLogControl writes to the Android log only while its static isShowLog flag is
 * true, reading the entries through Robolectric's ShadowLog.
 */
package selnofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DBTLogControlTest {
    @After
    public void logOff() {
        // The flag is static and shared by all tests, so it is switched off again after each one.
        DBTLogControl.isShowLog = false;
    }

    @Test
    public void messagesReachTheLogOnlyWhileShown() {
        DBTLogControl.e("Cert", "hidden");
        assertTrue(ShadowLog.getLogsForTag("Cert").isEmpty());

        DBTLogControl.isShowLog = true;
        DBTLogControl.d("Cert", "one");
        DBTLogControl.i("Cert", "two");
        DBTLogControl.v("Cert", "three");
        DBTLogControl.e("Cert", "four");
        DBTLogControl.w("Cert", "five");
        assertEquals(5, ShadowLog.getLogsForTag("Cert").size());
        // Index 3 holds the fourth call, e, which shows that the entries keep their call order.
        assertEquals("four", ShadowLog.getLogsForTag("Cert").get(3).msg);
    }
}
