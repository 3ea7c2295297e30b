// Stand-in for Play Billing (the AAR is served, but a billing service gets a plain stand-in): the client is never ready and answers unpaid.
package b.d.a.a;

/**
 * BillingClientStateListener: a = setup finished, b = service disconnected.
 */
public interface e_2 {

    void a(g_2 billingResult);

    void b();
}
