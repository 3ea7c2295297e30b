/*
 * Connects a billing client, runs in-app purchase flows for a fixed list of product ids, and
 * reports each product's outcome to a callback as BillingItem lists. The constructor creates the
 * client with this object as its purchase listener and starts the connection through
 * SetupListener, which reads owned "inapp" purchases into handlePurchases once connected. Purchase
 * updates arrive at a(...), which also routes into handlePurchases. That method checks each
 * matching purchase against licenseKey, acknowledges unacknowledged ones asynchronously and
 * reports the rest in one batch. launchPurchaseFlow queries SKU details for one id, builds the
 * flow parameters from them and starts ProxyBillingActivity with the returned buy intent.
 */
package app.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import app.settings.AppUtils;

import b.d.a.a.a0;
import b.d.a.a.e0;
import b.d.a.a.g0;
import b.d.a.a.h0;
import b.d.a.a.h_2;
import b.d.a.a.n;
import b.d.a.a.t;
import b.d.a.a.u;
import b.d.a.a.y;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing h_2 lets the client built in the constructor, which receives this object, call back
 * into a(g_2, List) below with purchase updates.
 */
public final class BillingManager implements h_2 {

    /**
     * Only purchases whose b() value is in this list are handled; any other purchase is skipped
     * without a BillingItem.
     */
    public      final   List<String>                               productIds;
    public      final   Context                                appContext;
    /**
     * Passed with each purchase's JSON and signature to RangeFragment.a; a false result, or an
     * IOException, marks that purchase invalid.
     */
    public      final   String                                licenseKey;
    /**
     * Assigned once in the constructor, yet every path null-checks it before use and casts it to
     * b.d.a.a.d to reach that class's fields and methods.
     */
    public              b.d.a.a.c                                    billingClient;
    /**
     * Receives BillingItem lists from this class; SetupListener also invokes it with null, so
     * implementations must accept null as well as an empty list.
     */
    public              Function1<? super List<BillingItem>, Unit>                purchaseStatusCallback;

    public BillingManager(Context context,
                          String license,
                          List<String> productsList,
                          Function1<? super List<BillingItem>, Unit> purchaseStatusUpdate) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(license, "license");
        Intrinsics.checkNotNullParameter(productsList, "productsList");
        Intrinsics.checkNotNullParameter(purchaseStatusUpdate, "purchaseStatusUpdate");
        this.appContext                 =       context;
        this.licenseKey                 =       license;
        this.productIds                 =       productsList;
        this.purchaseStatusCallback =       purchaseStatusUpdate;

