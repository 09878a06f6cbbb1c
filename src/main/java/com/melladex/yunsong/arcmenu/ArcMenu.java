package com.melladex.yunsong.arcmenu;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melladex.yunsong.R;

public class ArcMenu extends RelativeLayout {

	/** The on item click/touch listener. */
	private TouchListener touchListener = null;
	/** The menu layout. */
	private ArcLayout mArcLayout;

	/** The activation hint view. */
	private ImageView mHintView;

	/** The clicked view. */
	@SuppressWarnings("unused")
	private ImageView mClickedImv;

	/** The control layout. */
	private ViewGroup controlLayout = null;

	/**
	 * Static and replaced by every init, so messages reach only the most recently created menu.
	 */
	public static Handler mHandler = null;

	/**
	 * Creates the menu.
	 * 
	 * @param context
	 *            the context
	 */
	public ArcMenu(Context context) {
		super(context);
		init(context);
	}

	/**
	 * Creates the menu and applies the layout attributes.
	 * 
	 * @param context
	 *            the context
	 * @param attrs
	 *            the attrs
	 */
	public ArcMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
		applyAttrs(attrs);
	}

	/**
	 * Inflates the layout and sets up the control area and the handler.
	 * 
	 * @param context
	 *            the context
	 */
	private void init(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.arc_menu, this);
		mArcLayout = (ArcLayout) findViewById(R.id.item_layout);
		ViewGroup controlLayout = (ViewGroup) findViewById(R.id.control_layout);
		// Always returns true, so this layout consumes every touch and never produces clicks of
		// its own. The listener gets the expanded state as it was at that touch.
		controlLayout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (touchListener != null) {
					touchListener.onTouch(v, event, mArcLayout.isExpanded());
				}
				return true;
			}
		});
		controlLayout.setClickable(false);

		mHintView = (ImageView) findViewById(R.id.control_hint);
		mClickedImv = (ImageView) findViewById(R.id.control_bac);
		// 7 and 1 (TabsActivity's open and close): switch the items, 8 and 2 (TabsActivity's close by a touch): hide
		// them as collapsed, 9: hide them but keep the expanded state
		mHandler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
				case 7:
					mArcLayout.switchState(true);
					break;
				case 2:
				case 8:
					// Items animate out over 300 ms. The flag is set directly instead of through
					// switchState, so no relayout happens here.
					int itemCount = mArcLayout.getChildCount();
					for (int i = 0; i < itemCount; i++) {
						View item = mArcLayout.getChildAt(i);
						bindItemAnimation(item, false, 300);
					}
					mArcLayout.mExpanded = false;
					mArcLayout.invalidate();
					break;
				case 9:
					int itemCounts = mArcLayout.getChildCount();
					for (int i = 0; i < itemCounts; i++) {
						View item = mArcLayout.getChildAt(i);
						bindItemAnimation(item, false, 300);
					}
					// Same fade as 8, but the layout still reports itself as expanded.
					mArcLayout.mExpanded = true;
					mArcLayout.invalidate();
					break;
				default:
					break;

				}
				// Returning false lets the Handler's own handleMessage run after this callback.
				return false;
			}
		});
	}

	/**
	 * Apply attrs.
	 * 
	 * @param attrs
	 *            the attrs
	 */
	private void applyAttrs(AttributeSet attrs) {
		if (null != attrs) {
			TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ArcLayout, 0, 0);
			// Without attributes the arc runs from 270 to 360 degrees, and the child size keeps
			// the layout's current value.
			float fromDegrees = typedArray.getFloat(R.styleable.ArcLayout_fromDegrees, 270.0f);
			float toDegrees = typedArray.getFloat(R.styleable.ArcLayout_toDegrees, 360.0f);
			mArcLayout.setArc(fromDegrees, toDegrees);
			int defaultChildSize = mArcLayout.getChildSize();
			int newChildSize = typedArray.getDimensionPixelSize(R.styleable.ArcLayout_childSize, defaultChildSize);
			mArcLayout.setChildSize(newChildSize);
			typedArray.recycle();
		}
	}

	/**
	 * Adds the item.
	 * 
	 * @param item
	 *            the item
	 * @param listener
	 *            the listener
	 */
	public void addItem(View item, OnClickListener listener) {
		mArcLayout.addView(item);
		item.setOnClickListener(getItemClickListener(listener));
	}

	/**
	 * Removes the item view.
	 */
	public void removeItemView() {
		// The InLayout variant does not request a layout pass by itself.
		mArcLayout.removeAllViewsInLayout();
	}

	/**
	 * Gets the item click listener.
	 * 
	 * @param listener
	 *            the listener
	 * @return the item click listener
	 */
	private OnClickListener getItemClickListener(final OnClickListener listener) {
		return new OnClickListener() {
			@Override
			public void onClick(View viewClicked) {
				// The clicked item grows and fades over 400 ms. Its end, not the others' 300 ms,
				// triggers the collapse.
				Animation animation = bindItemAnimation(viewClicked, true, 400);
				animation.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						// Posted, so that clearing animations and switching state run after this
						// animation callback has returned.
						postDelayed(new Runnable() {

							@Override
							public void run() {
								itemDidDisappear();
							}
						}, 0L);
					}
				});

				int itemCount = mArcLayout.getChildCount();
				for (int i = 0; i < itemCount; i++) {
					View item = mArcLayout.getChildAt(i);
					if (viewClicked != item) {
						bindItemAnimation(item, false, 300);
					}
				}
				// setAnimation only starts on the next draw, so the redraw is what starts the item
				// animations.
				mArcLayout.invalidate();
				mHintView.startAnimation(createHintSwitchAnimation(true));

				if (null != listener) {
					// Runs immediately, before the disappear animation has finished.
					listener.onClick(viewClicked);
				}
			}

		};
	}

	/**
	 * Binds a animation to menu item.
	 * 
	 * @param item
	 *            menu item
	 * @param clicked
	 *            whether this item is clicked
	 * @param duration
	 *            the duration of animation
	 * @return the animation bound to the item
	 */
	private Animation bindItemAnimation(View item, final boolean clicked, long duration) {
		Animation animation = createItemDisapperAnimation(duration, clicked);
		// setAnimation defers the start until the view is drawn; callers must invalidate.
		item.setAnimation(animation);

		return animation;
	}

	/**
	 * Called when the menu item animates to disappear.
	 */
	private void itemDidDisappear() {
		int itemCount = mArcLayout.getChildCount();
		for (int i = 0; i < itemCount; i++) {
			View item = mArcLayout.getChildAt(i);
			// fillAfter keeps items scaled and transparent until their animation is cleared. This
			// must happen before the collapse.
			item.clearAnimation();

		}

		mArcLayout.switchState(false);
	}

	/**
	 * Creates the item disappear animation.
	 * 
	 * @param duration
	 *            the duration
	 * @param clicked
	 *            the clicked
	 * @return the animation
	 */
	private static Animation createItemDisapperAnimation(final long duration, final boolean clicked) {
		AnimationSet animationSet = new AnimationSet(true);
		// Pivot is each item's centre. Clicked items scale to 2x, the others to 0.
		ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, clicked ? 2.0f : 0.0f, 1.0f, clicked ? 2.0f : 0.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
		animationSet.addAnimation(scaleAnimation);
		animationSet.addAnimation(alphaAnimation);
		animationSet.setDuration(duration);
		animationSet.setInterpolator(new DecelerateInterpolator());
		animationSet.setFillAfter(true);
		return animationSet;
	}

	/**
	 * Creates the hint switch animation.
	 * 
	 * @param expanded
	 *            the expanded
	 * @return the animation
	 */
	private static Animation createHintSwitchAnimation(final boolean expanded) {
		// true rotates 45 to 0 degrees, false 0 to 45, over 100 ms.
		Animation animation = new RotateAnimation(expanded ? 45 : 0, expanded ? 0 : 45, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setStartOffset(0);
		animation.setDuration(100);
		animation.setInterpolator(new DecelerateInterpolator());
		animation.setFillAfter(true);
		return animation;
	}

	/**
	 * 点击事件处理.
	 * 
	 */
	public interface TouchListener {
		/**
		 * isExpanded is the item layout's state at the moment of the touch.
		 */
		public void onTouch(View view, MotionEvent event, boolean isExpanded);
	}

	/**
	 * Gets the touch listener.
	 * 
	 * @return the touch listener
	 */
	public TouchListener getTouchListener() {
		return touchListener;
	}

	/**
	 * Sets the touch listener.
	 * 
	 * @param touchListener
	 *            the new touch listener
	 */
	public void setTouchListener(TouchListener touchListener) {
		this.touchListener = touchListener;
	}

}
