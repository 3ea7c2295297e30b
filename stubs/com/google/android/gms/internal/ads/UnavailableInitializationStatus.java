// Stand-in for Google Mobile Ads internals (not served here): the status for a session without initialization.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.initialization.InitializationStatus;

public final class UnavailableInitializationStatus implements InitializationStatus {

    public UnavailableInitializationStatus(MobileAdsSettingManager settingManager) {
    }
}
