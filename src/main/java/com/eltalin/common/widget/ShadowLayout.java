/*
 * Draws a rounded white card with a blurred shadow behind its children. The constructor sets both
 * radii from the density and, when no padding was given, pads by the shadow radius. onDraw then
 * paints a rect inset by that radius, so the blur stays inside the view's bounds.
 */
package com.eltalin.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout drawn as a white rounded card with a soft grey shadow around it; the padding keeps
 * the children inside the shadow.
 */
public class ShadowLayout extends FrameLayout {

    private final Paint mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCardPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mShadowRadius;
    private final float mCornerRadius;
    private final RectF mRect = new RectF();

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mShadowRadius = 4 * density;
        mCornerRadius = 6 * density;
        // ViewGroups skip onDraw by default; without this no card or shadow would appear.
        setWillNotDraw(false);
        // On older Android versions a paint's shadow layer on shapes is not drawn with hardware
        // acceleration, so this view renders in a software layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        mShadowPaint.setColor(Color.WHITE);
        mShadowPaint.setShadowLayer(mShadowRadius, 0, 0, 0x33000000);
        mCardPaint.setColor(Color.WHITE);
        int pad = (int) mShadowRadius;
        // Only all-zero padding is replaced, so padding set in XML, even on one side, is kept as
        // it is.
        if (getPaddingLeft() == 0 && getPaddingTop() == 0 && getPaddingRight() == 0 && getPaddingBottom() == 0) {
            setPadding(pad, pad, pad, pad);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example at density 2: shadow radius 8 and corner 12, so a 200 x 100 view gets the rect
        // (8, 8, 192, 92).
        mRect.set(mShadowRadius, mShadowRadius, getWidth() - mShadowRadius, getHeight() - mShadowRadius);
        canvas.drawRoundRect(mRect, mCornerRadius, mCornerRadius, mShadowPaint);
        canvas.drawRoundRect(mRect, mCornerRadius, mCornerRadius, mCardPaint);
        super.onDraw(canvas);
    }
}
