/*
 * Lazily created singleton over one PrefsStore: Holder builds the instance on the first
 * getInstance, the constructor creates and initialises the store, and the getters delegate to it
 * with the caller's default.
 */
package unnamed;

public class PrefsManager {

    public PrefsStore store;

    public static PrefsManager getInstance() {
        return Holder.getInstance();
    }

    public static class Holder {
        public static PrefsManager instance = new PrefsManager();

        public static PrefsManager getInstance() {
            return instance;
        }
    }

    public PrefsManager() {
        getStore().init();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return getStore().getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return getStore().getInt(key, defValue);
    }

    public final PrefsStore getStore(){
        if(store == null){
            store = new PrefsStore();
        }
        return store;
    }

}
