/*
 * Lazily creates one shared controller whose fixed pool of two threads runs submitted tasks;
 * further tasks wait in the pool's queue until a thread is free.
 */
package com.telsanix.sanzijing.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台线程池
 */
public class ThreadPoolController {

    private static ThreadPoolController instance;
    private ExecutorService executor = Executors.newFixedThreadPool(2);

    public static synchronized ThreadPoolController getInstance() {
        if (instance == null) {
            instance = new ThreadPoolController();
        }
        return instance;
    }

    public void fetchData(Runnable runnable) {
        executor.execute(runnable);
    }
}
