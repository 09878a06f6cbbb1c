/*
 * Bottom sheet for picking a way to navigate: constructing it dims the activity window, builds an
 * inner PopupWindow from a layout and shows it at the bottom of the given view's window. A click
 * on any wired view restores full brightness and dismisses the popup, and three of those views
 * report a code of 1, 2 or 3 to the ItemsOnClick listener. onClick calls that listener directly,
 * so it must be set with setmItemsOnClick before the user taps.
 */
package com.eltalin.baidushenghuo.views.navigation;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.eltalin.baidushenghuo.R;

public class MapChoiceWindow extends PopupWindow implements View.OnClickListener {
    private ItemsOnClick mItemsOnClick;
    //声明布局文件的View
    private PopupWindow updateHeadPopup;
    private Activity mContext;
    /**
     * The activity window's attribute object; its alpha is changed and then written back with
     * setAttributes to dim or restore the screen.
     */
    private WindowManager.LayoutParams params;

    public MapChoiceWindow(Activity context, View view) {
        mContext = context;
        // The field always starts null in the constructor, so every instance builds its own popup.
        if (updateHeadPopup == null) {//第一次加载时
            /** 背景变暗*/
            params = mContext.getWindow().getAttributes();
            View updateIconView = View.inflate(mContext, R.layout.popupwindow_choice_map, null);//装载布局文件
            //new一个PopupWindow窗口，宽度与屏幕一致，高度自适应
            updateHeadPopup = new PopupWindow(updateIconView,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            //初始化各个控件的点击事件
            updateIconView.findViewById(R.id.tv_direct).setOnClickListener(this);
            updateIconView.findViewById(R.id.tv_gaode).setOnClickListener(this);
            updateIconView.findViewById(R.id.tv_gogle).setOnClickListener(this);
            updateIconView.findViewById(R.id.tv_my_cancel).setOnClickListener(this);
            // The cancel view and this background view also dismiss the popup, but they match no
            // case in onClick, so no callback fires.
            updateIconView.findViewById(R.id.view_my_updateicon).setOnClickListener(this);
        }
        // An alpha of 0.5 dims the whole activity window behind the popup; onClick sets it back to
        // 1.
        params.alpha = 0.5f;
        mContext.getWindow().setAttributes(params);
        updateHeadPopup.setAnimationStyle(R.style.AnimBottom);//动画效果

        // A failure to show is caught and printed, so construction still completes.
        try {
            //显示在窗口底部
            updateHeadPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Brightness is restored and the popup dismissed before the switch, so this happens for
        // every wired view.
        params.alpha = 1f;
        mContext.getWindow().setAttributes(params);
        updateHeadPopup.dismiss();
        switch (v.getId()) {
            case R.id.tv_direct://直接前往
                mItemsOnClick.itemsOnClick(1);
                break;
            case R.id.tv_gaode://高德地图
                mItemsOnClick.itemsOnClick(2);
                break;
            case R.id.tv_gogle://谷歌地图
                mItemsOnClick.itemsOnClick(3);
                break;
        }
    }

    public void setmItemsOnClick(ItemsOnClick mItemsOnClick) {
        this.mItemsOnClick = mItemsOnClick;
    }

    /**
     * 回调接口,用以判断当前点击的是哪个按钮
     */
    public interface ItemsOnClick {
        /**
         * i is 1, 2 or 3, matching the direct, Gaode and Google views in onClick.
         */
        void itemsOnClick(int i);
    }

}
