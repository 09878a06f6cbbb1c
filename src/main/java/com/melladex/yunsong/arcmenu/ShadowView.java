/*
 * A LinearLayout filled from R.layout.shadowview that consumes every touch and forwards each
 * MotionEvent, with its visibility at that moment, to an optional listener.
 */
package com.melladex.yunsong.arcmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.melladex.yunsong.R;

public class ShadowView extends LinearLayout {

	/**
	 * Null until setOnTouchEventListener is called; while null, touches are still consumed but
	 * reported nowhere.
	 */
	private onTouchEventListener onTouchEventListener = null;

	public ShadowView(Context context) {
		super(context);
		LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		li.inflate(R.layout.shadowview, this);
	}

	public ShadowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		li.inflate(R.layout.shadowview, this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		if (onTouchEventListener != null) {
			onTouchEventListener.onTouchEvent(event, getVisibility());
		}

		// Returning true even with no listener stops touches from reaching views underneath and
		// keeps the rest of the gesture coming here.
		return true;
	}

	/**
	 * Gets the onTouchEvent listener.
	 * 
	 * @return the onTouchEvent listener
	 */
	public onTouchEventListener getOnTouchEventListener() {
		return onTouchEventListener;
	}

	/**
	 * Sets the onTouchEvent listener.
	 * 
	 * @param onTouchEventListener
	 *            the new onTouchEvent listener
	 */
	public void setOnTouchEventListener(onTouchEventListener onTouchEventListener) {
		this.onTouchEventListener = onTouchEventListener;
	}

	/**
	 * On touch event listener.
	 * 
	 */
	public interface onTouchEventListener {
		/**
		 * visibility is the value getVisibility returned when the event arrived.
		 */
		public void onTouchEvent(MotionEvent event, int visibility);
	}

}
