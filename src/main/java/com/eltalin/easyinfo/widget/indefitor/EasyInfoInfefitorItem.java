/*
 * Draws a filled circle in one of two colour resources, switched by setSelect. init reads both
 * colours once and starts the paint on the default colour. onDraw paints the largest circle that
 * fits in the view's bounds. setSelect changes the paint colour and invalidates the view, so the
 * next draw uses the new colour.
 */
package com.eltalin.easyinfo.widget.indefitor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.eltalin.easyinfo.R;

public class EasyInfoInfefitorItem extends View {

    private Paint mPaint;
    /**
     * Colour used while unselected, read from a resource in init.
     */
    private int mIndefitorDefaultColor;
    private int mIndefitorSelectColor;


    public  EasyInfoInfefitorItem(@NonNull Context context) {
        this(context, null);
    }


    public EasyInfoInfefitorItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyInfoInfefitorItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mIndefitorDefaultColor = getResources().getColor(R.color.EasyInfoIndefitorDefault);
        mIndefitorSelectColor = getResources().getColor(R.color.EasyInfoIndefitorSelector);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mIndefitorDefaultColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // The radius comes from the shorter side so the circle never overflows. A 25×25 view gets
        // radius 12.5 centred at (12.5, 12.5), and a 40×20 view gets radius 10.
        float radius = Math.min(width/2f, height/2f);
        canvas.drawCircle(width/2f, height/2f, radius, mPaint);
    }

    public void  setSelect(boolean isSelect){
        if (isSelect){
            mPaint.setColor(mIndefitorSelectColor);
        }else {
            mPaint.setColor(mIndefitorDefaultColor);
        }
        // Changing the paint alone does not redraw the view, so invalidate is needed for the new
        // colour to appear.
        invalidate();
    }
}
