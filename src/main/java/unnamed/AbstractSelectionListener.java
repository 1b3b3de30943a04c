/*
 * Implements onSelected of SelectionHelper.OnSelectionListener as an empty method, so subclasses
 * need not override it.
 */
package unnamed;

public abstract class AbstractSelectionListener implements SelectionHelper.OnSelectionListener {

    @Override
    public void onSelected(SelectionItem entry, int h) {

    }
}
