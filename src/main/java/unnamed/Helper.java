package unnamed;

/**
 * Created by AppContext.init for each new context; nothing in the app calls on it.
 */
public class Helper {
}
