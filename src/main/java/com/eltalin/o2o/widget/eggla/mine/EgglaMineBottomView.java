/*
 * Lower part of the mine page: a row of five order-status entries, an all-orders link, and a
 * container of extra sections. The constructor inflates the layout, finds the child views, fills
 * the container and wires the all-orders click. Each time the view is attached to a window, it
 * sets the item click handler again and rebuilds the five entries. A stored style flag chooses the
 * icon set for those entries. Both click paths open the order list activity with an integer
 * "position" extra.
 */
package com.eltalin.o2o.widget.eggla.mine;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.common.utils.GetTextUtil;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.o2o.activity.order.EgglaOrderListActivity;
import com.eltalin.o2o.widget.eggla.EgglaContainerView;
import com.eltalin.o2o.widget.eggla.helper.EgglaCombinationHelper;
import com.eltalin.o2o.widget.eggla.listener.EgglaViewRefreshListener;
import com.eltalin.o2o.widget.eggla.mine.average.EgglaMineAverageBean;
import com.eltalin.o2o.widget.eggla.mine.average.EgglaMineAverageView;

import java.util.ArrayList;

public class EgglaMineBottomView extends FrameLayout implements View.OnClickListener, EgglaViewRefreshListener {

    private EgglaMineAverageView egglaMineAverageView;
    private EgglaContainerView egglaContainerView;
    private TextView egglaViewMineBottomTvAllorder;

    public EgglaMineBottomView(@NonNull Context context) {
        this(context, null);
    }

    public EgglaMineBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EgglaMineBottomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // By default the view fills its parent in both directions. A parent that adds this view
        // with its own layout params replaces these.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        View.inflate(context, R.layout.eggla_view_mine_bottom, this);
        initView();
        initListener();
    }

    private void initListener() {
        egglaViewMineBottomTvAllorder.setOnClickListener(this);
    }

    /**
     * Because the rebuild happens on every attach, the click listener and the five entries are set
     * again each time. The style flag is therefore read anew at each attach.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        initDatas();
    }

    private void initDatas() {

        egglaMineAverageView.setOnItemClickListener(new EgglaMineAverageView.OnItemClickListener<EgglaMineAverageBean>() {
            @Override
            public void onItemClick(EgglaMineAverageBean data, int position) {

                //直接通过position定义点击的是哪个
                //代付款:0,待发货:1,待收货:2,待评价:3,售后:4
                Intent intent = new Intent(getContext(), EgglaOrderListActivity.class);
                // The value is offset by one so that the all-orders button can use 0. The items
                // are numbered 0 to 4 as listed above, so tapping the third item (position 2)
                // sends 3, and the five items send 1 to 5.
                intent.putExtra("position", position + 1);
                getContext().startActivity(intent);
            }
        });

        initAverageDatas();
    }

    private void initAverageDatas() {


        ArrayList<EgglaMineAverageBean> averageBeans = new ArrayList<>();

        // Each of the five entries checks the same flag. The value "1" picks the _hm icon, and any
        // other value, including empty or null, picks the plain icon. The order of the adds fixes
        // the positions 0 to 4 that the click handler relies on.
        if ("1".equals(SharePreferenceMethodUtils.getIsUseHanmeiStyle())) {
            averageBeans.add(new EgglaMineAverageBean(getResources().getDrawable(R.drawable.eggla_mine_icon_daifu_hm), getText(R.string.eggla_mine_dzf)));
        } else {
            averageBeans.add(new EgglaMineAverageBean(getResources().getDrawable(R.drawable.eggla_mine_icon_daifu), getText(R.string.eggla_mine_dzf)));
        }

        if ("1".equals(SharePreferenceMethodUtils.getIsUseHanmeiStyle())) {
            averageBeans.add(new EgglaMineAverageBean(getResources().getDrawable(R.drawable.eggla_mine_icon_daisong_hm), "待发货"));
        } else {
            averageBeans.add(new EgglaMineAverageBean(getResources().getDrawable(R.drawable.eggla_mine_icon_daisong), getText(R.string.eggla_mine_dps)));
        }

        if ("1".equals(SharePreferenceMethodUtils.getIsUseHanmeiStyle())) {
        averageBeans.add(new EgglaMineAverageBean(getResources().getDrawable(R.drawable.eggla_mine_icon_peisnging_hm), "待收货"));
        } else {
            averageBeans.add(new EgglaMineAverageBean(getResources().getDrawable(R.drawable.eggla_mine_icon_peisnging), getText(R.string.eggla_mine_psz)));
        }

        if ("1".equals(SharePreferenceMethodUtils.getIsUseHanmeiStyle())) {
            averageBeans.add(new EgglaMineAverageBean(getResources().getDrawable(R.drawable.eggla_mine_icon_pingjia_hm), getText(R.string.eggla_mine_dpj)));
        } else {
            averageBeans.add(new EgglaMineAverageBean(getResources().getDrawable(R.drawable.eggla_mine_icon_pingjia), getText(R.string.eggla_mine_dpj)));
        }

        if ("1".equals(SharePreferenceMethodUtils.getIsUseHanmeiStyle())) {
            averageBeans.add(new EgglaMineAverageBean(getResources().getDrawable(R.drawable.eggla_mine_icon_souhou_hm), getText(R.string.eggla_mine_sh)));
        } else {
            averageBeans.add(new EgglaMineAverageBean(getResources().getDrawable(R.drawable.eggla_mine_icon_souhou), getText(R.string.eggla_mine_sh)));
        }

        egglaMineAverageView.setDatas(averageBeans, EgglaMineAverageView.AverageType.IMAGE);
    }

    private void initView() {
        egglaMineAverageView = findViewById(R.id.eggla_view_mine_bottom_ema);
        egglaContainerView = findViewById(R.id.eggla_view_mine_bottom_container);
        egglaViewMineBottomTvAllorder = findViewById(R.id.eggla_view_mine_bottom_tv_allorder);
        initCombinationView();
    }

    private void initCombinationView() {

        // Sections are registered by class, so the helper receives types rather than view
        // instances.
        EgglaCombinationHelper egglaCombinationHelper = new EgglaCombinationHelper();
        String hasMinePageGallery = SharePreferenceMethodUtils.getHasMinePageGallery();
        // The gallery section is registered only when the stored flag is exactly "1". An empty or
        // missing value leaves it out, so only the service view is registered.
        if (!TextUtils.isEmpty(hasMinePageGallery) && hasMinePageGallery.equals("1")) {
            egglaCombinationHelper.regist(EgglaMineActivityView.class);
        }
        // The service view is always registered, after the gallery when the gallery is present.
        egglaCombinationHelper.regist(EgglaMineServiceView.class);

        // This runs once from the constructor, so a later change to the gallery flag only affects
        // a newly built view.
        egglaContainerView.init(egglaCombinationHelper);


    }

    /**
     * Resolves label strings through GetTextUtil with this view's context. Most of the entry
     * labels above go through here.
     */
    private String getText(int res) {
        return GetTextUtil.getResText(getContext(), res);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.eggla_view_mine_bottom_tv_allorder:
                intent = new Intent(getContext(), EgglaOrderListActivity.class);
                // 0 stands for the whole order list and stays distinct from the values 1 to 5 that
                // the status entries send.
                intent.putExtra("position", 0);
                getContext().startActivity(intent);
                break;
        }

    }

    /**
     * Left empty; the entries are rebuilt on each attach instead.
     */
    @Override
    public void onRefresh() {

    }
}
