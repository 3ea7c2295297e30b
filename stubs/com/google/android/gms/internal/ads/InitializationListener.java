// Stand-in for Google Mobile Ads internals (not served here): the initialization listener App.onCreate passes on.
package com.google.android.gms.internal.ads;

public final class InitializationListener {

    public InitializationListener(MobileAdsSettingManager settingManager) {
    }
}
