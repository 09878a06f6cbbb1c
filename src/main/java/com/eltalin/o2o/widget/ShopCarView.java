/*
 * A cart bar for one shop. It inflates one of two layouts, chosen by a stored style flag. It reads
 * the current user's cart rows for the shop from the local database and totals their quantities
 * and prices, applying per-goods limit pricing and the best active full-reduction rule. The result
 * drives the price, count, delivery-fee and minimum-order views. setShopInfo must run first: it
 * copies the shop settings into fields and does the first recalculation, which refresh repeats
 * later. The totals are shared through shopCarDBList and dbGoodsMap, which are cleared and
 * refilled in place, then passed to a bound ShopCarDialog and to an UpdateGoodsListener.
 */
package com.eltalin.o2o.widget;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.melladex.yunsong.R;
import com.common.sys.sysCommon;
import com.common.utils.JYMathDoubleUtils;
import com.common.utils.ValidateUtil;
import com.eltalin.baidushenghuo.bean.GameRuleBean;
import com.eltalin.baidushenghuo.bean.ShopInfoBean;
import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarBean;
import com.eltalin.baidushenghuo.o2o.shopCar.onCallBackListener;
import com.eltalin.baidushenghuo.utils.DoubleUtil;
import com.eltalin.baidushenghuo.utils.LanguageUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SysDBUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.common.manager.AnimManager;
import com.eltalin.common.utils.ActivityUtils;
import com.eltalin.o2o.adapter.shop.ShopCarLittleAdapterV2;
import com.eltalin.o2o.utils.JumpUtil;
import com.eltalin.o2o.utils.LoginUtils;
import com.eltalin.o2o.utils.ShopUtils;
import com.eltalin.o2o.widget.dialog.ShopCarDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * Handles its own clicks: dialing the shop, opening the cart dialog, and submitting the order. It
 * also plays the add-to-cart animation, whose end effect depends on the layout style.
 */
public class ShopCarView extends FrameLayout implements View.OnClickListener {

    private TextView shoppingPrise;
    private TextView price_yunsong;
    private TextView num_yunsong;
    private TextView tv_submit;
    private FrameLayout cardLayout;
    /**
     * Total quantity of counted cart rows; reset to 0 and rebuilt on every showShopCarData call.
     */
    private int count = 0;
    /**
     * Cart amount before any full-reduction discount, built as the sum of each row's limit-aware
     * total price.
     */
    private double sum = 0;
    /**
     * Sum of number times goods packet price over counted rows; rows with a null packet price add
     * nothing.
     */
    private double tablewarePrice = 0.0;
    /**
     * The same list object is cleared and refilled on each recalculation, so the dialog and
     * listener that receive it see it change in place.
     */
    private List<ShopCarBean> shopCarDBList = new ArrayList<>();
    /**
     * Keyed by goodsId + "," + specsId, so each goods/spec pair keeps only the last row seen for
     * it.
     */
    private HashMap<String, ShopCarBean> dbGoodsMap = new HashMap<>();
    private String username;
    private Long shopId;
    /**
     * Gates the submit click; set on each recalculation from the minimum-order check.
     */
    private boolean isArriveDeliveryPrice = false;
    /**
     * Only the value 1 turns on the minimum-order and delivery-fee handling; any other value lets
     * the order go through.
     */
    private int isPeisong = 0;
    /**
     * Minimum order amount compared against sum when isPeisong is 1.
     */
    private Double startfree = 0.0;
    private Double shopYunfei = 0.0;
    private Double fixedCost = 0.0;
    private Double freeYunFei = 0.0;
    private Double freeYunFeiMoney = 0.0;
    private int isDaodian = 0;
    private String shopName = "";
    private String yunfei = "";
    private int isWork = 1;
    private double packetPrice = 0.0;
    private int hasOrder = 1;
    private Integer hasCanJu = 0;
    private Double canJuPrice = 0.0;
    private Integer isAppointment = 0;
    private Integer appointAfterDate = 0;
    private String appointAfterTime = "";
    private Double withinDistance = 0.0;
    private Double oneKmCost = 0.0;
    private Double distancePrice = 0.0;
    private Long expectDeliveryTime = 0L;
    private String schoolName = "";
    private Long agentId = 0L;
    private String shoplng = "0";
    private String shoplat = "0";
    private String fixedWeightCost;
    private String withinWeight;
    private String oneKgWeightCost;
    private TextView tvQsmoney;
    private LinearLayout ll_shopcar;
    private TextView tv_peisong;
    private LinearLayout viewShopcarLlCallshop;
    private LinearLayout viewShopcarLlShopcarcontainer;
    private ShopInfoBean.InfoBean shopInfo;
    private View vLine;
    private LinearLayout llLeft;
    private ShopCarDialog shopCarDialog;
    private UpdateGoodsListener updateGoodsListener;
    private ImageView imgShopCar;
    private ImageView imgShoppingCartAnim;
    private TextView shoppingNum;
    private TextView tvShoppingNumAnim;
    private AnimManager animManager;
    private ShopCarLittleAdapterV2 shopCarLittleAdapter;
    private PercentRelativeLayout prlAnimShopcar;

