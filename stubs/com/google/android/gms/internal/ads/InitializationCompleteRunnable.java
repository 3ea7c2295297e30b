// Stand-in for Google Mobile Ads internals (not served here): hands the manager's status to the listener.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class InitializationCompleteRunnable implements Runnable {

    private final MobileAdsSettingManager settingManager;
    private final OnInitializationCompleteListener listener;

    public InitializationCompleteRunnable(MobileAdsSettingManager settingManager, OnInitializationCompleteListener listener) {
        this.settingManager = settingManager;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onInitializationComplete(settingManager.initializationStatus);
    }
}
