// Stand-in for Play Billing (the AAR is served, but a billing service gets a plain stand-in): the client is never ready and answers unpaid.
package b.d.a.a;

import android.content.Context;

import com.android.billingclient.api.Purchase;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

/**
 * BillingClientImpl. There is no billing service to bind to, so the client never becomes ready:
 * startConnection (c) reports BILLING_UNAVAILABLE at once, as the library does on a device
 * without Play, queryPurchases (b) answers with no purchases, and no request is ever scheduled.
 * Purchases reach the app only through a test's own call to the listener it was given.
 */
public final class d extends c {

    /** Version of the library this stands in for. */
    public final String b_4 = "4.0.0";
    /** Delivers results to the purchases-updated listener. */
    public final Broadcasts d_4;
    /** Application context. */
    public final Context e;
    /** Service features (subscriptions, subscription update, extra params, IAB v9, multi-item / offer tokens): none without a service. */
    public boolean i;
    public boolean j;
    public boolean l;
    public boolean m;
    public boolean p;
    /** Pending purchases enabled. */
    public final boolean q;

    public d(boolean enablePendingPurchases, Context context, h_2 listener) {
        this.q = enablePendingPurchases;
        this.e = context.getApplicationContext();
        this.d_4 = new Broadcasts(listener);
    }

    /** isReady: never. */
    @Override
    public boolean a() {
        // Always false here, unlike Play Billing, which is ready once its service connects.
        return false;
    }

    /** queryPurchases: not connected, so no purchases. */
    @Override
    public Purchase.a b(String skuType) {
        return new Purchase.a(null);
    }

    /** startConnection: no billing service on this device. */
    @Override
    public void c(e_2 listener) {
        // Reports code 3 without trying to bind; Play Billing reports it only when binding the
        // Play Store's billing service fails.
        listener.a(t.result(3, "Billing service unavailable on device."));
    }

    /** Hands a result to the purchases-updated listener with no purchases. */
    public void d(g_2 result) {
        this.d_4.b.a_4.a(result, null);
    }

    /** Schedules a request against the service: there is none, so nothing is scheduled. */
    public Future<?> e(Callable<?> request, long timeoutMillis, Runnable onTimeout) {
        return null;
    }

    /** The result for a client that is not connected. */
    public g_2 g() {
        return t.m;
    }

    public static final class Broadcasts {

        public final Receiver b;

        Broadcasts(h_2 listener) {
            this.b = new Receiver(listener);
        }
    }

    public static final class Receiver {

        public final h_2 a_4;

        Receiver(h_2 listener) {
            this.a_4 = listener;
        }
    }
}
