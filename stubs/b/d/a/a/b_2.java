// Stand-in for Play Billing (the AAR is served, but a billing service gets a plain stand-in): the client is never ready and answers unpaid.
package b.d.a.a;

/**
 * AcknowledgePurchaseResponseListener.
 */
public interface b_2 {

    void a(g_2 billingResult);
}
