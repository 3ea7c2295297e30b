// Stand-in for Play Billing (the AAR is served, but a billing service gets a plain stand-in): the client is never ready and answers unpaid.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Details of a SKU: a is the original JSON; a() the SKU, b() the type, c() the package name,
 * d() the details token. The stand-in client never returns any.
 */
public class SkuDetails {

    public final String a;
    private final JSONObject json;

    public SkuDetails(String originalJson) throws JSONException {
        this.a = originalJson;
        this.json = new JSONObject(originalJson);
    }

    public String a() {
        return this.json.optString("productId");
    }

    public String b() {
        return this.json.optString("type");
    }

    public String c() {
        return this.json.optString("packageName");
    }

    public String d() {
        return this.json.optString("skuDetailsToken");
    }

    @Override
    public String toString() {
        return "SkuDetails: " + this.a;
    }
}
