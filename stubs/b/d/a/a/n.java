// Stand-in for Play Billing (the AAR is served, but a billing service gets a plain stand-in): the client is never ready and answers unpaid.
package b.d.a.a;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * SKU details query. Without a service it answers "disconnected" with no details.
 */
public final class n implements Callable<Void> {

    private final i_2 listener;

    public n(d client, String skuType, List<u> skus, String unused, i_2 listener) {
        this.listener = listener;
    }

    @Override
    public Void call() {
        listener.a(t.m, null);
        return null;
    }
}
