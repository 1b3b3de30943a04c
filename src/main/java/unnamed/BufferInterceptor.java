/*
 * OkHttp interceptor that forwards each request unchanged and, before returning the response, has
 * peekBody pull up to 1 MiB of its body into memory.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class BufferInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        response.peekBody(0x10_0000l); // 1M buffer
        return response;
    }
}
