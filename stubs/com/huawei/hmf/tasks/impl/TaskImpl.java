// Stand-in for Huawei HMF tasks' TaskImpl (not served here): addCallback(ExecuteResult) adds a
// completion callback. The stand-in analyzer completes its task
// before handing it out, so the callback runs at once.
package com.huawei.hmf.tasks.impl;

import com.huawei.hmf.tasks.Task;

public final class TaskImpl<TResult> extends Task<TResult> {

    private TResult result;
    private Exception exception;

    public void addCallback(ExecuteResult<TResult> callback) {
        // Runs the callback at once, even unfinished; the library waits until the task completes.
        callback.onComplete(this);
    }

    public void setResult(TResult result) {
        this.result = result;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    @Override
    public boolean isSuccessful() {
        return exception == null;
    }

    @Override
    public TResult getResult() {
        return result;
    }

    @Override
    public Exception getException() {
        return exception;
    }
}
