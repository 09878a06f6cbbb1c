/*
 * Shows one rental house listing, loaded by the createTime key passed in the launch intent,
 * together with its comments, and lets the user favorite or unfavorite it, dial the poster and
 * post a comment. initData reads the extra and requests the details. A status "1" reply stores the
 * info bean, then initDatas2View fills the header, banner, image list, house fields and highlight
 * tags, and initReviews loads the first page of comments. informationBean is the state the later
 * actions share: the phone button, the favorite toggle, comment posting and load-more all read it.
 * like and cancleLike flip its isLike flag, so the next tap chooses the opposite request.
 */
package com.eltalin.easyinfo.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eltalin.common.utils.ValidateUtil;
import com.eltalin.common.widget.MoreChoiceFlowLayout;
import com.eltalin.easyinfo.R;
import com.eltalin.easyinfo.api.EasyInfoApiActions;
import com.eltalin.easyinfo.bean.EasyInfoInformationDetailsBean;
import com.eltalin.easyinfo.bean.EasyInfoLikeBean;
import com.eltalin.easyinfo.bean.EasyInfoRentHouseItemBean;
import com.eltalin.easyinfo.bean.EasyInfoReviewListBean;
import com.eltalin.easyinfo.factory.EasyInfoDialogFactory;
import com.eltalin.easyinfo.utils.EasyInfoDatasUtil;
import com.eltalin.easyinfo.utils.GsonFactory;
import com.eltalin.easyinfo.widget.EasyInfoRentHouseDetailsItem;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 信息详情
 */
public class EasyInfoHouseRentDetailsActicity extends EasyInfoBaseActivity implements View.OnClickListener {
    private TextView tvTitle;
    private ImageView easyinfoItemInformationImgMsg;
    private TextView tvDetails;
    private CircleImageView easyinfoItemInformationImgUsericon;
    private TextView easyinfoItemInformationTvUsername;
    private TextView easyinfoItemInformationTvTime;
    private TextView easyinfoItemInformationTvSeecount;
    private ImageView easyinfoItemInformationImgKeep;
    private TextView easyinfoItemInformationTvLikecount;
    private TextView easyinfoItemInformationTvPlcount;
    private RecyclerView rvReviews;
    /**
     * Stays null until a details reply arrives with status "1" and a non-null info. onClick and
     * review check for null, so their actions do nothing before that point.
     */
    private EasyInfoInformationDetailsBean.InfoBean informationBean;
    private LinearLayout llReview;
    private LinearLayout llShoucang;
    private ImageView imgShoucang;
    private TextView tvShoucang;
    private TextView tvCallphone;
    /**
     * Listing key taken from the intent extra. It is sent with both the details request and the
     * first comment page request.
     */
    private String mCreateTime;
    private RecyclerView rvImges;
    /**
     * Built on the first initImages call and reused after that through setNewData.
     */
    private BaseQuickAdapter<String, BaseViewHolder> imgesAdapter;
    private TextView tvPrice;
    private TextView tvHuxing;
    private TextView tvMianji;
    private TextView tvChaoxiang;
    private BGABanner bgaTopbanner;
    /**
     * Created lazily by getTime and then cached, so every timestamp on the screen shares one
     * formatter.
     */
    private SimpleDateFormat simpleDateFormat;
    /**
     * Created by the first successful comment load. Later full reloads, for example after posting,
     * replace its data instead of building a new adapter.
     */
    private BaseQuickAdapter<EasyInfoReviewListBean.DataBean, BaseViewHolder> reViewBaseQuickAdapter;
    private ArrayList<String> mImageDatas;
    /**
     * Page size for comment requests, kept as a string because the API helper takes string
     * parameters.
     */
    private String mSize = "10";
    private TextView tvPaytype;
    private MoreChoiceFlowLayout mflHouselight;

