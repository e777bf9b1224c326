/*
 * Draws a gauge dial as a custom View: a background arc, a progress arc filled up to the current
 * angle, tick marks with numeric labels every 250 units, and a centred speed value above a unit
 * label. The constructor builds every Paint, reads styled XML attributes through the setters, then
 * fixes the angle mapping with updateAngles. speedToAngle turns a speed into a math-orientation
 * angle that both the tick maths and the progress length use, and currentAngle holds the angle
 * being shown. animateSpeed drives that angle through a ValueAnimator whose listeners live in
 * other classes. onMeasure derives the height from the width, and onSizeChanged sizes the square
 * arcRect that onDraw paints into.
 */
package com.prilanix.batterymeter.views;

import static java.lang.Math.PI;
import static java.lang.Math.cos;
import static java.lang.Math.sin;
import static java.lang.Math.toRadians;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.prilanix.batterymeter.R;

import app.helpers.AppUtils;

import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import listeners.SpeedAnimatorListener;
import listeners.SpeedUpdateListener;

public final class Speedometer extends View {
    /**
     * Speed used when the XML leaves out the currentSpeed attribute.
     */
    public static final int DEFAULT_SPEED = 0;

    /**
     * When not null, shown as-is in place of the numeric speed text.
     */
    public String speedLabel;
    /**
     * When not null and speedLabel is null, the speed is shown divided by 10 to this power with
     * two decimals; a negative value makes onDraw throw.
     */
    public Integer exponent;

    /**
     * Full-scale value; the tick loops step by 250 and 500 up to it, so 2000 gives labels 0, 250,
     * ..., 2000.
     */
    public int maxSpeed = 2000;

    public float borderSize = 36.0f;
    public float progressBarThickness = 36.0f;

    public float textGap = AppUtils.dpToPxFloat(12);
    public int borderColor = Color.parseColor("#402c47");
    public int fillColor = Color.parseColor("#d83a78");
    public int textColor = Color.parseColor("#f5f5f5");
    public int speedTextColor = Color.parseColor("#f5f5f5");

    public final Paint borderPaint, progressPaint;
    public final Paint majorTickPaint, minorTickPaint, smallTickPaint;
    public final Paint tickLabelPaint;
    public final Paint speedTextPaint;
    public final Paint metricTextPaint;

    public final RectF arcRect = new RectF(), innerRect = new RectF();
    public final Rect textBounds = new Rect();

    public boolean borderVisible = true;

    /**
     * Angle in math degrees shown by the progress arc; 220 is the half-arc zero position.
     */
    public float currentAngle = 220.0f;

    public final float dashLength = AppUtils.dpToPxFloat(2);
    public final float dashGap = AppUtils.dpToPxFloat(12);

    /**
     * Speed read from XML; animateSpeed starts from the angle of its magnitude, and onDraw prints
     * it when no label is set.
     */
    public int speed;

    public float metricTextSize;
    public float speedTextSize;

    public boolean tickMarksVisible;

    public String metricText = "km/h";
    /**
     * One animator reused by every animateSpeed call; its values are float angles.
     */
    public final ValueAnimator animator;

    public boolean dashedBorder;

    /**
     * Chooses between the 260-degree half arc and the near-full ring; read by updateAngles,
     * onMeasure and setFullCircle.
     */
    public boolean fullCircle;
    /**
     * zeroSpeedAngle and maxSpeedAngle use math orientation (counter-clockwise, y up) for the
     * cos/sin tick maths. arcStartAngle and arcSweep use canvas orientation (clockwise, y down).
     * On the half arc, math 220 is canvas 140 and math -40 is canvas 400, so both describe the
     * same arc. On the ring, math 90 is canvas -90, the top.
     */
    public float zeroSpeedAngle;
    public float maxSpeedAngle;
    public float arcStartAngle;
    public float arcSweep;

