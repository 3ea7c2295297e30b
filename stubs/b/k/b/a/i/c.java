// Stand-in for Huawei HMF tasks (not served here), under the scrambled name the app's files use:
// the success wrapper that addOnSuccessListener(executor, listener) registers on a task.
package b.k.b.a.i;

import b.k.b.a.e_2;

import com.huawei.hmf.tasks.OnSuccessListener;

import java.util.concurrent.Executor;

public final class c<TResult> implements ExecuteResult<TResult> {

    private final Executor executor;
    private final OnSuccessListener<TResult> listener;

    public c(Executor executor, OnSuccessListener<TResult> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void onComplete(final e_2<TResult> task) {
        if (task.isSuccessful()) {
            executor.execute(() -> listener.onSuccess(task.getResult()));
        }
    }
}
