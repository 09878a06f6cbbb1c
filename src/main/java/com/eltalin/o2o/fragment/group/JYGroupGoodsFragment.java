/*
 * Shows the detail page of one group-buy item. When the view is created, it sets up the title, a
 * price format and a vertical image list. It then reads the shop and item ids from the fragment
 * arguments and asks the server for the item. A successful reply is parsed with Gson, kept in
 * goodsInfo and written into the views by setGoodsData, which also sets canBuy from the stock
 * fields. The buy click reads goodsInfo and canBuy to open the order screen, so it acts only after
 * a load has set canBuy true.
 */
package com.eltalin.o2o.fragment.group;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.melladex.yunsong.R;
import com.common.utils.GetTextUtil;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.bean.SingleGoodsBean;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.common.base.BaseFragment;
import com.eltalin.o2o.activity.group.GroupSubmitActivity;
import com.eltalin.o2o.adapter.GroupGoodsImgAdapter;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * describe: 团购商品详情
 */

public class JYGroupGoodsFragment extends BaseFragment {
    @BindView(com.eltalin.common.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_header)
    ImageView imgHeader;
    @BindView(R.id.tv_goodsName)
    TextView tvGoodsName;
    @BindView(R.id.tv_intro)
    TextView tvIntro;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.tv_groupInfo)
    TextView tvGroupInfo;
    @BindView(R.id.mImgRecycler)
    RecyclerView mImgRecycler;
    @BindView(R.id.tv_original)
    TextView tvOriginal;
    @BindView(R.id.tv_market)
    TextView tvMarket;
    @BindView(R.id.btn_buy)
    TextView btnBuy;
    @BindView(R.id.card_view)
    CardView card_view;
    private View mView;
    private LinearLayoutManager layoutManager;
    private GroupGoodsImgAdapter goodsImgAdapter;
    /**
     * Set in initView to a locale number format with at most two fraction digits, so in an English
     * locale 1234.567 shows as 1,234.57 and 3.0 as 3.
     */
    private NumberFormat nf;
    /**
     * Starts as an empty bean rather than null, so the null check on the buy click never fails;
     * canBuy stays false until data loads.
     */
    private SingleGoodsBean.InfoBean goodsInfo = new SingleGoodsBean.InfoBean();
    private List<SingleGoodsBean.InfoBean.GoodsImagesListBean> goodsImagesList = new ArrayList<>();
    /**
     * These defaults are replaced from the arguments in initData, and a missing key sets the field
     * to null rather than leaving it empty; shopId and goodsId key the detail request, while
     * shopId and shopName go on to the order screen.
     */
    private String shopId = "";
    private String goodsId = "";
    private String shopName = "";
    private String isWork = "1";
    // 能否购买
    private boolean canBuy = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.activity_group_goods, container, false);
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // initView must run first because the reply handler writes prices with nf and images into
        // goodsImgAdapter, both of which initView creates.
        initView();
        initData();
    }

    private void initData() {
        Bundle bundle = getArguments();
        // With no arguments no request is sent and the page keeps its layout defaults.
        if (bundle != null) {
            shopName = bundle.getString("shopName");
            shopId = bundle.getString("shopId");
            goodsId = bundle.getString("goodsId");
            isWork = bundle.getString("isWork");
            getGoodsInfo();
        }

    }

    public void initView() {
        tvTitle.setText(GetTextUtil.getResText(getContext(), R.string.GroupGoodsDetails));
        nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(2);
        layoutManager = new LinearLayoutManager(getContext());
        goodsImgAdapter = new GroupGoodsImgAdapter(getContext());
        mImgRecycler.setLayoutManager(layoutManager);
        mImgRecycler.setAdapter(goodsImgAdapter);
    }

    /**
     * 获取拼团商品信息
     */
    private void getGoodsInfo() {
        ApiHomeActions.getGroupGoodsDetail(shopId, goodsId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // An answer that comes after the user left the page has no context to fill it.
                if (!isAdded()) {
                    return;
                }
                DebugUtils.print("团购商品详情" + responseInfo.result.toString());
                // Status 1 marks success; any other status shows the server's error text as a
                // toast and leaves the page unchanged.
                SingleGoodsBean singleGoodsBean = new Gson().fromJson(responseInfo.result, SingleGoodsBean.class);
                if (1 == singleGoodsBean.getStatus()) {
                    // A success reply with no info is ignored silently, so the page keeps its
                    // empty defaults and the buy button does nothing.
                    if (singleGoodsBean.getInfo() != null) {
                        goodsInfo = singleGoodsBean.getInfo();
                        setGoodsData(goodsInfo);
                    }

                } else {
                    ToastUtils.showShort(singleGoodsBean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtils.showShort(com.eltalin.common.R.string.Network_connection_error);
            }
        });
    }

    /**
     * 加载商品数据
     *
     * @param info
     */
    private void setGoodsData(SingleGoodsBean.InfoBean info) {
        // Each field is written only when the reply carries it, so an absent field keeps whatever
        // the layout or an earlier load showed.
        if (info.getImageUrl() != null) {
            Glide.with(getContext()).load(info.getImageUrl()).error(R.drawable.icon_no_pic).into(imgHeader);
        }
        // A null or empty image list leaves the adapter's current contents in place.
        if (info.getGoodsImagesList() != null && info.getGoodsImagesList().size() > 0) {
            goodsImagesList = info.getGoodsImagesList();
            goodsImgAdapter.setNewData(goodsImagesList);
        }
        if (info.getName() != null) {
            tvGoodsName.setText(info.getName());
        }

        // A null or empty description falls back to the shared "no data" text.
        if (info.getDescs() != null && !TextUtils.isEmpty(info.getDescs())) {
            tvGroupInfo.setText(info.getDescs());
        } else {
            tvGroupInfo.setText(getResources().getString(com.eltalin.common.R.string.Sorry_No_data));
        }
        // Examples: stock 5 is buyable whatever checkStock is; stock 0 with checkStock 0 is
        // buyable; stock 0 with checkStock null or 1 is not buyable.
        boolean tag_isNoGoods = false;
        if (info.getStock() <= 0) {
            tag_isNoGoods = true;
        }
        // checkStock、当此值为0时表示不需要检查库存。如果没有此值不处理
        if (info.getCheckStock() != null && info.getCheckStock() == 0) {
            tag_isNoGoods = false;
        }

        // Grey marks an item that cannot be bought, orange one that can; canBuy is what the buy
        // click actually checks.
        if (tag_isNoGoods) {
            canBuy = false;
            // 不可购买
            card_view.setCardBackgroundColor(getResources().getColor(com.eltalin.common.R.color.black_50));
        } else {
            canBuy = true;
            // 可购买
            card_view.setCardBackgroundColor(getResources().getColor(com.eltalin.common.R.color.orange_FF9800));
        }
        // The price is prefixed with the currency string and formatted by nf.
        tvOriginal.setText(getContext().getResources().getString(com.eltalin.common.R.string.currency) + nf.format(info.getPrice()));
    }

    @OnClick({R.id.img_left, R.id.rl_coupon, R.id.btn_buy})
    public void onViewClicked(View view) {
        // The coupon row has a case but does nothing.
        switch (view.getId()) {
            case R.id.img_left:
                getActivity().onBackPressed();
                break;
            case R.id.rl_coupon:
                break;
            case R.id.btn_buy:
                Intent intent = new Intent(getContext(), GroupSubmitActivity.class);
                // Before a reply arrives, or when the item is out of stock, canBuy is false and
                // the tap does nothing. Passing goodsInfo as an extra requires the bean to be
                // Serializable or Parcelable.
                if (goodsInfo != null && canBuy) {
                    intent.putExtra("shopId", shopId);
                    intent.putExtra("shopName", shopName);
                    intent.putExtra("goodsInfo", goodsInfo);
                    startActivity(intent);
                }
                break;
        }
    }
}
