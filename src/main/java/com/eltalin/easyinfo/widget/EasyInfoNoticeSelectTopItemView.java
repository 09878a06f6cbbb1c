/*
 * One price option row: it inflates its layout, caches the day text, the price text and the
 * background container, and exposes setters that the parent selector uses to fill and highlight
 * it. Selection is shown only by switching the container background between a resource colour and
 * white.
 */
package com.eltalin.easyinfo.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.eltalin.easyinfo.R;

public class EasyInfoNoticeSelectTopItemView extends FrameLayout{
    private TextView easyinfoItemNoticeselecttopTvdays;
    private TextView easyinfoItemNoticeselecttopMoney;
    private FrameLayout easyinfoItemNoticeselecttopContainer;

    public EasyInfoNoticeSelectTopItemView(Context context) {
        this(context,null);
    }

    public EasyInfoNoticeSelectTopItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * The layout is inflated before initView so that the lookups find the children.
     */
    public EasyInfoNoticeSelectTopItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.easyinfo_item_noticeselecttop, this);
        initView();
    }

    private void initView() {
        easyinfoItemNoticeselecttopTvdays = (TextView) findViewById(R.id.easyinfo_item_noticeselecttop_tvdays);
        easyinfoItemNoticeselecttopMoney = (TextView) findViewById(R.id.easyinfo_item_noticeselecttop_money);
        easyinfoItemNoticeselecttopContainer = (FrameLayout) findViewById(R.id.easyinfo_item_noticeselecttop_container);
    }

    /**
     * Changes only the background; the text views keep their own styling.
     */
    public void setItemSelect(boolean isSelect){
        if (isSelect){
            easyinfoItemNoticeselecttopContainer.setBackgroundColor(getResources().getColor(R.color.EasyInfoIndefitorDefault));
        }else {
            easyinfoItemNoticeselecttopContainer.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Appends the day unit character to the string passed, so callers pass the bare number.
     */
    public void setDay(String dats) {
        easyinfoItemNoticeselecttopTvdays.setText(dats+"天");
    }

    /**
     * Prefixes the yuan sign and shows the price string unformatted.
     */
    public void setMoney(String money) {
        easyinfoItemNoticeselecttopMoney.setText("￥"+money);
    }
}
