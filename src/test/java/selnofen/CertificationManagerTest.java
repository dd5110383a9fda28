/*
 * Checks that the manager returns the default for a key it lacks, and that putValues writes into
 * the private SharedPreferences file named CertificationManager, where the values can be read
 * through the manager or read directly.
 */
package selnofen;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CertificationManagerTest {
    @Test
    public void valuesAreKeptInSharedPreferences() {
        Context context = RuntimeEnvironment.getApplication();
        CertificationManager.getInstance().init(context);
        // Returns the default 7 only because Robolectric clears preferences between tests.
        assertEquals(7L, CertificationManager.getInstance().getLong("a", 7L));
        CertificationManager.getInstance().putValues(new CertificationManager.ContentValue("a", 1L),
                new CertificationManager.ContentValue("b", 2L));

        assertEquals(1L, CertificationManager.getInstance().getLong("a", 0L));
        // Reading the file directly shows that the file name and mode match those used by init.
        assertEquals(2L, context.getSharedPreferences("CertificationManager", Context.MODE_PRIVATE).getLong("b", 0L));
    }
}
