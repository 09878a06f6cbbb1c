/*
 * Shows a paged list of recommended shops in a nested list view, and adds platform-wide activities
 * to each shop's activity list. Creating the view first requests the platform activities for the
 * city and coordinates. That callback then requests page one of shops, whatever its status, so the
 * activities are stored before shops are merged. Later pages come through loadMore, and a reload
 * through refresh; both share the page counter and the dataBeanList behind the adapter. Each
 * response is parsed with Gson, and a status other than 1 is reported by toast.
 */
package com.eltalin.o2o.fragment;

import android.content.Context;
import android.view.View;

import com.melladex.yunsong.R;
import com.common.utils.ValidateUtil;
import com.common.view.NestedListView;
import com.common.view.ViewController;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.api.ApiMineActions;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.o2o.adapter.HomeShopListAdapterV2;
import com.eltalin.o2o.bean.PlatformListBeanV2;
import com.eltalin.o2o.bean.ShopListBeanV2;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家列表
 */
public class ShopListViewControllerV2 extends ViewController<List<ShopListBeanV2.DataBean>> {
    /**
     * Context used for the adapter and for every toast and string lookup in the callbacks.
     */
    private Context mContext;
    private NestedListView lv_shop_list;
    private HomeShopListAdapterV2 shopListAdapter;

