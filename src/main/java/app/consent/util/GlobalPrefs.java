package app.consent.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.consent.CommitTask;

/**
 * The app's shared preferences. Every member is static; each write is committed before it
 * returns, so a read right after it sees the new value.
 */
public final class GlobalPrefs {
    /**
     * Always null; every member is static.
     */
    public static final GlobalPrefs instance = null;

    public static final SharedPreferences prefs(final Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static final boolean getBoolean(final Context context, final String key, final boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static final long getLong(final Context context, final String key, final long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    public static final void putBoolean(final Context context, final String key, final boolean value) {
        new CommitTask(prefs(context).edit().putBoolean(key, value)).run();
    }

    public static final void putLong(final Context context, final String key, final long value) {
        new CommitTask(prefs(context).edit().putLong(key, value)).run();
    }

    public static final void putString(final Context context, final String key, final String value) {
        new CommitTask(prefs(context).edit().putString(key, value)).run();
    }
}
