// Stand-in for CrystalRangeSeekbar's OnRangeSeekbarFinalValueListener (not served here). It
// declares no method, as the app's implementation (app.glide.SliderListener) implements none.
package com.crystal.crystalrangeseekbar.interfaces;

public interface OnRangeSeekbarFinalValueListener {
}
