package unnamed;

/**
 * Holds the listener type for selections (see AbstractSelectionListener).
 */
public class SelectionHelper {

    public interface OnSelectionListener {
        void onSelected(SelectionItem entry, int h);
    }
}
