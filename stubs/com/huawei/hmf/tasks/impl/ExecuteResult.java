// Stand-in for Huawei HMF tasks (not served here): the completion callback a TaskImpl
// holds; the success and failure wrappers (SuccessExecuteResult, FailureExecuteResult) implement it.
package com.huawei.hmf.tasks.impl;

import com.huawei.hmf.tasks.Task;

public interface ExecuteResult<TResult> {
    void onComplete(Task<TResult> task);
}
