/*
 * Initialises the network helpers at startup and shares one pair of executors across the whole
 * process.
 */
package com.dravitro.baselibrary.basemvp;

import android.app.Application;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import singapore.alpha.wzb.tlibrary.net.utils.Utils;

/**
 * Application base of the library: hands the context to the network helpers and keeps the
 * executors that database and file work run on.
 */
public class CommonApplication extends Application {

    /**
     * Created when the class loads, so every caller shares the same executors for the life of the
     * process.
     */
    private static final AppExecutors appExecutors = new AppExecutors();

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
    }

    public static AppExecutors getAppExecutors() {
        return appExecutors;
    }

    /**
     * diskIO runs one task at a time, in order; wrapperIO runs network-bound work in parallel.
     */
    public static class AppExecutors {
        /**
         * Tasks posted here run one after another, so two disk writes never overlap.
         */
        private final Executor diskIO = Executors.newSingleThreadExecutor();
        /**
         * At most three tasks run at once, and any more wait in the pool's queue.
         */
        private final Executor wrapperIO = Executors.newFixedThreadPool(3);

        public Executor diskIO() {
            return diskIO;
        }

        public Executor wrapperIO() {
            return wrapperIO;
        }
    }
}
