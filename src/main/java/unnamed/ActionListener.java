package unnamed;

/**
 * Marker of a screen that takes view actions (WheelSurfActivity); it declares no methods.
 */
public interface ActionListener {
}
