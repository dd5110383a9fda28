/*
 * Pins down TimeLimitUtils built from a JSON config. The trial limit comes back as given, weekday
 * and weekend limits come back in seconds, the total check passes only while play time is below
 * the limit, and the play window includes the morning time but excludes the night time.
 */
package selnofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TimeLimitUtilsTest {
    private static TimeLimitUtils config(String morning, String night) {
        return new TimeLimitUtils("{\"shiWanTotalTime\":30,\"weekdayTotalTimeLimit\":90,\"weekEndTotalTimeLimit\":180,"
                + "\"playTimeAreaLimit\":{\"morning\":" + morning + ",\"night\":" + night + "}}");
    }

    @Test
    public void limitsComeFromTheConfigInSeconds() {
        TimeLimitUtils limits = config("{\"hour\":8,\"minute\":30}", "{\"hour\":22,\"minute\":0}");
        assertEquals(30, limits.getShiWanLimit());
        // true means weekday: 90 minutes × 60 = 5400 seconds, and the weekend's 180 × 60 = 10800.
        assertEquals(5400, limits.getCurrentLimitTime(true));
        assertEquals(10800, limits.getCurrentLimitTime(false));
        assertTrue(limits.checkTotalTimeLimit(5399, true));
        // Reaching the limit exactly, 5400 of 5400, already fails the check.
        assertFalse(limits.checkTotalTimeLimit(5400, true));
        assertTrue(limits.checkTotalTimeLimit(5400, false));
    }

    @Test
    public void playWindowIncludesMorningAndExcludesNight() {
        TimeLimitUtils limits = config("{\"hour\":8,\"minute\":30}", "{\"hour\":22,\"minute\":0}");
        // 8:29 is one minute before the morning start of 8:30.
        assertFalse(limits.isInTimeArea(8, 29));
        assertTrue(limits.isInTimeArea(8, 30));
        assertTrue(limits.isInTimeArea(21, 59));
        assertFalse(limits.isInTimeArea(22, 0));
    }

    @Test
    public void nowIsCheckedAgainstTheWindow() {
        // A window from 0:00 to 24:00 contains any clock time, and an empty window from 9:00 to
        // 9:00 contains none, so both results hold whatever the time of day the test runs.
        assertTrue(config("{\"hour\":0,\"minute\":0}", "{\"hour\":24,\"minute\":0}").isInTimeArea());
        assertFalse(config("{\"hour\":9,\"minute\":0}", "{\"hour\":9,\"minute\":0}").isInTimeArea());
    }
}
