// Stand-in for Huawei HMF tasks (not served here): the completion callback a TaskImpl (b.k.b.a.i.d)
// holds; the success and failure wrappers (c, b_2) implement it.
package b.k.b.a.i;

import b.k.b.a.e_2;

public interface ExecuteResult<TResult> {
    void onComplete(e_2<TResult> task);
}
