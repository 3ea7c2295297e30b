// Stand-in for Play Billing (the AAR is served, but a billing service gets a plain stand-in): the client is never ready and answers unpaid.
package b.d.a.a;

import com.android.billingclient.api.Purchase;

/**
 * BillingClient: a = isReady, b = queryPurchases, c = startConnection.
 */
public abstract class c {

    public abstract boolean a();

    public abstract Purchase.a b(String skuType);

    public abstract void c(e_2 listener);
}
