/*
 * Reads the physical screen size through getRealSize, which counts the system bars that the
 * app-usable size leaves out.
 */
package selnofen.ui.CustomPopUpWindow;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

public class CustomBPUtils {

    /**
     * The whole screen in pixels, x the width and y the height.
     */
    public static Point getDeviceScreenSize(Context context) {
        Point size = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealSize(size);
        return size;
    }
}
