/*
 * Holds a single integer resource id constant, set once in the static initializer.
 */
package unnamed;

public final class ResourceIds {

    public static final int quick_view_load_more;

    static {
        quick_view_load_more = 2131427442;
    }
}
