/*
 * Callback that receives either a typed success result or an error code with a message.
 */
package unnamed;

public interface DataCallback<T> {
    void onSuccess(T response);
    void onError(int code, String msg);
}
