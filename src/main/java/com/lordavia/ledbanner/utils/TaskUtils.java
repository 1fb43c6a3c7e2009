/*
 * Starts AsyncTasks that take Object parameters without passing any, so doInBackground receives an
 * empty array.
 */
package com.lordavia.ledbanner.utils;

import android.os.AsyncTask;

public class TaskUtils {
    /**
     * 在线程池中并行执行任务
     */
    public static void execute(AsyncTask<Object, ?, ?> task) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
