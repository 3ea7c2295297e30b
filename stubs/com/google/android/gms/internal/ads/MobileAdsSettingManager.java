// Stand-in for Google Mobile Ads' internal MobileAdsSettingManager (not served here): it holds the
// fields and calls App.onCreate makes and does nothing else.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.dynamic.ObjectWrapper;

import java.util.ArrayList;
import java.util.List;

public final class MobileAdsSettingManager {

    private static final MobileAdsSettingManager instance = new MobileAdsSettingManager();

    /** Listeners waiting for initialization. */
    public final List<OnInitializationCompleteListener> listeners = new ArrayList<>();
    /** Lock for the setup. */
    public final Object lock = new Object();
    /** The settings service. */
    public final Service service = new Service();
    /** Setup started. */
    public boolean setupStarted;
    /** Setup finished. */
    public boolean setupFinished;
    /** Request configuration. */
    public final Object requestConfiguration = new Object();
    /** Status handed to listeners. */
    public InitializationStatus initializationStatus;

    public static MobileAdsSettingManager getInstance() {
        return instance;
    }

    /** Version string; the stand-in has none. */
    public String getVersionString() {
        return "";
    }

    public void c() {
    }

    public void d(Context context) {
    }

    /**
     * The settings service the SDK talks to; here every call does nothing.
     */
    public static final class Service {

        public void setInitializationListener(InitializationListener initializationListener) throws RemoteException {
        }

        public void setAdapterCreator(AdapterCreator adapterCreator) throws RemoteException {
        }

        public void c() throws RemoteException {
        }

        public void h2(String appId, ObjectWrapper<?> context) throws RemoteException {
        }
    }
}
