// Stand-in for CrystalRangeSeekbar (not served here), under the scrambled name the app's files use:
// b.h.a.a.a = OnRangeSeekbarChangeListener, a(Number, Number) = valueChanged(minValue, maxValue).
package b.h.a.a;

public interface a {
    void a(Number minValue, Number maxValue);
}
