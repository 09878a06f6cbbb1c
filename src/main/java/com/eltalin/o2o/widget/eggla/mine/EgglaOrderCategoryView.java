/*
 * A widget that shows five order-status icons and an all-orders link. Each tap opens
 * EgglaOrderListActivity with an int extra named "position". A status item sends its row position
 * plus one, and the all-orders link sends 0.
 */
package com.eltalin.o2o.widget.eggla.mine;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.common.utils.GetTextUtil;
import com.eltalin.o2o.activity.order.EgglaOrderListActivity;
import com.eltalin.o2o.widget.eggla.mine.average.EgglaMineAverageBean;
import com.eltalin.o2o.widget.eggla.mine.average.EgglaMineAverageView;

import java.util.ArrayList;

public class EgglaOrderCategoryView extends FrameLayout implements View.OnClickListener {
    private EgglaMineAverageView egglaMineAverageView;
    private TextView egglaViewMineBottomTvAllorder;

    public EgglaOrderCategoryView(@NonNull Context context) {
        this(context, null);
    }

    public EgglaOrderCategoryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView must run before initDatas and initListener, because both use the views it looks up.
     */
    public EgglaOrderCategoryView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.eggla_view_ordercategory, this);
        initView();
        initDatas();
        initListener();
    }

    private void initListener() {
        egglaViewMineBottomTvAllorder.setOnClickListener(this);
    }

    /**
     * The order of these five items fixes the "position" each one sends. The first sends 1 and the
     * fifth sends 5.
     */
    private void initAverageDatas() {
        ArrayList<EgglaMineAverageBean> averageBeans = new ArrayList<>();
        averageBeans.add(new EgglaMineAverageBean(getResources().getDrawable(R.drawable.eggla_mine_icon_daifu), getText(R.string.eggla_mine_dzf)));
        averageBeans.add(new EgglaMineAverageBean(getResources().getDrawable(R.drawable.eggla_mine_icon_daisong), getText(R.string.eggla_mine_dps)));
        averageBeans.add(new EgglaMineAverageBean(getResources().getDrawable(R.drawable.eggla_mine_icon_peisnging), getText(R.string.eggla_mine_psz)));
        averageBeans.add(new EgglaMineAverageBean(getResources().getDrawable(R.drawable.eggla_mine_icon_pingjia), getText(R.string.eggla_mine_dpj)));
        averageBeans.add(new EgglaMineAverageBean(getResources().getDrawable(R.drawable.eggla_mine_icon_souhou), getText(R.string.eggla_mine_sh)));
        egglaMineAverageView.setDatas(averageBeans,EgglaMineAverageView.AverageType.IMAGE);

    }

    /**
     * Takes a string resource id and loads its text through GetTextUtil using this view's context.
     */
    private String getText(int res){
        return GetTextUtil.getResText(getContext(),res);
    }

    private void initDatas() {
        // The listener is set before the items are supplied. Adding one to the position keeps 0
        // free for the all-orders link; for example, the third item, at position 2, sends 3.
        egglaMineAverageView.setOnItemClickListener(new EgglaMineAverageView.OnItemClickListener<EgglaMineAverageBean>() {
            @Override
            public void onItemClick(EgglaMineAverageBean data,int position) {
                Intent intent = new Intent(getContext(), EgglaOrderListActivity.class);
                intent.putExtra("position",position+1);
                getContext().startActivity(intent);
            }
        });
        initAverageDatas();
    }

    private void initView() {
        egglaMineAverageView = (EgglaMineAverageView) findViewById(R.id.eggla_view_mine_bottom_ema);
        egglaViewMineBottomTvAllorder = (TextView) findViewById(R.id.eggla_view_mine_bottom_tv_allorder);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Sends 0, the value the status items never send, because their values start at 1.
            case R.id.eggla_view_mine_bottom_tv_allorder:
                Intent intent = new Intent(getContext(), EgglaOrderListActivity.class);
                intent.putExtra("position",0);
                getContext().startActivity(intent);
                break;
        }
    }
}
