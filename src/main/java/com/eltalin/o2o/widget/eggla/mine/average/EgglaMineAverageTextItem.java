/*
 * Shows two stacked lines of text from an inflated layout and switches both to white when a stored
 * preference asks for it.
 */
package com.eltalin.o2o.widget.eggla.mine.average;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;

public class EgglaMineAverageTextItem extends FrameLayout {
    private TextView tvTop;
    private TextView tvBottom;

    public EgglaMineAverageTextItem(@NonNull Context context) {
        this(context, null);
    }

    public EgglaMineAverageTextItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EgglaMineAverageTextItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout's views become children of this frame here, so initView must run after this
        // call for its lookups to find them.
        inflate(context, R.layout.eggla_item_average_text, this);
        initView();

    }

    private void initView() {
        tvTop = (TextView) findViewById(R.id.eggla_item_average_text_top);
        tvBottom = (TextView) findViewById(R.id.eggla_item_average_text_bottom);

    }

    public void setText(String topText,String bottomText){
        tvTop.setText(topText);
        tvBottom.setText(bottomText);

        // Colour is only ever set to white and never reset. With any value other than "1" the
        // layout's colours stay, but an item already turned white stays white on later calls.
        if ("1".equals(SharePreferenceMethodUtils.getIsUseColorForMy())) {
            tvTop.setTextColor(getResources().getColor(R.color.white));
            tvBottom.setTextColor(getResources().getColor(R.color.white));
        }
    }
}
