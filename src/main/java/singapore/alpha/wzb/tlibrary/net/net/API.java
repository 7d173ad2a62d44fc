/*
 * Returns the TYPE_API service from RetrofitManager on each call, so base-URL changes take effect.
 */
package singapore.alpha.wzb.tlibrary.net.net;

/**
 * 业务接口入口
 */
public class API {

    public static ApiService getApiService() {
        return RetrofitManager.getInstance(RetrofitManager.TYPE_API).getApiService();
    }
}
