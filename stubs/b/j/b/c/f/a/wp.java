// Stand-in for Google Mobile Ads internals (not served here): hands the manager's status to the listener.
package b.j.b.c.f.a;

import b.j.b.c.a.x.c;

public final class wp implements Runnable {

    private final zp settingManager;
    private final c listener;

    public wp(zp settingManager, c listener) {
        this.settingManager = settingManager;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(settingManager.h);
    }
}
