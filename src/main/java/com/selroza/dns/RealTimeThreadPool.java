/*
 * Lazily created, process-wide singleton wrapping a cached thread pool of numbered daemon threads;
 * callers hand it work through execute.
 */
package com.selroza.dns;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The security SDK's one pool for its network work (DNS fetches, speed tests, uploads and
 * downloads): threads are made as needed and kept while busy; they don't keep the process alive.
 */
public class RealTimeThreadPool {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built pool to other
     * threads.
     */
    private static volatile RealTimeThreadPool instance;
    private final ExecutorService executor;

    private RealTimeThreadPool() {
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            // Guarded by the synchronized newThread, so threads created at the same time still get
            // distinct names such as RealTimeThreadPool-1 and RealTimeThreadPool-2.
            private int count = 0;

            @Override
            public synchronized Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "RealTimeThreadPool-" + (++count));
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    public static RealTimeThreadPool getInstance() {
        if (instance == null) {
            synchronized (RealTimeThreadPool.class) {
                if (instance == null) {
                    instance = new RealTimeThreadPool();
                }
            }
        }
        return instance;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
