/*
 * Connection listener that, on a result with code 0, starts the purchase flow for the activity and
 * SKU it was built with; any other code shows an error toast with the result's message, and a
 * disconnection is ignored.
 */
package app.billing;

import android.app.Activity;

import app.settings.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseFlowListener implements b.d.a.a.e_2 {

    public final BillingManager manager;
    public final Activity activity;
    public final String sku;

    public PurchaseFlowListener(BillingManager manager, Activity activity, String SkuProductId) {
        super();
        this.manager = manager;
        this.activity = activity;
        this.sku = SkuProductId;
    }

    @Override
    public void a(b.d.a.a.g_2 billingResult) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        if (billingResult.a == 0) {
            manager.launchPurchaseFlow(activity, sku);
        } else {
            AppUtils.showToast(manager.appContext, Intrinsics.stringPlus("Error ", billingResult.b));
        }
    }

    @Override
    public void b() {
        //Nothing to do
    }
}
