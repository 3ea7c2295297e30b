// Stand-in for CrystalRangeSeekbar's CrystalSeekbar (not served here): a one-thumb seek bar. The
// app's files use its scrambled members: field g = minStartValue, a() = apply(). Values are
// reported as Long, as the app reads them.
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import b.h.a.a.d;

public class CrystalSeekbar extends View {

    /** The start value a() applies (minStartValue). */
    public float g;

    private float minValue = 0f;
    private float maxValue = 100f;
    private float value;
    private d finalValueListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CrystalSeekbar(Context context) {
        this(context, null);
    }

    public CrystalSeekbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CrystalSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CrystalSeekbar setMinValue(float minValue) {
        this.minValue = minValue;
        return this;
    }

    public CrystalSeekbar setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        return this;
    }

    /** apply(): moves the thumb to g, kept within min and max. */
    public void a() {
        value = clamp(g);
        invalidate();
    }

    public Number getSelectedMinValue() {
        return Math.round((double) value);
    }

    public void setOnSeekbarFinalValueListener(d listener) {
        this.finalValueListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                value = valueAt(event.getX());
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                value = valueAt(event.getX());
                invalidate();
                if (finalValueListener != null) {
                    finalValueListener.a(getSelectedMinValue());
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (getResources().getDisplayMetrics().density * 32);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 4f;
        float left = getPaddingLeft() + radius;
        float right = getWidth() - getPaddingRight() - radius;
        float y = getHeight() / 2f;
        paint.setStrokeWidth(radius / 2f);
        paint.setColor(Color.GRAY);
        canvas.drawLine(left, y, right, y, paint);
        float x = left + (right - left) * fraction(value);
        paint.setColor(Color.WHITE);
        canvas.drawLine(left, y, x, y, paint);
        canvas.drawCircle(x, y, radius, paint);
    }

    private float fraction(float v) {
        return maxValue > minValue ? (v - minValue) / (maxValue - minValue) : 0f;
    }

    private float valueAt(float x) {
        float radius = getHeight() / 4f;
        float left = getPaddingLeft() + radius;
        float right = getWidth() - getPaddingRight() - radius;
        float f = right > left ? (x - left) / (right - left) : 0f;
        return clamp(minValue + f * (maxValue - minValue));
    }

    private float clamp(float v) {
        return Math.max(minValue, Math.min(maxValue, v));
    }
}
