/*
 * Shows a paged list of shops for one type id, near the user's saved city and coordinates.
 * onCreate reads the location from preferences and the type id, title, head image and background
 * from intent extras, then sends the first shop-page request and a type lookup before wiring the
 * adapter and pull-to-refresh. nowPage is state shared by the refresh and load-more listeners and
 * the asynchronous request callbacks. Refresh resets it to 1 and load-more raises it, and the
 * callbacks step it back when a page comes back empty or fails. juli fills distance and a rule
 * list into each shop, then either replaces or appends the adapter data depending on the page.
 * findIndexBizType can replace the head image and the type id used by later requests.
 */
package com.eltalin.baidushenghuo.activity.home;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.common.sys.sysCommon;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.adapter.RecommendShopAdapter;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.bean.FeaturedShopListBean;
import com.eltalin.baidushenghuo.bean.GameRuleBean;
import com.eltalin.baidushenghuo.bean.HomeShopTypeBean;
import com.eltalin.baidushenghuo.utils.DistanceCalculationUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.SysDBUtils;
import com.eltalin.common.base.BaseActivity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class RecommendShopListActivity extends BaseActivity {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refresh;
    @BindView(R.id.rv_recommend_shop)
    RecyclerView rvShop;

    @BindView(R.id.tv_main_title)
    TextView tv_main_title;

    @BindView(R.id.tv_back)
    TextView tv_back;

    /**
     * nowPage counts from 1 and is sent with every request, as is size as the page length.
     */
    private int nowPage = 1;
    private int size = 10;
    private String city = "";

    /**
     * Read from preferences in onCreate; if either is empty, juli skips the distance and rule-list
     * step.
     */
    private String userLat = "";
    private String userLng = "";

    private RecommendShopAdapter mAdapter;

    private SharePreferenceUtils sharePreferenceUtils;

    /**
     * Starts as the intent value and may be overwritten by findIndexBizType; each adapter update
     * passes whatever value it holds then.
     */
    private String headImageUrl = "";

    /**
     * Sent with every shop-list request; once findIndexBizType overwrites it, later pages and
     * refreshes use the new id, but a request already sent does not.
     */
    private String typeId="";

    private String pageBackImageUrl="";
    private String pageBackColor="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_shop);
        ButterKnife.bind(this);
        initData();
        sharePreferenceUtils = new SharePreferenceUtils(mContext);
        userLat = sharePreferenceUtils.getString("userSelectedLat", "");
        userLng = sharePreferenceUtils.getString("userSelectedLng", "");
        city = sharePreferenceUtils.getString("userSelectedCity", "");
        typeId=getIntent().getStringExtra(EXTRA.TYPEID);

        headImageUrl=getIntent().getStringExtra(EXTRA.IMAGEURL);
        // Both requests go out here, but their callbacks use mAdapter, which is created a few
        // lines below.
        findAllCommend();
        findIndexBizType();

        pageBackColor=getIntent().getStringExtra(EXTRA.PAGEBACKCOLOR);
        pageBackImageUrl=getIntent().getStringExtra(EXTRA.PAGEBACKIMAGEURL);

        if(!TextUtils.isEmpty(getIntent().getStringExtra(EXTRA.TITLE)))
        tv_main_title.setText(getIntent().getStringExtra(EXTRA.TITLE));

        mAdapter = new RecommendShopAdapter();
        rvShop.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        rvShop.setAdapter(mAdapter);


        refresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Load-more asks for the next page; on an empty, failed-status or failed reply,
                // findAllCommend steps this back to the last loaded page.
                nowPage++;
                findAllCommend();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh always restarts at page 1, so the reply replaces the list instead of
                // being appended.
                nowPage = 1;
                findAllCommend();
            }
        });

        // A background image URL takes priority, and the colour is used only when no image URL was
        // passed. The image is fetched on a separate thread because Android forbids network access
        // on the main thread, and the Drawable is applied back on the UI thread.
        if(!TextUtils.isEmpty(pageBackImageUrl)){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        InputStream is = (InputStream) new URL(pageBackImageUrl).getContent();
                        final Drawable background = Drawable.createFromStream(is, "src");
                        is.close();
                        runOnUiThread(new Runnable() {
                            public void run() {
                                rvShop.setBackground(background);
                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }else if(!TextUtils.isEmpty(pageBackColor)){
            // Color.parseColor accepts strings such as "#RRGGBB" or a colour name.
            rvShop.setBackgroundColor(Color.parseColor(pageBackColor));
        }

        mAdapter.setHeadImage(headImageUrl);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {


        tv_back.setVisibility(View.VISIBLE);
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    public void findIndexBizType() {
        // The saved banner style string is parsed to an int and sent with the type lookup.
        int typeStyle= Integer.parseInt( SharePreferenceMethodUtils.getBannerStyle());
        ApiHomeActions.getHomeShopTypeList(typeId, city, userLat, userLng,typeStyle, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                HomeShopTypeBean resultBean = gson.fromJson(responseInfo.result, HomeShopTypeBean.class);
                if (1 == resultBean.getStatus() && resultBean.getData() != null && resultBean.getData().size() > 0) {
                    for (int i = 0; i < resultBean.getData().size(); i++) {
                        if (resultBean.getData().get(i) != null)
                            // type 6: recommended shop entry
                            switch (6 - resultBean.getData().get(i).getType()) {
                                case 0:
                                    // Each matching entry overwrites these fields, so with several
                                    // type-6 entries the last one wins.
                                    headImageUrl=resultBean.getData().get(i).getImageUrl();
                                    typeId=resultBean.getData().get(i).getId()+"";
                                    mAdapter.setHeadImage(headImageUrl);
                                    break;
                            }
                    }

                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });

    }

    public void findAllCommend() {


        // The converted city is stored back in city, so the conversion runs again on each later
        // page request.
        if (!TextUtils.isEmpty(city))
            city = sysCommon.convertSHI(city);
        ApiHomeActions.getShopList("", city, "", "", userLng, userLat,
                typeId, "" + nowPage, "" + size, "", "", "", "", new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Gson gson = new Gson();
                        FeaturedShopListBean bean = gson.fromJson(responseInfo.result, FeaturedShopListBean.class);
                        // Only a status of 1 with a non-empty list counts as a page. Distances are
                        // filled in and the adapter is updated before the refresh indicators are
                        // finished.
                        if (1 == bean.getStatus() && bean.getData() != null && bean.getData().size() > 0) {
                            juli(bean.getData());
                            setRefreshState(bean.getData().size());
                        } else {
                            // The toast shows only when the first page has no data. If page 3
                            // comes back empty, nowPage drops to 2, so the next load-more asks for
                            // page 3 again.
                            if (nowPage == 1&&(bean.getData()==null||bean.getData().size()==0)) {
                                ToastUtils.showShort(R.string.current_city_not_open_service);
                            }
                            if (nowPage > 1) nowPage--;
                        }
                        setRefreshState(size);
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        // A network failure also steps the page back so that a retry requests the
                        // same page, and it still finishes the indicators so the spinner stops.
                        ToastUtils.showShort(R.string.get_list_filed);
                        if (nowPage > 1) nowPage--;
                        setRefreshState(size);
                    }
                });

    }


    /**
     * Fills distance and the platform rule list into each shop, then gives the list to the
     * adapter.
     */
    protected void juli(List<FeaturedShopListBean.DataBean> beanList) {
        String lat = userLat;
        String lng = userLng;

        List<GameRuleBean> gameRuleBeans = new ArrayList<>();

        // Read once from the local database; the same list object is set on every shop in this
        // page.
        List<GameRuleBean> gameRuleBeanList = SysDBUtils.getInstance().getPlatFormBeanList(-1L);

        // Without both coordinates, the shops go to the adapter without distance or rule list.
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
            for (int i = 0; i < beanList.size(); i++) {

                //根据当前经纬度  和  商家经纬度  计算距离
                beanList.get(i).setDistance(DistanceCalculationUtils.juli(lat, lng, beanList.get(i).getLat(), beanList.get(i).getLng()));

                beanList.get(i).setGameRuleBeanList(gameRuleBeanList);
            }
        }
        // Page 1 replaces the adapter contents, so a refresh discards earlier pages; later pages
        // are appended.
        if (nowPage == 1) {

            mAdapter.setData(beanList, headImageUrl);
        } else {
            mAdapter.addData(beanList, headImageUrl);
        }
    }

    /**
     * The refresh indicator is closed only for page 1, and the load-more indicator every time.
     */
    private void setRefreshState(int count) {
        if (nowPage == 1) {
            refresh.finishRefresh();
        }
        refresh.finishLoadmore();
    }

    /**
     * Keys for the intent extras read in onCreate; all are read as strings, and TITLE is shown
     * only when non-empty.
     */
    public class EXTRA {
        public static final String TITLE = "title";
        public static final String IMAGEURL = "imageurl";
        public static final String PAGEBACKCOLOR = "pageBackColor";
        public static final String PAGEBACKIMAGEURL = "pageBackImageUrl";
        public static final String TYPEID = "typeId";
    }

}
