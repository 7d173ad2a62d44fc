package cn.magicwindow;

import android.content.Context;
import android.net.Uri;

import cn.magicwindow.mlink.MLinkCallback;
import cn.magicwindow.mlink.YYBCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the MagicWindow deep-link SDK (not served; its service is not reachable). Which
 * key a link stands for, deferred links and app-store links come from the service, so there is no
 * such link data here: router hands a link that opened the app to the default callback with the
 * link's own query parameters, deferredRouter finds nothing, and checkYYB reports failure.
 */
public class MLink {
    private static MLink instance;

    private final Context context;
    private MLinkCallback defaultCallback;

    private MLink(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized MLink getInstance(Context context) {
        if (instance == null) {
            instance = new MLink(context);
        }
        return instance;
    }

    public void registerDefault(MLinkCallback callback) {
        this.defaultCallback = callback;
    }

    /** Keys are resolved by the service: a keyed callback is never chosen here. */
    public void register(String key, MLinkCallback callback) {
    }

    public void registerWithAnnotation(Context context) {
    }

    public void router(Uri uri) {
        if (defaultCallback == null || uri == null) return;
        Map<String, String> params = new HashMap<>();
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                params.put(name, uri.getQueryParameter(name));
            }
        }
        defaultCallback.execute(params, uri, context);
    }

    public void deferredRouter() {
    }

    public void checkYYB() {
    }

    public void checkYYB(Context context, YYBCallback callback) {
        callback.onFailed(context);
    }
}
