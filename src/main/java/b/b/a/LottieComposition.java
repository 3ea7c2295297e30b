/*
 * Holds a parsed Lottie animation: bounds, frame range and rate, layers, precomps, fonts, glyphs,
 * images, markers and a lookup of layers by id. Parsing code fills the public fields; the methods
 * then derive durations, find markers and layers, and collect warnings. All fields except
 * performanceTracker, warnings and maskAndMatteCount start null, so getMarker, layerModelForId and
 * toString need markers, layerMap and layers set first.
 */
package b.b.a;

import android.graphics.Rect;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class LottieComposition {
    public Rect bounds;
    public float startFrame;
    public float endFrame;
    public float frameRate;
    public boolean hasDashPattern;
    public List<com.airbnb.lottie.model.layer.Layer> layers;
    public Map<String, List<com.airbnb.lottie.model.layer.Layer>> precomps;
    public Map<String, com.airbnb.lottie.model.Font> fonts;
    public List<com.airbnb.lottie.model.Marker> markers;
    public androidx.collection.SparseArrayCompat<com.airbnb.lottie.model.FontCharacter> characters;
    public Map<String, com.airbnb.lottie.LottieImageAsset> images;
    public androidx.collection.LongSparseArray<com.airbnb.lottie.model.layer.Layer> layerMap;

    /**
     * A new tracker for each composition, so timings of one animation never mix with another's.
     */
    public final com.airbnb.lottie.PerformanceTracker performanceTracker = new com.airbnb.lottie.PerformanceTracker();
    public final HashSet<String> warnings = new HashSet<>();
    /**
     * Starts at 0 and is not changed by this class's methods.
     */
    public int maskAndMatteCount = 0;

    /**
     * Logs the warning and keeps it; the set drops duplicates.
     */
    public void addWarning(String warning) {
        com.airbnb.lottie.utils.Logger.warning(warning);
        warnings.add(warning);
    }

    /**
     * With frameRate 0 the division gives Infinity for a positive span, which the long cast turns
     * into Long.MAX_VALUE, and NaN for a zero span, which casts to 0.
     */
    public float getDuration() {
        // Computes getDurationFrames() / frameRate * 1000, truncated toward zero through long; e.g.
        // getDurationFrames() = 90 and frameRate = 30 give 3000.
        return (long) (getDurationFrames() / frameRate * 1000.0F);
    }

    /**
     * Span from startFrame to endFrame; negative when endFrame is below startFrame.
     */
    public float getDurationFrames() {
        return endFrame - startFrame;
    }

    /**
     * Case-insensitive lookup in markers; returns the first match, or null when nothing matches.
     */
    public com.airbnb.lottie.model.Marker getMarker(String markerName) {
        // The size is read once and the list walked by index, in list order, so the first marker
        // in that order wins.
        int size = markers.size();
        for (int i = 0; i < size; i++) {
            com.airbnb.lottie.model.Marker marker = markers.get(i);
            // Also match a name that ends with a carriage return.
            if (marker.matchesName(markerName)) {
                return marker;
            }
        }
        return null;
    }

    public com.airbnb.lottie.model.layer.Layer layerModelForId(long id) {
        // LongSparseArray.get with a null default returns null when no layer has this id.
        return layerMap.get(id, null);
    }

    @Override
    public String toString() {
        // Each layer appends its own text with a tab as prefix, in the order of layers.
        StringBuilder sb = new StringBuilder("LottieComposition:\n");
        for (com.airbnb.lottie.model.layer.Layer layer : layers) {
            sb.append(layer.toString("\t"));
        }
        return sb.toString();
    }
}
