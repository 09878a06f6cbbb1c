/*
 * Draws an order-progress bar: a gray horizontal line across the vertical center, with one dot per
 * status bean spread evenly along it. Each dot has a title that alternates above and below the
 * line. A bean with status 0 gets a plain gray dot and gray text. Any other status gets a dark
 * outer circle with an accent-colored inner dot and accent text. setOrderDatas replaces the list
 * and triggers a redraw. The two shared Paints are recolored for every dot while drawing.
 */
package com.eltalin.baidushenghuo.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.eltalin.baidushenghuo.R;
import com.eltalin.o2o.bean.EgglaOrderStatusBean;

import java.util.List;

public class EgglaOrderStatusView extends View {
    private List<EgglaOrderStatusBean> orderStatusBeanList ;
    private Paint mPaint;
    private Paint mPaintText;
    /**
     * Text size in pixels, passed to the text paint's setTextSize.
     */
    private int mTextSize = 30;

    //已选中颜色
    private int mColorSelectBorder;
    private int mColorSelectInner;
    //默认或不可用颜色
    private int mColorDefault;
    public EgglaOrderStatusView(Context context) {
        this(context,null);
    }

    public EgglaOrderStatusView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public EgglaOrderStatusView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    public void setOrderDatas(List<EgglaOrderStatusBean> orderStatusBeanList) {
        this.orderStatusBeanList=orderStatusBeanList;
        invalidate();
    }

    private void init() {
        mColorSelectBorder = Color.parseColor("#333333");
        mColorSelectInner = getResources().getColor(R.color.colorAccent);
        mColorDefault = Color.parseColor("#CCCCCC");
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mColorDefault);
        // Only affects drawLine; the circles are drawn with FILL style, so stroke width does not
        // change them.
        mPaint.setStrokeWidth(3);
        mPaintText = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintText.setStrokeWidth(3);
        mPaintText.setTextSize(mTextSize);
        mPaintText.setTextAlign(Paint.Align.CENTER);
        mPaintText.setColor(mColorDefault);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn until a list is set. An empty list still gets the line, because
        // drawListPoint returns early.
        if(orderStatusBeanList!=null){
            drawLine(canvas);
            drawListPoint(canvas);
        }
    }

    /**
     * 在垂直中心画一条横线
     */
    private void drawLine(Canvas canvas) {
        mPaint.setColor(mColorDefault);
        //获取总宽度
        int width = getWidth();
        //获取总高度
        int height = getHeight();
        canvas.drawLine(0,height/2,width,height/2,mPaint);

    }
    private void drawListPoint(Canvas canvas){
        if(orderStatusBeanList.isEmpty()){
            return;
        }
        //获取总宽度
        int width = getWidth();
        //获取总高度
        int height = getHeight();
        // Radii in pixels: the inner dot is 5px smaller, leaving a 5px border ring on selected
        // points.
        int radius=13;
        int innerRadius=8;
        //计算每点的x轴量   为x轴应先偏移一定距离
        int everyWidth=width/orderStatusBeanList.size();
        int ycenter=height/2;
        for (int i = 0; i <orderStatusBeanList.size() ; i++) {
            //显示文字和线段
            EgglaOrderStatusBean orderStatusBean = orderStatusBeanList.get(i);
            int xcenter= everyWidth/2+everyWidth*i;
            // Status 0 means not reached; any other value is drawn as selected.
            if(orderStatusBean.getStatus()==0){
                mPaintText.setColor(mColorDefault);
                mPaint.setColor(mColorDefault);
                canvas.drawCircle(xcenter, ycenter, radius, mPaint);
            }else{
                mPaintText.setColor(mColorSelectInner);
                mPaint.setColor(mColorSelectBorder);
                canvas.drawCircle(xcenter, ycenter, radius, mPaint);
                mPaint.setColor(mColorSelectInner);
                canvas.drawCircle(xcenter, ycenter, innerRadius, mPaint);
            }

            // Paint.FontMetricsInt: 通过此类你可以获取关于字体的一些信息:
            Paint.FontMetricsInt fm = mPaintText. getFontMetricsInt();
            // y修正 这样文字最终将垂直居中过点
            int y = (height - fm.bottom - fm.top)/ 2;
            //y点位置的话——偶数项向上偏移一定高度，奇数项向下偏移一点高度
            int top=height/4;
            // Labels move a quarter of the height off center, alternating sides so neighbors do
            // not collide. With height 100 and the baseline 61 above, even items sit at 36 and odd
            // items at 86.
            if(i%2==0){
                canvas.drawText(orderStatusBean.getTitle(), xcenter,y-top,mPaintText);
            }else{
                canvas.drawText(orderStatusBean.getTitle(), xcenter,y+top , mPaintText);
            }

        }

    }
}
