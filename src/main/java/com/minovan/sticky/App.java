package com.minovan.sticky;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.AdapterCreator;
import com.google.android.gms.internal.ads.AdsLogger;
import com.google.android.gms.internal.ads.FlagReader;
import com.google.android.gms.internal.ads.FlagRegistry;
import com.google.android.gms.internal.ads.InitializationCompleteRunnable;
import com.google.android.gms.internal.ads.InitializationListener;
import com.google.android.gms.internal.ads.MainThread;
import com.google.android.gms.internal.ads.MobileAdsSettingManager;
import com.google.android.gms.internal.ads.SetupSingleton;
import com.google.android.gms.internal.ads.UnavailableInitializationStatus;
import b.l.a.AppStatics;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDexApplication;

import app.settings.AppSettings;
import com.minovan.sticky.admob.AppOpenManager;

import java.util.Objects;

public final class App extends MultiDexApplication {

  @Override
  public void attachBaseContext(Context base) {
    // A null base is passed on unchanged; only a non-null context goes through AppStatics.wrapWithLanguage.
    super.attachBaseContext(base == null ? null : AppStatics.wrapWithLanguage(base));
  }

  @Override
  public void onConfigurationChanged(android.content.res.Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // AppStatics.wrapWithLanguage is applied to this application again after every configuration change.
    AppStatics.wrapWithLanguage(this);
  }

  @Override
  public void onCreate() {
    super.onCreate();
    AppCompatDelegate.setDefaultNightMode(AppSettings.getInstance(this).getNightMode());
    AppOpenManager appOpenManager = new AppOpenManager();
    registerActivityLifecycleCallbacks(appOpenManager);
    ProcessLifecycleOwner.get().getLifecycle().addObserver(appOpenManager);

    // Mobile Ads SDK initialization with an empty completion listener
    EmptyInitListener listener = EmptyInitListener.INSTANCE;
    MobileAdsSettingManager settingManager = MobileAdsSettingManager.getInstance();
    synchronized (settingManager.lock) {
      // Only the first call starts setup. Later calls only queue the listener, or call c() once
      // setupFinished is set.
      if (settingManager.setupStarted) {
        MobileAdsSettingManager.getInstance().listeners.add(listener);
      } else if (settingManager.setupFinished) {
        settingManager.c();
      } else {
        // setupStarted is set before the work, so a reentrant or repeated call takes the first branch
        // even if setup then fails.
        settingManager.setupStarted = true;
        MobileAdsSettingManager.getInstance().listeners.add(listener);
        try {
          if (SetupSingleton.instance == null) {
            SetupSingleton.instance = new SetupSingleton();
          }
          SetupSingleton.instance.a(this, null);
          settingManager.d(this);
          settingManager.service.setInitializationListener(new InitializationListener(settingManager));
          settingManager.service.setAdapterCreator(new AdapterCreator());
          settingManager.service.c();
          settingManager.service.h2(null, new ObjectWrapper<>(null));
          Objects.requireNonNull(settingManager.requestConfiguration);
          Objects.requireNonNull(settingManager.requestConfiguration);
          FlagRegistry.a(this);
          // The fallback is installed only when the flag is false and getVersionString() does not end
          // in "0".
          if (!FlagReader.INSTANCE.flags.get(FlagRegistry.INITIALIZATION_ENABLED).booleanValue() && !settingManager.getVersionString().endsWith("0")) {
            AdsLogger.warning("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
            settingManager.initializationStatus = new UnavailableInitializationStatus(settingManager);
            MainThread.HANDLER.post(new InitializationCompleteRunnable(settingManager, listener));
          }
        } catch (RemoteException e) {
          // The failure is only logged. setupStarted stays true, so later calls just queue listeners.
          AdsLogger.error("MobileAdsSettingManager initialization failed", e);
        }
      }
    }
  }

}
