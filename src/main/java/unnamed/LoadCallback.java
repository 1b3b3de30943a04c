package unnamed;

/**
 * DataCallback under the name the API classes and their callers use.
 */
public interface LoadCallback<T> extends DataCallback<T> {
}
