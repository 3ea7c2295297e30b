// Stand-in for Play Billing (the AAR is served, but a billing service gets a plain stand-in): the client is never ready and answers unpaid.
package b.d.a.a;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

/**
 * Buy intent request. Without a service it answers "disconnected".
 */
public final class l_2 implements Callable<Bundle> {

    public l_2(d client, SkuDetails skuDetails, String skuType) {
    }

    @Override
    public Bundle call() {
        return t.disconnectedBundle();
    }
}
