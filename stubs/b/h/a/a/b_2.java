// Stand-in for CrystalRangeSeekbar (not served here), under the scrambled name the app's files use:
// b.h.a.a.b_2 = OnRangeSeekbarFinalValueListener. It declares no method, as the app's
// implementation (app.glide.SliderListener) implements none.
package b.h.a.a;

public interface b_2 {
}
