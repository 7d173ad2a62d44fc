/*
 * Keeps one Retrofit-backed ApiService per client type, caches each in a SparseArray and rebuilds
 * it when its base URL changes. getBaseUrl resolves the URL from a system property, with an
 * ApiService constant as the fallback. getInstance compares that URL with the cached manager's
 * URL, and getApiService hands out the service built in the constructor.
 */
package singapore.alpha.wzb.tlibrary.net.net;

import android.util.SparseArray;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 客户端：type 1 为业务接口（ApiService.HOST），type 2 为数据上报（ApiService.REPORT_HOST）。
 * 地址可由系统属性 mkyd.api.url / mkyd.report.url 改写。
 */
public class RetrofitManager {

    public static final int TYPE_API = 1;
    public static final int TYPE_REPORT = 2;

    public static final String PROPERTY_API_URL = "mkyd.api.url";
    public static final String PROPERTY_REPORT_URL = "mkyd.report.url";

    /**
     * All threads share this cache. SparseArray is not thread-safe, so it is touched only inside
     * the synchronized getInstance.
     */
    private static final SparseArray<RetrofitManager> INSTANCES = new SparseArray<>();

    private final String baseUrl;
    private final ApiService apiService;

    private RetrofitManager(String baseUrl) {
        this.baseUrl = baseUrl;
        // All three timeouts use ApiService.DEFAULT_TIMEOUT, in milliseconds.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(ApiService.DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(ApiService.DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                .writeTimeout(ApiService.DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(true)
                .build();
        apiService = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * The base URL for the type, read from its system property each time, so a changed setting
     * builds a new client on the next getInstance.
     */
    public static String getBaseUrl(int type) {
        // Any type other than TYPE_REPORT, including unknown values, resolves to the API address.
        String url = type == TYPE_REPORT
                ? System.getProperty(PROPERTY_REPORT_URL, ApiService.REPORT_HOST)
                : System.getProperty(PROPERTY_API_URL, ApiService.HOST);
        // Retrofit rejects a base URL without a trailing slash, so one is added; a value ending in
        // api becomes one ending in api/.
        return url.endsWith("/") ? url : url + "/";
    }

    public static synchronized RetrofitManager getInstance(int type) {
        String url = getBaseUrl(type);
        RetrofitManager manager = INSTANCES.get(type);
        // For example, after mkyd.api.url changes, the cached manager's URL no longer matches, so
        // a new manager replaces it in the cache. Services already handed out keep using the old
        // client.
        if (manager == null || !manager.baseUrl.equals(url)) {
            manager = new RetrofitManager(url);
            INSTANCES.put(type, manager);
        }
        return manager;
    }

    public ApiService getApiService() {
        return apiService;
    }
}