    public Speedometer(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // The paints are built before the attribute block because each setter there writes into
        // them.
        this.borderPaint = new Paint();

        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(getBorderColor());
        borderPaint.setStrokeWidth(getBorderSize());
        borderPaint.setStrokeCap(Paint.Cap.ROUND);

        this.progressPaint = new Paint();

        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(getFillColor());
        progressPaint.setStrokeWidth(getProgressBarThickness());
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        this.majorTickPaint = new Paint();

        majorTickPaint.setAntiAlias(true);
        majorTickPaint.setStyle(Paint.Style.STROKE);
        majorTickPaint.setColor(getBorderColor());
        majorTickPaint.setStrokeWidth(4.0f);
        majorTickPaint.setStrokeCap(Paint.Cap.ROUND);

        this.minorTickPaint = new Paint();

        minorTickPaint.setAntiAlias(true);
        minorTickPaint.setStyle(Paint.Style.STROKE);
        minorTickPaint.setColor(getBorderColor());
        minorTickPaint.setStrokeWidth(4.0f);
        minorTickPaint.setStrokeCap(Paint.Cap.BUTT);

        this.smallTickPaint = new Paint();

        smallTickPaint.setAntiAlias(true);
        smallTickPaint.setStyle(Paint.Style.STROKE);
        smallTickPaint.setColor(getBorderColor());
        smallTickPaint.setStrokeWidth(2.0f);
        smallTickPaint.setStrokeCap(Paint.Cap.BUTT);

        this.tickLabelPaint = new Paint();

        tickLabelPaint.setAntiAlias(true);
        tickLabelPaint.setStyle(Paint.Style.FILL);
        tickLabelPaint.setColor(getTextColor());
        tickLabelPaint.setTextSize(AppUtils.dpToPx(10));
        tickLabelPaint.setTypeface(ResourcesCompat.getFont(context, R.font.outfit_light));

        this.speedTextSize = AppUtils.dpToPx(40);
        this.tickMarksVisible = true;

        this.speedTextPaint = new Paint();

        speedTextPaint.setAntiAlias(true);
        speedTextPaint.setStyle(Paint.Style.FILL);
        speedTextPaint.setColor(getTextColor());
        speedTextPaint.setTextSize(speedTextSize);
        speedTextPaint.setTypeface(ResourcesCompat.getFont(context, R.font.outfit_medium));

        this.metricTextSize = AppUtils.dpToPx(12);

        this.metricTextPaint = new Paint();

        metricTextPaint.setAntiAlias(true);
        metricTextPaint.setStyle(Paint.Style.FILL);
        metricTextPaint.setColor(getTextColor());
        metricTextPaint.setTextSize(metricTextSize);
        metricTextPaint.setTypeface(ResourcesCompat.getFont(context, R.font.outfit_light));

        this.animator = ValueAnimator.ofFloat();

        animator.setInterpolator(new AccelerateDecelerateInterpolator());

        this.zeroSpeedAngle = 220.0f;
        this.maxSpeedAngle = -40.0f;
        this.arcStartAngle = 140f;
        this.arcSweep = 260f;

        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.Speedometer, 0, 0);

