// Stand-in for Play Billing (the AAR is served, but a billing service gets a plain stand-in): the client is never ready and answers unpaid.
package b.d.a.a;

/**
 * BillingResult: a is the response code, b the debug message. Built with g_2.a() ... a().
 */
public final class g_2 {

    public final int a;
    public final String b;

    private g_2(int responseCode, String debugMessage) {
        this.a = responseCode;
        this.b = debugMessage;
    }

    public static a a() {
        return new a();
    }

    /**
     * BillingResult.Builder: a is the response code, b the debug message, a() builds.
     */
    public static final class a {

        public int a;
        public String b = "";

        public g_2 a() {
            return new g_2(this.a, this.b);
        }
    }
}
