package unnamed;

/**
 * Receives the raw answer body of a NetClient request, or an error code with a message.
 */
public interface ResponseCallback {
    void onSuccess(String response);

    void onError(int code, String msg);
}
