// Stand-in for Play Billing (the AAR is served, but a billing service gets a plain stand-in): the client is never ready and answers unpaid.
package b.d.a.a;

import java.util.concurrent.Callable;

/**
 * Acknowledge request. Without a service it answers "disconnected".
 */
public final class a0 implements Callable<Void> {

    private final b_2 listener;

    public a0(d client, a params, b_2 listener) {
        this.listener = listener;
    }

    @Override
    public Void call() {
        listener.a(t.m);
        return null;
    }
}
