// Stand-in for Huawei HMF tasks (not served here):
// the failure wrapper that addOnFailureListener(executor, listener) registers on a task.
package com.huawei.hmf.tasks.impl;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.Task;

import java.util.concurrent.Executor;

public final class FailureExecuteResult<TResult> implements ExecuteResult<TResult> {

    private final Executor executor;
    private final OnFailureListener listener;

    public FailureExecuteResult(Executor executor, OnFailureListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void onComplete(final Task<TResult> task) {
        if (!task.isSuccessful()) {
            executor.execute(() -> listener.onFailure(task.getException()));
        }
    }
}
