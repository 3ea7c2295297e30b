// Stand-in for Huawei HMF tasks' Task<TResult> (com.huawei.hmf:tasks, not served here): the result
// of an asynchronous call.
package com.huawei.hmf.tasks;

public abstract class Task<TResult> {

    public abstract boolean isSuccessful();

    public abstract TResult getResult();

    public abstract Exception getException();
}
