// Stand-in for Play Billing (the AAR is served, but a billing service gets a plain stand-in): the client is never ready and answers unpaid.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * A purchase as Play signs it: a is the original JSON, b its signature, c the parsed JSON.
 * The stand-in client never makes one; a test can hand one in through this constructor.
 */
public class Purchase {

    public final String a;
    public final String b;
    public final JSONObject c;

    public Purchase(String originalJson, String signature) throws JSONException {
        this.a = originalJson;
        this.b = signature;
        this.c = new JSONObject(originalJson);
    }

    /** getPurchaseState: 2 (PENDING) for a JSON purchaseState of 4, else 1 (PURCHASED). */
    public int a() {
        return this.c.optInt("purchaseState", 1) != 4 ? 1 : 2;
    }

    /** The SKU (productId). */
    public String b() {
        return this.c.optString("productId");
    }

    /**
     * PurchasesResult: a is the list of purchases, null when there is none to report.
     */
    public static class a {

        public final List<Purchase> a;

        public a(List<Purchase> purchasesList) {
            this.a = purchasesList;
        }
    }
}
