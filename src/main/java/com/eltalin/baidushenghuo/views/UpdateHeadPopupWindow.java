package com.eltalin.baidushenghuo.views;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.melladex.yunsong.R;

/**
 * Bottom pop-up to choose where a picture comes from: take a photo (1) or pick from the album (2).
 * Shown as soon as it is built, at the bottom of the window of the given view.
 */
public class UpdateHeadPopupWindow extends PopupWindow implements View.OnClickListener {

    public interface ItemsOnClick {
        void itemsOnClick(int index);
    }

    private ItemsOnClick mItemsOnClick;

    public UpdateHeadPopupWindow(Activity activity, View parent) {
        super(LayoutInflater.from(activity).inflate(R.layout.pop_update_head, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View view = getContentView();
        view.findViewById(R.id.tv_take_photo).setOnClickListener(this);
        view.findViewById(R.id.tv_choose_album).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel_choose).setOnClickListener(this);
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public void setmItemsOnClick(ItemsOnClick itemsOnClick) {
        this.mItemsOnClick = itemsOnClick;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        int id = v.getId();
        if (mItemsOnClick == null) {
            return;
        }
        if (id == R.id.tv_take_photo) {
            mItemsOnClick.itemsOnClick(1);
        } else if (id == R.id.tv_choose_album) {
            mItemsOnClick.itemsOnClick(2);
        }
    }
}
