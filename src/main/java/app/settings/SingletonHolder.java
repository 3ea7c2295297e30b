/*
 * Lazily builds one shared T with double-checked locking: the volatile field lets the unlocked
 * fast path see a fully built instance, and the lock makes concurrent first calls run the creator
 * once. A creator that returns null is called again on the next call.
 */
package app.settings;

import kotlin.jvm.functions.Function1;

/**
 * Holds one lazily created instance per process. The creator runs once, on the first getInstance
 * call, with that call's argument; later arguments are ignored.
 */
public class SingletonHolder<T, A> {
    private final Function1<? super A, ? extends T> creator;
    private volatile T instance;

    public SingletonHolder(Function1<? super A, ? extends T> creator) {
        this.creator = creator;
    }

    public final T getInstance(A arg) {
        // The volatile field is read once into a local, so the null check and the return see the
        // same value.
        T current = instance;
        if (current != null) {
            return current;
        }
        synchronized (this) {
            // Checked again under the lock, because another thread may have created the instance
            // while this one waited.
            if (instance == null) {
                instance = creator.invoke(arg);
            }
            return instance;
        }
    }
}
