package unnamed;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Per-key hooks of CacheInterceptor: a start listener, a url rewrite and the request's outcome.
 * Nothing in the app registers hooks, so every key gets the plain ones: no listener, the url kept.
 */
public class RequestHooks {

    public static final RequestHooks instance = new RequestHooks();

    public static RequestHooks getInstance() {
        return instance;
    }

    public Hooks get(int key) {
        return new Hooks();
    }

    public interface StartListener {
        void onStart();
    }

    public static class Hooks {
        public StartListener startListener;

        public StartListener getStartListener() {
            return startListener;
        }

        public String rewriteUrl(String url) {
            return url;
        }

        public void onError(Request request, Exception e) {
        }

        public void onResponse(Request request, Response response) {
        }
    }
}
