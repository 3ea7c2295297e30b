package b.b.a;

import android.graphics.Rect;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class g_2 {
    public Rect j;
    public float k;
    public float l;
    public float m;
    public boolean n;
    public List<b.b.a.c0.l.e_2> i;
    public Map<String, List<b.b.a.c0.l.e_2>> c_3;
    public Map<String, b.b.a.c0.c> e;
    public List<b.b.a.c0.h_2> f;
    public f.f.i_2<b.b.a.c0.d> g;
    public Map<String, n> d;
    public f.f.e_2<b.b.a.c0.l.e_2> h;

    public final v a = new v();
    public final HashSet<String> b_4 = new HashSet<>();
    public int o = 0;

    /**
     * Logs the warning and keeps it; the set drops duplicates.
     */
    public void a(String warning) {
        b.b.a.f0.c.b(warning);
        b_4.add(warning);
    }

    public float b() {
        // Computes c() / m * 1000, truncated toward zero through long; e.g. c() = 90 and m = 30
        // give 3000.
        return (long) (c() / m * 1000.0F);
    }

    /**
     * Span from k to l; negative when l is below k.
     */
    public float c() {
        return l - k;
    }

    /**
     * Case-insensitive lookup in f; returns the first match, or null when nothing matches.
     */
    public b.b.a.c0.h_2 d(String str) {
        int size = f.size();
        for (int i = 0; i < size; i++) {
            b.b.a.c0.h_2 marker = f.get(i);
            if (marker.a.equalsIgnoreCase(str)) {
                return marker;
            }
            // Also match a name that ends with a carriage return.
            if (marker.a.endsWith("\r")) {
                String markerName = marker.a.substring(0, marker.a.length() - 1);
                if (markerName.equalsIgnoreCase(str)) {
                    return marker;
                }
            }
        }
        return null;
    }

    public b.b.a.c0.l.e_2 e(long id) {
        return h.f(id, null);
    }

    @Override
    public String toString() {
        StringBuilder str = new StringBuilder("LottieComposition:\n");
        for (b.b.a.c0.l.e_2 layer : i) {
            str.append(layer.a("\t"));
        }
        return str.toString();
    }
}
