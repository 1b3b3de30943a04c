package unnamed;

/**
 * Receives the result of a RequestTask.
 */
public interface ResultListener {
    void onResult(TaskResult<?> result);
}
