package module;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

/**
 * Thin wrapper over the default SharedPreferences. In every setter the String argument is the
 * preference name and the other argument is the stored value.
 */
public class Preferences {
    public void setbool(Context context, boolean key, String value) {
        try {
            Log.d("Background ", key+" "+value);
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            editor.putBoolean(value, key);
            // commit writes synchronously; any exception from the editor is swallowed.
            editor.commit();
        } catch (Exception e) {
        }
    }

    public void setstr(Context context, String key, String value) {
        try {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            editor.putString(value, key);
            editor.commit();
        } catch (Exception e) {
        }
    }
    public void setint(Context context, int key, String value) {
        try {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            editor.putInt(value, key);
            editor.commit();
        } catch (Exception e) {
        }
    }

    /**
     * Returns null when the name is missing or reading fails.
     */
    public String getstr(Context context, String value) {
        String str = null;
        try {
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
            str=settings.getString(value, null);
        } catch (Exception e) {
        }
        return str;
    }
    /**
     * Returns false when the name is missing or reading fails, so an unset flag reads as false.
     */
    public boolean getbool(Context context, String value) {
        boolean str =false;
        try {
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
            str=settings.getBoolean(value, false);
            Log.d("Background re", str+" "+value);
        } catch (Exception e) {
            Log.d("Background errr  ", e.getLocalizedMessage());
        }
        return str;
    }
    /**
     * Returns 0 when the name is missing or reading fails.
     */
    public int getint(Context context, String value) {
        int str =0;
        try {
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
            str=settings.getInt(value, 0);
        } catch (Exception e) {
        }
        return str;
    }

}
