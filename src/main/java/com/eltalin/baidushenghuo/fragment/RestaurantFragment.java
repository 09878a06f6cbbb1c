/*
 * Shows a school's restaurants in two parts inside one scrolling screen: a four-column grid of
 * recommended shops and a paged list below it, both filled from the same restaurant-list request
 * with different parameters. Each request reads the selected school id from shared preferences,
 * parses the JSON reply with Gson, writes into the list its adapter reads, then notifies that
 * adapter. The list grows through a scroll-to-bottom listener that advances the page field.
 * Swipe-to-refresh and EventBus events reset page to 1 and reload both parts. Tapping any shop
 * opens the shop screen with its details as intent extras.
 */
package com.eltalin.baidushenghuo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.activity.RestaurantSearchActivity;
import com.eltalin.baidushenghuo.activity.ShopActivity;
import com.eltalin.baidushenghuo.adapter.HomeShopHuoDongAdapter;
import com.eltalin.baidushenghuo.adapter.RestaurantGridViewAdapter;
import com.eltalin.baidushenghuo.api.ApiYunSongOrderActions;
import com.eltalin.baidushenghuo.bean.RestaurantListBean;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.SysUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.baidushenghuo.views.SmartScrollView;
import com.eltalin.common.base.BaseFragment;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.common.widget.MyGridView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class RestaurantFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private View view;
    private TextView mTvTitle;
    private MyGridView mGridViewPager;
    private ImageView iv_main_right;
    private ListView lv_list;
    private SmartScrollView smart_scrollView;
    /**
     * Current list page sent to the server; it starts at 1, is advanced by loadMore and is reset
     * to 1 by refresh and by events.
     */
    private int page = 1;
    /**
     * Page size is sent as text; order is passed unchanged to both requests.
     */
    private String size = "100", order;
    private String schoolId = "";
    private String isRecommend, content, searchType;

    /**
     * Backing list for restaurantListAdapter; it is only cleared and refilled in place, so the
     * list object handed to the adapter in initData stays the one the callbacks update.
     */
    private List<RestaurantListBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Recommended shops for the grid, likewise updated in place by getTuiJianRestaurantList.
     */
    private List<RestaurantListBean.DataBean> dataBeanList_tuijian = new ArrayList<>();


    private HomeShopHuoDongAdapter restaurantListAdapter;
    private RestaurantGridViewAdapter restaurantGridViewAdapter;
    private SharePreferenceUtils sharePreferenceUtils;
    private SwipeRefreshLayout mSwipeLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_restaurant,null);
        // Guarded because the view can be created again while the fragment is still registered;
        // the matching unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // initView must run first because initData uses the views it finds, and initData must
        // precede the two requests because they read sharePreferenceUtils, which initData creates.
        initView();
        initData();
        // Both requests are asynchronous, so their callbacks may finish in either order.
        getTuiJianRestaurantList();
        getRestaurantList(false);
        return view;
    }

    private void initView() {
        mTvTitle = view.findViewById(R.id.tv_main_title);
        iv_main_right = view.findViewById(R.id.iv_main_right);
        lv_list = view.findViewById(R.id.lv_list);
        mGridViewPager = view.findViewById(R.id.mGridViewPager);
        smart_scrollView = view.findViewById(R.id.smart_scrollView);
        mSwipeLayout = view.findViewById(R.id.mSwipeLayout);
        // This fragment's onRefresh runs when the user pulls down.
        mSwipeLayout.setOnRefreshListener(this);
        // setting its colors
        mSwipeLayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light,
                R.color.holo_orange_light, R.color.holo_red_light);

        mTvTitle.setText("餐厅");
        // The right header icon opens restaurant search through onClick.
        iv_main_right.setVisibility(View.VISIBLE);
        iv_main_right.setOnClickListener(this);
    }

    private void initData() {
        sharePreferenceUtils = new SharePreferenceUtils(getActivity());
        View textEntryView = LayoutInflater.from(getActivity()).inflate(R.layout.item_common_empty, null);
        // The ListView shows this view whenever the adapter reports no items.
        lv_list.setEmptyView(textEntryView);

        restaurantListAdapter = new HomeShopHuoDongAdapter(getActivity(), getActivity(), dataBeanList);
        lv_list.setAdapter(restaurantListAdapter);


        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Checks the position against the current list size before reading, so a tap on an
                // index the list no longer holds does nothing.
                if (position >= 0 && dataBeanList != null && dataBeanList.size() > 0 && dataBeanList.size() > position && dataBeanList.get(position) != null) {
                    Intent intent = new Intent(getActivity(), ShopActivity.class);
                    intent.putExtra("shopId", dataBeanList.get(position).getId());
                    intent.putExtra("isDaodian", dataBeanList.get(position).getIsDaoDian());
                    intent.putExtra("isPeiSong", dataBeanList.get(position).getIsPeiSong());
                    intent.putExtra("shopName", dataBeanList.get(position).getShopName());
                    intent.putExtra("affiche", dataBeanList.get(position).getAffiche());
                    intent.putExtra("descs", dataBeanList.get(position).getDescs());
                    intent.putExtra("imageUrl", dataBeanList.get(position).getImageUrl());
                    intent.putExtra("isLike", dataBeanList.get(position).getIsLike());
                    // Fixed value 6 for every shop opened from this fragment; the grid handler
                    // sends the same.
                    intent.putExtra("type", 6);
                    intent.putExtra("isWork", dataBeanList.get(position).getIsWork());
                    startActivity(intent);
                }
            }
        });

        restaurantGridViewAdapter = new RestaurantGridViewAdapter(getActivity(), dataBeanList_tuijian);
        mGridViewPager.setAdapter(restaurantGridViewAdapter);
        mGridViewPager.setNumColumns(4);

        mGridViewPager.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same bounds check and extras as the list handler, but read from the recommended
                // list.
                if (position >= 0 && dataBeanList_tuijian != null && dataBeanList_tuijian.size() > 0 && dataBeanList_tuijian.size() > position && dataBeanList_tuijian.get(position) != null) {
                    Intent intent = new Intent(getActivity(), ShopActivity.class);
                    intent.putExtra("shopId", dataBeanList_tuijian.get(position).getId());
                    intent.putExtra("isDaodian", dataBeanList_tuijian.get(position).getIsDaoDian());
                    intent.putExtra("isPeiSong", dataBeanList_tuijian.get(position).getIsPeiSong());
                    intent.putExtra("shopName", dataBeanList_tuijian.get(position).getShopName());
                    intent.putExtra("affiche", dataBeanList_tuijian.get(position).getAffiche());
                    intent.putExtra("descs", dataBeanList_tuijian.get(position).getDescs());
                    intent.putExtra("imageUrl", dataBeanList_tuijian.get(position).getImageUrl());
                    intent.putExtra("isLike", dataBeanList_tuijian.get(position).getIsLike());
                    intent.putExtra("type", 6);
                    intent.putExtra("isWork", dataBeanList_tuijian.get(position).getIsWork());
                    startActivity(intent);
                }
            }
        });

        smart_scrollView.setScanScrollChangedListener(new SmartScrollView.ISmartScrollChangedListener() {
            @Override
            public void onScrolledToBottom() {
                // The loading flag stops repeated bottom-scroll callbacks from starting a second
                // request before the first one's callback clears it.
                if (!smart_scrollView.getLoding()) {
                    smart_scrollView.setLoading(true);
                    loadMore();
                }
            }

            @Override
            public void onScrolledToTop() {
            }
        });
    }

    private void loadMore() {
        // Asks for another page only when more than 19 shops are loaded: 20 shops moves page from
        // 1 to 2, while 15 clears the flag at once and shows a no-more toast.
        if (dataBeanList.size() > 19) {
            page++;
            getRestaurantList(true);
        } else {
            smart_scrollView.setLoading(false);
            ToastUtil.showToast(getActivity(), "没有更多！");
        }
    }


    private void getRestaurantList(final boolean isLoadMore) {

        // Reread on every call, so the request uses the school most recently saved in preferences.
        schoolId = sharePreferenceUtils.getString("userSelectedschoolId", "");

        ApiYunSongOrderActions.getRestaurantList(schoolId, isRecommend, searchType,
                content, order, page + "", size, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        DebugUtils.print("餐厅列表" + responseInfo.result.toString());
                        RestaurantListBean bean = new Gson().fromJson(responseInfo.result, RestaurantListBean.class);
                        // Status 1 marks success; any other status shows the server's error text
                        // and leaves the list as it was.
                        if (1 == bean.getStatus()) {
                            // A first-page load replaces the list, while a load-more appends to
                            // it.
                            if(!isLoadMore){
                                if(dataBeanList!=null && dataBeanList.size()>0){
                                    dataBeanList.clear();
                                }
                            }
                            if (bean.getData() != null && bean.getData().size() > 0) {
                                    dataBeanList.addAll(bean.getData());
                            } else {
                                // An empty reply on a refresh leaves the list cleared, so the
                                // empty view appears; only a load-more shows the toast.
                                if (isLoadMore) {
                                    ToastUtil.showToast(getActivity(), "没有更多");
                                }
                            }
                        } else {
                            ToastUtil.showToast(getActivity(), bean.getError());
                        }
                        // Notified in every outcome so the ListView reflects clearing or
                        // appending.
                        restaurantListAdapter.notifyDataSetChanged();
                        finishRefresh();

                        // Height mode depends on page and reply size: on page 1, a reply of 1 to
                        // 18 shops passes true, false, and an empty reply or one of 19 or more
                        // passes true, true; later pages pass false, false.
                        if (page < 2) {
                            if (bean.getData() != null && bean.getData().size() > 0 && bean.getData().size() < 19) {
                                SysUtils.setListViewHeight(getActivity(), smart_scrollView, lv_list, true, false);
                            } else {
                                SysUtils.setListViewHeight(getActivity(), smart_scrollView, lv_list, true, true);
                            }

                        } else {
                            SysUtils.setListViewHeight(getActivity(), smart_scrollView, lv_list, false, false);
                        }
                        // The scroll view's loading flag is cleared in this callback.
                        smart_scrollView.setLoading(false);
                        // Stops the pull-to-refresh spinner; the recommended request does the
                        // same, so whichever reply arrives first ends it.
                        if (mSwipeLayout != null) {
                            mSwipeLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        if (mSwipeLayout != null) {
                            mSwipeLayout.setRefreshing(false);
                        }
                        finishRefresh();
                        // Clearing the flag lets the next bottom scroll try loading again.
                        smart_scrollView.setLoading(false);
                        restaurantListAdapter.notifyDataSetChanged();
                        ToastUtil.showToast(getActivity(), "获取订单列表失败");
                    }
                });
    }

    /**
     * 获取推荐餐厅列表
     */
    private void getTuiJianRestaurantList() {

        // Reads the school the same way getRestaurantList does.
        schoolId = sharePreferenceUtils.getString("userSelectedschoolId", "");

        // Fixed arguments: recommend flag "1", page "1" and size "8", so the grid never pages.
        ApiYunSongOrderActions.getRestaurantList(schoolId, "1", searchType, content,
                order, "1", "8", new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        DebugUtils.print("推荐餐厅列表" + responseInfo.result.toString());
                        RestaurantListBean bean = new Gson().fromJson(responseInfo.result, RestaurantListBean.class);
                        // With shops, the grid is shown and its contents replaced; with none, it
                        // is emptied and hidden; on any other status it is hidden but keeps its
                        // old items.
                        if (1 == bean.getStatus()) {
                            if (bean.getData() != null && bean.getData().size() > 0) {
                                mGridViewPager.setVisibility(View.VISIBLE);
                                if (dataBeanList_tuijian != null) {
                                    dataBeanList_tuijian.clear();
                                    dataBeanList_tuijian.addAll(bean.getData());
                                }
                                restaurantGridViewAdapter.notifyDataSetChanged();

                            } else {
                                dataBeanList_tuijian.clear();
                                restaurantGridViewAdapter.notifyDataSetChanged();
                                mGridViewPager.setVisibility(View.GONE);
                            }
                        } else {
                            mGridViewPager.setVisibility(View.GONE);
                            ToastUtil.showToast(getActivity(), bean.getError());
                        }

                        if (mSwipeLayout != null) {
                            mSwipeLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // On network failure the grid keeps its current items and visibility.
                        if (mSwipeLayout != null) {
                            mSwipeLayout.setRefreshing(false);
                        }
                        ToastUtil.showToast(getActivity(), "获取订单列表失败");
                    }
                });
    }


    /**
     * Called by EventBus on the main thread for each posted CommonEvent; keys 13 and 43 both
     * reload page 1 of the list and the recommendations.
     */
    public void onEventMainThread(CommonEvent event) {
        switch (event.getKey()) {
            case 13:
                // The id set here is replaced at once, because getRestaurantList and
                // getTuiJianRestaurantList reread schoolId from preferences.
                schoolId = event.getValue1();
                // page is reset here, so a reload after paging requests page 1.
                page = 1;
                getRestaurantList(false);
                getTuiJianRestaurantList();
                break;
            case 43:
                // Takes the id from a different event field than key 13; the reload that follows
                // works the same way.
                schoolId = event.getOtherValue();
                page = 1;
                getRestaurantList(false);
                getTuiJianRestaurantList();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_main_right:
                Intent intent = new Intent(getActivity(), RestaurantSearchActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Variant of loadMore for a pull-to-refresh list: it advances page when shops are loaded,
     * restarts at 1 when the list is empty, and in both cases requests an append.
     */
    private void loadMore(PullToRefreshBase<ListView> refreshView) {
        if (dataBeanList.size() > 0) {
            page++;
        } else {
            page = 1;
        }
        getRestaurantList(true);
    }

    private void finishRefresh() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        // The recommended request sends page "1" regardless of the page field, so running it
        // before the reset does not affect it.
        getTuiJianRestaurantList();
        // Reset before getRestaurantList, which reads page when building its request.
        page = 1;
        getRestaurantList(false);
    }
}
