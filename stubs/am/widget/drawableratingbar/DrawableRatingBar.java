// Stand-in for am.widget.drawableratingbar.DrawableRatingBar: a row of five stars drawn with the given
// drawables, the first `rating` with the rated one; a touch on the bar (or, with onlyItemTouchable, on a
// star) sets the rating, told to the listener while it changes and when the finger lifts.
package am.widget.drawableratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Sizes each of the five slots by the unrated drawable's intrinsic size with a fixed 4dp gap, so
 * with 20px stars, density 1 and no padding the bar measures 5*20+4*4 = 116px wide. A touch at x
 * picks slot floor(x/(w+gap)) and gives rating slot+1: x=30 lands in slot 1 and gives rating 2.
 * With onlyItemTouchable set, a touch in a gap (x=22, past the first star's 20px) changes nothing.
 */
public class DrawableRatingBar extends View {

    private static final int MAX = 5;

    private Drawable mRatingDrawable;
    private Drawable mUnRatingDrawable;
    private final int mGap;
    private int mRating;
    private boolean mOnlyItemTouchable;
    private OnRatingChangeListener mListener;

    public DrawableRatingBar(Context context) {
        this(context, null);
    }

    public DrawableRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawableRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mGap = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public void setRatingDrawable(Drawable rating, Drawable unRating) {
        mRatingDrawable = rating;
        mUnRatingDrawable = unRating;
        requestLayout();
        invalidate();
    }

    /** Sets the rating and redraws; only a touch that changes it tells the listener. */
    public void setRating(int rating) {
        mRating = Math.max(0, Math.min(MAX, rating));
        invalidate();
    }

    private void touchRating(int rating) {
        int old = mRating;
        setRating(rating);
        if (mRating != old && mListener != null) {
            mListener.onRatingChanged(mRating, old);
        }
    }


    public void setOnlyItemTouchable(boolean only) {
        mOnlyItemTouchable = only;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        mListener = listener;
    }

    private int itemWidth() {
        return mUnRatingDrawable == null ? 0 : mUnRatingDrawable.getIntrinsicWidth();
    }

    private int itemHeight() {
        return mUnRatingDrawable == null ? 0 : mUnRatingDrawable.getIntrinsicHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getPaddingLeft() + getPaddingRight() + MAX * itemWidth() + (MAX - 1) * mGap;
        int height = getPaddingTop() + getPaddingBottom() + itemHeight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = itemWidth();
        int h = itemHeight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < MAX; i++) {
            Drawable d = i < mRating ? mRatingDrawable : mUnRatingDrawable;
            if (d != null) {
                d.setBounds(left, top, left + w, top + h);
                d.draw(canvas);
            }
            left += w + mGap;
        }
    }

    /** The rating a touch at x gives, or -1 where it touches no star and only stars count. */
    private int ratingAt(float x) {
        int w = itemWidth();
        if (w <= 0) {
            return -1;
        }
        float pos = x - getPaddingLeft();
        int index = (int) Math.floor(pos / (w + mGap));
        boolean onItem = pos >= 0 && index < MAX && pos - index * (w + mGap) <= w;
        if (mOnlyItemTouchable && !onItem) {
            return -1;
        }
        return Math.max(0, Math.min(MAX, index + 1));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int rating = ratingAt(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (rating >= 0) {
                    touchRating(rating);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (rating >= 0) {
                    touchRating(rating);
                }
                if (mListener != null) {
                    mListener.onRatingSelected(mRating);
                }
                return true;
            default:
                return true;
        }
    }

    public interface OnRatingChangeListener {
        void onRatingChanged(int rating, int oldRating);

        void onRatingSelected(int rating);
    }
}
