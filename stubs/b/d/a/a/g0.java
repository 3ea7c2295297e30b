// Stand-in for Play Billing (the AAR is served, but a billing service gets a plain stand-in): the client is never ready and answers unpaid.
package b.d.a.a;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

/**
 * Subscription replace buy intent request. Without a service it answers "disconnected".
 */
public final class g0 implements Callable<Bundle> {

    public g0(d client, f_2 params, SkuDetails skuDetails) {
    }

    @Override
    public Bundle call() {
        return t.disconnectedBundle();
    }
}
