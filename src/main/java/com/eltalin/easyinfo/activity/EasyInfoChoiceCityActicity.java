/*
 * Shows the cities of one region entry passed in the intent and, when a city is tapped, passes
 * that city on to the county chooser. The screen finishes itself after launching the next one, so
 * backing out of the county screen skips this list.
 */
package com.eltalin.easyinfo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltalin.easyinfo.R;
import com.eltalin.easyinfo.bean.EasyInfoCityBean;

import java.util.List;

/**
 * 城市选择
 */

public class EasyInfoChoiceCityActicity extends EasyInfoBaseActivity
{
    private RecyclerView easyinfoActivityChoicecityRv;
    /**
     * Comes from the "cityDatas" serializable extra, which must be present because initCityList
     * dereferences it right away.
     */
    private EasyInfoCityBean.DataBean dataBean;
    private BaseQuickAdapter<EasyInfoCityBean.DataBean.CitiesBean, BaseViewHolder> beanBaseQuickAdapter;

    @Override
    protected boolean isHaveTitle()
    {
        return true;
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.easyinfo_activity_choicecity;
    }

    @Override
    public void initView()
    {
        easyinfoActivityChoicecityRv = findViewById(R.id.content_view);
    }

    @Override
    public void initData()
    {
        super.setCurrentTitle("选择位置");
        initCityList();
    }


    private void initCityList()
    {
        dataBean = (EasyInfoCityBean.DataBean) getIntent().getSerializableExtra("cityDatas");
        initAdapter(dataBean.getCities());
    }

    private void initAdapter(final List<EasyInfoCityBean.DataBean.CitiesBean> data)
    {
        // Only the first call builds the adapter, click handler and layout manager; a later call
        // just swaps the list in place and refreshes.
        if (beanBaseQuickAdapter == null)
        {
            beanBaseQuickAdapter = new BaseQuickAdapter<EasyInfoCityBean.DataBean.CitiesBean, BaseViewHolder>(R.layout.easyinfo_item_choicecity, data)
            {
                @Override
                protected void convert(BaseViewHolder baseViewHolder, EasyInfoCityBean.DataBean.CitiesBean dataBean)
                {
                    baseViewHolder.setText(R.id.easyinfo_item_choicecity_tvcity,dataBean.getCity());
                }
            };
            beanBaseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
            {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i)
                {
                    // Reads from the adapter's current data rather than the captured list, so the
                    // item always matches whatever setNewData last installed.
                    EasyInfoCityBean.DataBean.CitiesBean dataBean = beanBaseQuickAdapter.getData().get(i);
                    Intent startIntent = getStartIntent(EasyInfoChoiceCountryActicity.class);
                    startIntent.putExtra("countryDatas",dataBean);
                    // All incoming extras, such as any "choiceProvince", are forwarded with the
                    // city name added under "choiceCity"; the county screen reads both keys.
                    // putExtras merges these in, so "countryDatas" survives unless the incoming
                    // bundle has the same key. If extras are null, only "countryDatas" is sent.
                    Bundle extras = getIntent().getExtras();
                    if (extras != null)
                    {
                        extras.putString("choiceCity",dataBean.getCity());
                        startIntent.putExtras(extras);
                    }
                    startActivity(startIntent);
                    // Finishing here removes this list from the back stack.
                    finish();
                }
            });
            easyinfoActivityChoicecityRv.setLayoutManager(new LinearLayoutManager(this));
            easyinfoActivityChoicecityRv.setAdapter(beanBaseQuickAdapter);
        }else
        {
            beanBaseQuickAdapter.setNewData(data);
            beanBaseQuickAdapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }
}
