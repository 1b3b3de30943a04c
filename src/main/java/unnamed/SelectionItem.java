package unnamed;

/**
 * The item an OnSelectionListener is told about.
 */
public class SelectionItem {
}
