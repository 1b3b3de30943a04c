/*
 * OkHttp interceptor driven by the hook object that RequestHooks returns for key. It fires that
 * object's start listener and lets it rewrite the URL, then proceeds down the chain. It reports
 * any exception and the outcome, and proceeds a second time when the first attempt produced no
 * response.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CacheInterceptor implements Interceptor {
    /**
     * Looked up again on every call; it defaults to 0 until setKey changes it.
     */
    public int key;

    public void setKey(int key) {
        this.key = key;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        if (RequestHooks.getInstance().get(this.key).getStartListener() != null) {
            RequestHooks.getInstance().get(this.key).getStartListener().onStart();
        }

        //Modify request url
        String oldUrl = request.url().toString();
        String newUrl = RequestHooks.getInstance().get(this.key).rewriteUrl(oldUrl);
        // An unchanged URL keeps the original Request; only a different string rebuilds it.
        if (!oldUrl.equals(newUrl)) {
            Request.Builder builder = request.newBuilder();
            builder.url(newUrl);
            request = builder.build();
        }

        Response originalResponse = null;
        //request callback
        try {
            originalResponse = chain.proceed(request);
        } catch (Exception e) {
            // The exception is swallowed after onError, leaving originalResponse null.
            RequestHooks.getInstance().get(this.key).onError(request, e);
        }

        // Runs on both paths, so it may receive a null response.
        RequestHooks.getInstance().get(this.key).onResponse(request, originalResponse);

        //response is null, retry request
        if (originalResponse == null) {
            // This second attempt is outside the try, so its exception reaches the caller.
            originalResponse = chain.proceed(request);
        }

        return originalResponse;
    }
}
