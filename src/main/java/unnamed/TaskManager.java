package unnamed;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The request tasks waiting for a result, by key: tasks with the same key share one result.
 */
public class TaskManager {

    public static final TaskManager instance = new TaskManager();

    public final Map<String, List<RequestTask>> pendingTasks = new ConcurrentHashMap<>();

    public static TaskManager getInstance() {
        return instance;
    }

    public Map<String, List<RequestTask>> getPendingTasks() {
        return pendingTasks;
    }
}
