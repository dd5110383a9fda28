/*
 * Stand-in for the class of the same name in the maker's SDK, which is not served. It resolves a
 * resource name for real against the resources of the running application.
 */
package com.dbtsdk.common.ct;

import android.app.Application;

public class CtUrlHelper {

    /**
     * Returns the id of the resource of this type and name, or 0 when the app has none. The call
     * takes no Context, so the running application is asked of android.app.ActivityThread.
     */
    public static int getIdByName(String type, String name) {
        try {
            Application application = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return application.getResources().getIdentifier(name, type, application.getPackageName());
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }
}
