/*
 * Submits one runnable to a newly created single-thread executor and returns that executor, which
 * the caller must shut down.
 */
package com.drasazo.vivuvideo.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolUtil {

    public static ExecutorService executeSingleThreadPool(Runnable runnable) {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.submit(runnable);
        return executorService;
    }
}
