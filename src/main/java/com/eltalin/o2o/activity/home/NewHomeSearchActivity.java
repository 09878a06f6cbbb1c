/*
 * Shows a shop search screen: the user types a keyword or taps a saved one, and the screen asks
 * ApiHomeActions for the first page of matching shops, shows them in a RecyclerView and pages in
 * more as the list scrolls. Past keywords are kept in shared preferences as one string joined by
 * "=", and while the search box is empty they are shown without repeats, newest first. Sort tabs,
 * a sort popup and a filter popup each set orderType or filterType and rerun the search, so every
 * request carries the current location, keyword, sort and filter fields. onCreate must call
 * initView before initListener and initData, since both use the views it looks up.
 */
package com.eltalin.o2o.activity.home;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melladex.yunsong.R;
import com.common.utils.GetTextUtil;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.bean.FiltrateBean;
import com.eltalin.baidushenghuo.utils.AutoFlowLayout;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.baidushenghuo.views.FlowPopWindow;
import com.eltalin.common.base.BaseActivity;
import com.eltalin.common.widget.MultipleStatusView;
import com.eltalin.common.widget.flowlayout.FlowLayoutItem;
import com.eltalin.o2o.adapter.NewSearchAdapter;
import com.eltalin.o2o.bean.NewSearchShopData;
import com.eltalin.o2o.data.SORT_TYPE;
import com.eltalin.o2o.utils.ShopUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

public class NewHomeSearchActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {


    private NewSearchAdapter newSearchAdapter;
    private RecyclerView recyclerView;
    private LinearLayout linearLayoutSearchData;
    /**
     * Page number sent with each request; searchShop resets it to 1 and loadMoreShop advances it,
     * so it holds the last page asked for.
     */
    private int mPage = 1;
    private TextView textViewBack;
    /**
     * Only mKeyWords gets the empty string here; the five location fields stay null until
     * initLocation fills them from shared preferences.
     */
    private String mProvince, mCity, mDistrict, mLat, mLng, mKeyWords = "";
    private EditText editTextSearch;
    private LinearLayout linearLayoutHistory;
    private ImageView imageViewClearHistory;
    private AutoFlowLayout flowLayoutHistroy;
    /**
     * Keywords in the same order as the history chips, so a chip's click position indexes its
     * word.
     */
    private ArrayList<String> historyList;
    private ImageView imageViewClearSearch;
    /**
     * The sort code and the comma-joined filter ids sent with every search; an empty filterType
     * asks for no filter.
     */
    private String orderType = SORT_TYPE.ZONGHE, filterType = "";
    private LinearLayout layoutTop;
    private LinearLayout ll_shaixuan;
    /**
     * Replaced each time the sort popup opens, so its option listeners dismiss the window
     * currently shown.
     */
    private PopupWindow sortPopupWindow;
    private TextView tv_comprehensive, tv_xiaoliang, tv_peisong, tv_shaixuan;
    private SwipeRefreshLayout swipeRefreshLayout;
    private MultipleStatusView multipleStatusView;

    @Override
    public void initView() {
        // Looks up every view and gives the list a vertical linear layout; this must run before
        // any listener or data setup touches these fields.
        recyclerView = (RecyclerView) findViewById(R.id.activity_newhomesearch_rv_searchdata);
        textViewBack = (TextView) findViewById(R.id.activity_newhomesearch_tv_back);
        editTextSearch = (EditText) findViewById(R.id.activity_newhomesearch_et_search_content);
        linearLayoutHistory = (LinearLayout) findViewById(R.id.activity_newhomesearch_layout_history);
        imageViewClearHistory = (ImageView) findViewById(R.id.activity_newhomesearch_img_clearhistory);
        flowLayoutHistroy = (AutoFlowLayout) findViewById(R.id.activity_newhomesearch_fl_history);
        imageViewClearSearch = (ImageView) findViewById(R.id.activity_newhomesearch_img_clearsearch);
        linearLayoutSearchData = (LinearLayout) findViewById(R.id.activity_newhomesearch_layout_searchdata);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        layoutTop = (LinearLayout) findViewById(R.id.activity_newhomesearch_layout_top);
        ll_shaixuan = (LinearLayout) findViewById(R.id.ll_shaixuan);
        tv_comprehensive = (TextView) findViewById(R.id.tv_comprehensive);
        tv_xiaoliang = (TextView) findViewById(R.id.tv_xiaoliang);
        tv_peisong = (TextView) findViewById(R.id.tv_peisong);
        tv_shaixuan = (TextView) findViewById(R.id.tv_shaixuan);
        // This id comes from another module's R class, unlike the other ids here.
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(com.eltalin.signin.R.id.content_view);
        multipleStatusView = (MultipleStatusView) findViewById(R.id.multipleStatusView);

    }

