// Stand-in for Huawei HMF tasks' TaskImpl (not served here), under the scrambled name the app's
// files use: b(ExecuteResult) adds a completion callback. The stand-in analyzer completes its task
// before handing it out, so the callback runs at once.
package b.k.b.a.i;

import b.k.b.a.e_2;

public final class d<TResult> extends e_2<TResult> {

    private TResult result;
    private Exception exception;

    public void b(ExecuteResult<TResult> callback) {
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
