package com.lannora.dictroid.lang.zh.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lannora.dictroid.util.Strings;
import com.lannora.lib.common.DimensionIds;
import com.lannora.lib.common.StyleableIds;

import java.util.Arrays;

/**
 * A color wheel with a draggable pointer for choosing the hue.
 */
public class ColorPicker extends View {

    private static final String TAG = ColorPicker.class.getSimpleName();
    /**
     * Colors (used to paint the external ring)
     */
    private static final int[] WHEEL_COLORS = new int[]{
            0xFFFF0000,
            0xFFFF00FF,
            0xFF0000FF,
            0xFF00FFFF,
            0xFF00FF00,
            0xFFFFFF00,
            0xFFFF0000
    };
    private int wheelThickness;
    private int wheelRadius;
    private int baseRadius;  // size of view before accounting for pointer extending beyond wheel
    private int pointerRadius;
    private int pointerHaloRadius;
    private Paint wheelPaint;
    private Paint shadowPaint;
    private Paint pointerPaint;
    private int textColor;
    private TextPaint centerTextPaint;
    private CharSequence centerText;

    private float centerOffset;  // offset of external ring center from view top left corner
    private RectF wheelBounds = new RectF();

    /**
     * Pointer's angle around the color wheel, clockwise from 3 o'clock position.
     */
    private float angle;
    private boolean isTracking = false;

    /**
     * Current HSV with 0 <= hue < 360, 0 <= sat <= 1, and 0 <= val <= 1.
     */
    private final float[] hsv = new float[3];

    private ColorPickerControlBar saturationBar = null;
    private ColorPickerControlBar brightnessBar = null;
    private OnColorChangedListener onColorChangedListener;

    public ColorPicker(Context context) {
        super(context);
        initAttributes(null, 0);
    }