        // The connection is started before the constructor returns; its outcome reaches
        // purchaseStatusCallback through SetupListener rather than through this constructor.
        b.d.a.a.d clientSetup =  new b.d.a.a.d(true, context, this);
        billingClient       =       clientSetup;
        SetupListener connectionListener =  new SetupListener(this);
        clientSetup.c(connectionListener);
    }

    /**
     * Code 0 with a list handles the given purchases, code 7 re-reads owned "inapp" purchases and
     * handles those instead, and code 1 shows a cancel toast. Every other case shows the result's
     * message b, including code 0 with a null list, which fails the first test and falls through
     * to the error toast.
     */
    @Override
    public void a(b.d.a.a.g_2 billingResult, List<Purchase> purchases) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        int resultValue = billingResult.a;
        if (resultValue == 0 && (purchases != null)) {
            handlePurchases(purchases);
        }
        else if (resultValue == 7) {
            Purchase.a purchaseQueryResult;
            b.d.a.a.c client = billingClient;
            List<Purchase> restorePurchases = null;
            // A null client, a null query result or a null list each end the restore without
            // handling anything and without invoking the callback.
            if (client == null) {
                purchaseQueryResult = null;
            }
            else {
                purchaseQueryResult = client.b("inapp");
            }
            if (purchaseQueryResult != null) {
                restorePurchases = purchaseQueryResult.a;
            }
            if (restorePurchases != null) {
                handlePurchases(restorePurchases);
            }
        }
        else if (resultValue == 1) {
            AppUtils.showToast(appContext, "Purchase Canceled");
        }
        else {
            AppUtils.showToast(appContext, Intrinsics.stringPlus("Error ", billingResult.b));
        }
    }

    /**
     * Builds one batch of BillingItem results. A valid, acknowledged purchase in state 1 adds
     * (sku, true); a valid, unacknowledged one is left out of the batch and reported later by its
     * own acknowledgement listener. State 2 adds (sku, false) with a toast, and state 0 adds (sku,
     * false) silently. Example: [A valid and acknowledged, B in state 2] invokes the callback once
     * with [(A, true), (B, false)]. An invalid purchase adds (sku, false), shows a toast and
     * returns at once, so the callback is not invoked for that call and later purchases are not
     * examined.
     */
    public void handlePurchases(List<? extends Purchase> purchases) {
        Intrinsics.checkNotNullParameter(purchases, "purchases");
        List<BillingItem> billingItems =  (List<BillingItem>) new ArrayList();
        for (final Purchase purchase : purchases) {
            if (productIds.contains(purchase.b()) && purchase.a() == 1) {
                boolean purchaseCheckResponse = false;
                String signedData = purchase.a;
                Intrinsics.checkNotNullExpressionValue(signedData, "purchase.originalJson");
                String signature = purchase.b;
                Intrinsics.checkNotNullExpressionValue(signature, "purchase.signature");
                try {
                    // The result stays false when the check throws IOException, so an I/O failure
                    // takes the same path as an invalid signature.
                    purchaseCheckResponse   =   RangeFragment.a(licenseKey, signedData, signature);
                } catch (IOException ignored){}//NOSONAR
                if (purchaseCheckResponse) {
                    // The default of true means a purchase JSON with no "acknowledged" key is
                    // treated as already acknowledged and goes to the batch branch.
                    if (!(purchase.c.optBoolean("acknowledged", true))) {
                        final JSONObject purchaseObject = purchase.c;
                        // The token is read from "token", falling back to "purchaseToken";
                        // org.json's optString yields an empty string when both are absent, and an
                        // empty token is answered by the empty-token check further down.
                        final String token = purchaseObject.optString("token", purchaseObject.optString("purchaseToken"));
                        if (token == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                        final b.d.a.a.a acknowledge = new b.d.a.a.a(null);
                        acknowledge.a = token;
                        Intrinsics.checkNotNullExpressionValue(acknowledge, "newBuilder()\n                            .setPurchaseToken(purchase.purchaseToken)\n                            .build()");
                        b.d.a.a.c client = billingClient;
                        if (client != null) {
                            // Success is reported only for result code 0. Each acknowledgement
                            // invokes the callback with its own one-item list, so one
                            // handlePurchases call can invoke the callback several times.
                            b.d.a.a.b_2 acknowledgePurchaseResponseListener =   new b.d.a.a.b_2() {
                                @Override
                                public final void a(b.d.a.a.g_2 it) {
                                    Intrinsics.checkNotNullParameter(it, "it");
                                    boolean isSuccess = false;
                                    if (it.a == 0) {
                                        isSuccess   =   true;
                                    }
                                    Function1<? super List<BillingItem>, Unit> callBack = purchaseStatusCallback;
                                    String sku = purchase.b();
                                    Intrinsics.checkNotNullExpressionValue(sku, "purchase.sku");
                                    List<BillingItem> list =   CollectionsKt.listOf(new BillingItem(sku, isSuccess));
                                    callBack.invoke(list);
                                }
                            };
                            b.d.a.a.d acknowledgeClient = (b.d.a.a.d) client;
                            // Checked in order: a client that is not ready, an empty token and a
                            // false m flag each answer the listener straight away with a fixed
                            // result. Otherwise a0 is queued with a 30000 ms limit and e0 handles
                            // the timeout. A null future is answered with g(). Every branch
                            // reaches the listener, so a failed acknowledgement still reports
                            // (sku, false).
                            if (!acknowledgeClient.a()) {
                                acknowledgePurchaseResponseListener.a(t.m);
                            } else if (TextUtils.isEmpty(acknowledge.a)) {
                                b.j.b.c.f.h.a.f("BillingClient", "Please provide a valid purchase token.");
                                acknowledgePurchaseResponseListener.a(t.j);
                            } else if (!acknowledgeClient.m) {
                                acknowledgePurchaseResponseListener.a(t.b_4);
                            } else if (acknowledgeClient.e(new a0(acknowledgeClient, acknowledge, acknowledgePurchaseResponseListener), 30000L,
                                    new e0(acknowledgePurchaseResponseListener)) == null) {
                                acknowledgePurchaseResponseListener.a(acknowledgeClient.g());
                            }
                        }
                    }
                    else {
                        String sku = purchase.b();
                        Intrinsics.checkNotNullExpressionValue(sku, "purchase.sku");
                        billingItems.add(new BillingItem(sku, true));
                    }
                }
                else {
                    String sku = purchase.b();
                    Intrinsics.checkNotNullExpressionValue(sku, "purchase.sku");
                    billingItems.add(new BillingItem(sku,false));
                    AppUtils.showToast(appContext, "Error : Invalid Purchase");
                    return;
                }
            }
            else if (productIds.contains(purchase.b())) {
                if(purchase.a() == 2) {
                    AppUtils.showToast(appContext, "Purchase is Pending. Please complete Transaction");
                    String sku = purchase.b();
                    Intrinsics.checkNotNullExpressionValue(sku, "purchase.sku");
                    billingItems.add(new BillingItem(sku, false));
                }
                else if (purchase.a() == 0) {
                    String sku = purchase.b();
                    Intrinsics.checkNotNullExpressionValue(sku, "purchase.sku");
                    billingItems.add(new BillingItem(sku, false));
                }
            }
        }
        // Invoked even when the list is empty; purchases still awaiting acknowledgement are not in
        // it.
        purchaseStatusCallback.invoke(billingItems);
    }

    /**
     * Returns as soon as the details query is queued; the launch itself happens inside the details
     * listener. With a null billingClient nothing happens and no toast is shown.
     */
    public final void launchPurchaseFlow(Activity activity, String SkuProductId) {
        final List<String> skuList =   new ArrayList<>();
        skuList.add(SkuProductId);
        List<String> querySkuDetailsList =   new ArrayList<>(skuList);
        b.d.a.a.c client = billingClient;
        if (client != null) {
            b.d.a.a.i_2 skuDetailsResponseListener =   new b.d.a.a.i_2() {
                @Override
                public final void a(b.d.a.a.g_2 billingResult, List<? extends SkuDetails> skuDetailsList) {
                    Intrinsics.checkNotNullParameter(billingResult, "billingResult");
                    if (billingResult.a == 0) {
                        if ((skuDetailsList !=null) && ((skuDetailsList.size()>0))) {
                            final SkuDetails skuDetails = skuDetailsList.get(0);
                            // The list holds exactly one entry, so the null checks below see a
                            // single element and the same-type and same-package checks, which need
                            // more than one entry, are skipped.
                            final ArrayList<SkuDetails> skuDetailsList2 = new ArrayList<>();
                            skuDetailsList2.add(skuDetails);
                            if (skuDetailsList2.isEmpty()) {
                                throw new IllegalArgumentException("SkuDetails must be provided.");
                            }
                            for (SkuDetails skuDetail : skuDetailsList2) {
                                if (skuDetail == null) {
                                    throw new IllegalArgumentException("SKU cannot be null.");
                                }
                            }

                            if (skuDetailsList2.size() > 1) {
                                SkuDetails oldSkuDetails = skuDetailsList2.get(0);
                                String oldType = oldSkuDetails.b();
                                for (SkuDetails skuDetail : skuDetailsList2) {
                                    if (!oldType.equals(skuDetail.b())) {
                                        throw new
                                                IllegalArgumentException("SKUs should have the same type.");
                                    }
                                }
                                String oldPackageName = oldSkuDetails.c();
                                for (SkuDetails skuDetail : skuDetailsList2) {
                                    if (!oldPackageName.equals(skuDetail.c())) {
                                        throw new
                                                IllegalArgumentException("All SKUs must have the same package name.");
                                    }
                                }
                            }
                            // The parameters are filled field by field. Only g, the details list,
                            // and a get values other than null, 0 or false; a is true whenever the
                            // SKU's c() string is non-empty.
                            final b.d.a.a.f_2 billingFlowParams =
                                    new b.d.a.a.f_2(null);
                            billingFlowParams.a = !skuDetailsList2.get(0).c().isEmpty();
                            billingFlowParams.b = (null);
                            billingFlowParams.e = (null);
                            billingFlowParams.c = (null);
                            billingFlowParams.d = (null);
                            billingFlowParams.f = 0;
                            billingFlowParams.g = skuDetailsList2;
                            billingFlowParams.h = false;
                            Intrinsics.checkNotNullExpressionValue(billingFlowParams, "newBuilder()\n                        .setSkuDetails(skuDetailsList[0])\n                        .build()");
                            b.d.a.a.c launchBillingFlow = billingClient;
                            if (launchBillingFlow != null) {
                                final Activity activity2 = activity;
                                b.d.a.a.d billingClient = (b.d.a.a.d) launchBillingFlow;
                                // From here on, failures are reported through billingClient.d with
                                // a fixed result instead of through a toast.
                                if (!billingClient.a()) {
                                    billingClient.d(t.m);
                                } else {
                                    final List skuDetailsList3 = new ArrayList();
                                    skuDetailsList3.addAll(billingFlowParams.g);
                                    final SkuDetails skuDetailsObj = (SkuDetails) skuDetailsList3.get(0);
                                    // Despite its name this holds b() of the details, the value
                                    // compared with "subs" below and logged as the item type.
                                    final String sku = skuDetailsObj.b();
                                    if (sku.equals("subs") && !billingClient.i) {
                                        b.j.b.c.f.h.a.f(
                                                "BillingClient", "Current client doesn't support subscriptions.");
                                        billingClient.d(t.o);
                                    } else if (billingFlowParams.c != null && !billingClient.j) {
                                        b.j.b.c.f.h.a.f(
                                                "BillingClient", "Current client doesn't support subscriptions update.");
                                        billingClient.d(t.p);
                                    } else if (!(((!billingFlowParams.h && billingFlowParams.b == null) && billingFlowParams.e == null) &&
                                            billingFlowParams.f == 0 && !billingFlowParams.a) && !billingClient.l) {
                                        b.j.b.c.f.h.a.f(
                                                "BillingClient", "Current client doesn't support extra params for buy intent.");
                                        billingClient.d(t.h);
                                    } else if (skuDetailsList3.size() > 1 && !billingClient.p) {
                                        b.j.b.c.f.h.a.f(
                                                "BillingClient", "Current client doesn't support multi-item purchases.");
                                        billingClient.d(t.q);
                                    } else {
                                        // Joins the string forms of all details with ", ", e.g.
                                        // two entries give "d1, d2". The result is used only in
                                        // log messages.
                                        String extraDataKey = "";
                                        for (int i = 0; i < skuDetailsList3.size(); ++i) {
                                            String key = String.valueOf(extraDataKey);
                                            String k = String.valueOf(skuDetailsList3.get(i));
                                            extraDataKey = (new StringBuilder(key.length() + k.length())).append(key).append(k).toString();
                                            if (i < skuDetailsList3.size() - 1) {
                                                extraDataKey = String.valueOf(extraDataKey).concat(", ");
                                            }
                                        }

                                        int logCapacity = b.d.b.a.a.H(extraDataKey, 41) + sku.length();
                                        b.j.b.c.f.h.a.c("BillingClient", new StringBuilder(logCapacity).append("Constructing buy intent for ")
                                                .append(extraDataKey).append(", item type: ").append(sku).toString());

                                        boolean isBillingLibraryQuerySkuDetailsEnabled = false;
                                        Future future;
                                        // With flag l set, a Bundle of extra parameters is built
                                        // and h0 runs. Without it, g0 runs when a replacement SKU
                                        // c is set and l_2 runs otherwise. Every path queues its
                                        // task with a 5000 ms limit.
                                        if (billingClient.l) {
                                            boolean enableVrPurchaseFlow = billingClient.m;
                                            boolean enablePendingPurchaseUpdates = billingClient.q;
                                            String str6 = billingClient.b_4;
                                            Bundle extraParams = new Bundle();
                                            extraParams.putString("playBillingLibraryVersion", str6);
                                            // Each optional value is written only when it is set;
                                            // with the values chosen above, proration, account,
                                            // profile, replacement SKU and old token are all
                                            // skipped.
                                            if (billingFlowParams.f != 0) {
                                                extraParams.putInt("prorationMode", billingFlowParams.f);
                                            }
                                            if (!TextUtils.isEmpty(billingFlowParams.b)) {
                                                extraParams.putString("accountId", billingFlowParams.b);
                                            }
                                            if (!TextUtils.isEmpty(billingFlowParams.e)) {
                                                extraParams.putString("obfuscatedProfileId", billingFlowParams.e);
                                            }

                                            if (billingFlowParams.h) {
                                                extraParams.putBoolean("vr", true);
                                            }

                                            if (!TextUtils.isEmpty(billingFlowParams.c)) {
                                                extraParams.putStringArrayList(
                                                        "skusToReplace", new ArrayList(Arrays.asList(new String[] {billingFlowParams.c})));
                                            }

                                            if (!TextUtils.isEmpty(billingFlowParams.d)) {
                                                extraParams.putString("oldSkuPurchaseToken", billingFlowParams.d);
                                            }

                                            // "enablePendingPurchases" is sent only when both
                                            // client flags m and q are true.
                                            if (enableVrPurchaseFlow && enablePendingPurchaseUpdates) {
                                                extraParams.putBoolean("enablePendingPurchases", true);
                                            }

                                            if (!skuDetailsObj.d().isEmpty()) {
                                                extraParams.putString("skuDetailsToken", skuDetailsObj.d());
                                            }

                                            ArrayList skuDetailsTokens = new ArrayList();
                                            ArrayList skuOfferIdTokenList = new ArrayList();
                                            int i2 = skuDetailsList3.size();

                                            // Collects each SKU's details token and its
                                            // "offer_id_token". JSON that fails to parse counts as
                                            // an empty offer token, and a single non-empty offer
                                            // token sets the flag checked next.
                                            for (int index = 0; index < i2; ++index) {
                                                SkuDetails tmpSkuDetails = (SkuDetails) skuDetailsList3.get(index);
                                                String detailsToken = tmpSkuDetails.d();
                                                if (!detailsToken.isEmpty()) {
                                                    skuDetailsTokens.add(detailsToken);
                                                }

                                                String json = tmpSkuDetails.a;

                                                String offerIdToken;
                                                try {
                                                    offerIdToken = (new JSONObject(json)).optString("offer_id_token");
                                                } catch (JSONException e) {
                                                    offerIdToken = "";
                                                }

                                                skuOfferIdTokenList.add(offerIdToken);
                                                isBillingLibraryQuerySkuDetailsEnabled |= !TextUtils.isEmpty(offerIdToken);
                                            }

                                            if (!skuDetailsTokens.isEmpty()) {
                                                extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                            }

                                            // Offer tokens need flag p; without it the flow stops
                                            // with t.i before any task is queued.
                                            if (isBillingLibraryQuerySkuDetailsEnabled) {
                                                if (!billingClient.p) {
                                                    billingClient.d(t.i);
                                                    return;
                                                }

                                                extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", skuOfferIdTokenList);
                                            }

                                            if (!TextUtils.isEmpty(skuDetailsObj.c())) {
                                                extraParams.putString("skuPackageName", skuDetailsObj.c());
                                            }

                                            if (!TextUtils.isEmpty(null)) {
                                                extraParams.putString("accountName", null);
                                            }

                                            // Every SKU after the first is sent by its a() value
                                            // under "additionalSkus"; with the single SKU used
                                            // here this block is skipped.
                                            if (skuDetailsList3.size() > 1) {
                                                ArrayList additionalSkus = new ArrayList(skuDetailsList3.size() - 1);

                                                for (int skuIndex = 1; skuIndex < skuDetailsList3.size(); ++skuIndex) {
                                                    additionalSkus.add(((SkuDetails) skuDetailsList3.get(skuIndex)).a());
                                                }

                                                extraParams.putStringArrayList("additionalSkus", additionalSkus);
                                            }

                                            // A proxy package named in the launching activity's
                                            // intent is forwarded along with its installed
                                            // version, or "package not found" when the package
                                            // manager cannot resolve it.
                                            if (!TextUtils.isEmpty(activity2.getIntent().getStringExtra("PROXY_PACKAGE"))) {
                                                String proxyPackage = activity2.getIntent().getStringExtra("PROXY_PACKAGE");
                                                extraParams.putString("proxyPackage", proxyPackage);
                                                try {
                                                    String proxyPackageVersionName = billingClient.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName;
                                                    extraParams.putString("proxyPackageVersion", proxyPackageVersionName);
                                                } catch (PackageManager.NameNotFoundException e) {
                                                    extraParams.putString("proxyPackageVersion", "package not found");
                                                }
                                            }

                                            // Flag m gives 9; otherwise h gives 7, and the default
                                            // is 6. With h false as set above, this is 9 when m is
                                            // true and 6 otherwise.
                                            int apiVersion = enableVrPurchaseFlow ? 9 : (billingFlowParams.h ? 7 : 6);
                                            h0 buyIntentTask = new h0(billingClient, apiVersion, skuDetailsObj, sku, billingFlowParams, extraParams);
                                            future   =   billingClient.e(buyIntentTask, 5000L, null);
                                        } else {
                                            if (billingFlowParams.c != null) {
                                                g0 buyIntentTask = new g0(billingClient, billingFlowParams, skuDetailsObj);
                                                future   =   billingClient.e(buyIntentTask, 5000L, null);
                                            } else {
                                                b.d.a.a.l_2 buyIntentTask = new b.d.a.a.l_2(billingClient, skuDetailsObj, sku);
                                                future   =   billingClient.e(buyIntentTask, 5000L, null);
                                            }
                                        }

                                        try {
                                            // Waits up to 5000 ms on the future, on top of the
                                            // task's own 5000 ms limit.
                                            Bundle buyIntentBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                            int responseCode = b.j.b.c.f.h.a.a(buyIntentBundle, "BillingClient");
                                            String responseDetails = b.j.b.c.f.h.a.e(buyIntentBundle, "BillingClient");
                                            // A non-zero response code is wrapped with its details
                                            // in a new result and passed, with a null purchase
                                            // list, to a listener reached through the client's
                                            // fields; no activity is started.
                                            if (responseCode != 0) {
                                                b.j.b.c.f.h.a.f("BillingClient", (new StringBuilder(52)).append("Unable to buy item, Error response code: ").append(responseCode).toString());
                                                b.d.a.a.g_2.a buyDailogResult = b.d.a.a.g_2.a();
                                                buyDailogResult.a = responseCode;
                                                buyDailogResult.b = responseDetails;
                                                b.d.a.a.g_2 result = buyDailogResult.a();
                                                billingClient.d_4.b.a_4.a(result, null);
                                                return;
                                            }
                                            // The PendingIntent is carried under "BUY_INTENT" into
                                            // ProxyBillingActivity, which is started from the
                                            // caller's activity.
                                            Intent intent = new Intent(activity2, ProxyBillingActivity.class);
                                            PendingIntent pendingIntent = (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT");
                                            intent.putExtra("BUY_INTENT", pendingIntent);
                                            activity2.startActivity(intent);
                                        } catch (CancellationException | TimeoutException e) {
                                            int timeoutCapacity = b.d.b.a.a.H(extraDataKey, 68);
                                            b.j.b.c.f.h.a.f("BillingClient", (new StringBuilder(timeoutCapacity)).append("Time out while launching billing flow: ; for sku: ").append(extraDataKey).append("; try to reconnect").toString());
                                            billingClient.d(t.n);
                                            return;
                                        } catch (Exception e) {
                                            int errorCapacity = b.d.b.a.a.H(extraDataKey, 69);
                                            b.j.b.c.f.h.a.f("BillingClient", (new StringBuilder(errorCapacity)).append("Exception while launching billing flow: ; for sku: ").append(extraDataKey).append("; try to reconnect").toString());
                                            billingClient.d(t.m);
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                        else {
                            AppUtils.showToast(appContext, "Purchase Item not Found");
                        }
                    } else {
                        AppUtils.showToast(appContext, Intrinsics.stringPlus(" Error ", billingResult.b));
                    }
                }
            };
            b.d.a.a.d startServiceClient = (b.d.a.a.d) client;
            // A client that is not ready answers the listener at once with t.m and a null list, so
            // the listener handles it like any other non-success result.
            if (!startServiceClient.a()) {
                skuDetailsResponseListener.a(t.m, null);
            } else if (TextUtils.isEmpty("inapp")) {
                b.j.b.c.f.h.a.f("BillingClient", "Please fix the input params. SKU type can't be empty.");
                skuDetailsResponseListener.a(t.g, null);
            } else {
                // Each id is wrapped in a u entry. An empty id throws IllegalArgumentException
                // here on the caller's thread, before anything is queued; e.g.
                // launchPurchaseFlow(activity, "") throws.
                List<u> skusList = new ArrayList<>();
                for (String sku : querySkuDetailsList) {
                    if (TextUtils.isEmpty(sku)) throw new IllegalArgumentException("SKU must be set.");
                    skusList.add(new u(sku, null));
                }
                // Queues the "inapp" details query with a 30000 ms limit and y as timeout handler;
                // a null future is answered with g() and a null list.
                Future future = startServiceClient.e(new n(startServiceClient, "inapp", skusList, null, skuDetailsResponseListener), 30000L,
                        new y(skuDetailsResponseListener));
                if (future == null) {
                    skuDetailsResponseListener.a(startServiceClient.g(), null);
                }
            }
        }
    }

}
