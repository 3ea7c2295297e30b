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
    public List<com.airbnb.lottie.model.layer.Layer> i;
    public Map<String, List<com.airbnb.lottie.model.layer.Layer>> c_3;
    public Map<String, com.airbnb.lottie.model.Font> e;
    public List<com.airbnb.lottie.model.Marker> f;
    public androidx.collection.SparseArrayCompat<com.airbnb.lottie.model.FontCharacter> g;
    public Map<String, com.airbnb.lottie.LottieImageAsset> d;
    public androidx.collection.LongSparseArray<com.airbnb.lottie.model.layer.Layer> h;

    public final com.airbnb.lottie.PerformanceTracker a = new com.airbnb.lottie.PerformanceTracker();
    public final HashSet<String> b_4 = new HashSet<>();
    public int o = 0;

    /**
     * Logs the warning and keeps it; the set drops duplicates.
     */
    public void a(String warning) {
        com.airbnb.lottie.utils.Logger.warning(warning);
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
    public com.airbnb.lottie.model.Marker d(String str) {
        int size = f.size();
        for (int i = 0; i < size; i++) {
            com.airbnb.lottie.model.Marker marker = f.get(i);
            // Also match a name that ends with a carriage return.
            if (marker.matchesName(str)) {
                return marker;
            }
        }
        return null;
    }

    public com.airbnb.lottie.model.layer.Layer e(long id) {
        return h.get(id, null);
    }

    @Override
    public String toString() {
        StringBuilder str = new StringBuilder("LottieComposition:\n");
        for (com.airbnb.lottie.model.layer.Layer layer : i) {
            str.append(layer.toString("\t"));
        }
        return str.toString();
    }
}
