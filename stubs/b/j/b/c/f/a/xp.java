// Stand-in for Google Mobile Ads internals (not served here): the status for a session without initialization.
package b.j.b.c.f.a;

import b.j.b.c.a.x.b_2;

public final class xp implements b_2 {

    public xp(zp settingManager) {
    }
}
