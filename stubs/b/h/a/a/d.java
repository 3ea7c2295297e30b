// Stand-in for CrystalRangeSeekbar (not served here), under the scrambled name the app's files use:
// b.h.a.a.d = OnSeekbarFinalValueListener, a(Number) = finalValue(value).
package b.h.a.a;

public interface d {
    void a(Number value);
}
