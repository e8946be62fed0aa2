/*
 * Reads and writes one boolean in the app-wide "settings" preferences, reached through
 * App.getInstance(), so it can be used only after App.onCreate has run.
 */
package tai.mengzhu.circle.ad;

import android.content.Context;
import android.content.SharedPreferences;

import tai.mengzhu.circle.App;

/**
 * The personalised-recommendation switch, stored so that it survives a restart; on by default.
 */
public final class RecommendSettings {
    private static final String KEY = "recommend_enabled";

    private RecommendSettings() {
    }

    private static SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public static boolean isEnabled() {
        return prefs().getBoolean(KEY, true);
    }

    public static void setEnabled(boolean enabled) {
        // apply() writes to disk in the background, but the in-memory value changes at once, so
        // the next isEnabled() already sees it.
        prefs().edit().putBoolean(KEY, enabled).apply();
    }
}
