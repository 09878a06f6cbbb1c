/*
 * Shows an order form for one group-buy item and turns it into a submitted order followed by
 * payment. onCreate binds the views, then initView sets up the number format and reads the user's
 * details, then initData reads the intent extras and styles the screen. Taps go through
 * onViewClicked, where the +/- buttons change count and keep totalPrice in step with it. The buy
 * button checks for a login token, then getOrderData and setSubmitOrder send one JSON item to the
 * server. On success the flow opens payment with the returned order number and closes this screen.
 */
package com.eltalin.o2o.activity.group;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.melladex.yunsong.R;
import com.common.sys.sysCommon;
import com.common.utils.JYMathDoubleUtils;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.api.ApiOrderActions;
import com.eltalin.baidushenghuo.bean.GoodsInfoBean;
import com.eltalin.baidushenghuo.bean.OrderBackBean;
import com.eltalin.baidushenghuo.bean.SingleGoodsBean;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.DoubleUtil;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.common.base.BaseActivity;
import com.eltalin.o2o.utils.LoginUtils;
import com.eltalin.o2o.utils.PayUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Order screen for a single group-buy item: the buyer picks a quantity, the running total is kept
 * in totalPrice, and the order is then submitted and handed to payment.
 */
public class GroupSubmitActivity extends BaseActivity {

