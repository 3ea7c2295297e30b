// Stand-in for Play Billing (the AAR is served, but a billing service gets a plain stand-in): the client is never ready and answers unpaid.
package b.d.a.a;

/**
 * One SKU of a details query.
 */
public final class u {

    public final String a;

    public u(String sku, String unused) {
        this.a = sku;
    }
}
