/*
 * Holds a raw HashMap that starts empty; isValid returns true unconditionally.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class StoreHolder {

    public Map store;

    public StoreHolder() {
        this.store = new HashMap();
    }

    public boolean isValid() {
        return true;
    }
}
