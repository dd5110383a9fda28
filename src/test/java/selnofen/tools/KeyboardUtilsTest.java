/*
 * Checks that KeyboardUtils reports the soft keyboard through the display height the window sees.
 * Each call to layoutWithVisibleHeight changes that height and fires a global layout. From a
 * height of 1000, the drop to 800 (200 pixels) reports nothing, and the drop to 650 reports show
 * 350. The climb to 850 reports nothing, and the return to 1000 reports hide 350. The helper is
 * shared with AlertsTest.
 */
package selnofen.tools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDisplay;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KeyboardUtilsTest {

    /**
     * Sets the height of the display that the window sees, as the soft keyboard changes it, and
     * runs the window's layout listeners.
     */
    public static void layoutWithVisibleHeight(Activity activity, int height) {
        shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(height);
        // Robolectric does not lay out on its own, so the global-layout listeners are fired by
        // hand after each height change.
        activity.getWindow().getDecorView().getViewTreeObserver().dispatchOnGlobalLayout();
    }

    @Test
    public void reportsShowAndHidePastTwoHundredPixels() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> events = new ArrayList<>();
        KeyboardUtils.setListener(activity, new KeyboardUtils.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                events.add("show " + height);
            }

            @Override
            public void keyBoardHide(int height) {
                events.add("hide " + height);
            }
        });

        layoutWithVisibleHeight(activity, 1000);
        layoutWithVisibleHeight(activity, 800);
        layoutWithVisibleHeight(activity, 650);
        layoutWithVisibleHeight(activity, 850);
        layoutWithVisibleHeight(activity, 1000);
        assertEquals("[show 350, hide 350]", events.toString());
    }
}
