// Stand-in for Google Mobile Ads' internal MobileAdsSettingManager (not served here): it holds the
// fields and calls App.onCreate makes and does nothing else.
package b.j.b.c.f.a;

import android.content.Context;
import android.os.RemoteException;

import b.j.b.c.a.x.b_2;
import b.j.b.c.a.x.c;

import java.util.ArrayList;
import java.util.List;

public final class zp {

    private static final zp instance = new zp();

    /** Listeners waiting for initialization. */
    public final List<c> b_4 = new ArrayList<>();
    /** Lock for the setup. */
    public final Object c = new Object();
    /** The settings service. */
    public final Service d = new Service();
    /** Setup started. */
    public boolean e;
    /** Setup finished. */
    public boolean f;
    /** Request configuration. */
    public final Object g = new Object();
    /** Status handed to listeners. */
    public b_2 h;

    public static zp a() {
        return instance;
    }

    /** Version string; the stand-in has none. */
    public String b() {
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

        public void B2(yp initializationListener) throws RemoteException {
        }

        public void k2(k10 adapterCreator) throws RemoteException {
        }

        public void c() throws RemoteException {
        }

        public void h2(String appId, b.j.b.c.d.b_2<?> context) throws RemoteException {
        }
    }
}