    public ShopCarView(@NonNull Context context) {
        this(context, null);
    }

    public ShopCarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The style flag must equal "1" to pick the alternate layout and set isMtStyle. Both layouts
     * are inflated into this view, so initView must run after inflation to find the children, and
     * initListener must run after initView because it uses those fields.
     */
    public ShopCarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        String isMTStyle = SharePreferenceMethodUtils.getIsMTStyle();
        if ( ValidateUtil.isNotNull(isMTStyle) && isMTStyle.equals("1"))
        {
            isMtStyle=true;
            View inflate = View.inflate(context, R.layout.meituan_view_shopcar, this);
        }else
        {
            View inflate = View.inflate(context, R.layout.view_shopcar, this);
        }

        initView();
        initListener();
    }

    public List<ShopCarBean> getShopCarDBList() {
        return shopCarDBList;
    }

    /**
     * A list set here is cleared and refilled by the next showShopCarData, so the caller's list
     * contents get replaced.
     */
    public void setShopCarDBList(List<ShopCarBean> shopCarDBList) {
        this.shopCarDBList = shopCarDBList;
    }

    public UpdateGoodsListener getUpdateGoodsListener() {
        return updateGoodsListener;
    }

    public void setUpdateGoodsListener(UpdateGoodsListener updateGoodsListener) {
        this.updateGoodsListener = updateGoodsListener;
    }

    public HashMap<String, ShopCarBean> getDbGoodsMap() {
        return dbGoodsMap;
    }

    /**
     * All three clickable areas share this view's onClick, which branches on the view id.
     */
    private void initListener() {
        viewShopcarLlCallshop.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        viewShopcarLlShopcarcontainer.setOnClickListener(this);
    }

    /**
     * Both layouts must supply every id looked up here; a missing id leaves its field null, and
     * later calls on it would throw.
     */
    private void initView() {
        shoppingPrise = (TextView) findViewById(R.id.view_shopcar_shoppingPrise);
        price_yunsong = (TextView) findViewById(R.id.view_shopcar_price_yunsong);
        num_yunsong = (TextView) findViewById(R.id.view_shopcar_num_yunsong);
        tv_submit = (TextView) findViewById(R.id.view_shopcar_tv_submit);
        cardLayout = (FrameLayout) findViewById(R.id.cardLayout);
        tvQsmoney = (TextView) findViewById(R.id.view_shopcar_tv_qsmoney);
        ll_shopcar = (LinearLayout) findViewById(R.id.view_shopcar_ll_shopcar);
        tv_peisong = (TextView) findViewById(R.id.view_shopcar_tv_peisong);
        viewShopcarLlCallshop = (LinearLayout) findViewById(R.id.view_shopcar_ll_callshop);
        viewShopcarLlShopcarcontainer = (LinearLayout) findViewById(R.id.view_shopcar_ll_shopcarcontainer);
        vLine = findViewById(R.id.v_line);
        llLeft = (LinearLayout) findViewById(R.id.ll_left);
        imgShopCar = (ImageView) findViewById(R.id.view_shopcar_shopping_cart);
        shoppingNum = (TextView) findViewById(R.id.view_shopcar_shoppingNum);
        imgShoppingCartAnim = (ImageView) findViewById(R.id.view_shopcar_shopping_cart_anim);
        tvShoppingNumAnim = (TextView) findViewById(R.id.view_shopcar_shoppingNum_anim);
        prlAnimShopcar = (PercentRelativeLayout) findViewById(R.id.prl_anim_shopcar);
    }

    /**
     * 加入购物车动画
     *
     * @param activity
     * @param startView
     * @param animImgUrl
     */
    public void showAddShopCarAnim(Activity activity, View startView, String animImgUrl) {
        // Returns without animating when the activity is gone, there is no start view, or the
        // image URL is empty.
        if (ActivityUtils.isDestroy(activity) || startView == null || TextUtils.isEmpty(animImgUrl)) {
            return;
        }
        // The flying image ends on the animated cart icon in the alternate style and on the plain
        // cart icon otherwise.
        animManager = new AnimManager.Builder().with(activity).startView(startView).endView(isMtStyle?imgShoppingCartAnim:imgShopCar)
                .listener(new AnimManager.AnimListener() {
                    @Override
                    public void setAnimBegin(AnimManager animManager) {
                    }

                    @Override
                    public void setAnimEnd(AnimManager animManager) {
                        // In the classic style, the cart icon bounces from 20 px below into place
                        // over 700 ms once the flying image lands.
                        if (!isMtStyle)
                            {
                                TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 20, 0);
                                BounceInterpolator bounceInterpolator = new BounceInterpolator();
                                translateAnimation.setInterpolator(bounceInterpolator);
                                translateAnimation.setDuration(700);
                                imgShopCar.startAnimation(translateAnimation);
                            }
                    }
                }).imageUrl(animImgUrl).build();
        animManager.startAnim();
        // In the alternate style, the frame sequence is posted to start 600 ms later instead of
        // the bounce in the listener.
        if (isMtStyle) startAnim();
    }

    /**
     * Fourteen frames, indices 0 to 13: they rise from 01 to 06, hold 06 for four steps, then fall
     * back to 01.
     */
    private int[] animList = new int[]{
            R.drawable.ic_zj_shopcar_anim01, R.drawable.ic_zj_shopcar_anim02,
            R.drawable.ic_zj_shopcar_anim03, R.drawable.ic_zj_shopcar_anim04,
            R.drawable.ic_zj_shopcar_anim05, R.drawable.ic_zj_shopcar_anim06,
            R.drawable.ic_zj_shopcar_anim06, R.drawable.ic_zj_shopcar_anim06,
            R.drawable.ic_zj_shopcar_anim06, R.drawable.ic_zj_shopcar_anim05,
            R.drawable.ic_zj_shopcar_anim04, R.drawable.ic_zj_shopcar_anim03,
            R.drawable.ic_zj_shopcar_anim02, R.drawable.ic_zj_shopcar_anim01,
    };
    private Handler shopCarHandler = new Handler();
    private ValueAnimator valueAnimator;

    private void startAnim() {
        // Posted on shopCarHandler so onDetachedFromWindow can cancel it before it runs.
        shopCarHandler.postDelayed(animRunnable, 600);
    }
    /**
     * This field initializer runs before the constructor body, so the constructor's assignment of
     * true is the value that stays.
     */
    private boolean isMtStyle=false;
    private Runnable animRunnable = new Runnable() {
        @Override
        public void run() {
            // Animates integers 0 through 13, which match the 14 entries of animList, so pos
            // always indexes inside the array. For example, halfway through the 600 ms the value
            // is about 6 or 7, showing a frame near the peak.
            valueAnimator = ValueAnimator.ofInt(0, 13);
            valueAnimator.setDuration(600);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int pos = (int) animation.getAnimatedValue();
                    imgShoppingCartAnim.setImageResource(animList[pos]);
                }
            });
            valueAnimator.start();
        }
    };
    private Runnable bounceRunnable = new Runnable() {
        @Override
        public void run() {
            // Shifts the animated cart icon from 10 px below back into place over 300 ms with a
            // bounce.
            TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 10, 0);
            BounceInterpolator bounceInterpolator = new BounceInterpolator();
            translateAnimation.setInterpolator(bounceInterpolator);
            translateAnimation.setDuration(300);
            imgShoppingCartAnim.startAnimation(translateAnimation);
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        // Drops pending posts of both runnables so they cannot touch views after this view leaves
        // the window.
        if (shopCarHandler != null && animRunnable != null) {
            shopCarHandler.removeCallbacks(animRunnable);
        }
        if (shopCarHandler != null && bounceRunnable != null) {
            shopCarHandler.removeCallbacks(bounceRunnable);
        }
        super.onDetachedFromWindow();
    }

    /**
     * Wrapper fields that are checked for null keep their defaults when the bean gives null. Other
     * values are copied directly. The method ends by rebuilding the cart totals for this shop and
     * user.
     */
    public void setShopInfo(ShopInfoBean.InfoBean bean) {
        this.shopInfo = bean;
        username = SharePreferenceMethodUtils.getShareUserName();
        shopId = bean.getId();
        if (bean != null) {
            if (bean.getIsDaoDian() != null)
                isDaodian = bean.getIsDaoDian();
            if (bean.getIsPeiSong() != null) {
                isPeisong = bean.getIsPeiSong();
            }
            if (bean.getShopName() != null)
                shopName = bean.getShopName();
            if (bean.getStartFree() != null) {
                startfree = bean.getStartFree();
            }
            if (bean.getHasCanJu() != null) {
                hasCanJu = bean.getHasCanJu();
            }
            if (bean.getCanJuPrice() != null) {
                canJuPrice = bean.getCanJuPrice();
            }
            if (bean.getFreeYunFei() != null) {
                freeYunFei = bean.getFreeYunFei();
            }
            if (bean.getFreeYunFeiMoney() != null) {
                freeYunFeiMoney = bean.getFreeYunFeiMoney();
            }
            fixedWeightCost = bean.getFixedWeightCost();
            withinWeight = bean.getWithinWeight();
            oneKgWeightCost = bean.getOneKgWeightCost();
            agentId = bean.getAgentId();
            //是否按语言显示
            String language = SharePreferenceMethodUtils.getSysSameLanguage();
            // With language "cn" the plain shop name is kept. Any other language takes the name
            // from the localized JSON through LanguageUtils.
            switch (language) {
                case "cn":
                    shopName = bean.getShopName();
                    break;
                default:
                    shopName = LanguageUtils.getGsonString(bean.getShopNameLang(), getContext());
                    break;
            }
            yunfei = "" + bean.getYunfei();
            shopYunfei = bean.getYunfei();
            isWork = bean.getIsWork();
            packetPrice = bean.getPacketPrice();
            fixedCost = bean.getFixedCost();
            if ((bean.getWithinDistance() != null) && (bean.getWithinDistance()) > 0) {
                withinDistance = bean.getWithinDistance();
            }
            oneKmCost = bean.getOneKmCost();
            expectDeliveryTime = bean.getExpectDeliveryTime();
            // Stores the open flag in preferences so other screens can read it.
            SharePreferenceMethodUtils.putIsWork(isWork);
            if (bean.getIsPeiSong() != null)
                isPeisong = bean.getIsPeiSong();
            // True only when isPeisong is 1.
            if ((1 - isPeisong) == 0) {
                // 运费配送方式
                String shopDeliveryPriceTypeStr = SharePreferenceMethodUtils.getShopDeliveryPriceType();
                //包邮配置策略
                if ((bean.getFreeYunFei() != null) && (bean.getFreeYunFeiMoney() == null || bean.getFreeYunFeiMoney() != -1)) {
                    // With delivery price type "3", a positive distancePrice replaces the
                    // displayed fee.
                    if (!TextUtils.isEmpty(shopDeliveryPriceTypeStr) && shopDeliveryPriceTypeStr.equals("3")) {
                        if (distancePrice != null && distancePrice > 0) {
                            yunfei = "" + distancePrice;
                        }
                    } else {
                        if (bean.getFreeYunFeiMoney() != null && bean.getYunfei() >= bean.getFreeYunFeiMoney()) {
                            Double sub = JYMathDoubleUtils.sub(bean.getYunfei(), bean.getFreeYunFeiMoney());
                        } else {
                            // A fee below the free-shipping threshold is shown unchanged.
                            yunfei = "" + bean.getYunfei();
                        }
                    }
                }
            }
            shoplat = "" + bean.getLat();
            shoplng = "" + bean.getLng();
            if (isWork == 1) {
                String makeUItilLat = SharePreferenceMethodUtils.getUserLocationLat();
                String makeUItilLng = SharePreferenceMethodUtils.getUserSelectedLng();
            }
            // Totals are rebuilt only after all shop fields are set, because the minimum-order and
            // fee logic reads them.
            showShopCarData();
        }
    }

    /**
     * Does nothing until setShopInfo has stored a shop, since the query needs shopId.
     */
    public void refresh() {
        if (shopInfo!=null){
            showShopCarData();
        }
    }

    /**
     * 获取购物车数据
     */
    private void showShopCarData() {
        count = 0;
        sum = 0;
        tablewarePrice = 0;
        if (dbGoodsMap != null && dbGoodsMap.size() > 0) {
            dbGoodsMap.clear();
        }
        if (shopCarDBList != null && shopCarDBList.size() > 0) {
            shopCarDBList.clear();
        }
        List<ShopCarBean> dbList = SysDBUtils.getInstance().getDbShopGoodsList(shopId, username);
        if (dbList != null && dbList.size() > 0) {
            // Orders rows by goods id, then by price, so rows of one goods sit together and the
            // limit math below applies in a fixed order. Rows with the same goods id and price
            // compare as 0.
            Collections.sort(dbList, new Comparator<ShopCarBean>() {
                @Override
                public int compare(ShopCarBean o1, ShopCarBean o2) {
                    if (o1 != null && o2 != null) {
                        if (o1.getGoodsId() > o2.getGoodsId())
                            return 1;
                        if (o1.getGoodsId() < o2.getGoodsId())
                            return -1;
                        return Double.compare(o1.getPrice(), o2.getPrice());
                    }
                    return 0;
                }
            });
            // Quantity already counted per goods id across earlier rows, so rows of one goods with
            // different specs share one purchase limit.
            HashMap<Long, Integer> goodCountMap = new HashMap<>();
            for (int i = 0; i < dbList.size(); i++) {
                if (dbList.get(i) != null) {
                    // Only rows whose shopId equals this shop add to the totals. Every non-null
                    // row still goes into dbGoodsMap below.
                    if (0 == (shopId - dbList.get(i).getShopId())) {//防商家code相同
                        count += dbList.get(i).getNumber();
                        int nowCount = 0;
                        Long goodsId = dbList.get(i).getGoodsId();
                        if (goodCountMap.containsKey(goodsId)) {
                            nowCount = goodCountMap.get(goodsId);
                        }
                        double totalNowPrice;//重新计算价格
                        // A limitCount of -1 prices all units at price, 0 prices all at
                        // originalPrice, and a positive limit gives price only to the first limit
                        // units of a goods across rows. Example: limit 3, an earlier row already
                        // holds 2, and this row has 4 units at price 5 with original 8. That gives
                        // 1×5 + 3×8 = 29. If 3 were already counted, all 4 units would cost 4×8 =
                        // 32.
                        Integer limitCount = dbList.get(i).getLimitCount();
                        if (limitCount != null) {
                            if (-1 == limitCount) {
                                totalNowPrice = DoubleUtil.mul(dbList.get(i).getNumber(), dbList.get(i).getPrice());
                            } else if (limitCount == 0) {
                                totalNowPrice = DoubleUtil.mul(dbList.get(i).getNumber(), dbList.get(i).getOriginalPrice());
                            } else if (dbList.get(i).getNumber() + nowCount > limitCount) {//当前总数大于限购总数
                                if (nowCount >= limitCount) {//之前的购物车已限购数量
                                    totalNowPrice = DoubleUtil.mul(dbList.get(i).getNumber(), dbList.get(i).getOriginalPrice());
                                } else {
                                    // limitCount - nowCount units still get the limited price; the
                                    // rest of this row's units pay the original price.
                                    totalNowPrice = DoubleUtil.mul(limitCount - nowCount, dbList.get(i).getPrice());
                                    totalNowPrice = DoubleUtil.sum(totalNowPrice, DoubleUtil.mul(dbList.get(i).getNumber() - (limitCount - nowCount), dbList.get(i).getOriginalPrice()));
                                }
                            } else {
                                totalNowPrice = DoubleUtil.mul(dbList.get(i).getNumber(), dbList.get(i).getPrice());
                            }
                        } else {
                            totalNowPrice = DoubleUtil.mul(dbList.get(i).getNumber(), dbList.get(i).getPrice());
                        }
                        // Adds this row's units to the goods total before the next row of the same
                        // goods is priced.
                        goodCountMap.put(dbList.get(i).getGoodsId(), dbList.get(i).getNumber() + nowCount);
                        sum = DoubleUtil.sum(sum, totalNowPrice);
                        Double goodsPacketPrice = dbList.get(i).getGoodsPacketPrice();
                        if (goodsPacketPrice != null)
                            tablewarePrice = DoubleUtil.sum(tablewarePrice, DoubleUtil.mul(dbList.get(i).getNumber(), goodsPacketPrice));
                        // Writes the limit-aware total and the full original total back onto the
                        // row so the dialog and listener can show both.
                        dbList.get(i).setTotalPrice(totalNowPrice);
                        dbList.get(i).setTotalOriginalPrice(DoubleUtil.mul(dbList.get(i).getNumber(), dbList.get(i).getOriginalPrice()));
                    }
                    dbGoodsMap.put(dbList.get(i).getGoodsId() + "," + dbList.get(i).getSpecsId(), dbList.get(i));
                }
            }
            // The list keeps the sorted order, so rows of one goods stay together.
            shopCarDBList.addAll(dbList);
        }
        if (shopCarDialog != null) {
            // The dialog gets the same list object that later recalculations clear and refill.
            shopCarDialog.setShopCarDBList(shopCarDBList);
        }
        if (count > 0) {
            shoppingPrise.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            // The shown amount is replaced at once by setPrice with the full-reduction amount,
            // when an active rule is found.
            shoppingPrise.setText(sysCommon.getMoneyFlag(getContext()) + " " + sysCommon.formatDouble2(sum));
            if (shopCarDialog != null) {
                shopCarDialog.setTablewarePrice(tablewarePrice);
            }
            setPrice();

            price_yunsong.setText(sysCommon.getMoneyFlag(getContext()) + sysCommon.formatDouble2(sum));
            num_yunsong.setText(getResources().getString(com.eltalin.common.R.string.total) + count + getResources().getString(com.eltalin.common.R.string.products));

            shoppingNum.setText("" + count);
            tvShoppingNumAnim.setText("" + count);
            imgShoppingCartAnim.setImageResource(R.drawable.ic_zj_shopcar_anim01);
            if (1 == isPeisong) {
                String shopDeliveryPriceTypeStr = SharePreferenceMethodUtils.getShopDeliveryPriceType();
                // Fee text and its visibility in tv_peisong are left to ShopUtils, using the
                // current sum and the shop's fee settings.
                ShopUtils.doDeliveryPrice(getContext(), sum, shopDeliveryPriceTypeStr, shopYunfei, fixedCost, freeYunFei, freeYunFeiMoney, tv_peisong);
                // Example: startfree 20 and sum 15 hide submit and show the "still short" text
                // with 5.0. With sum 20 or more, submit shows and isArriveDeliveryPrice becomes
                // true.
                if (startfree <= sum) {
                    tv_submit.setVisibility(View.VISIBLE);
                    tvQsmoney.setVisibility(View.GONE);
                    isArriveDeliveryPrice = true;
                } else {
                    tv_submit.setVisibility(View.GONE);
                    tvQsmoney.setVisibility(View.VISIBLE);
                    tvQsmoney.setText(getResources().getString(com.eltalin.common.R.string.Still_poor) + DoubleUtil.sub(startfree, sum));
                    isArriveDeliveryPrice = false;
                }
            } else {
                tv_submit.setVisibility(View.VISIBLE);
                tvQsmoney.setVisibility(View.GONE);
                isArriveDeliveryPrice = true;
            }
            ll_shopcar.setVisibility(View.VISIBLE);
            shoppingNum.setVisibility(View.VISIBLE);
            tvShoppingNumAnim.setVisibility(View.VISIBLE);
        } else {
            // Empty cart: the badges are cleared and hidden, and the greyed icon and "unselected"
            // text are shown.
            shoppingNum.setText("");
            tvShoppingNumAnim.setText("");
            if (1 == isPeisong) {
                tv_submit.setVisibility(View.GONE);
                tvQsmoney.setVisibility(View.VISIBLE);
                // With delivery on, the minimum order amount is shown in place of the submit
                // button.
                tvQsmoney.setText(sysCommon.getMoneyFlag(getContext()) + startfree + getResources().getString(com.eltalin.common.R.string.charging_fee));
                isArriveDeliveryPrice = false;
            } else {
                isArriveDeliveryPrice = true;
            }
            shoppingPrise.setTextColor(ContextCompat.getColor(getContext(), com.eltalin.common.R.color.gray_9));
            shoppingPrise.setText(com.eltalin.common.R.string.Unselected_commodities);
            price_yunsong.setText(sysCommon.getMoneyFlag(getContext()) + "0.0");
            num_yunsong.setText(getResources().getString(com.eltalin.common.R.string.total) + "0" + getResources().getString(com.eltalin.common.R.string.products));

            shoppingNum.setVisibility(View.GONE);
            tvShoppingNumAnim.setVisibility(View.GONE);
            imgShoppingCartAnim.setImageResource(R.drawable.ic_zj_shopcar_animunenable);
            tv_peisong.setVisibility(View.GONE);
        }
        // The listener gets the live map and list, so it sees later refills too.
        if (updateGoodsListener != null) {
            updateGoodsListener.onUpdate(dbGoodsMap, shopCarDBList);
        }
    }

    /**
     * 免单菜品是否大于1份
     *
     * @param datas
     */
    private boolean isHaveMoreThanOneFreeGoods(List<ShopCarBean> datas) {
        int freeGoodsNum = 0;
        boolean isHaveMoreThanOneFreeGoods = false;
        for (ShopCarBean shopCarBean : datas) {
            if (shopCarBean.isFreeGoods()) {
                freeGoodsNum++;
                if (freeGoodsNum > 1) {
                    isHaveMoreThanOneFreeGoods = true;
                    return isHaveMoreThanOneFreeGoods;
                }
            }
        }
        return isHaveMoreThanOneFreeGoods;
    }

    /**
     * 前往商家订单确认界面
     */
    private void gotoOrderSure() {
        if (TextUtils.isEmpty(SharePreferenceMethodUtils.getShareUserName())) {
            LoginUtils.gotoRegister(getContext(), "WxLogin");
        } else {
            if (shopInfo != null) {
                List<ShopCarBean> dbList = SysDBUtils.getInstance().getDbShopGoodsList(shopId, username);
                if (dbList != null && dbList.size() > 0) {
                    boolean haveMoreThanOneFreeGoods = isHaveMoreThanOneFreeGoods(dbList);
                    if (haveMoreThanOneFreeGoods) {
                        ToastUtils.showShort(R.string.Only_one_free_product_can_be_selected);
                    } else {
                        JumpUtil.gotoXD(getContext(), shopInfo, dbList, hasOrder);
                    }
                } else {
                    ToastUtil.showToast(getContext(), getResources().getString(com.eltalin.common.R.string.Please_choose_merchandise));
                }
            }
        }
    }

    /**
     * Of the platform rules from getPlatFormBeanList(0), only those active now with rang at most
     * sum qualify. The rule with the highest rang wins, since each new match must beat qian.
     * Example: rules 20/3 and 50/10 with sum 60 select 50/10 and show 50.00. On equal rang the
     * first one in the list stays. An empty or null list shows sum unchanged.
     */
    private void setPrice() {
        List<GameRuleBean> gameRuleBeanList = SysDBUtils.getInstance().getPlatFormBeanList(0l);
        double qian = 0;
        double jianPrice = 0;
        if (gameRuleBeanList != null && gameRuleBeanList.size() > 0) {
            for (int i = 0; i < gameRuleBeanList.size(); i++) {
                if (gameRuleBeanList.get(i) != null) {
                    Long nowTime = System.currentTimeMillis();
                    if (gameRuleBeanList.get(i).getStartTime() <= nowTime
                            && gameRuleBeanList.get(i).getEndTime() >= nowTime &&
                            sum >= gameRuleBeanList.get(i).getRang() && gameRuleBeanList.get(i).getRang() > qian) {
                        qian = gameRuleBeanList.get(i).getRang();
                        String s = "已享受满减，优惠" + gameRuleBeanList.get(i).getAward() + "元";
                        jianPrice = gameRuleBeanList.get(i).getAward();
                    }
                }
            }
            shoppingPrise.setText(sysCommon.getMoneyFlag(getContext()) + " " + sysCommon.formatDouble2(sum - jianPrice));
        } else {
            shoppingPrise.setText(sysCommon.getMoneyFlag(getContext()) + " " + sysCommon.formatDouble2(sum));
        }
    }

    /**
     * Must be called before the cart area is tapped, otherwise that tap does nothing. The dialog
     * gets the cart list on the next recalculation.
     */
    public void bindDialog(ShopCarDialog shopCarDialog, onCallBackListener onCallBackListener) {
        this.shopCarDialog = shopCarDialog;
        this.shopCarDialog.setOnCallBackListener(onCallBackListener);
    }

    /**
     * Dispatches on the clicked view's id to one of the three views registered in initListener.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        switch (i) {
            case R.id.view_shopcar_ll_callshop:
                // 调用系统拨号界面
                if (shopInfo != null && !TextUtils.isEmpty(shopInfo.getTelephone())) {
                    // Opens the dialer with the number filled in, without placing the call, so no
                    // call permission is needed.
                    Intent intent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:" + shopInfo.getTelephone()));
                    getContext().startActivity(intent);
                }
                break;
            case R.id.view_shopcar_ll_shopcarcontainer:
                if (shopCarDialog != null) {
                    // The shop id is passed each time before showing, so the dialog works on the
                    // current shop.
                    shopCarDialog.setShopId(shopId);
                    shopCarDialog.showShopCarDialog();
                }
                break;
            case R.id.view_shopcar_tv_submit:
                // Submit is ignored below the minimum order. A missing access token sends the user
                // to login, and gotoOrderSure then also checks the stored user name.
                if (isArriveDeliveryPrice) {// 配送价达到起送金额  才能继续走支付流程
                    if (TextUtils.isEmpty(SharePreferenceMethodUtils.getAccessToken())) {
                        LoginUtils.gotoLogin(getContext());
                    } else {
                        gotoOrderSure();
                    }
                }
                break;
        }
    }


    /**
     * Called after every recalculation with the live goods map and the sorted cart list.
     */
    public interface UpdateGoodsListener {
        void onUpdate(HashMap<String, ShopCarBean> dbGoodsMap, List<ShopCarBean> shopCarDBList);
    }

}
