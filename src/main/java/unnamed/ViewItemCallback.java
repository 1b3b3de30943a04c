package unnamed;

import android.view.View;

/**
 * Callback that binds a data item and its index to a view.
 */
public interface ViewItemCallback<V extends View, E> {
    void bindItem(V v, E e, int i);
}
