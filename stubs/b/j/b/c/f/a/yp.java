// Stand-in for Google Mobile Ads internals (not served here): the initialization listener App.onCreate passes on.
package b.j.b.c.f.a;

public final class yp {

    public yp(zp settingManager) {
    }
}