        try {
            setMaxSpeed(typedArray.getInt(R.styleable.Speedometer_maxSpeed, getMaxSpeed()));
            setBorderSize(typedArray.getDimension(R.styleable.Speedometer_borderSize, getBorderSize()));
            setProgressBarThickness(typedArray.getDimension(R.styleable.Speedometer_progressBarThickness, getProgressBarThickness()));
            setTextGap(typedArray.getDimension(R.styleable.Speedometer_textGap, getTextGap()));
            String metricTextAttr = typedArray.getString(R.styleable.Speedometer_metricText);
            setMetricText(metricTextAttr == null ? getMetricText() : metricTextAttr);
            setBorderColor(typedArray.getColor(R.styleable.Speedometer_borderColor, getBorderColor()));
            setFillColor(typedArray.getColor(R.styleable.Speedometer_fillColor, getFillColor()));
            setTextColor(typedArray.getColor(R.styleable.Speedometer_textColor, getTextColor()));
            setSpeedTextColor(typedArray.getColor(R.styleable.Speedometer_speedTextColor, getSpeedTextColor()));

            this.speed = typedArray.getInt(R.styleable.Speedometer_currentSpeed, DEFAULT_SPEED);
            this.currentAngle = speedToAngle(speed);

            this.speedTextSize = typedArray.getDimension(R.styleable.Speedometer_speedTextSize, speedTextSize);
            speedTextPaint.setTextSize(speedTextSize);

            this.metricTextSize = typedArray.getDimension(R.styleable.Speedometer_metricTextSize, metricTextSize);
            metricTextPaint.setTextSize(metricTextSize);

            this.tickMarksVisible = typedArray.getBoolean(R.styleable.Speedometer_fineTicksVisible, true);
            // Goes through setFullCircle so currentAngle is recomputed with the ring angles when
            // the attribute is true.
            setFullCircle(typedArray.getBoolean(R.styleable.Speedometer_fullCircle, fullCircle));
            this.dashedBorder = typedArray.getBoolean(R.styleable.Speedometer_dashedBorder, false);
        } catch (Exception ignore) {
        } finally {
            typedArray.recycle();
        }

