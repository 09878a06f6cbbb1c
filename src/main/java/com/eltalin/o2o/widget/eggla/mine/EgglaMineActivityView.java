/*
 * Horizontal strip of banner images, inflated from a layout into this frame. The constructor
 * inflates the layout first, then finds and sets up the RecyclerView, then fills it with two fixed
 * drawable resource ids. Inside the quick adapter's convert step, Glide loads each id into a
 * rounded image.
 */
package com.eltalin.o2o.widget.eggla.mine;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melladex.yunsong.R;
import com.eltalin.baidushenghuo.views.RoundedImageView;

import java.util.ArrayList;

public class EgglaMineActivityView extends FrameLayout {

    private RecyclerView recyclerView;
    private BaseQuickAdapter<Integer, BaseViewHolder> baseQuickAdapter;

    public EgglaMineActivityView(@NonNull Context context) {
        this(context, null);
    }

    public EgglaMineActivityView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EgglaMineActivityView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This must run before initView, because findViewById only finds the list once the layout
        // has been inflated into this frame.
        View.inflate(context, R.layout.eggla_view_mine_activity, this);
        initView();
        // This comes after initView because initAdapter sets the adapter on recyclerView, which
        // stays null until initView looks it up.
        initDatas();
    }

    private void initDatas() {

        // The items are drawable resource ids, so the strip shows these two banners in this fixed
        // order.
        ArrayList<Integer> bannerDatas = new ArrayList<>();
        bannerDatas.add(R.drawable.eggla_mine_banner1);
        bannerDatas.add(R.drawable.eggla_mine_banner2);
        initAdapter(bannerDatas);
    }

    private void initAdapter(ArrayList<Integer> bannerDatas) {



        // The first call builds the adapter around the given list and attaches it to the list. Any
        // later call keeps the same adapter and swaps in the new list instead.
        if (baseQuickAdapter == null) {
            baseQuickAdapter = new BaseQuickAdapter<Integer, BaseViewHolder>(R.layout.eggla_item_mine_activity, bannerDatas) {
                @Override
                protected void convert(BaseViewHolder helper, Integer item) {

                    RoundedImageView roundedImageView = helper.getView(R.id.eggla_item_mine_activity_riv);
                    // Glide takes the Integer as a drawable resource id and loads that image into
                    // the row's rounded view.
                    Glide.with(mContext)
                            .load(item)
                            .into(roundedImageView);
                }
            };
            recyclerView.setAdapter(baseQuickAdapter);
        } else {
            baseQuickAdapter.setNewData(bannerDatas);
            baseQuickAdapter.notifyDataSetChanged();
        }


    }

    private void initView() {
        recyclerView = findViewById(R.id.eggla_view_mine_activity_rv);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // Horizontal orientation makes the banners scroll sideways instead of stacking.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);

    }


}
