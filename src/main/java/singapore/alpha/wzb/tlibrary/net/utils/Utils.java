/*
 * Holds one process-wide Context, set by init or else found from the running Application on first
 * use.
 */
package singapore.alpha.wzb.tlibrary.net.utils;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

/**
 * 全局 Context
 */
public class Utils {

    @SuppressLint("StaticFieldLeak")
    private static Context context;

    /**
     * Called by the Application once; until then getContext() finds the running Application
     * itself.
     */
    public static void init(Context context) {
        // Stores the application context, so a passed Activity is not kept alive by the static
        // field.
        Utils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        if (context == null) {
            try {
                // ActivityThread.currentApplication is a hidden framework method reached by
                // reflection; any failure is printed and falls through to the null check below.
                Application app = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                if (app != null) {
                    context = app;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (context == null) {
            throw new NullPointerException("u should init first");
        }
        return context;
    }
}
