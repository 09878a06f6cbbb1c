/*
 * Selectable text item made of a FrameLayout holding a single TextView from item_newsearchhd. It
 * stores both its label and its selected flag on that TextView, and callers read and write them
 * through the getters and setters.
 */
package com.eltalin.baidushenghuo.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.eltalin.baidushenghuo.R;

public class NewSearchHdItem extends FrameLayout {

    private TextView mTv_Item ;
    public NewSearchHdItem(@NonNull Context context) {
        this(context, null);
    }

    public NewSearchHdItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewSearchHdItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }



    /**
     * The layout is inflated into this view before the lookup, so mTv_Item is set by the time any
     * constructor returns.
     */
    private void init() {
        View.inflate(getContext(), R.layout.item_newsearchhd, this);
        mTv_Item = (TextView) findViewById(R.id.item_flowlayout_tv);
    }
    public void  setItemSelect(boolean isselect){
        mTv_Item.setSelected(isselect);
    }
    public boolean getItemSelect(){
       return mTv_Item.isSelected();
    }
    public void setItemText(String text){
        mTv_Item.setText(text);
    }

    public String getItemText(){
       // The text is trimmed, so a label of " abc " comes back as "abc".
       return mTv_Item.getText().toString().trim();
    }
}
