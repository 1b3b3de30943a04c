/*
 * Success callback that holds a ready value and hands it to listeners. Each result carries the
 * value, the headers from options and the skipCache flag. On dispatch it looks up TaskManager's
 * shared pending map by the task's key and delivers to every task listed there, or only to the
 * dispatched task when the key has no list. The list is then cleared and removed, so a later
 * dispatch for the same key reaches only its own task.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public class CachedCallback<T> extends TaskCallback {
    public T data;
    /**
     * Copied unchanged into each TaskResult; false unless a constructor sets it.
     */
    public boolean skipCache;
    public RequestOptions options;

    public CachedCallback(T object) {
        this.data = object;
    }

    public CachedCallback(T object, RequestOptions options) {
        this.data = object;
        this.options = options;
    }

    public CachedCallback(T object, boolean skipCache) {
        this.data = object;
        this.skipCache = skipCache;
    }

    public CachedCallback(T object, RequestOptions options, boolean skipCache) {
        this.data = object;
        this.options = options;
        this.skipCache = skipCache;
    }

    @Override
    public void dispatch(RequestTask task) {
        String key = task.getKey();
        Map<String, List<RequestTask>> nodeMap = TaskManager.getInstance().getPendingTasks();
        List<RequestTask> nodeList = nodeMap.get(key);

        // deliver to every task waiting on the same key, or only to this one
        if (nodeList != null) {
            for (RequestTask node : nodeList) {
                deliver(node);
            }
            nodeList.clear();
            nodeMap.remove(key);
        } else {
            // With no pending list the dispatched task alone is served; it is not added to the
            // map.
            deliver(task);
        }
    }

    public final void deliver(RequestTask task) {
        ResultListener receiver = task.getListener();
        // A task without a listener is skipped and no result is built for it.
        if (receiver != null) {
            TaskResult<T> result = new TaskResult<>();

            Map<String, String> headers = getHeaders();

            result.set(task, this.data, headers, this.skipCache);
            receiver.onResult(result);
        }
    }


    @Override
    public String getResultType() {
        return "success";
    }

    public final Map<String, String> getHeaders() {
        if (this.options != null) {
            return this.options.getHeaders();
        }
        // Constructors without options leave it null, so results then carry null headers.
        return null;
    }
}
