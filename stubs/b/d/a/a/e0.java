// Stand-in for Play Billing (the AAR is served, but a billing service gets a plain stand-in): the client is never ready and answers unpaid.
package b.d.a.a;

/**
 * Timeout of an acknowledge request.
 */
public final class e0 implements Runnable {

    private final b_2 listener;

    public e0(b_2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(t.n);
    }
}
