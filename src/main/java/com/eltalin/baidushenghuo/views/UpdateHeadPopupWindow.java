/*
 * Builds the pop-up from popup_update_head and shows it within the constructor, then wires its
 * three rows. The photo and album rows close it and then report TAKE_PHOTO or ALBUM to the
 * listener; cancel only closes it.
 */
package com.eltalin.baidushenghuo.views;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.eltalin.baidushenghuo.R;

/**
 * The pop-up at the foot of the screen that asks where a new picture comes from: the camera
 * (item 1) or the album (item 2); cancel just closes it.
 */
public class UpdateHeadPopupWindow extends PopupWindow {

    public static final int TAKE_PHOTO = 1;
    public static final int ALBUM = 2;

    private ItemsOnClick mItemsOnClick;

    public UpdateHeadPopupWindow(Activity activity, View parent) {
        super(View.inflate(activity, R.layout.popup_update_head, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View view = getContentView();
        // A background drawable, here fully transparent, together with outside-touchable lets a
        // tap outside close the pop-up.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
        view.findViewById(R.id.tv_take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose(TAKE_PHOTO);
            }
        });
        view.findViewById(R.id.tv_choose_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose(ALBUM);
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The pop-up is shown before the constructor returns, so the listener is set on a window
        // already on screen; a tap before that only closes it.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    private void choose(int id) {
        // The pop-up is dismissed first; with no listener set, a tap only closes it.
        dismiss();
        if (mItemsOnClick != null) {
            mItemsOnClick.itemsOnClick(id);
        }
    }

    public void setmItemsOnClick(ItemsOnClick itemsOnClick) {
        this.mItemsOnClick = itemsOnClick;
    }

    public interface ItemsOnClick {
        void itemsOnClick(int id);
    }
}
