// Stand-in for CrystalRangeSeekbar's OnSeekbarFinalValueListener (not served here).
package com.crystal.crystalrangeseekbar.interfaces;

public interface OnSeekbarFinalValueListener {
    void finalValue(Number value);
}
