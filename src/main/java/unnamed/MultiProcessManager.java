/*
 * Keeps one Sdk per type number in a concurrent map, so each later get for that type returns the
 * same object. Each Sdk wraps a Storage named after its type. Storage opens its preferences
 * through the Context passed on each call, writes a whole map of strings in one editor and commits
 * synchronously.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Storage per SDK type shared by the app's processes (see MultiProcessConfig): one preferences
 * file per type, read again from disk on each access.
 */
public class MultiProcessManager {

    public static final MultiProcessManager instance = new MultiProcessManager();

    public final Map<Integer, Sdk> sdks = new ConcurrentHashMap<>();

    public static MultiProcessManager getInstance() {
        return instance;
    }

    public Sdk get(int sdkType) {
        // computeIfAbsent builds the Sdk only on first use. For example, type 3 gets the file name
        // "multi_process_3".
        return sdks.computeIfAbsent(sdkType, Sdk::new);
    }

    public static class Sdk {
        public final Storage storage;

        public Sdk(int sdkType) {
            storage = new Storage("multi_process_" + sdkType);
        }

        public Storage getStorage() {
            return storage;
        }
    }

    public static class Storage {
        public final String name;

        public Storage(String name) {
            this.name = name;
        }

        @SuppressWarnings("deprecation")
        public SharedPreferences prefs(Context context) {
            return context.getSharedPreferences(name, Context.MODE_MULTI_PROCESS);
        }

        public void save(Context context, Map<String, String> values) {
            SharedPreferences.Editor editor = prefs(context).edit();
            for (Map.Entry<String, String> value : values.entrySet()) {
                editor.putString(value.getKey(), value.getValue());
            }
            // commit writes before returning, and the success value it returns is ignored here.
            editor.commit();
        }

        public String getString(Context context, String key, String defValue) {
            return prefs(context).getString(key, defValue);
        }
    }
}
