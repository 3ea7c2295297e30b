// Stand-in for Huawei HMF tasks' Task<TResult> (not served here), under the scrambled name the app's
// files use (b.k.b.a.e_2 = com.huawei.hmf.tasks.Task).
package b.k.b.a;

public abstract class e_2<TResult> {

    public abstract boolean isSuccessful();

    public abstract TResult getResult();

    public abstract Exception getException();
}
