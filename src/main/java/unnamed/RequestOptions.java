package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Options of a request: its headers.
 */
public class RequestOptions {

    public final Map<String, String> headers = new HashMap<>();

    public Map<String, String> getHeaders() {
        return headers;
    }
}
