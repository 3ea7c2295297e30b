// Stand-in for Huawei HMF tasks (not served here):
// the success wrapper that addOnSuccessListener(executor, listener) registers on a task.
package com.huawei.hmf.tasks.impl;

import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;

import java.util.concurrent.Executor;

public final class SuccessExecuteResult<TResult> implements ExecuteResult<TResult> {

    private final Executor executor;
    private final OnSuccessListener<TResult> listener;

    public SuccessExecuteResult(Executor executor, OnSuccessListener<TResult> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void onComplete(final Task<TResult> task) {
        if (task.isSuccessful()) {
            executor.execute(() -> listener.onSuccess(task.getResult()));
        }
    }
}