    @BindView(com.eltalin.common.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_shopName)
    TextView tvShopName;
    @BindView(R.id.tv_goodsName)
    TextView tvGoodsName;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.tv_original)
    TextView tvOriginal;
    @BindView(R.id.tv_market)
    TextView tvMarket;
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_buy)
    TextView tvBuy;

    /**
     * Both values come from intent extras in initData. shopId must hold a decimal long, because
     * getOrderData runs Long.parseLong on it.
     */
    private String shopId = "";
    private String shopName = "";
    /**
     * Unit group-buy price. It stays 0 when the goods carry no price, and then + and - leave
     * totalPrice at 0.
     */
    private Double price = 0d;
    private Double originalPrice = 0d;
    private NumberFormat nf;
    /**
     * Updated step by step through JYMathDoubleUtils add/sub rather than as count × price. For
     * example, at price 9.9 tapping + twice gives 9.9 → 19.8 → 29.7.
     */
    private Double totalPrice = 0d;
    private int count = 1;
    /**
     * Rebuilt before each submission, so it holds exactly one GoodsInfoBean when serialized.
     */
    private List<GoodsInfoBean> goodsList = new ArrayList<>();
    private SingleGoodsBean.InfoBean goodsInfo = new SingleGoodsBean.InfoBean();
    private String userName;
    private String userPhone;
    private SharePreferenceUtils sharePreferenceUtils;//存储
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharePreferenceUtils = new SharePreferenceUtils(mContext);
        setContentView(R.layout.activity_group_submit);
        ButterKnife.bind(this);
        // initView has to run before initData, because initData formats prices with nf, which
        // initView creates.
        initView();
        initData();
    }

    /**
     * Intent extra keys a caller must use. O_GOODSINFO must carry a Serializable
     * SingleGoodsBean.InfoBean.
     */
    public class EXTRA_CODE {
        public final static String S_SHOPID = "shopId";
        public final static String S_SHOPNAME = "shopName";
        public final static String O_GOODSINFO = "goodsInfo";
    }

    @Override
    public void initView() {
        tvTitle.setText("提交订单");

        // Prices are shown with at most two decimals, e.g. 3.14159 shows as "3.14".
        nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(2);//保留小数
        userName = SharePreferenceMethodUtils.getShareUserName();
        userPhone = SharePreferenceMethodUtils.getShareTelPhone();
    }

    @Override
    public void initData() {
        // If the goodsInfo extra is missing, goodsInfo becomes null and the price fields keep
        // their 0 defaults.
        shopId = getIntent().getStringExtra(EXTRA_CODE.S_SHOPID);
        shopName = getIntent().getStringExtra(EXTRA_CODE.S_SHOPNAME);
        goodsInfo = (SingleGoodsBean.InfoBean) getIntent().getSerializableExtra(EXTRA_CODE.O_GOODSINFO);

        if (null != shopName) {
            tvShopName.setText(shopName);
        }
        //团购价格
        if (null != goodsInfo) {
            if (null != goodsInfo.getName()) {
                tvGoodsName.setText(goodsInfo.getName());
            }
            if (null != goodsInfo.getPrice()) {
                // totalPrice starts at one unit's price because count starts at 1. If the price is
                // absent, both stay 0.
                price = goodsInfo.getPrice();
                totalPrice = price;//初始化值（点击添加，点击移除会变化）
                tvOriginal.setText(mContext.getResources()
                        .getString(com.eltalin.common.R.string.currency) + nf.format(price));
            }
            //原价
            if (null != goodsInfo.getOriginalPrice()) {
                originalPrice = goodsInfo.getOriginalPrice();
                tvMarket.setText(mContext.getResources()
                        .getString(com.eltalin.common.R.string.currency) + nf.format(originalPrice));
                tvMarket.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//删除线
                tvMarket.setVisibility(View.VISIBLE);
            }
            // The struck-through market price is hidden when the group price is higher. For
            // example, price 20 against original 15 hides it. With no original price,
            // originalPrice is 0, so any positive price hides it.
            if (price > originalPrice) {
                tvMarket.setVisibility(View.GONE);
            }
            if (null != goodsInfo.getName()) {
                tvGoodsName.setText(goodsInfo.getName());
            }
        }
        //MT风格主题处理
        String isMTStyle = SharePreferenceMethodUtils.getIsMTStyle();
        // Only the stored value "1" switches to the light theme: white title bar and status bar,
        // black title text, dark status-bar icons, and the title pushed down by the status bar
        // height.
        if(ValidateUtil.isNotNull(isMTStyle)&&isMTStyle.equals("1")){
            imgLeft.setImageResource(R.drawable.eggla_ic_back);
            tvTitle.setTextColor(getResources().getColor(com.eltalin.common.R.color.black));
            rlTitle.setBackgroundColor(0xffffffff);
            tvBuy.setBackgroundColor(getResources().getColor(com.eltalin.signin.R.color.colorAccent));
            BarUtils.setStatusBarColor(this,getResources().getColor(R.color.white),1);
            BarUtils.setStatusBarLightMode(this,true);
            BarUtils.addMarginTopEqualStatusBarHeight(rlTitle);
        }
    }

    /**
     * ll_discount is wired here but matches no case, so tapping it changes nothing.
     */
    @OnClick({R.id.img_left, R.id.tv_down, R.id.tv_up, R.id.tv_buy, R.id.ll_goodsInfo, R.id.ll_discount})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
            case R.id.ll_goodsInfo://返回
                onBackPressed();
                break;
            case R.id.tv_down://减
                // The quantity never drops below 1. The totalPrice > price check keeps the total
                // from going below a single unit's price.
                if (count > 1) {
                    count = count - 1;
                    if (totalPrice > price) {
                        totalPrice = JYMathDoubleUtils.sub(totalPrice,price);
                    }
                    tvCount.setText("" + count);
                }
                // The label is redrawn even when count is already 1. For example, count 3 at 9.9
                // (total 29.7) becomes count 2 with total 19.8.
                tvOriginal.setText(mContext.getResources()
                        .getString(com.eltalin.common.R.string.currency) + nf.format(totalPrice));//精确到分
                break;
            case R.id.tv_up://加
                // The stock limit applies only when checkStock is 1. With stock 3 and count 3, +
                // shows the out-of-stock toast and count stays 3.
                if(goodsInfo.getCheckStock()!=null&&goodsInfo.getCheckStock()==1&&count >=goodsInfo.getStock()){
                    ToastUtil.showToast(this,com.eltalin.common.R.string.Lack_of_stock);
                }else {
                    count = count + 1;
                    totalPrice = JYMathDoubleUtils.add(totalPrice,price);//初始价格加上价格
                    // The + path formats through DoubleUtil.changeDouble1, while the - path and
                    // initData use nf.
                    tvOriginal.setText(mContext.getResources()
                            .getString(com.eltalin.common.R.string.currency)
                            + DoubleUtil.changeDouble1(totalPrice));
                    tvCount.setText("" + count);
                }
                break;
            case R.id.tv_buy:
                // Without an access token the user is sent to login and no order is built.
                if (sharePreferenceUtils != null) {
                    String token = SharePreferenceMethodUtils.getAccessToken();
                    if (ValidateUtil.isNull(token)) {
                        LoginUtils.gotoLogin(mContext);
                        return;
                    }
                    //提交订单
                    getOrderData();
                }
                break;
        }
    }

    //提交订单****start
    private void getOrderData() {
        // Clearing first keeps repeated buy taps from piling up several items in the JSON.
        if (goodsList != null && goodsList.size() > 0) {
            goodsList.clear();
        }
        // Throws NumberFormatException when shopId is null or not a number.
        long shopIDL = Long.parseLong(shopId);
        GoodsInfoBean bean = new GoodsInfoBean();
        bean.setGoodsId(goodsInfo.getId());
        bean.setGoodsPrice(goodsInfo.getPrice());
        // The local total and count are sent as is. The amount actually charged comes back from
        // the server as mustPayMoney.
        bean.setTotalPrice(totalPrice);
        bean.setTotalCount(count);
        bean.setShopId(shopIDL);
        goodsList.add(bean);
        String goodsInfoJson = new Gson().toJson(goodsList);
        setSubmitOrder(goodsInfoJson);
    }

    private void setSubmitOrder(String goodsInfoJson) {
        // The dialog is hidden in both onSuccess and onFailure.
        sysCommon.showProgressDialog(this);
        // The shop id is sent as a string, together with the JSON list, two empty strings and
        // "cn".
        ApiOrderActions.getGroupOrderSubmit("" + shopId
                , goodsInfoJson, "", "", "cn",
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        DebugUtils.print("提交订单 " + responseInfo.result.toString());
                        Gson gson = new Gson();
                        OrderBackBean backBean = gson.fromJson(responseInfo.result, OrderBackBean.class);
                        double toprice = 0;
                        // Status 1 means the order was created. Any other status shows the
                        // server's error text and leaves the user on this screen.
                        if (1 == backBean.getStatus()) {
                            // The amount passed to payment comes from the server's mustPayMoney,
                            // not from the local totalPrice. It stays 0 if the total label lacks
                            // the currency symbol.
                            if (tvOriginal.getText().toString().contains(getResources()
                                    .getString(com.eltalin.common.R.string.currency))) {
                                toprice = backBean.getInfo().getMustPayMoney();
                            }
                            PayUtils.gotoPay(GroupSubmitActivity.this, "" + backBean.getInfo().getOrderNo()
                                    , "" + toprice, "", "group", "", "");
                            // Finishing means Back from the payment screen does not return to this
                            // already-submitted form.
                            finish();
                        } else {
                            ToastUtil.showToast(GroupSubmitActivity.this, backBean.getError());
                        }
                        sysCommon.hideProgressDialog();
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        ToastUtil.showToast(GroupSubmitActivity.this, "提交订单失败,请稍后重试!");
                        sysCommon.hideProgressDialog();
                    }
                });
    }
    //提交订单****end
}
