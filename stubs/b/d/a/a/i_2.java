// Stand-in for Play Billing (the AAR is served, but a billing service gets a plain stand-in): the client is never ready and answers unpaid.
package b.d.a.a;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

/**
 * SkuDetailsResponseListener.
 */
public interface i_2 {

    void a(g_2 billingResult, List<? extends SkuDetails> skuDetailsList);
}
