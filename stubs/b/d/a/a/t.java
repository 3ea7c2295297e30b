// Stand-in for Play Billing (the AAR is served, but a billing service gets a plain stand-in): the client is never ready and answers unpaid.
package b.d.a.a;

import android.os.Bundle;

/**
 * The fixed results the client reports.
 */
public final class t {

    /** Not supported by this client (acknowledge). */
    public static final g_2 b_4 = result(3, "Client does not support acknowledging purchases.");
    /** Empty SKU type. */
    public static final g_2 g = result(5, "SKU type can't be empty.");
    /** Extra params not supported. */
    public static final g_2 h = result(-2, "Client does not support extra params.");
    /** Offer tokens not supported. */
    public static final g_2 i = result(-2, "Client does not support offer_id_token.");
    /** Invalid purchase token. */
    public static final g_2 j = result(5, "Invalid purchase token.");
    /** Service disconnected. */
    public static final g_2 m = result(-1, "Service connection is disconnected.");
    /** Timeout. */
    public static final g_2 n = result(-3, "Timeout communicating with service.");
    /** Subscriptions not supported. */
    public static final g_2 o = result(-2, "Client does not support subscriptions.");
    /** Subscription update not supported. */
    public static final g_2 p = result(-2, "Client does not support subscriptions update.");
    /** Multi-item purchases not supported. */
    public static final g_2 q = result(-2, "Client does not support multi-item purchases.");

    /** The response bundle of a buy intent request that finds no service: "disconnected" (m). */
    static Bundle disconnectedBundle() {
        Bundle response = new Bundle();
        response.putInt("RESPONSE_CODE", m.a);
        response.putString("DEBUG_MESSAGE", m.b);
        return response;
    }

    static g_2 result(int responseCode, String debugMessage) {
        g_2.a builder = g_2.a();
        builder.a = responseCode;
        builder.b = debugMessage;
        return builder.a();
    }
}
