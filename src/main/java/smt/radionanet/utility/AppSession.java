package smt.radionanet.utility;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept across screens and restarts, in the app's shared preferences.
 */
public class AppSession {
    private final SharedPreferences preferences;

    private AppSession(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("app_session", Context.MODE_PRIVATE);
    }

    /**
     * The framework caches the preferences, so each call wraps the same store.
     */
    public static AppSession getInstance(Context context) {
        return new AppSession(context);
    }

    public void setValue(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getValue(String key) {
        return preferences.getString(key, "");
    }
}
