/*
 * Wrapper around a named SharedPreferences file, cached per file name in a static
 * ConcurrentHashMap, so repeated getInstance calls with one name reuse one object and its single
 * Editor. Each put writes through that editor and commits synchronously, returning whether the
 * write reached storage.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.ConcurrentHashMap;

public class SharedPrefs {
    public static ConcurrentHashMap<String, SharedPrefs> cache = new ConcurrentHashMap<String, SharedPrefs>();
    public SharedPreferences prefs = null;
    public SharedPreferences.Editor editor = null;

    public SharedPrefs(String name) {
        prefs = AppHolder.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public static SharedPrefs getInstance(String name) {
        SharedPrefs obj = cache.get(name);
        // A missing name creates and caches a wrapper whose constructor opens the file through
        // AppHolder's context.
        if (obj == null) {
            obj = new SharedPrefs(name);
            cache.put(name, obj);
        }

        return obj;
    }

    public boolean putString(String key, String value) {
        editor.putString(key, value);
        // commit() blocks the calling thread until the write finishes; false means it failed.
        return editor.commit();
    }

    public String getString(String key, String defaultValue) {
        // Returns defaultValue when the key is absent.
        return prefs.getString(key, defaultValue);
    }

    public boolean putLong(String key, long value) {
        editor.putLong(key, value);
        return editor.commit();
    }

    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public boolean putInt(String key, int value) {
        editor.putInt(key, value);
        return editor.commit();
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public boolean putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        return editor.commit();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void registerOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        // SharedPreferences holds registered listeners weakly, so the caller has to keep its own
        // reference for callbacks to keep arriving.
        prefs.registerOnSharedPreferenceChangeListener(listener);
    }

    public void unregisterOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        prefs.unregisterOnSharedPreferenceChangeListener(listener);
    }

}
