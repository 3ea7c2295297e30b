// Stand-in for Huawei HMF tasks' TaskImpl (not served here), under the scrambled name the app's
// files use: b(ExecuteResult) adds a completion callback, run at once if the task is complete.
package b.k.b.a.i;

import b.k.b.a.e_2;

import java.util.ArrayList;
import java.util.List;

public final class d<TResult> extends e_2<TResult> {

    private final List<ExecuteResult<TResult>> callbacks = new ArrayList<>();
    private boolean complete;
    private TResult result;
    private Exception exception;

    public void b(ExecuteResult<TResult> callback) {
        boolean runNow;
        synchronized (this) {
            runNow = complete;
            if (!complete) {
                callbacks.add(callback);
            }
        }
        if (runNow) {
            callback.onComplete(this);
        }
    }

    public void setResult(TResult result) {
        synchronized (this) {
            this.result = result;
            complete = true;
        }
        dispatch();
    }

    public void setException(Exception exception) {
        synchronized (this) {
            this.exception = exception;
            complete = true;
        }
        dispatch();
    }

    private void dispatch() {
        List<ExecuteResult<TResult>> pending;
        synchronized (this) {
            pending = new ArrayList<>(callbacks);
            callbacks.clear();
        }
        for (ExecuteResult<TResult> callback : pending) {
            callback.onComplete(this);
        }
    }

    @Override
    public synchronized boolean isComplete() {
        return complete;
    }

    @Override
    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    @Override
    public synchronized TResult getResult() {
        return result;
    }

    @Override
    public synchronized Exception getException() {
        return exception;
    }
}
