/*
 * Handles the connection started by BillingManager's constructor: on code 0 it reads owned "inapp"
 * purchases from the manager's client and passes a non-empty list to handlePurchases; otherwise
 * the status callback gets null.
 */
package app.billing;

import com.android.billingclient.api.Purchase;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SetupListener implements b.d.a.a.e_2 {

    public final BillingManager manager;

    public SetupListener(BillingManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public void a(b.d.a.a.g_2 billingResult) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        if (billingResult.a == 0) {
            Purchase.a purchaseResult;
            b.d.a.a.c client = manager.billingClient;
            if (client == null) {
                purchaseResult = null;
            } else {
                purchaseResult = client.b("inapp");
            }
            List<Purchase> purchases;
            if (purchaseResult == null) {
                purchases = null;
            } else {
                purchases = purchaseResult.a;
            }
            // No client, no query result or an empty list all invoke the callback with null rather
            // than an empty list, the same value a failed connection produces.
            if (purchases != null && purchases.size() > 0) {
                manager.handlePurchases(purchases);
            } else {
                manager.purchaseStatusCallback.invoke(null);
            }
        } else {
            manager.purchaseStatusCallback.invoke(null);
        }
    }

    /**
     * Disconnected Billing Client
     */
    @Override
    public void b() {
        // A disconnection also reports null, so the callback sees the same value as for a failed
        // setup.
        manager.purchaseStatusCallback.invoke(null);
    }
}
