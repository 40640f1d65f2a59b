/*
 * A horizontal bar is painted with a gradient from startColor to endColor, and a pointer sits at a
 * position from 0 to 1 along it. The pointer's halo radius is left as padding at both ends.
 * onMeasure and onSizeChanged fix barLength and then rebuild the bar bounds, the gradient and the
 * two pixel/position scale factors from it. ColorPicker pushes colors and a position in through
 * setColorsAndPosition. Touches are converted back into a clamped position, and
 * OnPositionChangeListener is notified of each new position.
 */
package com.lannora.dictroid.lang.zh.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lannora.lib.common.DimensionIds;
import com.lannora.lib.common.StyleableIds;

/**
 * A horizontal gradient bar with a draggable pointer.
 */
public class ColorPickerControlBar extends View {

    private int barThickness;
    private int barLength;
    private int pointerRadius;
    private int pointerHaloRadius;
    private RectF barBounds = new RectF();
    private Paint barPaint;

    /**
     * Keeps the length taken from attributes, because barLength is overwritten during layout.
     * onMeasure asks for this length each time, so an earlier AT_MOST result does not shrink later
     * requests.
     */
    private int defaultBarLength;

    private Paint pointerPaint;
    private Paint pointerHaloPaint;
    private float pixelToValue;      // conversion factor for converting between pixel position and bar value 0.f - 1.f inclusive
    /**
     * Pixels per unit of position, equal to barLength. With a 200 px bar, position 0.5 is 100 px
     * from the bar start.
     */
    private float positionToPixelScale;
    private float position; // position of the pointer in 0.f - 1.f (i.e. proportion along the bar)
    private boolean isTracking;
    private OnPositionChangeListener onPositionChangeListener = null;
    private Shader gradientShader;
    /**
     * Both ends start out black until setColorsAndPosition supplies real colors.
     */
    private int startColor = 0xFF000000;
    private int endColor = 0xFF000000;

    public ColorPickerControlBar(Context context) {
        super(context);
        initAttributes(null, 0);
    }

