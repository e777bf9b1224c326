/*
 * Draws a range slider's track as three thick, round-capped horizontal lines: an inactive segment
 * before minValue, the selected segment between minValue and maxValue, and an inactive segment
 * after maxValue. The constructor resolves the three colours from theme attributes and gives every
 * stroke a width of 16dp. onDraw maps the two stored values onto the padded width using the
 * slider's valueFrom and valueTo. onDraw does not call the superclass, so this method draws only
 * these lines, positioned from the minValue and maxValue fields.
 */
package com.prilanix.batterymeter.views;

import com.google.android.material.slider.RangeSlider;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


import com.prilanix.batterymeter.R;

import java.util.ArrayList;

import app.helpers.AppUtils;


public final class PrilanixRangeSlider extends RangeSlider {
    public final Paint activeTrackPaint;
    public final Paint startTrackPaint;
    public final Paint endTrackPaint;
    /**
     * 16dp converted to pixels; it serves both as the line thickness and as the inset that keeps
     * the round caps, which reach half a stroke past each line end, inside the view.
     */
    public final float strokeWidth;

    /**
     * Range ends in the slider's value units, starting at 20 and 80; onDraw reads them on every
     * pass, and nothing in this class redraws when they change.
     */
    public float minValue;
    public float maxValue;

    public PrilanixRangeSlider(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);


        this.strokeWidth = AppUtils.dpToPx(16);

        Paint paint = new Paint();
        paint.setColor(AppUtils.resolveThemeAttribute(context, R.attr.colorSecondaryContainer));
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        this.startTrackPaint = paint;

        Paint activePaint = new Paint();
        activePaint.setColor(AppUtils.resolveThemeAttribute(context, R.attr.colorPrimary));
        activePaint.setStrokeWidth(strokeWidth);
        activePaint.setStyle(Paint.Style.STROKE);
        activePaint.setStrokeCap(Paint.Cap.ROUND);
        this.activeTrackPaint = activePaint;

        Paint endPaint = new Paint();
        endPaint.setColor(AppUtils.resolveThemeAttribute(context, R.attr.colorOutlineVariant));
        endPaint.setStrokeWidth(strokeWidth);
        endPaint.setStyle(Paint.Style.STROKE);
        endPaint.setStrokeCap(Paint.Cap.ROUND);
        this.endTrackPaint = endPaint;
        this.minValue = 20f;
        this.maxValue = 80f;
    }

    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        int width = getWidth();
        int paddingStart = getPaddingStart();
        int paddingEnd = getPaddingEnd();
        int height = getHeight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        int i = height - paddingTop - paddingBottom;
        float trackStartX = paddingStart;
        float trackEndX = (float) width - paddingEnd - strokeWidth;
        float centerY = ((float) i / 2f) + paddingTop;
        // Values from valueFrom to valueTo map onto the drawn track, which starts strokeWidth in.
        float rangeStartX = trackStartX + strokeWidth;
        // For example, with width 400, no padding, a 16px stroke, valueFrom 0 and valueTo 100, the
        // track runs from 16 to 384 and pxPerValue is 368 / 100 = 3.68. A value of 20 then maps to
        // 16 + 20 * 3.68 = 89.6, and 80 maps to 310.4.
        float pxPerValue = (trackEndX - rangeStartX) / (getValueTo() - getValueFrom());
        float startThumbX = rangeStartX + (minValue - getValueFrom()) * pxPerValue;
        float endThumbX = rangeStartX + (maxValue - getValueFrom()) * pxPerValue;

        // Inactive parts on both sides, then the selected range between the two values
        canvas.drawLine(trackStartX + strokeWidth, centerY, startThumbX, centerY, startTrackPaint);
        canvas.drawLine(endThumbX, centerY, trackEndX, centerY, endTrackPaint);
        // The active line is drawn last, so its round caps paint over the ends of the two inactive
        // lines where they meet the thumb positions.
        canvas.drawLine(startThumbX, centerY, endThumbX, centerY, activeTrackPaint);
    }

}
