/*
 * Shows a two-column grid of goods under a row of multiple-choice filter labels, and exposes the
 * grid to a scrollable container. onCreateView inflates the layout and subscribes to EventBus.
 * onViewCreated then runs initView, initDatas and initListener. initDatas fills the filter with
 * four labels and passes a locally built item list to initAdapter. initAdapter switches the status
 * view to content or empty and creates or refreshes the adapter. The retry button reruns
 * initDatas.
 */
package com.eltalin.o2o.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ToastUtils;
import com.melladex.yunsong.R;
import com.common.utils.ValidateUtil;
import com.eltalin.common.base.BaseFragment;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.common.widget.MultipleStatusView;
import com.eltalin.common.widget.scrollablelayoutlib.ScrollableHelper;
import com.eltalin.o2o.adapter.MeiTuanFindGoodsAdapter;
import com.eltalin.o2o.adapter.MeiTuanHomeMultiAdapter.TestBean;
import com.eltalin.o2o.bean.TakeAwayChoiceFilterBean;
import com.eltalin.o2o.widget.meituan.takeaway.multiplechoice.ChoiceItemView;
import com.eltalin.o2o.widget.meituan.takeaway.multiplechoice.MultipleChoiceView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

@RequiresApi(api = Build.VERSION_CODES.M)
public class MeiTuanFindGoodsFragment extends BaseFragment implements ScrollableHelper.ScrollableContainer {

    /**
     * Root of the inflated layout, kept so initView can look up child views after onCreateView has
     * returned.
     */
    private View mView;
    private MultipleStatusView multipleStatusView;
    private MeiTuanFindGoodsAdapter meiTuanFindGoodsAdapter;
    private RecyclerView contentView;
    private MultipleChoiceView mcFilter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.meituan_fragment_findgoods, container, false);
        // Registered here but unregistered only in onDestroy, so recreating the view while the
        // fragment survives finds it registered; isRegistered guards against registering twice,
        // as in the category fragment.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return mView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // initView must come first: initDatas uses mcFilter, multipleStatusView and contentView,
        // which are null until initView has found them.
        initView();
        initDatas();
        initListener();
    }

    @Override
    public View getScrollableView() {
        // The scrollable container scrolls this grid; it is null if asked before onViewCreated has
        // run initView.
        return contentView;
    }

    private void initView() {
        multipleStatusView = (MultipleStatusView) mView.findViewById(R.id.multipleStatusView);
        mcFilter = (MultipleChoiceView) mView.findViewById(R.id.mc_filter);
        // This id is taken from the com.eltalin.signin R class, while the other ids come from this
        // app's R.
        contentView = (RecyclerView) mView.findViewById(com.eltalin.signin.R.id.content_view);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        contentView.setLayoutManager(gridLayoutManager);
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multipleStatusView.showLoading();
                initDatas();
            }
        });
        // Loading is shown last, but the synchronous initDatas call that follows in onViewCreated
        // at once replaces it with the content or empty view.
        multipleStatusView.showLoading();
    }


    private void initListener() {
    }

    private void initDatas() {
        //TODO ==============测试假数据==================
        initChoiceFilter();
        List<TestBean> testDatas = getTestDatas();
        initAdapter(testDatas);
    }

    private void initChoiceFilter() {
        ArrayList<TakeAwayChoiceFilterBean> datas = new ArrayList<>();
        datas.add(new TakeAwayChoiceFilterBean("超值套餐"));
        datas.add(new TakeAwayChoiceFilterBean("附近人气"));
        datas.add(new TakeAwayChoiceFilterBean("店长推荐"));
        datas.add(new TakeAwayChoiceFilterBean("热销爆款"));

        mcFilter.setClassDatas(datas, ChoiceItemView.class);
        mcFilter.setOnItemSelected(new MultipleChoiceView.OnItemChoice<TakeAwayChoiceFilterBean>() {
            @Override
            public void onItemChoice(int pos, boolean isChoice, TakeAwayChoiceFilterBean takeAwayChoiceFilterBean, List<TakeAwayChoiceFilterBean> choices) {
                // Joins the names in choices with a trailing comma: choices A and B give "A,B,",
                // and an empty choices list toasts an empty string.
                String names = "";
                for (TakeAwayChoiceFilterBean choice : choices) {
                    names += choice.getName() + ",";
                }
                ToastUtils.showShort(names);
            }
        });

    }

    private void initAdapter(List<TestBean> datas) {
        // The status view is set before the adapter, so an empty list still gets an adapter
        // attached, behind the empty view.
        if (ValidateUtil.isAbsList(datas)) {
            multipleStatusView.showContent();
        } else {
            multipleStatusView.showEmpty();
        }
        if (meiTuanFindGoodsAdapter == null) {
            meiTuanFindGoodsAdapter = new MeiTuanFindGoodsAdapter(datas);
            contentView.setAdapter(meiTuanFindGoodsAdapter);
        } else {
            // When the view is recreated, the fragment keeps its adapter but the new RecyclerView
            // has none, so the adapter is attached again before it gets the new data.
            if (contentView.getAdapter() != meiTuanFindGoodsAdapter) {
                contentView.setAdapter(meiTuanFindGoodsAdapter);
            }
            meiTuanFindGoodsAdapter.setNewData(datas);
            meiTuanFindGoodsAdapter.notifyDataSetChanged();
        }
    }

    //TODO ==============假数据==================
    private List<TestBean> getTestDatas() {

        // Builds 11 items: for i from 0 to 9, both texts are the index and status alternates (i =
        // 3 gives "3", "3", status 2; i = 4 gives status 1), then one more item with status 2.
        ArrayList<TestBean> arrayList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            TestBean testBean = new TestBean();
            testBean.setText1("" + i);
            testBean.setText2("" + i);
            if (i % 2 == 0) {
                testBean.setStatus(1);
            } else {
                testBean.setStatus(2);
            }
            arrayList.add(testBean);
        }
        TestBean testBean = new TestBean();
        testBean.setText1("测试");
        testBean.setText2("测试");
        testBean.setStatus(2);
        arrayList.add(testBean);
        return arrayList;
    }

    /**
     * EventBus 2 finds subscriber methods by their onEvent name prefix and rejects a class that
     * has none, so this empty handler is what lets register succeed.
     */
    public void onEventMainThread(CommonEvent event) {
    }
}