    public ColorPickerControlBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs, 0);
    }

    public ColorPickerControlBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs, defStyle);
    }

    private void initAttributes(AttributeSet attrs, int defStyle) {
        // Each dimension falls back to a shared resource dimension when the layout attribute is
        // absent.
        TypedArray a = getContext().obtainStyledAttributes(
                attrs, StyleableIds.ColorBars, defStyle, 0);
        Resources res = getContext().getResources();

        barThickness = a.getDimensionPixelSize(
                StyleableIds.ColorBars_bar_thickness,
                res.getDimensionPixelSize(DimensionIds.bar_thickness));
        barLength = a.getDimensionPixelSize(
                StyleableIds.ColorBars_bar_length,
                res.getDimensionPixelSize(DimensionIds.bar_length));
        defaultBarLength = barLength;
        pointerRadius = a.getDimensionPixelSize(
                StyleableIds.ColorBars_bar_pointer_radius,
                res.getDimensionPixelSize(DimensionIds.bar_pointer_radius));
        pointerHaloRadius = a.getDimensionPixelSize(
                StyleableIds.ColorBars_bar_pointer_halo_radius,
                res.getDimensionPixelSize(DimensionIds.bar_pointer_halo_radius));

        a.recycle();

        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // gradientShader is still null at this point, so the bar has no gradient until
        // onSizeChanged or setColorsAndPosition creates one.
        barPaint.setShader(gradientShader);

        pointerHaloPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointerHaloPaint.setColor(0xFF000000);
        pointerHaloPaint.setAlpha(0x50);

        pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointerPaint.setColor(0xFF81FF00);

        // These are reciprocal scales. For example, barLength 200 gives 0.005 position per pixel
        // and 200 pixels per unit position.
        pixelToValue = 1.f / barLength;
        positionToPixelScale = barLength / 1.f;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is exactly the halo diameter, so the halo circle fits. The wanted width is
        // the default bar plus one halo radius on each side, for example 200 + 2 × 12 = 224.
        final int chosenHeight = 2 * pointerHaloRadius;
        int chosenWidth = defaultBarLength + 2 * pointerHaloRadius;

        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        if (widthSpecMode == MeasureSpec.EXACTLY) {
            // EXACTLY takes the parent's size, AT_MOST caps the wanted width, and UNSPECIFIED
            // keeps it.
            chosenWidth = widthSpecSize;
        } else if (widthSpecMode == MeasureSpec.AT_MOST) {
            chosenWidth = Math.min(chosenWidth, widthSpecSize);
        }
        // The bar length is whatever width is left after the end padding, so the measured width
        // equals chosenWidth.
        barLength = chosenWidth - pointerHaloRadius * 2;
        setMeasuredDimension(barLength + pointerHaloRadius * 2, chosenHeight);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);

        // Recomputed from the final width, which can differ from the measured one. The bar is
        // vertically centred on y = pointerHaloRadius, which is half the view height.
        barLength = width - pointerHaloRadius * 2;
        barBounds.set(
                pointerHaloRadius,
                pointerHaloRadius - (barThickness / 2),
                pointerHaloRadius + barLength,
                pointerHaloRadius + (barThickness / 2));

        // CLAMP extends the end colors beyond the bar ends.
        gradientShader = new LinearGradient(pointerHaloRadius, 0, pointerHaloRadius + barLength, barThickness,
                new int[]{startColor, endColor}, null, Shader.TileMode.CLAMP);
        barPaint.setShader(gradientShader);

        pixelToValue = 1.f / barLength;
        positionToPixelScale = barLength / 1.f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Converts the 0 to 1 position into a pixel x. For example, halo 12, bar 200 and position
        // 0.5 give 12 + 100 = 112.
        final int pointerPosition = pointerHaloRadius + Math.round(positionToPixelScale * position);

        // Draw the bar with gradient
        canvas.drawRect(barBounds, barPaint);

        // draw the pointer
        canvas.drawCircle(pointerPosition, pointerHaloRadius, pointerHaloRadius, pointerHaloPaint);
        canvas.drawCircle(pointerPosition, pointerHaloRadius, pointerRadius, pointerPaint);
    }


    /**
     * The touch position is retrieved from the motion event and converted to a proportion along the bar.
     * A touch down on the bar moves the pointer there; while dragging, the pointer is clamped to the bar.
     * The listener is notified of each new position.
     *
     * @param event MotionEvent describing the touch that took place
     * @return always true
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Stops a scrolling parent from taking over a drag along the bar.
        getParent().requestDisallowInterceptTouchEvent(true);
        float x = event.getX();
        // The value -1 marks that this event produced no new position.
        int newX = -1;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Tracking starts even when the touch is outside the bar horizontally, so a later
                // drag still moves the pointer, clamped to the bar ends.
                isTracking = true;
                if (x >= pointerHaloRadius && x <= pointerHaloRadius + barLength) {
                    newX = Math.round(x);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (isTracking) {
                    if (x >= pointerHaloRadius && x <= pointerHaloRadius + barLength) {
                        newX = Math.round(x);
                    } else if (x < pointerHaloRadius) {
                        newX = pointerHaloRadius;
                    } else if (x > pointerHaloRadius + barLength) {
                        newX = pointerHaloRadius + barLength;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
            case MotionEvent.ACTION_UP:
                isTracking = false;
                break;
        }

        // The position changes only while a listener is set; with no listener, touches leave the
        // pointer where it is.
        if (newX >= 0 && null != onPositionChangeListener) {
            position = pixelToPosition(newX);
            invalidate();
            onPositionChangeListener.onPositionChanged(position);
        }

        // Always consume event
        return true;

    }

    /**
     * The gradient is rebuilt using the current barLength. The position is stored as given, and
     * the listener is not called, so these updates do not feed back into the caller.
     */
    public void setColorsAndPosition(int startColor, int endColor, int pointerColor, float position) {
        this.startColor = startColor;
        this.endColor = endColor;
        gradientShader = new LinearGradient(pointerHaloRadius, 0, pointerHaloRadius + barLength, barThickness, new int[]{startColor, endColor}, null, Shader.TileMode.CLAMP);
        barPaint.setShader(gradientShader);
        this.position = position;
        pointerPaint.setColor(pointerColor);
        invalidate();
    }

    /**
     * Changes only the pointer fill and leaves the gradient untouched.
     */
    public void setPointerColor(int color) {
        pointerPaint.setColor(color);
        invalidate();

    }

    /**
     * Maps a pixel x to a proportion of the bar. For example, halo 12, bar 200 and pixel 112 give
     * 100 × 0.005 = 0.5, while pixel 5 gives a negative value that is clamped to 0.
     */
    private float pixelToPosition(int pixPosition) {
        // clamp to the range of the bar
        float position = (pixPosition - pointerHaloRadius) * pixelToValue;
        if (position < 0) {
            position = 0;
        } else if (position >= 1) {
            position = 1;
        }
        return position;
    }

    /**
     * Passing null is allowed, but then touches no longer move the pointer.
     */
    public void setOnPositionChangeListener(OnPositionChangeListener listener) {
        this.onPositionChangeListener = listener;
    }
}
