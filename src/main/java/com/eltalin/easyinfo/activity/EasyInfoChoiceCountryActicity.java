/*
 * Lists the counties of the city passed in the intent and, when one is tapped, stores the
 * province, city and county through EasyInfoDatasUtil before closing. It ends the chain started by
 * the city chooser, which finished itself, so closing here returns to the screen that opened the
 * city chooser.
 */
package com.eltalin.easyinfo.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltalin.easyinfo.R;
import com.eltalin.easyinfo.bean.EasyInfoCityBean;
import com.eltalin.easyinfo.utils.EasyInfoDatasUtil;

import java.util.List;

/**
 * 区县级别选择
 */

public class EasyInfoChoiceCountryActicity extends EasyInfoBaseActivity
{
    private RecyclerView easyinfoActivityChoicecityRv;
    /**
     * Set from the "countryDatas" extra written by the city chooser; its counties fill the list.
     */
    private EasyInfoCityBean.DataBean.CitiesBean dataBean;
    private BaseQuickAdapter<EasyInfoCityBean.DataBean.CitiesBean.CountiesBean, BaseViewHolder> beanBaseQuickAdapter;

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
        dataBean = (EasyInfoCityBean.DataBean.CitiesBean) getIntent().getSerializableExtra("countryDatas");
        initAdapter(dataBean.getCounties());
    }

    private void initAdapter(final List<EasyInfoCityBean.DataBean.CitiesBean.CountiesBean> data)
    {
        // The adapter is built once; later calls only replace the data and refresh.
        if (beanBaseQuickAdapter == null)
        {
            beanBaseQuickAdapter = new BaseQuickAdapter<EasyInfoCityBean.DataBean.CitiesBean.CountiesBean, BaseViewHolder>(R.layout.easyinfo_item_choicecity, data)
            {
                @Override
                protected void convert(BaseViewHolder baseViewHolder, EasyInfoCityBean.DataBean.CitiesBean.CountiesBean dataBean)
                {
                    baseViewHolder.setText(R.id.easyinfo_item_choicecity_tvcity,dataBean.getCounty());
                }
            };
            beanBaseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
            {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i)
                {
                    final EasyInfoCityBean.DataBean.CitiesBean.CountiesBean dataBean = beanBaseQuickAdapter.getData().get(i);
                    // Province and city come from the keys that earlier screens forwarded.
                    // getString yields null for a missing key, and that null is passed to the util
                    // as is. The county comes from the tapped row.
                    Bundle extras = getIntent().getExtras();
                    if (extras != null)
                    {
                        EasyInfoDatasUtil.putProvince(extras.getString("choiceProvince"));
                        EasyInfoDatasUtil.putCity(extras.getString("choiceCity"));
                        EasyInfoDatasUtil.putContry(dataBean.getCounty());
                    }
                    // Runs whether or not anything was stored, so a tap always closes the screen.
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

    /**
     * Adds nothing to the base onCreate, which already calls initView and initData.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }
}
