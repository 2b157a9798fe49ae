/*
 * Reads and writes single boolean, string and int values in the app's default SharedPreferences,
 * looking the preferences up again from the given context on each call. Setters commit
 * synchronously and catch any exception, so a failed write is not reported. Getters return null,
 * false or 0 when the key is missing or reading fails. Boolean reads and writes are also logged.
 */
package module;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

/**
 * Thin wrapper over the default SharedPreferences: each setter stores value under key.
 */
public class Preferences {
    public void setbool(Context context, boolean value, String key) {
        try {
            Log.d("Background ", value+" "+key);
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            editor.putBoolean(key, value);
            // commit writes before returning, unlike apply; its boolean result is not checked.
            editor.commit();
        } catch (Exception e) {
        }
    }

    public void setstr(Context context, String value, String key) {
        try {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            editor.putString(key, value);
            editor.commit();
        } catch (Exception e) {
        }
    }
    public void setint(Context context, int value, String key) {
        try {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            editor.putInt(key, value);
            editor.commit();
        } catch (Exception e) {
        }
    }

    public String getstr(Context context, String key) {
        String value = null;
        try {
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
            // The null default lets callers tell a missing key from a stored value.
            value=settings.getString(key, null);
        } catch (Exception e) {
        }
        return value;
    }
    public boolean getbool(Context context, String key) {
        boolean value =false;
        try {
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
            // A never-set flag reads as false, as with "mode" in the category adapter.
            value=settings.getBoolean(key, false);
            Log.d("Background re", value+" "+key);
        } catch (Exception e) {
            Log.d("Background errr  ", e.getLocalizedMessage());
        }
        return value;
    }
    public int getint(Context context, String key) {
        int value =0;
        try {
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
            // A missing key reads as 0, the same as a stored 0.
            value=settings.getInt(key, 0);
        } catch (Exception e) {
        }
        return value;
    }

}
