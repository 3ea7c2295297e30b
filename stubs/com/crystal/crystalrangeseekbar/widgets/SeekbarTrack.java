// Stand-in for CrystalRangeSeekbar (not served here): what its two bars share, the value range
// and the horizontal track the thumbs run on (the real library has no such class).
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

abstract class SeekbarTrack extends View {

    float minValue = 0f;
    float maxValue = 100f;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    SeekbarTrack(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (getResources().getDisplayMetrics().density * 32);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    float radius() {
        return getHeight() / 4f;
    }

    float trackLeft() {
        return getPaddingLeft() + radius();
    }

    float trackRight() {
        return getWidth() - getPaddingRight() - radius();
    }

    float fraction(float v) {
        return maxValue > minValue ? (v - minValue) / (maxValue - minValue) : 0f;
    }

    float valueAt(float x) {
        float left = trackLeft();
        float right = trackRight();
        float f = right > left ? (x - left) / (right - left) : 0f;
        return clamp(minValue + f * (maxValue - minValue));
    }

    float clamp(float v) {
        return Math.max(minValue, Math.min(maxValue, v));
    }
}
