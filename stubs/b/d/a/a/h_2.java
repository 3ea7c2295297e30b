// Stand-in for Play Billing (the AAR is served, but a billing service gets a plain stand-in): the client is never ready and answers unpaid.
package b.d.a.a;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * PurchasesUpdatedListener.
 */
public interface h_2 {

    void a(g_2 billingResult, List<Purchase> purchases);
}
