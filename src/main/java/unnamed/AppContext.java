/*
 * Holds one process-wide AppContext, created eagerly when InstanceHolder is first loaded; its
 * Context and Helper stay null until init is called.
 */
package unnamed;

import android.content.Context;

public class AppContext {

    public static final class InstanceHolder {
        public static final AppContext instance = new AppContext();

        public static AppContext get() {
            return instance;
        }

    }
    public static final AppContext getInstance() {
        return InstanceHolder.get();
    }

    public Context context;

    public Helper helper;

    /**
     * Stores the given context and creates a new Helper on every call.
     */
    public void init(Context context) {
        this.context = context;
        helper = new Helper();
    }

    public Context getContext() {
        return context;
    }

    public AppContext() {
    }

    public Helper getHelper() {
        return helper;
    }
}
