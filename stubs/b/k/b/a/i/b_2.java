// Stand-in for Huawei HMF tasks (not served here), under the scrambled name the app's files use:
// the failure wrapper that addOnFailureListener(executor, listener) registers on a task.
package b.k.b.a.i;

import b.k.b.a.e_2;

import com.huawei.hmf.tasks.OnFailureListener;

import java.util.concurrent.Executor;

public final class b_2<TResult> implements ExecuteResult<TResult> {

    private final Executor executor;
    private final OnFailureListener listener;

    public b_2(Executor executor, OnFailureListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void onComplete(final e_2<TResult> task) {
        if (!task.isSuccessful()) {
            executor.execute(() -> listener.onFailure(task.getException()));
        }
    }
}
