// Stand-in for Play Billing (the AAR is served, but a billing service gets a plain stand-in): the client is never ready and answers unpaid.
package b.d.a.a;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

/**
 * BillingFlowParams as the launch block fills it: a has extra params, b account id, c old SKU,
 * d old SKU purchase token, e obfuscated profile id, f proration mode, g the SKU details,
 * h VR purchase flow.
 */
public final class f_2 {

    public boolean a;
    public String b;
    public String c;
    public String d;
    public String e;
    public int f;
    public ArrayList<SkuDetails> g;
    public boolean h;

    public f_2(Object unused) {
    }
}
