package unnamed;

/**
 * A request, known by its key, whose result goes to its listener.
 */
public class RequestTask {

    public final String key;
    public final ResultListener listener;

    public RequestTask(String key, ResultListener listener) {
        this.key = key;
        this.listener = listener;
    }

    public String getKey() {
        return key;
    }

    public ResultListener getListener() {
        return listener;
    }
}