        // Runs after the attribute block, so the angles match fullCircle even if reading
        // attributes threw partway through.
        this.updateAngles();
        // Applies the dashedBorder value read above to both arc paints.
        this.updateDashEffect();
    }

    // Bit 4 of defaultsMask resets speedLabel and bit 8 resets exponent to null.
    public static void animateSpeed(Speedometer speedometer, int speed, long duration, String speedLabel, Integer exponent, int defaultsMask) {
        // Example: mask 0xC clears both, so only the speed number is shown.
        if ((defaultsMask & 0x8) != 0) exponent = null;
        speedometer.speedLabel = (defaultsMask & 0x4) != 0 ? null : speedLabel;
        speedometer.exponent = exponent;

        // A negative speed only flags the direction for SpeedUpdateListener; the magnitude is the
        // target, so -500 animates toward the angle of 500.
        boolean isDecreasing = speed < 0;

        speed = Math.abs(speed);

        // The start is the angle of the stored speed field, not currentAngle.
        float startAngle = speedometer.speedToAngle(Math.abs(speedometer.speed));
        float endAngle = speedometer.speedToAngle(speed);

        speedometer.animator.setFloatValues(startAngle, endAngle);
        // Old listeners are removed first so repeated calls do not stack callbacks on the shared
        // animator.
        speedometer.animator.removeAllUpdateListeners();
        speedometer.animator.removeAllListeners();
        speedometer.animator.addUpdateListener(new SpeedUpdateListener(speedometer, isDecreasing));
        speedometer.animator.addListener(new SpeedAnimatorListener(null));
        speedometer.animator.setDuration(duration);
        speedometer.animator.start();
    }

    private float getCenterX() {
        return getWidth() / 2.0f;
    }

    // The arc's centre, at half the width like the text in onDraw, since arcRect is a square of
    // side width.
    private float getCenterY() {
        return getWidth() / 2.0f;
    }

    /**
     * Sets the math pair used by speedToAngle and the canvas pair used by drawArc together. On the
     * ring -269.9 stops 0.1 degree short of -270, which points the same way as the zero angle 90,
     * so zero and maximum stay apart, and the 359.9 sweep matches.
     */
    public final void updateAngles() {
        if (fullCircle) {
            zeroSpeedAngle = 90.0f;
            maxSpeedAngle = -269.9f;
            arcStartAngle = -90f;
            arcSweep = 359.9f;
        } else {
            zeroSpeedAngle = 220.0f;
            maxSpeedAngle = -40.0f;
            arcStartAngle = 140f;
            arcSweep = 260f;
        }
    }

    /**
     * getTextBounds measures relative to the baseline origin, so subtracting the bounds' exact
     * centre puts the glyphs' visual centre, not the baseline, on (x, y). The shared textBounds is
     * overwritten on each call.
     */
    public final void drawCenteredText(Canvas canvas, String text, float x, float y, Paint paint) {
        paint.getTextBounds(text, 0, text.length(), textBounds);

        canvas.drawText(text, x - textBounds.exactCenterX(), y - textBounds.exactCenterY(), paint);
    }

    /**
     * Linear map from speed to math angle. Half arc with maximum 2000: slope -260 / 2000 = -0.13,
     * so 1000 gives 220 - 130 = 90, straight up, and 2000 gives -40. Ring: 1000 gives 90 - 179.95
     * = -89.95, the bottom. A maximum of 0 makes the float division infinite or NaN.
     */
    public final float speedToAngle(int speed) {
        return (maxSpeedAngle - zeroSpeedAngle) / getMaxSpeed() * speed + zeroSpeedAngle;
    }

    /**
     * Round caps are swapped for butt caps when dashed, since a round cap is added at both ends of
     * every dash and would lengthen each short dash by the stroke width.
     */
    public final void updateDashEffect() {
        progressPaint.setPathEffect(dashedBorder ? new DashPathEffect(new float[]{dashLength, dashGap}, 0f) : null);
        progressPaint.setStrokeCap(dashedBorder ? Paint.Cap.BUTT : Paint.Cap.ROUND);

        borderPaint.setPathEffect(dashedBorder ? new DashPathEffect(new float[]{dashLength, dashGap}, 0f) : null);
        borderPaint.setStrokeCap(dashedBorder ? Paint.Cap.BUTT : Paint.Cap.ROUND);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (borderVisible) {
            canvas.drawArc(arcRect, arcStartAngle, arcSweep, false, borderPaint);

            Path path = new Path();
            path.addArc(arcRect, arcStartAngle, arcSweep);

            PathMeasure pm = new PathMeasure(path, false);
            float totalLength = pm.getLength();
            // Angles fall as speed rises, so zero angle minus current angle is the swept amount,
            // for example 220 - 90 = 130 of 260 degrees.
            float angleFilled = zeroSpeedAngle - currentAngle; // assuming angle decreases
            // The angle share becomes a length along the path, capped at the full sweep; the
            // 130-degree example gives half of totalLength.
            float lengthToDraw = (angleFilled > arcSweep ? arcSweep : angleFilled) / arcSweep * totalLength;

            Path dst = new Path();

            // The segment starts at arcStartAngle, canvas 140, which is the math 220 zero end, so
            // the progress grows clockwise from zero.
            pm.getSegment(0, lengthToDraw, dst, true);

            // Sets the path effect again on every frame to follow dashedBorder.
            if (dashedBorder) {
                progressPaint.setPathEffect(new DashPathEffect(new float[]{dashLength, dashGap}, 0));
            } else {
                progressPaint.setPathEffect(null);
            }

            canvas.drawPath(dst, progressPaint);
        }

        if (tickMarksVisible) {
            // 0.017453292f converts degrees to radians
            for (int i = 0; i <= getMaxSpeed(); i += 250) {
                // Each tick runs from 50 px to 10 px inside the border, 40 px long. The y terms
                // subtract the sine because the angles use math orientation while canvas y grows
                // downward.
                float startX = getCenterX() + (getCenterX() - getBorderSize() - 50) * (float) cos(speedToAngle(i) * 0.017453292f);
                float startY = getCenterY() - (getCenterY() - getBorderSize() - 50) * (float) sin(speedToAngle(i) * 0.017453292f);
                float endX = getCenterX() + (getCenterX() - getBorderSize() - 10) * (float) cos(speedToAngle(i) * 0.017453292f);
                float endY = getCenterY() - (getCenterY() - getBorderSize() - 10) * (float) sin(speedToAngle(i) * 0.017453292f);

                canvas.drawLine(startX, startY, endX, endY, minorTickPaint);

                float gapBetweenText = 10.0f;
                float textOffset = 30.0f;
                String tickText = String.valueOf(i);
                // The label centre sits 90 px inside the border: the tick's inner end at 50, then
                // the 10 px gap and the 30 px offset. drawCenteredText centres it there.
                float textX = getCenterX() + (getCenterX() - getBorderSize() - 50 - gapBetweenText - textOffset) * (float) cos(speedToAngle(i) * 0.017453292f);
                float textY = getCenterY() - (getCenterY() - getBorderSize() - 50 - gapBetweenText - textOffset) * (float) sin(speedToAngle(i) * 0.017453292f);

                drawCenteredText(canvas, tickText, textX, textY, tickLabelPaint);
            }

            // Short 15 px ticks. With maximum 2000, 500 and 1500 are drawn because their remainder
            // by 200 is 100, while 0, 1000 and 2000 are skipped.
            for (int i = 0; i <= getMaxSpeed(); i += 500) {
                if (i % 200 != 0) {
                    float startX = getCenterX() + (getCenterX() - getBorderSize() - 25) * (float) cos(speedToAngle(i) * 0.017453292f);
                    float startY = getCenterY() - (getCenterY() - getBorderSize() - 25) * (float) sin(speedToAngle(i) * 0.017453292f);
                    float endX = getCenterX() + (getCenterX() - getBorderSize() - 10) * (float) cos(speedToAngle(i) * 0.017453292f);
                    float endY = getCenterY() - (getCenterY() - getBorderSize() - 10) * (float) sin(speedToAngle(i) * 0.017453292f);

                    canvas.drawLine(startX, startY, endX, endY, smallTickPaint);
                }
            }
        }

        // speedLabel wins, then the scaled speed if exponent is set, else the plain integer speed
        // field.
        String speedText = speedLabel;
        if (speedText == null) {
            if (exponent != null) {
                int power = exponent;
                if (power < 0) {
                    throw new IllegalArgumentException("exponent (" + power + ") must be >= 0");
                }

                // 10^power in int arithmetic, by repeated squaring
                int base = 10;
                // Trace for exponent 3: power is odd, so divisor becomes 10, base 100, power 1;
                // then divisor becomes 1000 and the loop ends. Powers above 9 exceed the int
                // range.
                int divisor = 1;
                while (power != 0) {
                    if (power == 1) {
                        divisor *= base;
                        break;
                    }
                    if ((power & 1) != 0) {
                        divisor *= base;
                    }
                    base *= base;
                    power >>= 1;
                }

                // Speed 12340 with exponent 3 prints 12.34; String.format uses the default locale,
                // so the decimal mark may be a comma.
                speedText = String.format("%.2f", speed / (double) divisor);
            } else {
                speedText = String.valueOf(speed);
            }
        }

        // The speed height is read before the metric text is measured, because both measurements
        // share textBounds.
        speedTextPaint.getTextBounds(speedText, 0, speedText.length(), textBounds);

        int speedTextHeight = textBounds.height();

        metricTextPaint.getTextBounds(getMetricText(), 0, getMetricText().length(), textBounds);

        int metricTextHeight = textBounds.height();

        float totalTextHeight = speedTextHeight + metricTextHeight + getTextGap();

        // Centres the text stack on width / 2, the arc centre. Example: heights 40 and 12 with gap
        // 12 give 64; width 400 gives startY 168, speedTextY 188 and metricTextY 188 + 20 + 6 + 12
        // = 226, so the metric text ends at 232 = 168 + 64.
        float startY = (getWidth() / 2.0f) - (totalTextHeight / 2.0f);

        float speedTextY = startY + speedTextHeight / 2.0f;
        float metricTextY = speedTextY + speedTextHeight / 2.0f + metricTextHeight / 2.0f + getTextGap();

        drawCenteredText(canvas, speedText, getWidth() / 2.0f, speedTextY, speedTextPaint);
        drawCenteredText(canvas, getMetricText(), getWidth() / 2.0f, metricTextY, metricTextPaint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the width spec's size is used; the height spec is ignored and the height is derived
        // below.
        int width = MeasureSpec.getSize(widthMeasureSpec);

        float maxStrokeWidth = Math.max(getProgressBarThickness(), getBorderSize());
        // Radius of the stroke centreline, inset by half the thicker stroke from each side, like
        // arcRect.
        float radius = (width - maxStrokeWidth) / 2f;

        if (fullCircle) {
            setMeasuredDimension(width, width);
            return;
        }

        // Canvas angles in radians; the half arc runs from 140 to 400 degrees.
        double startRad = toRadians(arcStartAngle);
        double endRad = toRadians(arcSweep) + startRad;

        List<Double> anglesToCheck = new ArrayList<>(Arrays.asList(startRad, endRad));

        // The highest and lowest points of the arc lie at its ends or at quarter points inside the
        // sweep. For the half arc, 180 and 270 degrees are added, while 90 lies below the start
        // and is left out.
        if (startRad <= PI / 2 && PI / 2 <= endRad) anglesToCheck.add(PI / 2);
        if (startRad <= PI && PI <= endRad) anglesToCheck.add(PI);
        if (startRad <= 3 * PI / 2 && 3 * PI / 2 <= endRad) anglesToCheck.add(3 * PI / 2);

        float minY = Float.MAX_VALUE;
        float maxY = -Float.MAX_VALUE;

        for (double angle : anglesToCheck) {
            // Canvas y grows downward: 140 and 400 degrees give 0.643 of the radius, 180 gives 0
            // and 270 gives minus the radius, the top.
            float y = (float) sin(angle) * radius;
            minY = Math.min(minY, y);
            maxY = Math.max(maxY, y);
        }

        // For the half arc this is about 1.643 radii. Width 400 with stroke 36 gives radius 182
        // and an arc height of about 299.
        float arcHeight = maxY - minY;

        // Adds the full stroke width, half at each end, plus padding; the 299 example gives
        // 334.99, which the cast truncates to 334 with no padding.
        int height = (int) (arcHeight + maxStrokeWidth + getPaddingTop() + getPaddingBottom());

        setMeasuredDimension(width, height);
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldwidth, int oldheight) {
        // A square of side width, inset by half the thicker stroke so the stroke stays inside the
        // view; its centre is at width / 2 on both axes, which getCenterY relies on.
        super.onSizeChanged(width, height, oldwidth, oldheight);

        arcRect.set(
                (Math.max(getProgressBarThickness(), getBorderSize())) / 2.0f,
                (Math.max(getProgressBarThickness(), getBorderSize())) / 2.0f,
                (getWidth()) - (Math.max(getProgressBarThickness(), getBorderSize())) / 2.0f,
                (getWidth()) - (Math.max(getProgressBarThickness(), getBorderSize())) / 2.0f
        );

        // Inset by a full stroke width plus 10 px from each side.
        innerRect.set(
                (Math.max(getProgressBarThickness(), getBorderSize())) + 10.0f,
                (Math.max(getProgressBarThickness(), getBorderSize())) + 10.0f,
                (getWidth()) - (Math.max(getProgressBarThickness(), getBorderSize())) - 10.0f,
                (getWidth()) - (Math.max(getProgressBarThickness(), getBorderSize())) - 10.0f
        );
    }

    public final int getBorderColor() {
        return borderColor;
    }

    public final float getBorderSize() {
        return borderSize;
    }

    public final int getFillColor() {
        return fillColor;
    }

    public final int getMaxSpeed() {
        return maxSpeed;
    }

    public final String getMetricText() {
        return metricText;
    }

    public final float getPaintMetricTextSize() {
        return this.metricTextSize;
    }

    public final void setPaintMetricTextSize(float metricTextSize) {
        this.metricTextSize = metricTextSize;

        metricTextPaint.setTextSize(metricTextSize);

        invalidate();
    }

    public final float getPaintSpeedTextSize() {
        return speedTextSize;
    }

    public final void setPaintSpeedTextSize(float speedTextSize) {
        this.speedTextSize = speedTextSize;

        speedTextPaint.setTextSize(speedTextSize);

        invalidate();
    }

    public final float getProgressBarThickness() {
        return progressBarThickness;
    }

    public final int getSpeedTextColor() {
        return speedTextColor;
    }

    public final int getTextColor() {
        return textColor;
    }

    public final float getTextGap() {
        return textGap;
    }

    /**
     * The ticks follow the border colour, so every tick paint is recoloured too.
     */
    public final void setBorderColor(int borderColor) {
        this.borderColor = borderColor;

        borderPaint.setColor(borderColor);

        majorTickPaint.setColor(borderColor);
        minorTickPaint.setColor(borderColor);
        smallTickPaint.setColor(borderColor);

        invalidate();
    }

    /**
     * The tick and label radii in onDraw subtract borderSize, so they move on the next draw.
     */
    public final void setBorderSize(float borderSize) {
        this.borderSize = borderSize;

        borderPaint.setStrokeWidth(borderSize);

        invalidate();
    }

    public final void setBorderVisibility(boolean visible) {
        this.borderVisible = visible;

        invalidate();
    }

    /**
     * Does nothing when the value is unchanged.
     */
    public final void setDashedBorder(boolean dashedBorder) {
        if (this.dashedBorder != dashedBorder) {
            this.dashedBorder = dashedBorder;
            updateDashEffect();
            invalidate();
        }
    }

    public final void setFillColor(int fillColor) {
        this.fillColor = fillColor;

        progressPaint.setColor(fillColor);

        invalidate();
    }

    /**
     * The angle mapping changes with the shape, so currentAngle is recomputed from speed;
     * requestLayout is needed because onMeasure's height depends on fullCircle.
     */
    public final void setFullCircle(boolean fullCircle) {
        this.fullCircle = fullCircle;

        this.updateAngles();

        this.currentAngle = speedToAngle(speed);

        requestLayout();
        invalidate();
    }

    /**
     * Tick positions and labels follow the new maximum on the next draw.
     */
    public final void setMaxSpeed(int maxSpeed) {
        this.maxSpeed = maxSpeed;

        invalidate();
    }

    public final void setMetricText(String metricText) {
        this.metricText = metricText;

        invalidate();
    }

    public final void setProgressBarThickness(float progressBarThickness) {
        this.progressBarThickness = progressBarThickness;

        progressPaint.setStrokeWidth(progressBarThickness);

        invalidate();
    }

    public final void setSpeedTextColor(int speedTextColor) {
        this.speedTextColor = speedTextColor;

        speedTextPaint.setColor(speedTextColor);

        invalidate();
    }

    /**
     * Covers the tick labels and the metric text; the speed value takes its colour from
     * setSpeedTextColor.
     */
    public final void setTextColor(int textColor) {
        this.textColor = textColor;

        tickLabelPaint.setColor(textColor);
        metricTextPaint.setColor(textColor);

        invalidate();
    }

    /**
     * The space between the speed text and the metric text in onDraw's centred stack.
     */
    public final void setTextGap(float textGap) {
        this.textGap = textGap;

        invalidate();
    }

    // Pixel sizes from AppUtils.dpToPx (MainActivity's dial styles) come as whole pixels.
    public final void setBorderSize(int borderSize) {
        setBorderSize((float) borderSize);
    }

    /**
     * The int overloads widen to float and delegate, so the float setters' paint updates and
     * invalidate still run.
     */
    public final void setProgressBarThickness(int progressBarThickness) {
        setProgressBarThickness((float) progressBarThickness);
    }

    public final void setPaintSpeedTextSize(int speedTextSize) {
        setPaintSpeedTextSize((float) speedTextSize);
    }

    public final void setPaintMetricTextSize(int metricTextSize) {
        setPaintMetricTextSize((float) metricTextSize);
    }
}