    /**
     * With this constructor city, lat and lng stay null and are passed to both requests as null.
     */
    public ShopListViewControllerV2(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * The only place city, lat and lng are set; they go to getPlatForm and, with lng before lat,
     * to the shop list request.
     */
    public ShopListViewControllerV2(Context context, String cityName, String mylatitude, String mylongitude) {
        super(context);
        this.mContext = context;
        this.city = cityName;
        this.lat=mylatitude;
        this.lng=mylongitude;
    }
    /**
     * 1-based page number sent as text with each shop request, with size as the page length also
     * sent as text, so page 3 sends "3" and "10".
     */
    private int page = 1;
    private int size = 10;
    /**
     * All shop rows loaded so far; handed to the adapter in onCreatedView, then cleared and
     * appended in place as pages arrive.
     */
    private List<ShopListBeanV2.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Platform activities from the last successful getPlatGames call, copied into each shop's game
     * list when a page arrives.
     */
    private List<PlatformListBeanV2.DataBean> pintaiHDList=new ArrayList<>();
    @Override
    protected int resLayoutId() {
        return R.layout.controller_shop_list;
    }

    /**
     * Lets the anonymous callback in getRecommendShopList2 call fillData on this controller.
     */
    private ShopListViewControllerV2 controller=this;
    @Override
    protected void onCreatedView(View contentView) {
        lv_shop_list = (NestedListView) contentView.findViewById(R.id.lv_shop_list);
        shopListAdapter=new HomeShopListAdapterV2(mContext,dataBeanList);
        lv_shop_list.setAdapter(shopListAdapter);
        // Resetting to 1 means the first shop request, made once the platform activities return,
        // loads page one and clears old rows.
        page=1;
        getPlatGames();
    }

    @Override
    protected void onBindView(List<ShopListBeanV2.DataBean> model) {}

    public void refresh() {
        page = 1;
        getRecommendShopList();
    }

    /**
     * The page is advanced before the request and is not rolled back on an empty page, so a
     * further loadMore skips ahead from there; a failed request steps it back.
     */
    public void loadMore() {
        page++;
        getRecommendShopList();
    }

    private String city;
    private String lat;
    private String lng;

    /**
     * province and county are never assigned in this class, so every request passes them as null.
     */
    private String province;

    private String county;

    /**
     * Sends the same request as getRecommendShopList. On failure it shows a toast and leaves page
     * as it is; on success it passes the parsed data to fillData whatever the status.
     */
    private void getRecommendShopList2(){
        ApiHomeActions.getRecommendShopList2(province,city,county,lng, lat,""+page,""+size,"", "", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson=new Gson();
                ShopListBeanV2 bean=gson.fromJson(responseInfo.result,ShopListBeanV2.class);
                if(1 == bean.getStatus()){
                    if(ValidateUtil.isAbsList(bean.getData())){
                        dataBeanList.addAll(bean.getData());
                        List<ShopListBeanV2.DataBean.GameListBean> gameListBeanList=new ArrayList<>();
                        for(int k=0;k<pintaiHDList.size();k++){
                            ShopListBeanV2.DataBean.GameListBean gameBean=new ShopListBeanV2.DataBean.GameListBean();
                            gameBean.setBossType(pintaiHDList.get(k).getBossType());
                            gameBean.setCanEnjoyTimes(pintaiHDList.get(k).getCanEnjoyTimes());
                            gameBean.setDescs(pintaiHDList.get(k).getDescs());
                            gameBean.setEndTime(pintaiHDList.get(k).getEndTime());
                            gameBean.setGameType(pintaiHDList.get(k).getGameType());
                            gameBean.setId(pintaiHDList.get(k).getId());
                            gameBean.setName(pintaiHDList.get(k).getName());
                            gameBean.setNote(pintaiHDList.get(k).getNote());
                            gameBean.setShopId(pintaiHDList.get(k).getShopId());
                            gameBean.setShopUsername(pintaiHDList.get(k).getShopUsername());
                            gameBean.setStartTime(pintaiHDList.get(k).getStartTime());
                            gameBean.setRuleList(pintaiHDList.get(k).getRuleList());
                            gameListBeanList.add(gameBean);
                        }
                        for(int i=0;i<bean.getData().size();i++){
                            if(bean.getData().get(i).getGameList()!=null&&bean.getData().get(i).getGameList().size()>0){
                                List<ShopListBeanV2.DataBean.GameListBean> gameListBeans=new ArrayList<ShopListBeanV2.DataBean.GameListBean>();
                                gameListBeans=bean.getData().get(i).getGameList();
                                bean.getData().get(i).setGameList(gameListBeans);
                            }
                        }
                    }
                    if(page<2&&dataBeanList!=null&&dataBeanList.size()>0){
                        dataBeanList.clear();
                    }
                    if(bean.getData().size()<=0){
                        ToastUtil.showToast(mContext,"没有更多了！");
                    }else{
                        dataBeanList.addAll(bean.getData());
                    }
                    shopListAdapter.notifyDataSetChanged();

                }else{
                    ToastUtil.showToast(mContext,bean.getError());
                }
                controller.fillData(bean.getData());
            }
            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(mContext, "获取列表失败");
            }
        });
    }

    /**
     * 获取外卖商家信息
     */
    protected void getRecommendShopList() {
        // Arguments in order: province, city, county, lng, lat, then page and size as strings,
        // then two empty strings.
        ApiHomeActions.getRecommendShopList2(province,city,county,lng, lat,""+page,""+size,"", "", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson=new Gson();
                ShopListBeanV2 bean=gson.fromJson(responseInfo.result,ShopListBeanV2.class);
                if(1 == bean.getStatus()){
                    // Merging runs only when both the page and the platform list have entries;
                    // otherwise shops keep the game lists the server sent.
                    if(bean.getData()!=null&&bean.getData().size()>0&&pintaiHDList!=null&&pintaiHDList.size()>0){
                        // One fresh GameListBean per platform activity, copied field by field;
                        // these same bean objects are then shared by every shop on the page.
                        List<ShopListBeanV2.DataBean.GameListBean> gameListBeanList=new ArrayList<>();
                        for(int k=0;k<pintaiHDList.size();k++){
                            ShopListBeanV2.DataBean.GameListBean gameBean=new ShopListBeanV2.DataBean.GameListBean();
                            gameBean.setBossType(pintaiHDList.get(k).getBossType());
                            gameBean.setCanEnjoyTimes(pintaiHDList.get(k).getCanEnjoyTimes());
                            gameBean.setDescs(pintaiHDList.get(k).getDescs());
                            gameBean.setEndTime(pintaiHDList.get(k).getEndTime());
                            gameBean.setGameType(pintaiHDList.get(k).getGameType());
                            gameBean.setId(pintaiHDList.get(k).getId());
                            gameBean.setName(pintaiHDList.get(k).getName());
                            gameBean.setNote(pintaiHDList.get(k).getNote());
                            gameBean.setShopId(pintaiHDList.get(k).getShopId());
                            gameBean.setShopUsername(pintaiHDList.get(k).getShopUsername());
                            gameBean.setStartTime(pintaiHDList.get(k).getStartTime());
                            gameBean.setRuleList(pintaiHDList.get(k).getRuleList());
                            gameListBeanList.add(gameBean);
                        }
                        for(int i=0;i<bean.getData().size();i++){
                            // A shop with its own activities gets the platform ones appended to
                            // its own list, and a shop without any gets the shared list itself.
                            // With two platform activities, a shop with one game ends with three
                            // entries and a shop with none ends with two.
                            if(bean.getData().get(i).getGameList()!=null&&bean.getData().get(i).getGameList().size()>0){
                                List<ShopListBeanV2.DataBean.GameListBean> gameListBeans=new ArrayList<ShopListBeanV2.DataBean.GameListBean>();
                                gameListBeans=bean.getData().get(i).getGameList();
                                gameListBeans.addAll(gameListBeanList);
                                bean.getData().get(i).setGameList(gameListBeans);
                            }else{
                                bean.getData().get(i).setGameList(gameListBeanList);
                            }
                        }
                    }
                    // On page one the previous rows are removed before appending, so refresh
                    // replaces the list. This happens before the empty check, so an empty first
                    // page leaves the list empty.
                    if(page<2&&dataBeanList!=null&&dataBeanList.size()>0){
                        dataBeanList.clear();
                    }
                    // If data is null with status 1, it is treated as an empty page. An empty
                    // page shows the no-more toast and leaves the list unchanged.
                    if(bean.getData()==null||bean.getData().size()<=0){
                        ToastUtil.showToast(mContext,"没有更多了！");
                    }else{
                        dataBeanList.addAll(bean.getData());
                    }
                    // Runs for every status-1 response, including an empty page.
                    shopListAdapter.notifyDataSetChanged();

                }else{
                    // A status other than 1 only shows the server's error; rows and page are left
                    // as they are.
                    ToastUtil.showToast(mContext,bean.getError());
                }
            }
            @Override
            public void onFailure(HttpException e, String s) {
                // The guard keeps page at 1 or above: a failed loadMore from page 2 goes from 3
                // back to 2, while a failed refresh stays at 1. No toast is shown.
                if(page>1){
                    page--;
                }
            }
        });
    }

    /**
     * 根据经纬度获取平台活动
     */
    protected void getPlatGames() {
        // Called once per created view; its success callback chains into getRecommendShopList.
        ApiMineActions.getPlatForm(city, lat, lng, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                PlatformListBeanV2 bean = gson.fromJson(responseInfo.result, PlatformListBeanV2.class);
                if (1 == bean.getStatus()) {
                    // Replaces rather than appends, so each shop page merges only the latest
                    // activities.
                    pintaiHDList.clear();
                    pintaiHDList.addAll(bean.getData());
                } else {
                    ToastUtil.showToast(mContext, bean.getError());
                }
                // Sits outside the status check, so shops load even when the activity request
                // returns an error. The merge then uses whatever pintaiHDList already held, which
                // is empty on the first run.
                getRecommendShopList();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // On network failure only a toast appears and no shop request is made, so the list
                // stays empty until refresh or loadMore.
                ToastUtil.showToast(mContext, mContext.getResources().getString(com.eltalin.common.R.string.Positioning_failed));
            }
        });
    }

}
