/*
 * Shows one group-buy item from a shop. Arguments name the shop and item, and the page then
 * requests the item's detail. The response replaces goodsInfo, starts a query for the item's saved
 * ("like") state when it has a category, and is rendered by setGoodsData. setGoodsData also builds
 * the image banner and decides canBuy from the stock fields. Taps on the star add or remove the
 * like according to the star's current selected state. Tapping buy opens the order screen only
 * when canBuy is true.
 */
package com.eltalin.o2o.fragment.group;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.melladex.yunsong.R;
import com.common.sys.sysCommon;
import com.common.utils.GetTextUtil;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.bean.CommonRequestResultBean;
import com.eltalin.baidushenghuo.bean.GoodsLikeBean;
import com.eltalin.baidushenghuo.bean.SingleGoodsBean;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.common.base.BaseFragment;
import com.eltalin.o2o.activity.group.GroupSubmitActivity;
import com.eltalin.o2o.adapter.GroupGoodsImgAdapter;
import com.eltalin.o2o.adapter.shop.MeiTuanGroupGoodsBannerAdapter;
import com.eltalin.o2o.widget.meituan.viewpagertransformer.ScaleInTransformer;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class MeiTuanGroupGoodsFragment extends BaseFragment {

    @BindView(R.id.vp_banner)
    ViewPager vpBanner;
    @BindView(R.id.img_star)
    ImageView imgStar;
    @BindView(com.eltalin.common.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_header)
    ImageView imgHeader;
    @BindView(R.id.tv_goodsName)
    TextView tvGoodsName;
    @BindView(R.id.tv_groupInfo)
    TextView tvGroupInfo;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_orprice)
    TextView tvOrprice;
    @BindView(R.id.tv_original)
    TextView tvOriginal;
    @BindView(R.id.tv_endtime)
    TextView tvEndtime;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_sellCount)
    TextView tvSellCount;
    @BindView(R.id.tv_trip)
    TextView tvTrip;
    @BindView(R.id.tv_shopName)
    TextView tvShopName;
    @BindView(R.id.card_view)
    CardView card_view;
    @BindView(R.id.btn_buy)
    TextView btnBuy;
    @BindView(R.id.mImgRecycler)
    RecyclerView mImgRecycler;
    @BindView(R.id.tv_goodstype)
    TextView tvGoodstype;
    @BindView(R.id.tv_num_flag)
    TextView tvNumFlag;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_market)
    TextView tvMarket;
    @BindView(R.id.tv_endtime2)
    TextView tvEndtime2;
    @BindView(R.id.tv_goodsName2)
    TextView tvGoodsName2;
    @BindView(R.id.tv_orprice2)
    TextView tvOrprice2;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.tv_trip2)
    TextView tvTrip2;
    @BindView(R.id.tv_yuyue)
    TextView tvYuyue;

    /**
     * The inflated root, used as the source when binding the fields above.
     */
    private View mView;

    private GroupGoodsImgAdapter goodsImgAdapter;
    private LinearLayoutManager layoutManager;

    /**
     * Starts as an empty bean so getters can be called on it before the detail arrives; it is
     * replaced only by a non-null info from a successful response.
     */
    private SingleGoodsBean.InfoBean goodsInfo = new SingleGoodsBean.InfoBean();
    /**
     * Replaced only when a response carries a non-empty image list; otherwise it keeps its earlier
     * value, which at first is empty.
     */
    private List<SingleGoodsBean.InfoBean.GoodsImagesListBean> goodsImagesList = new ArrayList<>();

    /**
     * These defaults are replaced in initData; Bundle.getString returns null for a missing key, so
     * a key absent from the arguments leaves that field null.
     */
    private String shopId = "";
    private String goodsId = "";
    private String shopName = "";
    private String isWork = "1";

    /**
     * Built in initView. Values are shown with at most two decimals and no forced zeros, e.g.
     * 9.999 prints as "10" and 12.5 as "12.5".
     */
    private NumberFormat nf;
    /**
     * Set only by setGoodsData from the stock check. Until the detail request returns it stays
     * false.
     */
    private boolean canBuy = false;

    // =============================================美团效果=================================================================================

    private MeiTuanGroupGoodsBannerAdapter meiTuanShopBannerAdapter;// 沉浸式头部轮播图

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        mView = inflater.inflate(R.layout.meituan_fragment_group_goods, container, false);
        // Binding happens before the view is returned, so every bound field is usable by the time
        // onViewCreated runs.
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // initView runs first so nf and the image adapter exist before any detail response reaches
        // setGoodsData.
        initView();
        initData();
    }

    private void initData() {
        Bundle bundle = getArguments();
        // With no arguments nothing is requested, and the layout keeps its default content.
        if (null != bundle) {
            shopName = bundle.getString("shopName");
            shopId = bundle.getString("shopId");
            goodsId = bundle.getString("goodsId");
            isWork = bundle.getString("isWork");
            getGoodsInfo();// 获取商品自身详情
        }
    }

    // ----------------------------------------判断商品是否收藏-------------------------------------------
    private void getGoodsIsLike(String categoryId) {
        // The star is changed only on a status of 1: an isLike of 1 selects it, and any other
        // value, null included, clears it. onViewClicked later reads this selected state to choose
        // between removing and adding the like.
        ApiHomeActions.getGoodsIsLike(shopId, goodsId, categoryId, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // A body that fails to parse is caught here and leaves the star as it was.
                try {
                    Gson gson = new Gson();
                    GoodsLikeBean result = gson.fromJson(responseInfo.result, GoodsLikeBean.class);
                    if (null != result.getStatus() && 1 == result.getStatus()) {
                        imgStar.setSelected(null != result.getIsLike() && 1 == result.getIsLike());
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
            }
        });
    }

    // ----------------------------------------移除收藏-------------------------------------------

    private void getLikeDel() {
        ApiHomeActions.getUserGoodsLikeDelete(shopId, goodsInfo.getCategoryId() + "", goodsId + "", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                CommonRequestResultBean result = gson.fromJson(responseInfo.result, CommonRequestResultBean.class);
                // On success the star is cleared, so the next tap on it sends an add request.
                if (1 == result.getStatus()) {
                    ToastUtils.showShort(com.eltalin.common.R.string.Have_been_cancelled);
                    imgStar.setSelected(false);// 未收藏
                } else {
                    ToastUtils.showShort(result.getError());
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                ToastUtils.showShort(com.eltalin.common.R.string.Network_connection_error);
            }
        });
    }

    // ---------------------------------------------收藏--------------------------------------------
    private void getLikeAdd() {
        ApiHomeActions.getUserGoodsLikeAdd(shopId, goodsInfo.getCategoryId() + "", goodsId + "", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                CommonRequestResultBean result = gson.fromJson(responseInfo.result, CommonRequestResultBean.class);
                // The star is selected only after the server confirms, so a failed add leaves the
                // next tap still sending an add.
                if (1 == result.getStatus()) {
                    ToastUtils.showShort(com.eltalin.common.R.string.Add_success);
                    imgStar.setSelected(true);
                } else {
                    ToastUtils.showShort(result.getError());
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                ToastUtils.showShort(com.eltalin.common.R.string.Network_connection_error);
            }
        });
    }

    public void initView() {
        nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(2);
        // The adapter starts empty; setGoodsData later gives it data through setNewData.
        layoutManager = new LinearLayoutManager(getContext());
        goodsImgAdapter = new GroupGoodsImgAdapter(getContext());
        mImgRecycler.setLayoutManager(layoutManager);
        mImgRecycler.setAdapter(goodsImgAdapter);
    }

    // ---------------------------------------------获取单品--------------------------------------------
    private void getGoodsInfo() {
        ApiHomeActions.getGroupGoodsDetail(shopId, goodsId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // An answer that comes after the user left the page has no context to fill it.
                if (!isAdded()) {
                    return;
                }
                // Logs the raw response body.
                DebugUtils.print("团购商品详情" + responseInfo.result.toString());
                Gson gson = new Gson();
                SingleGoodsBean result = gson.fromJson(responseInfo.result, SingleGoodsBean.class);
                // Any status other than 1 shows the server's error text; a status of 1 with null
                // info changes nothing and shows no message.
                if (1 == result.getStatus()) {

                    if (null != result.getInfo()) {
                        goodsInfo = result.getInfo();
                        // The category is a parameter of the like query, so without it the star
                        // keeps its default state.
                        if (null != goodsInfo.getCategoryId()) {
                            getGoodsIsLike(goodsInfo.getCategoryId() + "");
                        }
                        // goodsInfo is assigned first because setGoodsData's banner step falls
                        // back to goodsInfo.getImageUrl.
                        setGoodsData(goodsInfo);
                    }
                } else {
                    ToastUtils.showShort(result.getError());
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                ToastUtils.showShort(com.eltalin.common.R.string.Network_connection_error);
            }
        });
    }

    private void setGoodsData(SingleGoodsBean.InfoBean goods) {
        // Glide shows the placeholder drawable if the image fails to load.
        if (null != goods.getImageUrl()) {
            Glide.with(getContext()).load(goods.getImageUrl()).error(R.drawable.icon_no_pic).into(imgHeader);
        }

        // A null or empty list from the server leaves both goodsImagesList and the adapter's data
        // unchanged.
        if (null != goods.getGoodsImagesList() && goods.getGoodsImagesList().size() > 0) {
            goodsImagesList = goods.getGoodsImagesList();
            goodsImgAdapter.setNewData(goodsImagesList);
        }

        // 设置美团专用的轮播图
        initBanner(goodsImagesList);

        if (null != goods.getName()) {
            tvGoodsName.setText(goods.getName());
            tvGoodsName2.setText(goods.getName());
        }

        if (ValidateUtil.isNotNull(goods.getPackageDetails())) {
            tvGroupInfo.setText(goods.getPackageDetails());
        }

        // isStock is true when the item is out of stock, unless checkStock is 0, which turns the
        // stock test off. Examples: stock 0 with checkStock 1 gives isStock true, so canBuy is
        // false and the card is gray; stock 0 with checkStock 0 gives canBuy true; stock 5 gives
        // canBuy true.
        boolean isStock = goods.getStock() <= 0;
        if (null != goods.getCheckStock() && 0 == goods.getCheckStock()) {
            isStock = false;
        }
        if (isStock) {
            canBuy = false;
            card_view.setCardBackgroundColor(getResources().getColor(com.eltalin.common.R.color.gray_6));
        } else {
            canBuy = true;
            card_view.setCardBackgroundColor(getResources().getColor(com.eltalin.signin.R.color.colorAccent));
        }

        // Both labels show the current price with the currency mark from sysCommon, formatted
        // through nf.
        tvOriginal.setText(sysCommon.getMoneyFlag(getContext()) + nf.format(goods.getPrice()));
        tvPrice.setText(sysCommon.getMoneyFlag(getContext()) + nf.format(goods.getPrice()));
        // Only the second original-price label is struck through.
        if (null != goods.getOriginalPrice()) {
            tvOrprice.setText(sysCommon.getMoneyFlag(getContext()) + nf.format(goods.getOriginalPrice()));
            tvOrprice2.setText(sysCommon.getMoneyFlag(getContext()) + nf.format(goods.getOriginalPrice()));
            tvOrprice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // The shop name comes from the arguments, not from the response.
        tvShopName.setText(shopName);

        // With no expiry text, both labels show the long-term-validity string after the same
        // prefix.
        if (ValidateUtil.isNotNull(goods.getExpiryTimes())) {
            tvEndtime.setText(GetTextUtil.getResText(getContext(), com.eltalin.common.R.string.Period_of_validity_to) + ": " + goods.getExpiryTimes());
            tvEndtime2.setText(GetTextUtil.getResText(getContext(), com.eltalin.common.R.string.Period_of_validity_to) + ": " + goods.getExpiryTimes());

        } else {
            tvEndtime.setText(GetTextUtil.getResText(getContext(), com.eltalin.common.R.string.Period_of_validity_to) + ": " + GetTextUtil.getResText(getContext(), R.string.long_term_effective));
            tvEndtime2.setText(GetTextUtil.getResText(getContext(), com.eltalin.common.R.string.Period_of_validity_to) + ": " + GetTextUtil.getResText(getContext(), R.string.long_term_effective));
        }

        tvScore.setText("5.0");
        // A null sales count is shown as 0.
        if (goods.getSellCount() != null) {
            tvSellCount.setText(getContext().getResources().getString(com.eltalin.common.R.string.Sales_volume) + goods.getSellCount());
        } else {
            tvSellCount.setText(getContext().getResources().getString(com.eltalin.common.R.string.Sales_volume) + "0");
        }

        // The first label gets a prefix before the notice; the second shows the notice text alone.
        if (ValidateUtil.isNotNull(goods.getBuyNotice())) {
            tvTrip.setText(GetTextUtil.getResText(getContext(), R.string.BuyTrips) + ":" + goods.getBuyNotice());
            tvTrip2.setText(goods.getBuyNotice());
        }

        if (null != goods.getType()) {
            // A type other than 1 or 2 leaves the type label as the layout set it.
            switch (goods.getType()) {
                case 1:// 1：团购套餐
                    tvGoodstype.setText(GetTextUtil.getResText(getContext(), R.string.Group_purchase_package));
                    break;
                case 2:// 2：代金券
                    tvGoodstype.setText(GetTextUtil.getResText(getContext(), R.string.Voucher));
                    break;
            }
        }

        tvNumFlag.setText("1" + GetTextUtil.getResText(getContext(), R.string.Part));// 默认购买数量为1

        if (ValidateUtil.isNotNull(goods.getDescs())) {
            tvDesc.setText(goods.getDescs());
        }

        if (ValidateUtil.isNotNull(goods.getConsumerTimes())) {
            tvYuyue.setText(goods.getConsumerTimes());
        }
    }

    @OnClick({2131755726, 2131755476, 2131755483, 2131756942})
    public void onViewClicked(View view) {
        // The handler dispatches on the clicked view's id; an id with no case below does nothing.
        switch (view.getId()) {
            case R.id.img_back:
                getActivity().onBackPressed();
                break;
            case R.id.img_star:
                // Add and remove requests change the star only after the server replies, so
                // repeated taps before a reply send the same request again.
                if (imgStar.isSelected()) {
                    getLikeDel();
                } else {
                    getLikeAdd();
                }
                break;
            case R.id.btn_buy:
                Intent intent = new Intent(getContext(), GroupSubmitActivity.class);
                // canBuy stays false until setGoodsData has run with stock available, so a tap
                // before the detail loads, or on an out-of-stock item, starts nothing.
                if (goodsInfo != null && canBuy) {
                    intent.putExtra("shopId", shopId);
                    intent.putExtra("shopName", shopName);
                    intent.putExtra("goodsInfo", goodsInfo);
                    startActivity(intent);
                }
                break;
        }
    }

    // ------------------------------------------美团效果实现------------------------------------------------
    private void initBanner(List<SingleGoodsBean.InfoBean.GoodsImagesListBean> datalist) {
        // Keeps only entries that are non-null and have a non-empty URL, in list order.
        ArrayList<String> bannerList = new ArrayList<>();
        if (ValidateUtil.isAbsList(datalist)) {
            for (SingleGoodsBean.InfoBean.GoodsImagesListBean bean : datalist) {
                if (null != bean && ValidateUtil.isNotNull(bean.getUrl())) {
                    bannerList.add(bean.getUrl());
                }
            }
        }

        // When no gallery URL is usable, the item's main image becomes the only page; if that is
        // empty too, the adapter gets an empty list.
        if (bannerList.size() < 1 && ValidateUtil.isNotNull(goodsInfo.getImageUrl())) {
            bannerList.add(goodsInfo.getImageUrl());
        }

        // A new adapter is created on every call, replacing any earlier banner pages.
        meiTuanShopBannerAdapter = new MeiTuanGroupGoodsBannerAdapter(getContext(), bannerList);
        vpBanner.setAdapter(meiTuanShopBannerAdapter);
        vpBanner.setPageTransformer(true, new ScaleInTransformer(0.99f));

        // Margin, off-screen page limit and starting position are set only when there are two or
        // more pages. For example, a list of two entries where one has a null URL yields a single
        // page, which stays at position 0.
        if (bannerList.size() > 1) {
            vpBanner.setPageMargin(ConvertUtils.px2dp(getContext().getResources().getDimension(com.eltalin.common.R.dimen.dp_20)));
            vpBanner.setOffscreenPageLimit(3);
            vpBanner.setCurrentItem(300);// 默认滚动到第300项
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
