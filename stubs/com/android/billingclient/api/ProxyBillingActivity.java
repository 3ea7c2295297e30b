// Stand-in for Play Billing (the AAR is served, but a billing service gets a plain stand-in): the client is never ready and answers unpaid.
package com.android.billingclient.api;

import android.app.Activity;

/**
 * The activity the buy intent is started from. The stand-in client never launches it.
 */
public class ProxyBillingActivity extends Activity {
}