    private void initListener() {

        swipeRefreshLayout.setOnRefreshListener(this);
        tv_comprehensive.setOnClickListener(this);
        tv_xiaoliang.setOnClickListener(this);
        tv_peisong.setOnClickListener(this);
        tv_shaixuan.setOnClickListener(this);
        textViewBack.setOnClickListener(this);
        imageViewClearHistory.setOnClickListener(this);
        imageViewClearSearch.setOnClickListener(this);
        editTextSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // 3 is the value of Android's EditorInfo.IME_ACTION_SEARCH, the keyboard's search
                // key. The word is saved to history before the search, and returning true consumes
                // every editor action, search or not.
                if (actionId == 3) {
                    addHistory();
                    mKeyWords = GetTextUtil.getTextViewText(editTextSearch);
                    searchShop();
                    linearLayoutHistory.setVisibility(View.GONE);
                    linearLayoutSearchData.setVisibility(View.VISIBLE);
                }
                return true;
            }
        });
        editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any text shows the clear button; empty text hides the results and reloads the
                // history, which itself decides whether the history panel appears.
                if (!TextUtils.isEmpty(charSequence) && charSequence.length() > 0) {
                    imageViewClearSearch.setVisibility(View.VISIBLE);
                } else {
                    linearLayoutSearchData.setVisibility(View.GONE);
                    imageViewClearSearch.setVisibility(View.GONE);
                    initHistoryDatas();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry shows the loading state and reruns the first-page search with the current
                // keyword, sort and filter.
                multipleStatusView.showLoading();
                searchShop();
            }
        });
    }

    /**
     * 添加搜索记录
     */
    private void addHistory() {
        // Appends the box text to the stored history with "=" as separator, so a stored "tea" plus
        // a new "cake" becomes "tea=cake"; repeats are kept here and only removed when the history
        // is shown.
        String searchWord = GetTextUtil.getTextViewText(editTextSearch);
        String searchHistory = SharePreferenceMethodUtils.getSearchHistory();
        if (TextUtils.isEmpty(searchHistory)) {
            SharePreferenceMethodUtils.putSearchHistory(searchWord);
        } else {
            SharePreferenceMethodUtils.putSearchHistory(searchHistory + "=" + searchWord);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The sales and delivery tabs highlight themselves in black, grey out the other two
            // tabs and search again with a fixed sort code.
            case R.id.tv_xiaoliang://销量
                tv_xiaoliang.setTextColor(ContextCompat.getColor(mContext, com.eltalin.common.R.color.black));
                tv_comprehensive.setTextColor(ContextCompat.getColor(mContext, com.eltalin.common.R.color.gray_6));
                tv_peisong.setTextColor(ContextCompat.getColor(mContext, com.eltalin.common.R.color.gray_6));
                orderType = "3";
                searchShop();
                break;
            case R.id.activity_newhomesearch_tv_back:
                onBackPressed();
                break;
            case R.id.activity_newhomesearch_img_clearsearch://清空搜索内容
                editTextSearch.setText("");
                break;
            case R.id.activity_newhomesearch_img_clearhistory://清空历史
                // Storing an empty string makes initHistoryDatas hide the history panel.
                SharePreferenceMethodUtils.putSearchHistory("");
                initHistoryDatas();
                break;
            case R.id.tv_comprehensive://综合
                // The comprehensive tab only highlights itself and opens the sort popup under
                // ll_shaixuan; no search runs until an option inside that popup is picked.
                tv_comprehensive.setTextColor(ContextCompat.getColor(mContext, com.eltalin.common.R.color.black));
                tv_xiaoliang.setTextColor(ContextCompat.getColor(mContext, com.eltalin.common.R.color.gray_6));
                tv_peisong.setTextColor(ContextCompat.getColor(mContext, com.eltalin.common.R.color.gray_6));
                showShaiXuanPopupWindow(ll_shaixuan);
                break;
            case R.id.tv_peisong://配送
                tv_peisong.setTextColor(ContextCompat.getColor(mContext, com.eltalin.common.R.color.black));
                tv_comprehensive.setTextColor(ContextCompat.getColor(mContext, com.eltalin.common.R.color.gray_6));
                tv_xiaoliang.setTextColor(ContextCompat.getColor(mContext, com.eltalin.common.R.color.gray_6));
                orderType = "2";
                searchShop();
                break;
            case R.id.tv_shaixuan:
                // A new filter window is created on each tap and dropped below the top bar.
                FlowPopWindow flowPopWindow = new FlowPopWindow(NewHomeSearchActivity.this);
                flowPopWindow.showAsDropDown(layoutTop);
                flowPopWindow.setOnConfirmClickListener(new FlowPopWindow.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(List<FiltrateBean> dictList) {
                        // Collects the id of each selected child across all groups, each followed
                        // by a comma: selected ids 5 and 7 give "5,7,". Nothing selected leaves
                        // the builder empty, which clears the filter.
                        StringBuilder sb = new StringBuilder();
                        for (FiltrateBean fb : dictList) {
                            List<FiltrateBean.Children> cdList = fb.getChildren();
                            for (int x = 0; x < cdList.size(); x++) {
                                FiltrateBean.Children children = cdList.get(x);
                                if (children.isSelected) {
                                    sb.append(children.id + ",");
                                }
                            }
                        }
                        //有选中的id
                        if (!TextUtils.isEmpty(sb.toString())) {
                            filterType = sb.toString();
                        } else {
                            filterType = "";
                        }
                        searchShop();
                    }

                    @Override
                    public void onConfirmReset(List<FiltrateBean> dictList) {
                        // Reset closes the window, clears the filter and searches with none.
                        flowPopWindow.dismiss();
                        filterType = "";
                        searchShop();
                    }
                });
                break;
        }
    }

    @Override
    public void initData() {
        // Location must be read before any search can send it; the history is shown at once
        // because the box starts empty.
        initLocation();
        initHistoryDatas();
    }

    /**
     * 初始化当前定位信息
     */
    private void initLocation() {
        mProvince = SharePreferenceMethodUtils.getUserSelectProvince();
        mCity = SharePreferenceMethodUtils.getUserSelectCity("");
        mDistrict = SharePreferenceMethodUtils.getUserSelectDistrict();
        mLat = SharePreferenceMethodUtils.getUserSelectedLat();
        mLng = SharePreferenceMethodUtils.getUserSelectedLng();
    }

    /**
     * 开始搜索(需要从第一页开始搜索)
     */
    private void searchShop() {
        // Always restarts at page 1, so a new keyword, sort or filter replaces the list rather
        // than adding to it. Both callbacks stop the pull-to-refresh spinner before updating the
        // status view.
        mPage = 1;
        ApiHomeActions.getNewSearchShopList(mProvince, mCity, mDistrict, mLng, mLat, mPage + "", orderType, filterType, mKeyWords, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                stopRefresh();
                Gson gson = new Gson();
                NewSearchShopData bean = gson.fromJson(responseInfo.result, NewSearchShopData.class);
                // Status 1 with rows replaces the list and shows content; status 1 with no rows
                // shows the empty state; any other status shows the error state and toasts the
                // server's message.
                if (1 == bean.getStatus()) {
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        initAdapter(bean.getData());
                        multipleStatusView.showContent();
                    } else {
                        multipleStatusView.showEmpty();
                    }
                } else {
                    multipleStatusView.showError();
                    ToastUtil.showToast(NewHomeSearchActivity.this, bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                stopRefresh();
                multipleStatusView.showError();
                ToastUtil.showToast(NewHomeSearchActivity.this, getResources().getString(com.eltalin.common.R.string.Network_connection_error));
            }
        });
    }

    /**
     * 停止刷新
     */
    private void stopRefresh() {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * 开始加载更多
     */
    private void loadMoreShop() {
        // The page is advanced before the request and rolled back on failure, so a retry after
        // loadMoreFail asks for the same page again.
        mPage++;
        ApiHomeActions.getNewSearchShopList(mProvince, mCity, mDistrict, mLng, mLat, mPage + "", orderType, filterType, mKeyWords, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("新搜索列表加载更多", responseInfo.result);
                Gson gson = new Gson();
                NewSearchShopData bean = gson.fromJson(responseInfo.result, NewSearchShopData.class);
                // Rows are appended and the adapter is told further loads may follow; an empty
                // page or a status other than 1 ends paging, and in those cases mPage keeps its
                // advanced value.
                if (1 == bean.getStatus()) {
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        newSearchAdapter.addData(bean.getData());
                        newSearchAdapter.notifyDataSetChanged();
                        newSearchAdapter.loadMoreComplete();
                    } else {
                        newSearchAdapter.loadMoreEnd();
                    }
                } else {
                    newSearchAdapter.loadMoreEnd();
                    ToastUtil.showToast(NewHomeSearchActivity.this, bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                mPage--;
                newSearchAdapter.loadMoreFail();
                ToastUtil.showToast(NewHomeSearchActivity.this, getResources().getString(com.eltalin.common.R.string.Network_connection_error));
            }
        });
    }

    /**
     * The first non-empty result builds the adapter, wires the item click and the load-more
     * listener, and attaches it to the list; later results only swap its data. Paging can
     * therefore start only after a first successful search.
     */
    private void initAdapter(List<NewSearchShopData.DataBean> data) {
        if (newSearchAdapter == null) {
            newSearchAdapter = new NewSearchAdapter(data);
            newSearchAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The position indexes the adapter's current data, which includes any pages
                    // appended by loadMoreShop.
                    NewSearchShopData.DataBean dataBean = newSearchAdapter.getData().get(position);
                    switch (view.getId()) {
                        case R.id.item_newsearch_rimg:
                            // Only a click on the item's image opens the shop, passing the shop id
                            // as text and 0.0 as the last argument.
                            ShopUtils.gotoShop(NewHomeSearchActivity.this, dataBean.getId()+"",0.0);
                            break;
                    }
                }

            });
            newSearchAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    loadMoreShop();
                }
            }, recyclerView);
            recyclerView.setAdapter(newSearchAdapter);
        } else {
            newSearchAdapter.setNewData(data);
            newSearchAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 初始化历史搜索记录数据
     */
    private void initHistoryDatas() {
        // Called at start, after the box is cleared and after the history is wiped, so it rebuilds
        // the chips from storage each time.
        String searchHistory = SharePreferenceMethodUtils.getSearchHistory();
        if (TextUtils.isEmpty(searchHistory)) {
            linearLayoutHistory.setVisibility(View.GONE);
        } else {
            linearLayoutHistory.setVisibility(View.VISIBLE);
            linearLayoutSearchData.setVisibility(View.GONE);

            // Splits the stored string, drops repeats keeping each word's first place, then
            // reverses so the latest searches come first: "a=b=a" gives a, b, then b, a.
            String[] historyArray = searchHistory.split("=");
            flowLayoutHistroy.setMaxLines(Integer.MAX_VALUE);
            // Old chips are removed before adding, so repeated calls do not stack copies.
            flowLayoutHistroy.clearViews();
            historyList = getHistoryList(historyArray);
            Collections.reverse(historyList);
            for (String key : historyList) {
                FlowLayoutItem flowLayoutItem = new FlowLayoutItem(this);
                flowLayoutItem.setItemText(key);
                flowLayoutHistroy.addView(flowLayoutItem);
            }
            // The listener reads historyList at click time, so it follows the list built by the
            // latest call.
            flowLayoutHistroy.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
                @Override
                public void onItemClick(int position, View v) {
                    linearLayoutHistory.setVisibility(View.GONE);
                    linearLayoutSearchData.setVisibility(View.VISIBLE);
                    mKeyWords = historyList.get(position);
                    // Setting the box text fires the text watcher, which here only shows the clear
                    // button because the text is not empty.
                    editTextSearch.setText(mKeyWords);
                    searchShop();
                }
            });
        }
    }

    /**
     * 去除现有的历史搜索列表数据中重复的搜索历史
     */
    private ArrayList<String> getHistoryList(String[] historyArray) {
        // LinkedHashSet drops exact repeats while keeping first-seen order; the result is a new
        // list that initHistoryDatas reverses in place.
        LinkedHashSet<String> setHistory = new LinkedHashSet<String>();
        for (int i = 0; i < historyArray.length; i++) {
            setHistory.add(historyArray[i]);
        }
        return new ArrayList<String>(setHistory);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be found before listeners are attached, and both before initData, which shows
        // the history panel.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newhomesearch);
        initView();
        initListener();
        initData();
    }

    private void showShaiXuanPopupWindow(View v) {
        // A new popup is built on each open; being focusable and touchable outside, it closes on a
        // tap outside it or the back key. Its background is a mostly transparent black.
        sortPopupWindow = new PopupWindow();
        View popView = View.inflate(this, R.layout.home_shaixuan_pop, null);
        sortPopupWindow.setContentView(popView);
        sortPopupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        sortPopupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        sortPopupWindow.setFocusable(true);
        sortPopupWindow.setOutsideTouchable(true);
        sortPopupWindow.setBackgroundDrawable(new ColorDrawable(0x33000000));
        initZongHePopView(popView);
        sortPopupWindow.showAsDropDown(v);
    }

    private void initZongHePopView(View popView) {
        TextView tv_zonghe = (TextView) popView.findViewById(R.id.tv_zonghe);
        TextView tv_pingfen = (TextView) popView.findViewById(R.id.tv_pingfen);
        TextView tv_start = (TextView) popView.findViewById(R.id.tv_start);
        TextView tv_yunfei = (TextView) popView.findViewById(R.id.tv_yunfei);
        View view_null = popView.findViewById(R.id.view_null);
        // Each option closes the popup, sets its sort constant and reruns the first-page search.
        tv_zonghe.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                sortPopupWindow.dismiss();
                orderType = SORT_TYPE.ZONGHE;
                searchShop();
            }
        });
        tv_pingfen.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                sortPopupWindow.dismiss();
                orderType = SORT_TYPE.PINGFEN;
                searchShop();
            }
        });
        tv_start.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                sortPopupWindow.dismiss();
                orderType = SORT_TYPE.QISONG;
                searchShop();
            }
        });
        tv_yunfei.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                sortPopupWindow.dismiss();
                // Delivery fee sorts by the code the delivery-fee tab (tv_peisong) sends.
                orderType = SORT_TYPE.JULI;
                searchShop();
            }
        });
        // Tapping the blank area closes the popup without changing the sort.
        view_null.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                sortPopupWindow.dismiss();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads from page 1; searchShop's callbacks stop the spinner whether the
        // request succeeds or fails.
        searchShop();
    }
}
