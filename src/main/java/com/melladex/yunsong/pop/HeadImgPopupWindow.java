/*
 * Shows a full-screen overlay with take-photo, choose-from-album and cancel options for changing a
 * head image. Both photo options share the caller's listener, which must tell them apart by view
 * id (take_photo or select_from_album). Those two clicks do not close the window here, so the
 * listener has to dismiss it. Cancel, and a release above the panel, close the window directly.
 */
package com.melladex.yunsong.pop;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melladex.yunsong.R;

/**
 * 自定义更换头像的弹出框
 */
public class HeadImgPopupWindow extends PopupWindow {

	private TextView close ,paizhao,xiangce;
	private View mMenuView;

	public HeadImgPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
		super(context);

		// 获取LayoutInflater实例
		LayoutInflater inflater = LayoutInflater.from(context);
		// 加载弹出框布局
		mMenuView = inflater.inflate(R.layout.popwin_headimg, null);
		close = (TextView) mMenuView.findViewById(R.id.cancle_get_pic);
		paizhao = (TextView) mMenuView.findViewById(R.id.take_photo);
		xiangce = (TextView) mMenuView.findViewById(R.id.select_from_album);
		// 取消按钮
		close.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// 销毁弹出框
				dismiss();
			}
		});
		
		//拍照
		paizhao.setOnClickListener(itemsOnClick);
		
		// 相册选择图片
		xiangce.setOnClickListener(itemsOnClick);
		
		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		 // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
		// 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
		// 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
		// mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(final View v, final MotionEvent event) {

				int height = mMenuView.findViewById(R.id.pop_headimg_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					// y is measured in the root view, so a value above the panel's top means the
					// finger lifted in the dimmed area above the panel.
					if (y < height) {
						dismiss();
					}
				}
				return true;
			}
			
		});

	}

}
