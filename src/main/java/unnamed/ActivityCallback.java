package unnamed;

/**
 * Marker of the host activity of the tab fragments (WXEntryActivity); it declares no methods.
 */
public interface ActivityCallback {
}