    @Override
    protected boolean isHaveTitle() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.easyinfo_activity_houserentdetails;
    }

    @Override
    public void initView() {

        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvDetails = (TextView) findViewById(R.id.tv_details);
        easyinfoItemInformationImgUsericon = (CircleImageView) findViewById(R.id.easyinfo_item_information_img_usericon);
        easyinfoItemInformationTvUsername = (TextView) findViewById(R.id.easyinfo_item_information_tv_username);
        easyinfoItemInformationTvTime = (TextView) findViewById(R.id.easyinfo_item_information_tv_time);
        easyinfoItemInformationTvSeecount = (TextView) findViewById(R.id.easyinfo_item_information_tv_seecount);
        easyinfoItemInformationImgKeep = (ImageView) findViewById(R.id.easyinfo_item_information_img_keep);
        easyinfoItemInformationTvLikecount = (TextView) findViewById(R.id.easyinfo_item_information_tv_likecount);
        easyinfoItemInformationImgMsg = (ImageView) findViewById(R.id.easyinfo_item_information_img_msg);
        easyinfoItemInformationTvPlcount = (TextView) findViewById(R.id.easyinfo_item_information_tv_plcount);
        rvReviews = (RecyclerView) findViewById(R.id.rv_reviews);
        llReview = (LinearLayout) findViewById(R.id.ll_review);
        llShoucang = (LinearLayout) findViewById(R.id.ll_shoucang);
        imgShoucang = (ImageView) findViewById(R.id.img_shoucang);
        tvShoucang = (TextView) findViewById(R.id.tv_shoucang);
        tvCallphone = (TextView) findViewById(R.id.tv_callphone);
        rvImges = (RecyclerView) findViewById(R.id.rv_imges);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        tvHuxing = (TextView) findViewById(R.id.tv_huxing);
        tvMianji = (TextView) findViewById(R.id.tv_mianji);
        tvChaoxiang = (TextView) findViewById(R.id.tv_chaoxiang);
        bgaTopbanner = (BGABanner) findViewById(R.id.bga_topbanner);
        tvPaytype = (TextView) findViewById(R.id.tv_paytype);
        // Must run after bgaTopbanner is assigned. It installs the banner's item adapter, which
        // has to be in place before initDatas2Banner calls setData.
        initBgaSetting();
        mflHouselight = (MoreChoiceFlowLayout) findViewById(R.id.mfl_houselight);


        // Both lists use vertical linear layouts. The adapters are attached later, once their data
        // arrives.
        rvImges.setLayoutManager(new LinearLayoutManager(this));
        rvReviews.setLayoutManager(new LinearLayoutManager(this));

    }

    //获取详情
    private void initDetails() {
        // Uses the stored token and mCreateTime, so initExtras must run first, as initData does.
        // The failure callback leaves every view in its initial state.
        EasyInfoApiActions.getInformationDetails(this,EasyInfoDatasUtil.getToken(), mCreateTime,new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                LogUtils.eTag("详情",result);
                Gson gson = GsonFactory.createStringArrayGson();
                EasyInfoInformationDetailsBean detailsBean = gson.fromJson(result, EasyInfoInformationDetailsBean.class);
                // Only status "1" with a non-null info moves on. Any other reply leaves
                // informationBean unchanged and skips filling the views and loading comments.
                if ("1".equals(detailsBean.getStatus())) {
                    if (detailsBean.getInfo() != null) {
                        informationBean = detailsBean.getInfo();
                        //赋值
                        initDatas2View();
                        //查询评论
                        initReviews();
                    }
                }

            }

            @Override
            public void onFailure(HttpException error, String msg) {

            }
        });
    }

    //获取评论列表
    private void initReviews() {
        // Guard for the review() path as well. Comments are fetched only for a listing that has
        // already loaded.
        if (informationBean != null) {
            // Requests the first page with an empty cursor, where loadMoreReviews passes the last
            // comment's createTime. The result goes to initReviewAdapter, which replaces any list
            // already shown.
            EasyInfoApiActions.getReviewList(this,EasyInfoDatasUtil.getToken(),
                    mCreateTime,  "",  mSize,
                    new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            String result = responseInfo.result;
                            EasyInfoReviewListBean reviewListBean = new Gson().fromJson(result, EasyInfoReviewListBean.class);
                            if ("1".equals(reviewListBean.getStatus())) {
                                List<EasyInfoReviewListBean.DataBean> data = reviewListBean.getData();
                                if (data != null) {
                                    //适配器
                                    initReviewAdapter(data);
                                }
                            }
                        }

                        @Override
                        public void onFailure(HttpException error, String msg) {

                        }
                    });
        }
    }
    //加载更多
    private void loadMoreReviews() {
        // Cursor paging: the next page starts after the createTime of the last comment now in the
        // adapter.
        List<EasyInfoReviewListBean.DataBean> data = reViewBaseQuickAdapter.getData();
        EasyInfoReviewListBean.DataBean dataBean = data.get(data.size() - 1);
        // The listing key here comes from the loaded bean's createTim, not from mCreateTime as in
        // initReviews.
        EasyInfoApiActions.getReviewList(this,EasyInfoDatasUtil.getToken(), informationBean.getCreateTim()
                , dataBean.getCreateTime(), mSize, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        EasyInfoReviewListBean reviewListBean = new Gson().fromJson(result, EasyInfoReviewListBean.class);
                        if ("1".equals(reviewListBean.getStatus())) {
                            List<EasyInfoReviewListBean.DataBean> data = reviewListBean.getData();
                            if (data != null) {
                                // A non-empty page is appended and marks the load complete. An
                                // empty page calls loadMoreEnd, which stops further load-more
                                // requests. A null list, a status other than "1" or a network
                                // failure marks the load as failed.
                                if (data.size() > 0) {
                                    reViewBaseQuickAdapter.addData(reviewListBean.getData());
                                    reViewBaseQuickAdapter.notifyDataSetChanged();
                                    reViewBaseQuickAdapter.loadMoreComplete();
                                } else {
                                    reViewBaseQuickAdapter.loadMoreEnd();
                                }
                            } else {
                                reViewBaseQuickAdapter.loadMoreFail();
                            }
                        } else {
                            reViewBaseQuickAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        reViewBaseQuickAdapter.loadMoreFail();
                    }
                });
    }
    //加载评论列表
    private void initReviewAdapter(List<EasyInfoReviewListBean.DataBean> data) {
        // The first call builds the adapter, registers load-more on rvReviews and attaches it.
        // Later calls only swap in the new first page.
        if (reViewBaseQuickAdapter == null) {
            reViewBaseQuickAdapter = new BaseQuickAdapter<EasyInfoReviewListBean.DataBean, BaseViewHolder>(R.layout.easyinfo_item_meituanreview, data) {
                @Override
                protected void convert(BaseViewHolder helper, EasyInfoReviewListBean.DataBean item) {
                    CircleImageView imageView = (CircleImageView) helper.getView(R.id.easyinfo_item_review_cimg);
                    String user_pic_url = item.getSignPhoto();
                    Glide.with(mContext).load(user_pic_url).error(R.drawable.easyinfo_bg_head).into(imageView);
                    // Shows the nickname when isNick is "1", otherwise the name. Any other value,
                    // including null, falls back to the name.
                    if ("1".equals(item.getIsNick())) {
                        helper.setText(R.id.easyinfo_item_review_tv_username, item.getNickName());
                    }else{
                        helper.setText(R.id.easyinfo_item_review_tv_username, item.getName());
                    }
                    // getTime turns the millisecond string into "MM-dd HH:mm" and shows an empty
                    // string if it cannot parse it.
                    helper.setText(R.id.easyinfo_item_review_tv_time, getTime(item.getCreateTime()));
                    helper.setText(R.id.easyinfo_item_review_tv_content, item.getComment());
                }
            };
            reViewBaseQuickAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Fires when the list scrolls near its end. It relies on informationBean,
                    // which is always set by the time this adapter exists.
                    loadMoreReviews();
                }
            }, rvReviews);
            rvReviews.setAdapter(reViewBaseQuickAdapter);
        } else {
            reViewBaseQuickAdapter.setNewData(data);
            reViewBaseQuickAdapter.notifyDataSetChanged();
        }

    }
    //获取图片列表
    private ArrayList<String> getImageDatas() {
        // Collects slots 01 to 09 in order and skips empty or null ones. For example, if only
        // slots 01 and 03 are filled, the result is a two-element list of those two URLs.
        ArrayList<String> imgDatas = new ArrayList<>();
        if (!TextUtils.isEmpty(informationBean.getImgUrl01())) {
            imgDatas.add(informationBean.getImgUrl01());
        }
        if (!TextUtils.isEmpty(informationBean.getImgUrl02())) {
            imgDatas.add(informationBean.getImgUrl02());
        }
        if (!TextUtils.isEmpty(informationBean.getImgUrl03())) {
            imgDatas.add(informationBean.getImgUrl03());
        }
        if (!TextUtils.isEmpty(informationBean.getImgUrl04())) {
            imgDatas.add(informationBean.getImgUrl04());
        }
        if (!TextUtils.isEmpty(informationBean.getImgUrl05())) {
            imgDatas.add(informationBean.getImgUrl05());
        }
        if (!TextUtils.isEmpty(informationBean.getImgUrl06())) {
            imgDatas.add(informationBean.getImgUrl06());
        }
        if (!TextUtils.isEmpty(informationBean.getImgUrl07())) {
            imgDatas.add(informationBean.getImgUrl07());
        }
        if (!TextUtils.isEmpty(informationBean.getImgUrl08())) {
            imgDatas.add(informationBean.getImgUrl08());
        }
        if (!TextUtils.isEmpty(informationBean.getImgUrl09())) {
            imgDatas.add(informationBean.getImgUrl09());
        }
        return imgDatas;
    }
    //填充数据
    private void initDatas2View() {
        // 头像
        Glide.with(this).load(informationBean.getSignPhoto()).error(R.drawable.easyinfo_bg_head).into(easyinfoItemInformationImgUsericon);
        // 用户名
        String user_name = informationBean.getName();
        // Writes an empty name explicitly, so a reused view never keeps old text.
        if (!TextUtils.isEmpty(user_name)) {
            easyinfoItemInformationTvUsername.setText(user_name);
        } else {
            easyinfoItemInformationTvUsername.setText("");
        }
        //标题
        String title = informationBean.getTitle();
        // The title row is hidden completely when there is no title, rather than shown blank.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        //内容
        tvDetails.setText(informationBean.getContent());
        //浏览量
        easyinfoItemInformationTvSeecount.setText(informationBean.getBrowseCounts());
        //时间
        easyinfoItemInformationTvTime.setText(getTime(informationBean.getCreateTim()));
        //是否收藏
        String isLike = informationBean.getIsLike();
        // Only the exact value "1" counts as favorited. It selects both favorite icons and offers
        // the unfavorite label, while null or any other value shows the favorite label.
        if (ValidateUtil.isNotNull(isLike)&&isLike.equals("1")) {
            easyinfoItemInformationImgKeep.setSelected(true);
            imgShoucang.setSelected(true);
            tvShoucang.setText(getResources().getString(R.string.EasyInfo_Unfavorite));
        }else {
            easyinfoItemInformationImgKeep.setSelected(false);
            imgShoucang.setSelected(false);
            tvShoucang.setText(getResources().getString(R.string.EasyInfo_Favorites));
        }
        //电话
        tvCallphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing without a phone number. ACTION_DIAL opens the dialer with the
                // number filled in, so no call permission is needed and the user still places the
                // call.
                if (TextUtils.isEmpty(informationBean.getPhone()))return;
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(
                        "tel:" + informationBean.getPhone()));
                startActivity(intent);
            }
        });
        //点赞数
        String likeCount = informationBean.getLikeCount();
        // A missing count is shown as "0" instead of an empty field, and the same applies to the
        // comment count below.
        if (TextUtils.isEmpty(likeCount)) {
            likeCount = "0";
        }
        //评论数
        String comtCounts = informationBean.getComtCounts();
        if (TextUtils.isEmpty(comtCounts)) {
            comtCounts = "0";
        }
        easyinfoItemInformationTvLikecount.setText(likeCount);
        easyinfoItemInformationTvPlcount.setText(comtCounts);
        //图片-banner
        initImages(getImageDatas());

        // One Gson is shared for the JSON string arrays that the listing stores inside string
        // fields.
        Gson gson = new Gson();
        String huxing= "";
        String chaoxiang= "";
        // houseType holds a JSON string array: index 0 is shown as the layout and index 1 as the
        // orientation. For ["A","B","C"], huxing becomes A and chaoxiang becomes B. Any parse
        // error or short array ends the block at the first missing index, keeping what was
        // assigned before it, so a one-element array sets only huxing.
        if (ValidateUtil.isNotNull(informationBean.getHouseType())){
            try {
                List<String> houseTypeList = gson.fromJson(informationBean.getHouseType(), new TypeToken<List<String>>(){}.getType());
                huxing = houseTypeList.get(0);
                chaoxiang = houseTypeList.get(1);
                String s = houseTypeList.get(2);
            } catch (Exception e) {

            }
        }
        if (ValidateUtil.isNotNull(informationBean.getRenovation())){
            try {
                List<String> renovationList = gson.fromJson(informationBean.getHouseType(), new TypeToken<List<String>>(){}.getType());
                String s = renovationList.get(0);
                String s1 = renovationList.get(1);
                String s2 = renovationList.get(2);
            } catch (Exception e) {

            }
        }

        // A missing price shows as empty text.
        tvPrice.setText(ValidateUtil.isNotNull(informationBean.getSellPrice())?informationBean.getSellPrice():"");

        tvHuxing.setText(ValidateUtil.isNotNull(huxing)?huxing:"");

        // Either unit suffix is stripped before one "㎡" is appended, so the unit never appears
        // twice. For example, "80m²" becomes "80" and is shown as "80㎡". A null size shows just
        // "㎡".
        String houseSize = informationBean.getHouseSize();
        if (ValidateUtil.isNotNull(houseSize)){
            houseSize= houseSize.replace("㎡","");
            houseSize= houseSize.replace("m²","");
        }
        tvMianji.setText((ValidateUtil.isNotNull(houseSize)?houseSize:"")+"㎡");

        tvChaoxiang.setText(chaoxiang);

        // Shows only the first entry of the payType JSON array. A parse failure or an empty array
        // leaves the text view unchanged.
        if (ValidateUtil.isNotNull(informationBean.getPayType())){
            try {
                List<String> paytype = gson.fromJson(informationBean.getPayType(), new TypeToken<List<String>>(){}.getType());
                tvPaytype.setText(paytype.get(0));
            } catch (Exception e) {

            }
        }
        // Runs last, after the house fields, because it reads the same loaded bean.
        initHouseLight();
    }

    //房源标签
    private void initHouseLight() {
        // highlights is a JSON string array. Each entry is wrapped in an item bean and handed to
        // the flow layout, with EasyInfoRentHouseDetailsItem as the view class for each tag. Any
        // parse error leaves the layout as it was.
        if (ValidateUtil.isNotNull(informationBean.getHighlights())){
            try {
                List<String> houseLights = new Gson().fromJson(informationBean.getHighlights(), new TypeToken<List<String>>(){}.getType());
                ArrayList<EasyInfoRentHouseItemBean> houseLightDatas = new ArrayList<>();
                for (String houseLight : houseLights) {
                    houseLightDatas.add(new EasyInfoRentHouseItemBean(houseLight));
                }
                mflHouselight.setDatas(houseLightDatas, EasyInfoRentHouseDetailsItem.class,false);
            } catch (Exception e) {

            }
        }
    }

    //初始化图片
    private void initImages(ArrayList<String> imageDatas) {
        // The banner is filled only when ValidateUtil.isAbsList accepts the list, and is hidden
        // otherwise. The vertical image list below is filled either way.
        if (ValidateUtil.isAbsList(imageDatas)) {
            initDatas2Banner(imageDatas);
        } else {
            bgaTopbanner.setVisibility(View.GONE);
        }

        // Builds the image list adapter once and then reuses it. Each row loads its URL with
        // Glide.
        if (imgesAdapter == null) {
            imgesAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.easyinfo_item_infoimge, imageDatas) {
                @Override
                protected void convert(BaseViewHolder helper, String item) {
                    ImageView itemImage = (ImageView) helper.getView(R.id.easyinfo_item_infoimge_img);
                    Glide.with(mContext).load(item).into(itemImage);
                }
            };
            rvImges.setAdapter(imgesAdapter);
        } else {
            imgesAdapter.setNewData(imageDatas);
            imgesAdapter.notifyDataSetChanged();
        }
    }

    //图片banner
    private void initDatas2Banner(List<String> data) {
        // Auto-play is enabled only with more than one image. A single image stays still and two
        // or more rotate.
        if (data.size()>1) {
            bgaTopbanner.setAutoPlayAble(true);
        }else{
            bgaTopbanner.setAutoPlayAble(false);
        }
        bgaTopbanner.setData(R.layout.easyinfo_item_banner, data, null);
    }

    //初始化BGA的设置
    private void initBgaSetting() {
        // Each banner page loads its URL string into the image view inside the
        // easyinfo_item_banner layout given to setData.
        bgaTopbanner.setAdapter(new BGABanner.Adapter<FrameLayout, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, FrameLayout itemView, String model, int position) {
                ImageView simpleDraweeView = (ImageView) itemView.findViewById(R.id.eggla_view_home_centerbanner_img);
                Glide.with(EasyInfoHouseRentDetailsActicity.this).load(model).into(simpleDraweeView);
            }
        });
        bgaTopbanner.setDelegate(new BGABanner.Delegate<View, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, @Nullable String model, int position) {

            }
        });
    }

    /**
     * Converts a millisecond timestamp string using the device's default time zone and locale. A
     * null or non-numeric input makes Long.valueOf throw, and the caught exception leaves the
     * returned text empty.
     */
    private String getTime(String time) {
        String formatTime = "";
        if (simpleDateFormat == null) {
            simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm");
        }
        try {
            Long timeMillis = Long.valueOf(time);
            formatTime = simpleDateFormat.format(new Date(timeMillis));
        } catch (Exception e) {

        }
        return formatTime;
    }

    @Override
    public void initData() {
        // Title bar styling comes first. initExtras must precede initDetails because the request
        // needs mCreateTime.
        setCurrentTitle(R.string.EasyInfo_Details);
        setTitleTextColor(R.color.black);
        setTitleBg(R.color.white);
        setBackIcon(R.drawable.easyinfo_ic_back_black);
        initExtras();
        initDetails();
    }

    private void initExtras() {
        Intent intent = getIntent();
        // Null when the launcher sent no extra under Extras.CREATETIME, and that null is passed
        // straight into the details request.
        mCreateTime = intent.getStringExtra(Extras.CREATETIME);
    }


    /**
     * Extra keys for callers that start this screen. CREATETIME carries the listing's createTime.
     */
    public class Extras {
        public static final String CREATETIME = "createTime";//对应的id
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // White status bar; light mode gives dark status icons so they stay readable on white.
        BarUtils.setStatusBarColor(this, getResources().getColor(R.color.white), 1);
        BarUtils.setStatusBarLightMode(this, true);
        // Runs after super.onCreate and depends on llShoucang and llReview already being assigned
        // by initView.
        initListener();
    }

    private void initListener(){
        llShoucang.setOnClickListener(this);
        llReview.setOnClickListener(this);
    }
    /**
     * On status "1" it sets isLike to "1" and selects both icons and the label, so the next tap on
     * ll_shoucang sends cancleLike. Other replies and network errors only show a toast and leave
     * the state unchanged.
     */
    private void like(){
        EasyInfoApiActions.likeInformation(this, EasyInfoDatasUtil.getToken(),
                informationBean.getCreateTim(), informationBean.getUsername(),
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        LogUtils.eTag("喜欢数据", result);
                        EasyInfoLikeBean likeBean = new Gson().fromJson(result, EasyInfoLikeBean.class);
                        if ("1".equals(likeBean.getStatus())) {
                            ToastUtils.showShort(R.string.EasyInfo_Collection_success);
                            easyinfoItemInformationImgKeep.setSelected(true);
                            informationBean.setIsLike("1");
                            tvShoucang.setText(getResources().getString(R.string.EasyInfo_Unfavorite));
                            imgShoucang.setSelected(true);        } else {
                            ToastUtils.showShort(R.string.Operation_failed_please_try_again);
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        ToastUtils.showShort(R.string.Operation_failed_please_try_again);
                    }
                });
    }
    /**
     * Mirror of like: on status "1" it sets isLike to "0" and clears the favorite state, so the
     * next tap sends like again.
     */
    private void cancleLike(){
        EasyInfoApiActions.cancleLikeInformation(this, EasyInfoDatasUtil.getToken(),
                informationBean.getCreateTim(), informationBean.getUsername(),
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        EasyInfoLikeBean likeBean = new Gson().fromJson(result, EasyInfoLikeBean.class);
                        if ("1".equals(likeBean.getStatus())) {
                            ToastUtils.showShort(R.string.EasyInfo_Unfavorite);
                            easyinfoItemInformationImgKeep.setSelected(false);
                            informationBean.setIsLike("0");
                            tvShoucang.setText(getResources().getString(R.string.EasyInfo_Favorites));
                            imgShoucang.setSelected(false);
                        } else {
                            ToastUtils.showShort(R.string.Operation_failed_please_try_again);
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        ToastUtils.showShort(R.string.Operation_failed_please_try_again);
                    }
                });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The favorite toggle works only once the details have loaded. The current isLike value
        // picks the request: "1" cancels, anything else favorites.
        if (id == R.id.ll_shoucang) {//点赞
            if (informationBean!=null){
                if ("1".equals(informationBean.getIsLike())) {
                    cancleLike();
                } else {
                    like();
                }
            }
        } else if (id == R.id.ll_review) {//评论
            // The dialog passes back the typed text and itself. review dismisses it only on
            // success, so after a failure the text stays for another try.
            EasyInfoDialogFactory.showReviewDialog(EasyInfoHouseRentDetailsActicity.this, new EasyInfoDialogFactory.ReviewSendListener() {
                @Override
                public void onReviewSend(final Dialog dialog, String content) {
                    review(dialog,content);

                }
            });
        }
    }
    /**
     * Sends nothing while the details have not loaded, since it dereferences informationBean.
     */
    private void  review(final Dialog dialog, String content ){
        if (informationBean == null) return;
        EasyInfoApiActions.informationReview(this, EasyInfoDatasUtil.getToken(), content,
                informationBean.getCreateTim(), informationBean.getUsername(),
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        EasyInfoLikeBean likeBean = new Gson().fromJson(result, EasyInfoLikeBean.class);
                        // On success the dialog closes and initReviews reloads the first comment
                        // page. That replaces the adapter's data, so the list shows the new
                        // comment and paging starts again from the top.
                        if ("1".equals(likeBean.getStatus())) {
                            dialog.dismiss();
                            ToastUtils.showShort(R.string.Comment_submitted);
                            initReviews();
                        } else {
                            ToastUtils.showShort(R.string.Comment_failed_please_try_again);
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        ToastUtils.showShort(R.string.Comment_failed_please_try_again);
                    }
                });
    }

}
