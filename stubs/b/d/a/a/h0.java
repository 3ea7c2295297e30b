// Stand-in for Play Billing (the AAR is served, but a billing service gets a plain stand-in): the client is never ready and answers unpaid.
package b.d.a.a;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

/**
 * Buy intent request with extra params. Without a service it answers "disconnected".
 */
public final class h0 implements Callable<Bundle> {

    public h0(d client, int apiVersion, SkuDetails skuDetails, String skuType, f_2 params, Bundle extraParams) {
    }

    @Override
    public Bundle call() {
        return t.disconnectedBundle();
    }
}
