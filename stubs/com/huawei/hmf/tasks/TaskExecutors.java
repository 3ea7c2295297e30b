// Stand-in for Huawei HMF tasks' TaskExecutors (not served here): INSTANCE is the singleton,
// uiThreadExecutor the UI-thread executor (TaskExecutors.uiThread()).
package com.huawei.hmf.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class TaskExecutors {

    public static final TaskExecutors INSTANCE = new TaskExecutors();

    /** Runs each command on the main thread, posted to a Handler on the main Looper. */
    public final Executor uiThreadExecutor;

    private TaskExecutors() {
        uiThreadExecutor = command -> new Handler(Looper.getMainLooper()).post(command);
    }
}
