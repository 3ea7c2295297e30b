// Stand-in for Play Billing (the AAR is served, but a billing service gets a plain stand-in): the client is never ready and answers unpaid.
package b.d.a.a;

/**
 * AcknowledgePurchaseParams: a is the purchase token.
 */
public final class a {

    public String a;

    public a(Object unused) {
    }
}
