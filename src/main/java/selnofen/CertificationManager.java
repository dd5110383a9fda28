/*
 * Stores long certification values in the app's private SharedPreferences file named
 * CertificationManager, through one shared instance. getInstance creates that instance lazily,
 * init binds it to the file, and only then can getLong and putValues work: before init,
 * preferences is null and both fail. putValues gathers every ContentValue into one editor and
 * commits them together with apply.
 */
package selnofen;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the certification values, such as the total play time, in SharedPreferences, so they
 * outlive this instance and the process.
 */
public class CertificationManager {
    private static final String PREFERENCES_NAME = "CertificationManager";
    private static CertificationManager instance;
    private SharedPreferences preferences;

    public static synchronized CertificationManager getInstance() {
        if (instance == null) {
            instance = new CertificationManager();
        }
        return instance;
    }

    /**
     * The host calls this first: the values are read and written only after it.
     */
    public void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public void putValues(ContentValue... values) {
        SharedPreferences.Editor editor = preferences.edit();
        // When the same key appears twice, the later ContentValue overwrites the earlier one in
        // the editor, so the last value is the one kept.
        for (ContentValue value : values) {
            editor.putLong(value.key, value.value);
        }
        editor.apply();
    }

    public static class ContentValue {
        private final String key;
        private final long value;

        public ContentValue(String key, long value) {
            this.key = key;
            this.value = value;
        }
    }
}
