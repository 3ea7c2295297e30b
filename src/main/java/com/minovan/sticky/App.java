package com.minovan.sticky;

import android.content.Context;
import android.os.RemoteException;

import b.j.b.c.c.l_2;
import b.j.b.c.f.a.br;
import b.j.b.c.f.a.f10;
import b.j.b.c.f.a.jr;
import b.j.b.c.f.a.k10;
import b.j.b.c.f.a.kn;
import b.j.b.c.f.a.wa0;
import b.j.b.c.f.a.wp;
import b.j.b.c.f.a.xp;
import b.j.b.c.f.a.yp;
import b.j.b.c.f.a.zp;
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
    zp settingManager = zp.a();
    synchronized (settingManager.c) {
      // Only the first call starts setup. Later calls only queue the listener, or call c() once f
      // is set.
      if (settingManager.e) {
        zp.a().b_4.add(listener);
      } else if (settingManager.f) {
        settingManager.c();
      } else {
        // e is set before the work, so a reentrant or repeated call takes the first branch even if
        // setup then fails.
        settingManager.e = true;
        zp.a().b_4.add(listener);
        try {
          if (f10.a == null) {
            f10.a = new f10();
          }
          f10.a.a(this, null);
          settingManager.d(this);
          settingManager.d.B2(new yp(settingManager));
          settingManager.d.k2(new k10());
          settingManager.d.c();
          settingManager.d.h2(null, new b.j.b.c.d.b_2<>(null));
          Objects.requireNonNull(settingManager.g);
          Objects.requireNonNull(settingManager.g);
          jr.a(this);
          br<Boolean> flag = jr.c3;
          // The fallback is installed only when the flag is false and b() does not end in "0".
          if (!kn.a.d.a(flag).booleanValue() && !settingManager.b().endsWith("0")) {
            l_2.y2("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
            settingManager.h = new xp(settingManager);
            wa0.a.post(new wp(settingManager, listener));
          }
        } catch (RemoteException e) {
          // The failure is only logged. e stays true, so later calls just queue listeners.
          l_2.G2("MobileAdsSettingManager initialization failed", e);
        }
      }
    }
  }

}
