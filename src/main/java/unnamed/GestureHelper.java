package unnamed;

/**
 * Holds the state type that TouchGestureListener's tap callbacks receive.
 */
public class GestureHelper {

    /**
     * The state of the gesture a tap belongs to.
     */
    public static class GestureState {
    }
}
