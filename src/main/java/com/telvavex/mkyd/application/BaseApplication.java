package com.telvavex.mkyd.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.Consts;
import com.dravitro.baselibrary.basemvp.CommonApplication;
import com.dravitro.baselibrary.roomdatabase.AppDatabase;
import com.umeng.socialize.UMShareAPI;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * The app's Application. At start it sets up the library (network context, via CommonApplication),
 * the local database, the route table and UMeng share (whose context the main screen
 * reads); it keeps the open activities in the order they were created.
 */
public class BaseApplication extends CommonApplication {

    /**
     * Route index classes: ARouter's own root and providers, the app's root (group "app"), the
     * reader's root (group "fbreader") and the chat library's root (group "im").
     */
    static final String[] ROUTE_INDEXES = {
            Consts.ROUTE_ROOT_PAKCAGE + ".ARouter$$Root$$arouterapi",
            Consts.ROUTE_ROOT_PAKCAGE + ".ARouter$$Providers$$arouterapi",
            Consts.ROUTE_ROOT_PAKCAGE + ".ARouter$$Root$$app",
            Consts.ROUTE_ROOT_PAKCAGE + ".ARouter$$Root$$fbreader",
            Consts.ROUTE_ROOT_PAKCAGE + ".ARouter$$Root$$imsdk",
    };

    /**
     * Screens of the login flow register here, so that a finished login can close them all.
     */
    public static Set<Activity> activitySet = new HashSet<>();

    private static final List<Activity> activityStack = new LinkedList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityStackCallbacks());
        AppDatabase.getInstance(this);
        initRouter();
        UMShareAPI.get(this);
    }

    /**
     * ARouter finds its route indexes by scanning the dex files on first start, or by a plugin at
     * build time; neither is available to this build. The indexes are therefore written into the
     * cache ARouter reads when the app version has not changed, before ARouter starts. Only the
     * indexes on the class path are listed: ARouter fails to start on one that is missing.
     */
    private void initRouter() {
        Set<String> indexes = new HashSet<>();
        for (String name : ROUTE_INDEXES) {
            try {
                Class.forName(name, false, getClassLoader());
                indexes.add(name);
            } catch (ClassNotFoundException e) {
                // that module's routes are not built in
            }
        }
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            SharedPreferences.Editor editor = getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, Context.MODE_PRIVATE).edit();
            editor.putString(Consts.LAST_VERSION_NAME, info.versionName);
            editor.putInt(Consts.LAST_VERSION_CODE, info.versionCode);
            editor.putStringSet(Consts.AROUTER_SP_KEY_MAP, indexes);
            editor.apply();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ARouter.init(this);
    }

    /**
     * The most recently created activity that is still alive, or null when none is.
     */
    public static Activity getTopTaskActivity() {
        synchronized (activityStack) {
            return activityStack.isEmpty() ? null : activityStack.get(activityStack.size() - 1);
        }
    }

    private static class ActivityStackCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            synchronized (activityStack) {
                activityStack.add(activity);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            synchronized (activityStack) {
                activityStack.remove(activity);
            }
        }
    }
}
