/*
 * Fetches a paged list of recommended shops from the home API and shows it in two places: as rows
 * in a ListView adapter and as one inflated card per shop in a LinearLayout container.
 * onCreatedView builds the adapter and requests page 1, and each loadMore call advances the page
 * and requests again. A successful response is parsed with Gson, appended to the list the adapter
 * was given, and passed to the base class's fillData. onBindView turns a batch of shops into
 * cards. A failed request rolls the page number back, so the next loadMore asks for the same page
 * again.
 */
package com.eltalin.o2o.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melladex.yunsong.R;
import com.common.utils.ValidateUtil;
import com.common.view.ViewController;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.adapter.ModHomeShopListAdapter;
import com.eltalin.baidushenghuo.adapter.home.ModHomeShopDiscountAdapter;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.bean.ModHomeShopHuodongBean;
import com.eltalin.baidushenghuo.manager.AutoLineFeedLayoutManager;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家列表的控制器
 */

public class ShopListViewController extends ViewController<List<ModHomeShopHuodongBean.DataBean>> {
    private Context mContext;
    /**
     * 1-based page sent with each request. loadMore raises it and a failed request lowers it
     * again; size is the page length, sent as a string.
     */
    private int page = 1;
    private int size = 10;
    /**
     * Neither constructor sets province or county, so both are sent as null unless set elsewhere.
     */
    private String province;
    private String city;
    private String county;
    /**
     * Set only by the four-argument constructor; the one-argument constructor leaves city, lat and
     * lng null.
     */
    private String lng;
    private String lat;
    private ListView lv_shop_list;
    private LinearLayout ll_container;
    /**
     * The list handed to the ListView adapter; onSuccess appends each batch to it and then
     * notifies the adapter.
     */
    private List<ModHomeShopHuodongBean.DataBean> dataBeanList = new ArrayList<>();
    private ModHomeShopListAdapter shopListAdapter;

