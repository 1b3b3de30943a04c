package unnamed;

/**
 * The outcome of a request, handed to the task(s) waiting for it.
 */
public abstract class TaskCallback {

    /** Hands this outcome to task. */
    public abstract void dispatch(RequestTask task);

    /** The kind of outcome, e.g. "success". */
    public abstract String getResultType();
}
