/*
 * Shared HTTP client for the app's JSON API. The singleton is created when SingletonHolder loads.
 * It builds an OkHttpClient with 5-second connect, read and write timeouts and no retry, and
 * computes a fixed map of device and app fields once. post() copies those fields, lays the
 * caller's parameters over them, serializes the result to JSON, passes the text through
 * DesEncryptor.encrypt, and sends it asynchronously. Results reach the ResponseCallback on an
 * OkHttp worker thread, not the main thread.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.taltavan.life.app.MyApplication;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class NetClient {

    /**
     * 请求超时时间
     */
    private static final long TIME_OUT = 5;
    /**
     * Static, but assigned only in the constructor, so it is set once the singleton exists.
     */
    public static OkHttpClient httpClient;
    /**
     * 服务器根地址 (the system property app.baseUrl points it elsewhere, e.g. at a local server)
     */
    public static String baseUrl = System.getProperty("app.baseUrl", "http://203.0.113.10:2005");
    /**
     * 日志标签
     */
    public String logTag = "NetKing";
    /**
     * Filled once by buildCommonParams. post() copies it into a new map, so requests do not change
     * it.
     */
    public Map commonParams;

    public NetClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(TIME_OUT, TimeUnit.SECONDS);
        builder.readTimeout(TIME_OUT, TimeUnit.SECONDS);
        builder.writeTimeout(TIME_OUT, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(false);
        builder.addInterceptor(new BufferInterceptor());
        httpClient = builder.build();
        // Runs while SingletonHolder initialises, so AppHolder.getContext() is read at the first
        // getInstance() call.
        buildCommonParams(AppHolder.getContext());
    }

    public static NetClient getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * post 请求
     *
     * @param requestUrl    链接
     * @param requestParams 参数集合
     */
    public void post(final String requestUrl, Map requestParams, Context context, final ResponseCallback callback) {
        // Code -1 means no network and is checked before the request is built; every failure after
        // enqueue uses -2.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            callback.onError(-1, "网络错误");
            return;
        }
        if (callback == null)
            throw new RuntimeException("IRequestListener must be not empty!!");
        if (requestParams == null) {
            requestParams = new HashMap<>();
        }

        // Common fields go in first and caller parameters second, so a caller key with the same
        // name wins; for example, a request's own "ver" would replace 20003.
        Map params = new HashMap(getCommonParams());
        params.putAll(requestParams);
        Gson gson = new Gson();
        String requestParamsJson = gson.toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), DesEncryptor.encrypt(requestParamsJson));

        Request.Builder builder = new Request.Builder();
        builder.url(baseUrl + requestUrl);
        builder.header("king", "YOUR_API_KEY");
        builder.post(body);
        Request request = builder.build();
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(-2, "report error");
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response.isSuccessful()) {
                        // string() consumes the body and closes it, while the unsuccessful branch
                        // closes the response itself.
                        String jsonResponse = response.body().string();
                        callback.onSuccess(jsonResponse);
                    } else {
                        response.close();
                        callback.onError(-2, "服务开小差～请稍后重试");
                    }
                } catch (Exception e) {
                    callback.onError(-2, "网络开小差～请稍后重试");
                }
            }
        });
    }


    public final Map buildCommonParams(Context context) {
        // Computed on the first call only; later calls return the same map even if a different
        // context is passed.
        if (commonParams == null) {
            commonParams = new HashMap();
            commonParams.put("imei", DeviceUtils.getDeviceId());
            commonParams.put("ver", String.valueOf(20003));
            commonParams.put("versionName", "2.0.3");
            commonParams.put("channel", AppHolder.getChannel());
            commonParams.put("channel2", AppHolder.getChannel());
            ChannelUtils.log(logTag, AppHolder.getChannel());
            commonParams.put("project_id", "201901");
            commonParams.put("uuid", DeviceUtils.getHashedAndroidId(context));
            commonParams.put("deviceToken", DevicePrefs.getDeviceToken());
            commonParams.put("brand", Build.BRAND);
            commonParams.put("model", Build.MODEL);
            commonParams.put("osver", Build.VERSION.RELEASE);
            commonParams.put("api_level", Build.VERSION.SDK_INT);
            commonParams.put("mnc", NetworkUtils.getMnc(context));
            long firstInstallTime = MyApplication.getFirstInstallTime();
            // mcc is 1 when MccUtils.isOldUser accepts the first install time, and 2 otherwise.
            commonParams.put("mcc", MccUtils.isOldUser(firstInstallTime) ? 1 : 2);
            commonParams.put("build_id", "0");
        }
        return commonParams;
    }


    public Map getCommonParams() {
        return commonParams;
    }

    public static class SingletonHolder {
        public static NetClient getInstance() {
            return instance;
        }

        /**
         * Created eagerly when SingletonHolder is first used, which the JVM does once and under a
         * class-initialisation lock.
         */
        public static NetClient instance = new NetClient();
    }
}
