/*
 * Shows the shop's first-level categories as a horizontally paged grid that is hidden whenever
 * there is nothing to show. The constructor inflates the layout, wires a 2-row by 5-column paging
 * layout manager with a snap helper, then requests the category list for the shop tied to the
 * user's selected location. A successful response with status 1 and a non-empty list fills or
 * refreshes the adapter and shows the view. A parse failure, another status, an empty list or a
 * network failure hides it. onRefresh repeats the same request, and tapping a category posts two
 * CommonEvents.
 */
package com.eltalin.o2o.widget.eggla.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.LogUtils;
import com.melladex.yunsong.R;
import com.gcssloop.widget.PagerGridLayoutManager;
import com.gcssloop.widget.PagerGridSnapHelper;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.o2o.adapter.shop.EgglaHomeFirstCategoryAdapter;
import com.eltalin.o2o.bean.EgglaSecondaryBean;
import com.eltalin.o2o.widget.eggla.listener.EgglaViewRefreshListener;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * @Description : 商城一级分类
 */
public class EgglaHomeShopFirstCategoryView extends FrameLayout implements PagerGridLayoutManager.PageListener, EgglaViewRefreshListener {
    private RecyclerView egglaViewHomeShopfirstcategoryRv;
    private EgglaHomeFirstCategoryAdapter categoryAdapter;
    private PagerGridLayoutManager mLayoutManager;
    /**
     * Each page holds mRows × mColumns = 10 cells, so 13 categories would span two pages of the
     * horizontal pager.
     */
    private int mRows=2;
    private int mColumns=5;
    public EgglaHomeShopFirstCategoryView(@NonNull Context context) {
        this(context, null);
    }

    public EgglaHomeShopFirstCategoryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EgglaHomeShopFirstCategoryView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.eggla_view_home_shopfirstcategory, this);
        initView();
        // initView must run first so the RecyclerView field is already set when the asynchronous
        // response reaches initAdapter.
        initDatas();
    }

    private void initDatas() {
        initClass();
    }

    private void initView() {
        egglaViewHomeShopfirstcategoryRv = findViewById(R.id.eggla_view_home_shopfirstcategory_rv);
        mLayoutManager = new PagerGridLayoutManager(
                mRows, mColumns, PagerGridLayoutManager.HORIZONTAL);
        mLayoutManager.setPageListener(this);
        egglaViewHomeShopfirstcategoryRv.setLayoutManager(mLayoutManager);
        PagerGridSnapHelper pageSnapHelper = new PagerGridSnapHelper();
        // The snap helper makes a fling settle on a whole page of the grid rather than part-way
        // between pages.
        pageSnapHelper.attachToRecyclerView(egglaViewHomeShopfirstcategoryRv);
    }


    /**
     * 获取商家分类
     */
    private void initClass() {
        String userSelectLocationShopId = SharePreferenceMethodUtils.getUserSelectLocationShopId();
        // The string concatenation turns a null stored shop id into the text "null" rather than
        // passing null to the request.
        ApiHomeActions.getCategoryList("" + userSelectLocationShopId, "1", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("商家分类", responseInfo.result);
                Gson gson = new Gson();
                EgglaSecondaryBean egglaSecondaryBean;
                // Malformed JSON is mapped to null, so it takes the same hide branch as a
                // non-success status.
                try {
                    egglaSecondaryBean = gson.fromJson(responseInfo.result, EgglaSecondaryBean.class);
                } catch (JsonParseException e) {
                    egglaSecondaryBean = null;
                }
                // Only status 1 counts as success. Any other status hides the whole section, as
                // does a null or empty data list.
                if (egglaSecondaryBean != null && egglaSecondaryBean.getStatus() == 1) {
                    List<EgglaSecondaryBean.DataBean> data = egglaSecondaryBean.getData();
                    if (data != null && data.size() > 0) {//商家分类列表
                        initAdapter(data);
                        setVisibility(VISIBLE);
                    } else {//隐藏整个位置
                        setVisibility(GONE);
                    }
                } else {//隐藏整个位置
                    setVisibility(GONE);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                setVisibility(GONE);
            }
        });
    }

    private void initAdapter(List<EgglaSecondaryBean.DataBean> data) {
        // The first non-empty response creates the adapter, its click handling and the binding to
        // the RecyclerView. Later responses from onRefresh reuse that adapter, swap in the new
        // list and redraw.
        if (categoryAdapter == null) {
            categoryAdapter = new EgglaHomeFirstCategoryAdapter(data, getContext());
            //相应RecyclerView数据变化事件（更新、删除、添加）
            categoryAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                    categoryAdapter.getItemCount();
                }
            });
            categoryAdapter.setItemClickListener(new EgglaHomeFirstCategoryAdapter.ItemClickListener() {
                @Override
                public void onIemClick(EgglaSecondaryBean.DataBean model) {
                    // A category without an id posts nothing. Otherwise key 114 carries the id as
                    // a string and is posted before the bare key 109 event.
                    if (model != null && model.getId() != null) {
                        EventBus.getDefault().post(new CommonEvent(114, "" + model.getId()));
                        EventBus.getDefault().post(new CommonEvent(109));
                    }
                }
            });
            egglaViewHomeShopfirstcategoryRv.setAdapter(categoryAdapter);
        } else {
            categoryAdapter.setmClassDatas(data);
            categoryAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPageSizeChanged(int pageSize) {

    }

    @Override
    public void onPageSelect(int pageIndex) {

    }

    @Override
    public void onRefresh() {
        // Refreshing fetches the category list again. The view stays hidden or visible according
        // to the new response.
        initDatas();
    }
}
