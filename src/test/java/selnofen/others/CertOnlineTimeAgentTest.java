/*
 * Checks that CertOnlineTimeAgent resumes from the stored total play time, ticks, reports the new
 * total, and saves it again. The test also checks that invalidTimer stops all ticks. The static
 * instance is set to null so that each agent is created fresh and reads the preferences anew.
 */
package selnofen.others;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import selnofen.CertificationManager;

@RunWith(RobolectricTestRunner.class)
public class CertOnlineTimeAgentTest {

    @Test
    public void ticksPersistAndResumeUntilStopped() throws Exception {
        CertificationManager manager = CertificationManager.getInstance();
        manager.init(RuntimeEnvironment.getApplication());
        final List<String> stoppedCalls = new ArrayList<>();
        CertOnlineTimeAgent.instance = null;
        CertOnlineTimeAgent stopped = CertOnlineTimeAgent.instance();
        stopped.addTimeCallbck((total, duration) -> stoppedCalls.add(total + " " + duration));
        // Stopped at once; the empty stoppedCalls list at the end shows that no tick came in the
        // time the other agent ticked.
        stopped.invalidTimer();

        // Stored before the agent is created, so that the new agent picks it up as its starting
        // total.
        manager.putValues(new CertificationManager.ContentValue(CertOnlineTimeAgent.TOTAL_PLAY_TIME_KEY, 100000L));
        CertOnlineTimeAgent.instance = null;
        CertOnlineTimeAgent agent = CertOnlineTimeAgent.instance();
        assertEquals(100000L, agent.getLiveTimeSp());

        final List<String> calls = new ArrayList<>();
        final CountDownLatch tick = new CountDownLatch(1);
        agent.addTimeCallbck((total, duration) -> {
            calls.add(total + " " + duration);
            tick.countDown();
        });
        // One tick must come within 25 seconds, or the test fails.
        assertTrue(tick.await(25, TimeUnit.SECONDS));
        agent.invalidTimer();
        // The stored total counts milliseconds, while the callback gets seconds: 100000 + 20 ×
        // 1000 = 120000, which is reported as 120 with a duration of 20.
        assertEquals("[120 20]", calls.toString());
        assertEquals(120000L, manager.getLong(CertOnlineTimeAgent.TOTAL_PLAY_TIME_KEY, 0L));
        assertTrue(stoppedCalls.isEmpty());
    }
}