    public ColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs, 0);
    }

    public ColorPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs, defStyle);
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.onColorChangedListener = listener;
    }

    public OnColorChangedListener getOnColorChangedListener() {
        return this.onColorChangedListener;
    }

    private void initAttributes(AttributeSet attrs, int defStyle) {
        TypedArray a = getContext().obtainStyledAttributes(attrs,
                StyleableIds.ColorPicker);
        Resources res = getContext().getResources();

        wheelThickness = a.getDimensionPixelSize(
                StyleableIds.ColorPicker_color_wheel_thickness,
                res.getDimensionPixelSize(DimensionIds.color_wheel_thickness));
        wheelRadius = a.getDimensionPixelSize(
                StyleableIds.ColorPicker_color_wheel_radius,
                res.getDimensionPixelSize(DimensionIds.color_wheel_radius));
        // Keeps the configured radius. onMeasure overwrites wheelRadius from the granted size, so
        // the desired size must come from this copy.
        baseRadius = wheelRadius;
        pointerRadius = a.getDimensionPixelSize(
                StyleableIds.ColorPicker_color_pointer_radius,
                res.getDimensionPixelSize(DimensionIds.color_pointer_radius));
        pointerHaloRadius = a.getDimensionPixelSize(
                StyleableIds.ColorPicker_color_pointer_halo_radius,
                res.getDimensionPixelSize(DimensionIds.color_pointer_halo_radius));
        // Falls back to opaque blue when the attribute is absent.
        textColor = a.getColor(StyleableIds.ColorPicker_android_textColorPrimary, 0xFF0000FF);

        a.recycle();

        // Starts the pointer at 12 o'clock because canvas y grows downward. Worked example: unit
        // is -0.25 + 1 = 0.75, so p = 4.5, halfway from green to yellow, which gives 0xFF80FF00.
        angle = (float) -(Math.PI / 2);

        // Centred on (0, 0) because onDraw translates the canvas to the wheel centre. The sweep
        // runs clockwise from 3 o'clock, the same convention as angle.
        Shader s = new SweepGradient(0, 0, WHEEL_COLORS, null);

        wheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        wheelPaint.setShader(s);
        wheelPaint.setStyle(Paint.Style.STROKE);
        wheelPaint.setStrokeWidth(wheelThickness);

        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setColor(0xFF000000);
        shadowPaint.setAlpha(0x50);

        // Seeds hsv from the start colour so getColor agrees with the pointer before any touch.
        int pointerColor = colorForAngle(angle);
        Color.colorToHSV(pointerColor, hsv);

        pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointerPaint.setColor(pointerColor);

        centerTextPaint = new TextPaint();
        centerTextPaint.setTextAlign(Paint.Align.CENTER);
        centerTextPaint.setColor(textColor);
        centerTextPaint.setAntiAlias(true);
        updateTextSize();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Everything below is drawn relative to the wheel centre.
        canvas.translate(centerOffset, centerOffset);

        float[] pointerPosition = getPointerPosition(angle);

        canvas.drawOval(wheelBounds, wheelPaint);
        canvas.drawCircle(pointerPosition[0], pointerPosition[1], pointerHaloRadius, shadowPaint);
        canvas.drawCircle(pointerPosition[0], pointerPosition[1], pointerRadius, pointerPaint);

        // Text is skipped once the wheel radius is 20 px or less.
        if (!Strings.isBlank(centerText) && wheelRadius > 20) {
            final Paint.FontMetricsInt metrics = centerTextPaint.getFontMetricsInt();
            // Centres the glyphs vertically on 0. For example, ascent -30 and descent 8 give
            // yOffset 11.
            int yOffset = -(metrics.ascent + metrics.descent) / 2;
            canvas.drawText(centerText, 0, centerText.length(), 0, yOffset, centerTextPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wheel plus a halo on each side. For example, baseRadius 100 and halo 15 give 230.
        final int measuredSideLength = 2 * (baseRadius + pointerHaloRadius);

        // Resolve final width, respecting View size as defined in the parent layout:
        int chosenWidth, chosenHeight;
        final int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        final int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        final int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        if (widthSpecMode == MeasureSpec.EXACTLY) {
            chosenWidth = widthSpecSize;
        } else if (widthSpecMode == MeasureSpec.AT_MOST) {
            chosenWidth = Math.min(measuredSideLength, widthSpecSize);
        } else {
            chosenWidth = measuredSideLength;
        }
        if (heightSpecMode == MeasureSpec.EXACTLY) {
            chosenHeight = heightSpecSize;
        } else if (heightSpecMode == MeasureSpec.AT_MOST) {
            chosenHeight = Math.min(measuredSideLength, heightSpecSize);
        } else {
            chosenHeight = measuredSideLength;
        }

        // Forces a square using the smaller granted side.
        chosenWidth = Math.min(chosenWidth, chosenHeight);
        chosenHeight = chosenWidth;

        setMeasuredDimension(chosenWidth, chosenHeight);

        // Some helpful measurements:
        centerOffset = chosenWidth * 0.5f;
        // For example, width 230, thickness 10 and halo 15 give 115 - 10 - 15 = 90.
        wheelRadius = (chosenWidth / 2) - wheelThickness - pointerHaloRadius;
        wheelBounds.set(-wheelRadius, -wheelRadius, wheelRadius, wheelRadius);
        updateTextSize();
    }

    /**
     * Linearly interpolate between the 2 numbers for a fraction.
     *
     * @param a        the 1st number
     * @param b        the 2nd number
     * @param fraction the fraction between them, in the range [0,1]
     * @return the interpolated result
     */
    private static int interpolateChannel(final int a, final int b, final float fraction) {
        // For example, a = 0, b = 255 and fraction 0.5 give round(127.5) = 128.
        return Math.round((b - a) * fraction) + a;
    }

    /**
     * Get a color from the color wheel for a certain angle.
     *
     * @param angle the angle of the color you want to get
     * @return Android color
     */
    private static int colorForAngle(float angle) {
        // convert clockwise from right to a unit 0-1
        float unit = (float) (angle / (Math.PI * 2));
        // atan2 returns values in (-π, π], so negative angles are shifted into [0, 1).
        if (unit < 0) {
            unit += 1;
        }

        int color;
        // These guards keep i + 1 inside WHEEL_COLORS. A unit of 1 would otherwise give i = 6.
        if (unit <= 0) {
            color = WHEEL_COLORS[0];
        } else if (unit >= 1) {
            color = WHEEL_COLORS[WHEEL_COLORS.length - 1];
        } else {
            // Seven colours make six segments. For example, unit 0.75 gives p = 4.5, so the colour
            // is half of segment 4.
            float p = unit * (float) (WHEEL_COLORS.length - 1);
            int i = (int) p;
            p -= i;

            int c0 = WHEEL_COLORS[i];
            int c1 = WHEEL_COLORS[i + 1];
            int a = interpolateChannel(Color.alpha(c0), Color.alpha(c1), p);
            int r = interpolateChannel(Color.red(c0), Color.red(c1), p);
            int g = interpolateChannel(Color.green(c0), Color.green(c1), p);
            int b = interpolateChannel(Color.blue(c0), Color.blue(c1), p);

            color = Color.argb(a, r, g, b);
        }

        return color;
    }

    /*
     * Calculate the size to use for the center text, if any.
     */
    private void updateTextSize() {
        if (centerTextPaint != null) {
            // Integer division, so a radius of 100 gives 66.
            centerTextPaint.setTextSize(wheelRadius * 2 / 3);
        }
    }

    /**
     * Get the currently selected color.
     *
     * @return Android color
     */
    public int getColor() {
        // Read from hsv, not from the pointer paint, which shows only the hue.
        return Color.HSVToColor(hsv);
    }

    /**
     * Set the color.
     *
     * @param color Android color
     */
    public void setColor(int color) {
        Color.colorToHSV(color, hsv);

        // Negated because hue decreases clockwise around this wheel. For example, hue 120 gives
        // unit ≈ 0.667 and p = 4, which is pure green.
        angle = (float) Math.toRadians(-hsv[0]);
        updatePointerColor();
        updateBrightnessBar();
        updateSaturationBar();
        notifyColorChanged(color);
    }


    /**
     * Set the hue, convert to RGB and update.
     *
     * @param hue the hue, 0 <= hue < 360.
     */
    public void setHue(float hue) {
        hsv[0] = hue;

        // When hue changes, we must also:
        // - Set value to full if it is below 10%, so there's always some visible color
        // - Make sure a bright but nearly unsaturated color gets full saturation.
        if (hsv[2] < 0.10f) {
            hsv[2] = 1f;
        } else if (hsv[2] > 0.9f && hsv[1] < 0.1f) {
            hsv[1] = 1f;
        }

        updatePointerColor();
        updateBrightnessBar();
        updateSaturationBar();
        notifyColorChanged(Color.HSVToColor(hsv));
    }

    private void updatePointerColor() {
        // illustrate the chosen color
        float[] hueMax = new float[]{hsv[0], 1f, 1f};
        // Adjust to match the 8-bit values used when painting the wheel
        int alpha = Math.min((int) (256 * hsv[1] * hsv[2]), 255);
        // The pointer keeps the pure hue and fades with saturation times value, e.g. 0.5 × 1 gives
        // 128.
        int chosenColor = Color.HSVToColor(alpha, hueMax);
        pointerPaint.setColor(chosenColor);
        invalidate();
    }

    private void updateBrightnessBar() {
        if (null != brightnessBar) {
            int brightColor;
            int darkColor;
            // Works on a copy so hsv stays the selected colour.
            float[] hsvCopy = copyHsv();

            hsvCopy[2] = 1f;
            brightColor = Color.HSVToColor(hsvCopy);
            hsvCopy[2] = 0f;
            darkColor = Color.HSVToColor(hsvCopy);

            // The bar runs from bright at 0 to dark at 1, so the position is 1 minus the value.
            brightnessBar.setColorsAndPosition(brightColor, darkColor, Color.HSVToColor(hsv), (1f - hsv[2]));
            invalidate();
        }
    }

    private void updateSaturationBar() {
        if (null != saturationBar) {
            int desatColor;
            int satColor;
            float sat = hsv[1];
            float[] hsvCopy = copyHsv();

            hsvCopy[1] = 0f;
            desatColor = Color.HSVToColor(hsvCopy);
            hsvCopy[1] = 1f;
            satColor = Color.HSVToColor(hsvCopy);

            // The bar runs from grey at 0 to full saturation at 1, so the position is the
            // saturation itself.
            saturationBar.setColorsAndPosition(desatColor, satColor, Color.HSVToColor(hsv), sat);
            invalidate();

        }
    }

    private float[] copyHsv() {
        return Arrays.copyOf(hsv, hsv.length);
    }


    /**
     * Lets the pointer be dragged around the wheel, updating the hue as it moves.
     * A touch that does not start on the pointer is left to the parent.
     *
     * @param event the motion event
     * @return false if the touch is not tracking the pointer, true otherwise
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Claims the gesture first so the parent cannot intercept a drag. The claim is released
        // below when the touch is not on the pointer.
        getParent().requestDisallowInterceptTouchEvent(true);

        float x = event.getX() - centerOffset;
        float y = event.getY() - centerOffset;
        boolean inWheel = true;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float[] pointerPosition = getPointerPosition(angle);
                // The hit test uses a square box of halo radius around the pointer, not a circle.
                if (x >= pointerPosition[0] - pointerHaloRadius && x <= pointerPosition[0] + pointerHaloRadius &&
                        y >= pointerPosition[1] - pointerHaloRadius && y <= pointerPosition[1] + pointerHaloRadius) {
                    isTracking = true;
                    invalidate();
                } else {
                    inWheel = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isTracking) {
                    // With y pointing down, atan2 yields the same clockwise-from-3-o'clock angle
                    // that onDraw uses.
                    angle = (float) Math.atan2(y, x);
                    int color = colorForAngle(angle);
                    pointerPaint.setColor(color);

                    //    Set the new color - this updates the picker and (if present) the other widgets
                    float hsv[] = new float[3];
                    // Going through setHue applies its saturation and value adjustments, resets
                    // the pointer paint and updates both bars.
                    Color.colorToHSV(color, hsv);
                    setHue(hsv[0]);
                } else {
                    inWheel = false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
            case MotionEvent.ACTION_UP:
                isTracking = false;
                invalidate();
                break;
        }

        if (inWheel) {
            return true;
        } else {
            // Returning false here hands the rest of the gesture back to the parent.
            getParent().requestDisallowInterceptTouchEvent(false);
            return false;
        }
    }

    /**
     * Given an angle, convert to cartesian coordinates and return an array with the x, y coordinates
     *
     * @param angle the pointer angle in radians
     * @return coordinates cartesian coordinates
     */
    private float[] getPointerPosition(float angle) {
        float x = (float) (wheelRadius * Math.cos(angle));
        float y = (float) (wheelRadius * Math.sin(angle));
        return new float[]{x, y};
    }

    /**
     * Notify the provided {@link OnColorChangedListener} that the color has been updated.
     *
     * @param color the value of the new color
     */
    public void notifyColorChanged(int color) {
        if (null != onColorChangedListener) {
            onColorChangedListener.onColorChanged(color);
        }
    }

    public void setCenterText(final CharSequence centerText) {
        this.centerText = centerText;
        invalidate();
    }

    /**
     * Save and restore the color pointer position
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        // The angle and the chosen colour's hsv are saved.
        Parcelable parcelable = super.onSaveInstanceState();

        Bundle bundle = new Bundle();
        bundle.putParcelable("parent", parcelable);
        bundle.putFloat("angle", angle);
        bundle.putFloatArray("hsv", hsv);

        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast expects the Bundle built by onSaveInstanceState; any other Parcelable throws
        // ClassCastException.
        Bundle bundle = (Bundle) state;
        Parcelable parcelable = bundle.getParcelable("parent");

        super.onRestoreInstanceState(parcelable);

        angle = bundle.getFloat("angle");
        System.arraycopy(bundle.getFloatArray("hsv"), 0, hsv, 0, hsv.length);
        pointerPaint.setColor(colorForAngle(angle));
    }
}
