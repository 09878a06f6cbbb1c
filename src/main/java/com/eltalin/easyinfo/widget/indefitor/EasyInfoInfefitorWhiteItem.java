/*
 * Draws a filled dot using the white default and white selected colour resources. The colours are
 * loaded once into fields, and a single paint is reused for every draw. setSelect picks which
 * colour the paint holds, and onDraw paints a circle centred in the view using whichever colour is
 * current.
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

public class EasyInfoInfefitorWhiteItem extends View {

    private Paint mPaint;
    private int mIndefitorDefaultColor;
    /**
     * Highlight colour, applied to the paint only while the dot is selected.
     */
    private int mIndefitorSelectColor;


    public  EasyInfoInfefitorWhiteItem(@NonNull Context context) {
        this(context, null);
    }


    public EasyInfoInfefitorWhiteItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyInfoInfefitorWhiteItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mIndefitorDefaultColor = getResources().getColor(R.color.EasyInfoIndefitorWhiteDefault);
        mIndefitorSelectColor = getResources().getColor(R.color.EasyInfoIndefitorWhiteSelector);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mIndefitorDefaultColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Half the smaller dimension is the radius, so the circle touches the two nearer edges.
        // For example, 30×50 gives radius 15 at (15, 25).
        float radius = Math.min(width/2f, height/2f);
        canvas.drawCircle(width/2f, height/2f, radius, mPaint);
    }

    public void  setSelect(boolean isSelect){
        if (isSelect){
            mPaint.setColor(mIndefitorSelectColor);
        }else {
            mPaint.setColor(mIndefitorDefaultColor);
        }
        // Requests a redraw so the colour change becomes visible. Without it the dot keeps its old
        // colour until something else redraws it.
        invalidate();
    }
}
