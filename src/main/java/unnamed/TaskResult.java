/*
 * Holds what a RequestTask's listener receives; set fills the task, its data, the response headers
 * and the skipCache flag together, replacing any earlier values.
 */
package unnamed;

import java.util.Map;

/**
 * The result a RequestTask's listener receives.
 */
public class TaskResult<T> {

    public RequestTask task;
    public T data;
    public Map<String, String> headers;
    public boolean skipCache;

    public void set(RequestTask task, T data, Map<String, String> headers, boolean skipCache) {
        this.task = task;
        this.data = data;
        this.headers = headers;
        this.skipCache = skipCache;
    }
}