    public ShopListViewController(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * shi is stored as the city and lon as lng.
     */
    public ShopListViewController(Context context, String shi, String lat, String lon) {
        super(context);
        mContext = context;
        city = shi;
        this.lat = lat;
        this.lng = lon;
    }

    @Override
    protected int resLayoutId() {
        return R.layout.controller_shop_list;
    }

    @Override
    protected void onCreatedView(View view) {
        lv_shop_list = (ListView) view.findViewById(R.id.lv_shop_list);
        ll_container = (LinearLayout) view.findViewById(R.id.ll_container);

        // mContext is cast to Activity here and in the image loader, so the controller must be
        // built with an Activity context or this line throws ClassCastException.
        shopListAdapter = new ModHomeShopListAdapter((Activity) mContext, mContext, dataBeanList);
        lv_shop_list.setAdapter(shopListAdapter);

        // Restarts paging from page 1 each time the view is created.
        page = 1;
        getRecommendShopList();

        setListener();
    }

    private void setListener() {

    }

    /**
     * For example, after the first load page is 1, so this requests page 2; if that request fails,
     * page returns to 1.
     */
    public void loadMore() {
        page = page + 1;
        getRecommendShopList();
    }

    /**
     * Lets the anonymous request callback call fillData on this controller.
     */
    private ShopListViewController controller = this;

    @Override
    protected void onBindView(List<ModHomeShopHuodongBean.DataBean> data) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        for (final ModHomeShopHuodongBean.DataBean info : data) {
            View view = inflater.inflate(R.layout.item_home_huodong_list_mod, null);
            final ViewHolder viewHolder = new ViewHolder();

            viewHolder.iv_image = (ImageView) view.findViewById(R.id.iv_image);
            viewHolder.iv_image1 = (ImageView) view.findViewById(R.id.iv_image1);
            viewHolder.iv_image2 = (ImageView) view.findViewById(R.id.iv_image2);
            viewHolder.iv_image3 = (ImageView) view.findViewById(R.id.iv_image3);
            viewHolder.iv_image4 = (ImageView) view.findViewById(R.id.iv_image4);
            viewHolder.tv_name_address = (TextView) view.findViewById(R.id.tv_name_address);
            viewHolder.tv_score = (TextView) view.findViewById(R.id.tv_score);
            viewHolder.tv_orderCounts = (TextView) view.findViewById(R.id.tv_orderCounts);
            viewHolder.tv_appointmentTime = (TextView) view.findViewById(R.id.tv_appointmentTime);
            viewHolder.tv_distance = (TextView) view.findViewById(R.id.tv_distance);
            viewHolder.rb_xingxing = (RatingBar) view.findViewById(R.id.rb_xingxing);
            viewHolder.tv_huodong_1 = (TextView) view.findViewById(R.id.tv_huodong_1);
            viewHolder.tv_huodong_2 = (TextView) view.findViewById(R.id.tv_huodong_2);
            viewHolder.tv_huodong_3 = (TextView) view.findViewById(R.id.tv_huodong_3);
            viewHolder.tv_huodong_4 = (TextView) view.findViewById(R.id.tv_huodong_4);
            viewHolder.tv_peisong = (TextView) view.findViewById(R.id.tv_peisong);
            viewHolder.ll_huodong_4 = (LinearLayout) view.findViewById(R.id.ll_huodong_4);
            viewHolder.ll_huodong_3 = (LinearLayout) view.findViewById(R.id.ll_huodong_3);
            viewHolder.ll_huodong_2 = (LinearLayout) view.findViewById(R.id.ll_huodong_2);
            viewHolder.ll_huodong_1 = (LinearLayout) view.findViewById(R.id.ll_huodong_1);
            viewHolder.tv_safety_grade = (TextView) view.findViewById(R.id.tv_safety_grade);
            viewHolder.iv_dayang = (ImageView) view.findViewById(R.id.iv_dayang);
            viewHolder.recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
            // 延迟200毫秒后在UI线程加载店铺图片
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Loads the image at a fixed 200x200 size. The placeholder is shown
                            // when loading fails. A screen left meanwhile is skipped, as Glide
                            // refuses it.
                            if (ValidateUtil.isDestroy((Activity) mContext)) {
                                return;
                            }
                            Glide.with(mContext).load(info.getImageUrl())
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .override(200, 200)
                                    .error(R.drawable.icon_no_pic)
                                    .into(viewHolder.iv_image);
                        }
                    });
                }
            }, 200);

            viewHolder.tv_name_address.setText(info.getShopName());
            // Shows the booking time only for shops with IsDaoDian equal to 1 and IsPeiSong not
            // equal to 1; other shops keep the layout's default text.
            if (1 != info.getIsPeiSong() && 1 == info.getIsDaoDian()) {
                viewHolder.tv_appointmentTime.setText("可预订" + "  " + info.getAppointmentTime());
            }
            try {
                // The star value is turned into text and parsed. A value that does not parse,
                // including a null turned into text, throws, and the catch leaves the rating bar
                // unchanged.
                viewHolder.rb_xingxing.setRating(Float.parseFloat("" + info.getStar()));
            } catch (Exception e) {
            }
            // Both branches give the same text for 0; a count of 35 gives 月售35单.
            if (info.getMonthOrderCount() != 0) {
                viewHolder.tv_orderCounts.setText("月售" + info.getMonthOrderCount() + "单");
            } else {
                viewHolder.tv_orderCounts.setText("月售0单");
            }
            // The length is read as kilometres. Below 1 it is shown in metres, so 0.35 gives 0.35
            // × 1000 followed by m. From 1 up to under 50 it is shown with km, and at 50 or more
            // the field is blank.
            if (info.getLength() < 50) {
                if (info.getLength() < 1) {
                    viewHolder.tv_distance.setText(info.getLength() * 1000 + "m");
                } else {
                    viewHolder.tv_distance.setText(info.getLength() + "km");
                }
            } else {
                viewHolder.tv_distance.setText("");
            }

            // Each card gets its own layout manager and discount adapter for its list of activity
            // names.
            AutoLineFeedLayoutManager layoutManager = new AutoLineFeedLayoutManager(mContext, false);
            viewHolder.recyclerView.setLayoutManager(layoutManager);
            List<String> gameList = new ArrayList<>();
            // Null entries are skipped, but getGameList() itself must not return null or this loop
            // throws.
            for (int i = 0; i < info.getGameList().size(); i++) {
                if (null != info.getGameList().get(i)) {
                    gameList.add(info.getGameList().get(i).getName());
                }
            }
            ModHomeShopDiscountAdapter adapter = new ModHomeShopDiscountAdapter(mContext, gameList);
            viewHolder.recyclerView.setAdapter(adapter);

            if (!TextUtils.isEmpty(info.getFoodSafeLevel())) {
                viewHolder.tv_safety_grade.setText("食品安全等级" + info.getFoodSafeLevel());
            } else {
                viewHolder.tv_safety_grade.setText("");
            }

            // The iv_dayang image is hidden only when IsWork is exactly 1 and shown for any other
            // value.
            if (info.getIsWork() == 1) {
                viewHolder.iv_dayang.setVisibility(View.GONE);
            } else {
                viewHolder.iv_dayang.setVisibility(View.VISIBLE);
            }
            ll_container.addView(view);
        }

    }

    /**
     * 获取推荐商家列表
     */
    private void getRecommendShopList() {
        String huodongId = "";
        String pageId = "";

        // Page and size are sent as strings, so page 2 goes out as "2".
        ApiHomeActions.getRecommendShopList2(province, city, county, lng, lat, page + "", size + "", huodongId,
                pageId, new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Gson gson = new Gson();
                        ModHomeShopHuodongBean bean = gson.fromJson(responseInfo.result,
                                ModHomeShopHuodongBean.class);
                        // On status 1 the batch is appended only when ValidateUtil.isAbsList
                        // accepts it, and the adapter is notified either way. Any other status
                        // shows the server's error text.
                        if (1 == bean.getStatus()) {
                            if (ValidateUtil.isAbsList(bean.getData())) {
                                dataBeanList.addAll(bean.getData());
                            }
                            shopListAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showToast(mContext, bean.getError());
                        }
                        // Runs for every parsed response, so the cards are built from the same
                        // batch that was appended to the list.
                        controller.fillData(bean.getData());
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        // Undoes the increment from loadMore but never goes below 1. If page 3
                        // fails, page becomes 2, and the next loadMore asks for page 3 again.
                        if (page > 1) {
                            page = page - 1;
                        }
                        ToastUtil.showToast(mContext, "获取列表失败");
                    }
                });
    }

    /**
     * Holds the views of one inflated card. A new holder is made per card and is never reused.
     */
    class ViewHolder {
        ImageView iv_image;
        ImageView iv_image1;
        ImageView iv_image2;
        ImageView iv_image3;
        ImageView iv_image4;
        TextView tv_name_address;
        TextView tv_score;
        TextView tv_orderCounts;
        RatingBar rb_xingxing;
        TextView tv_huodong_1;
        TextView tv_huodong_2;
        TextView tv_huodong_3;
        TextView tv_huodong_4;
        LinearLayout ll_huodong_4;
        LinearLayout ll_huodong_3;
        LinearLayout ll_huodong_2;
        LinearLayout ll_huodong_1;
        TextView tv_peisong;
        TextView tv_distance;
        TextView tv_appointmentTime;
        TextView tv_safety_grade;
        ImageView iv_dayang;

        RecyclerView recyclerView;
    }

}
