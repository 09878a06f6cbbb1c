/*
 * Binds a sectioned list of shop goods, with one section per entry in mList and one row per item
 * in that entry's goods list, and turns taps on a row's add and remove buttons into cart updates.
 * Shop-level values held in fields are set by a constructor or setShopInfo and copied into each
 * ShopCarBean that a button builds. Each tap first changes the number stored on the GoodsListBean
 * itself and refreshes the row's count label. It then passes the cart bean with an operation code
 * to the registered onCallBackListener. Multi-spec items hand the tap to OnDialogCallBackLister
 * instead of adding directly, and rows and headers choose localized text by the stored language.
 */
package com.eltalin.o2o.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melladex.yunsong.R;
import com.common.sys.sysCommon;
import com.common.utils.GetTextUtil;
import com.common.utils.ValidateUtil;
import com.eltalin.baidushenghuo.adapter.SectionedBaseAdapter;
import com.eltalin.baidushenghuo.bean.GoodsBean;
import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarBean;
import com.eltalin.baidushenghuo.o2o.shopCar.onCallBackListener;
import com.eltalin.baidushenghuo.utils.LanguageUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.o2o.common.SysSettingUtils;
import com.eltalin.o2o.utils.CustomClickListener;
import com.eltalin.o2o.widget.ShopCarView;

import java.util.List;

/**
 * Holds mList by reference, not a copy, so the numbers that the add and remove taps write with
 * setNumber land on the caller's own item beans and survive rebinding.
 */
public class GoodsAdapterV2 extends SectionedBaseAdapter {
    /**
     * Kept as an Activity because image loading is posted through runOnUiThread, and resources,
     * toasts and the cart animation all read from it.
     */
    private Activity context;
    private List<GoodsBean.DataBean> mList;
    private LayoutInflater mInflater;
    /**
     * The user and shop values from here to schoolId are only passed through into each ShopCarBean
     * built by the add and remove taps. Taps read these fields at click time, so a later
     * setShopInfo call affects the next tap even on rows that were bound earlier.
     */
    private String username;
    private Long shopId;
    private String shopName;
    private int isPeisong;
    private int isDaodian;
    /**
     * Both start at 0 but are always overwritten by either constructor.
     */
    private double lat=0, lng=0;
    private double packetPrice=0;
    private String yunfei;
    private String startFree;
    private Long schoolId;
    /**
     * Null until setCallBackListener is called; while null, taps still change the item's number
     * and label but send no cart update.
     */
    private onCallBackListener callBackListener;
    /**
     * Read only while binding. A value of 1 takes the open-shop branch, and any other value takes
     * the closed branch, so a change here shows only after rows are rebound.
     */
    private int isWork;
    /**
     * Stays null when the constructor without a ShopCarView is used, and the add tap then skips
     * the fly-to-cart animation.
     */
    private ShopCarView shopCarView;
    private HolderClickListener mHolderClickListener;
    /**
     * Created lazily by getItemView on the first non-null item bound.
     */
    private SharePreferenceUtils sharePreferenceUtils;
    /**
     * Read once in each constructor and never refreshed by setShopInfo. It must be non-null,
     * because switching on a null String throws NullPointerException in getItemView.
     */
    private String language;
    /**
     * Shared scratch fields, overwritten by every row bind and every add tap. For this reason the
     * add tap recomputes them for its own item instead of trusting their current values.
     */
    private String name;
    private String descs;
    /**
     * hasCanJu and canJuPrice reach the cart only through the add tap; the remove tap passes 0 and
     * 0.00 in their place.
     */
    private Integer hasCanJu = 0;
    //是否可预约
    private Integer isAppointment = 0;
    private Double canJuPrice = 0.0;
    /**
     * Stays 0.0 unless the fifteen-argument setShopInfo is called, and is copied into the
     * ShopCarBean on add only.
     */
    private double freeYunFeiMoney = 0.0;

    /**
     * Use this constructor when adding to the cart should play the fly-to-cart animation on
     * shopCarView. All other values are stored as given, and the language is read from
     * preferences.
     */
    public GoodsAdapterV2(Activity context, ShopCarView shopCarView, List<GoodsBean.DataBean> mList, String username, Long shopId, String shopName, int isPeisong, int isDaodian, double lat, double lng, String yunfei, String startFree,
                          int isWork, Long schoolId, double packetPrice, int hasCanJu, double canJuPrice, int isAppointment) {
        this.context = context;
        this.shopCarView = shopCarView;
        this.mList = mList;
        mInflater = LayoutInflater.from(context);
        this.username = username;
        this.shopId = shopId;
        this.shopName = shopName;
        this.isPeisong = isPeisong;
        this.isDaodian = isDaodian;
        this.lat = lat;
        this.lng = lng;
        this.yunfei = yunfei;
        this.startFree = startFree;
        this.isWork = isWork;// 门店是否打烊1：开门 0：打烊
        this.schoolId = schoolId;
        this.packetPrice = packetPrice;
        this.hasCanJu = hasCanJu;
        this.canJuPrice = canJuPrice;
        this.isAppointment = isAppointment;
        language = SharePreferenceMethodUtils.getSysSameLanguage();
    }

    /**
     * Same as the other constructor but leaves shopCarView null, so the add tap runs without an
     * animation.
     */
    public GoodsAdapterV2(Activity context, List<GoodsBean.DataBean> mList, String username, Long shopId, String shopName, int isPeisong, int isDaodian, double lat, double lng, String yunfei, String startFree,
                          int isWork, Long schoolId, double packetPrice, int hasCanJu, double canJuPrice, int isAppointment) {
        this.context = context;
        this.mList = mList;
        mInflater = LayoutInflater.from(context);
        this.username = username;
        this.shopId = shopId;
        this.shopName = shopName;
        this.isPeisong = isPeisong;
        this.isDaodian = isDaodian;
        this.lat = lat;
        this.lng = lng;
        this.yunfei = yunfei;
        this.startFree = startFree;
        this.isWork = isWork;// 门店是否打烊1：开门 0：打烊
        this.schoolId = schoolId;
        this.packetPrice = packetPrice;
        this.hasCanJu = hasCanJu;
        this.canJuPrice = canJuPrice;
        this.isAppointment = isAppointment;
        language = SharePreferenceMethodUtils.getSysSameLanguage();
    }

    /**
     * Replaces the shop values without touching freeYunFeiMoney, which keeps whatever value it had
     * before. Visibility that depends on isWork or isAppointment changes only after the rows are
     * rebound.
     */
    public void setShopInfo( Long shopId, String shopName, int isPeisong, int isDaodian, double lat, double lng, String yunfei, String startFree,
                             int isWork, Long schoolId, double packetPrice, int hasCanJu, double canJuPrice, int isAppointment) {
        this.shopId = shopId;
        this.shopName = shopName;
        this.isPeisong = isPeisong;
        this.isDaodian = isDaodian;
        this.lat = lat;
        this.lng = lng;
        this.yunfei = yunfei;
        this.startFree = startFree;
        this.isWork = isWork;// 门店是否打烊1：开门 0：打烊
        this.schoolId = schoolId;
        this.packetPrice = packetPrice;
        this.hasCanJu = hasCanJu;
        this.canJuPrice = canJuPrice;
        this.isAppointment = isAppointment;
    }

    /**
     * Same as the shorter setShopInfo, plus freeYunFeiMoney, which the add tap copies into each
     * ShopCarBean.
     */
    public void setShopInfo( Long shopId, String shopName, int isPeisong, int isDaodian, double lat, double lng, String yunfei, String startFree,
                             int isWork, Long schoolId, double packetPrice, int hasCanJu, double canJuPrice, int isAppointment, double freeYunFeiMoney) {
        this.shopId = shopId;
        this.shopName = shopName;
        this.isPeisong = isPeisong;
        this.isDaodian = isDaodian;
        this.lat = lat;
        this.lng = lng;
        this.yunfei = yunfei;
        this.startFree = startFree;
        this.isWork = isWork;// 门店是否打烊1：开门 0：打烊
        this.schoolId = schoolId;
        this.packetPrice = packetPrice;
        this.hasCanJu = hasCanJu;
        this.canJuPrice = canJuPrice;
        this.isAppointment = isAppointment;
        this.freeYunFeiMoney = freeYunFeiMoney;
    }

    @Override
    public Object getItem(int section, int position) {
        // Indexes the section first, then the row within that section's goods list. It throws if
        // either index is out of range.
        return mList.get(section).getGoodsList().get(position);
    }

    @Override
    public long getItemId(int section, int position) {
        // Returns only the row position, so ids repeat across sections; for example, the first row
        // of every section has id 0.
        return position;
    }

    @Override
    public int getSectionCount() {
        // One section per DataBean; an empty mList gives no sections and no rows.
        return mList.size();
    }

    @Override
    public int getCountForSection(int section) {
        // Requires getGoodsList to be non-null for every section, since its size is read directly.
        return mList.get(section).getGoodsList().size();
    }

    /**
     * Reuses or inflates a row, then rewrites the state of every view for the item at this section
     * and position. Recycled rows keep the previous item's visibility and listeners, so most
     * branches below set both the shown and the hidden case and replace every click handler.
     */
    @Override
    public View getItemView(int section, int position, View convertView,
                            ViewGroup parent) {
                        final ViewHolder holder;
                        // The row is inflated without a parent, and its views are found once and
                        // cached in a ViewHolder stored as the tag.
                        if (convertView == null) {
                            convertView = mInflater.inflate(R.layout.item_goods_v2, null);
                            holder = new ViewHolder();
                            holder.flGoodsContainer = convertView.findViewById(R.id.fl_goods_container);
                            holder.vPla = convertView.findViewById(R.id.v_pla);
                            holder.iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
                            holder.iv_shouwan = (ImageView) convertView.findViewById(R.id.iv_shouwan);
                            holder.iv_dayang = (ImageView) convertView.findViewById(R.id.iv_dayang);
                            holder.tv_name = (TextView) convertView.findViewById(com.eltalin.common.R.id.tv_name);
                            holder.tv_zhekou = (TextView) convertView.findViewById(R.id.tv_zhekou);
                            holder.tv_finish = (TextView) convertView.findViewById(R.id.tv_finish);
                            holder.tv_descs = (TextView) convertView.findViewById(R.id.tv_descs);
                            holder.tv_original_price = (TextView) convertView.findViewById(R.id.tv_original_price);
                            holder.tv_sellCount = (TextView) convertView.findViewById(R.id.tv_sellCount);
                            holder.tv_praise_number = (TextView) convertView.findViewById(R.id.tv_praise_number);
                            holder.tv_number = (TextView) convertView.findViewById(R.id.tv_number);
                            holder.ll_btn = (LinearLayout) convertView
                                    .findViewById(R.id.ll_btn);
                            holder.ll_btn_sel = (LinearLayout) convertView
                                    .findViewById(R.id.ll_btn_sel);
                            holder.tv_price = (TextView) convertView
                                    .findViewById(R.id.tv_price);
                            holder.txt_add = (TextView) convertView
                                    .findViewById(R.id.txt_add);
                            holder.txt_del = (TextView) convertView
                                    .findViewById(R.id.txt_del);
                            holder.txt_count = (TextView) convertView
                                    .findViewById(R.id.txt_count);
                            holder.tv_red_num = convertView
                                    .findViewById(R.id.tv_red_num);
                            holder.tvMoneyflag = (TextView) convertView.findViewById(R.id.tv_moneyflag);

                            holder.tv_minbuycount = convertView.findViewById(R.id.tv_minbuycount);

                            // The alternate add and cut backgrounds are applied only when the row
                            // is first inflated. A change to this preference therefore reaches
                            // only newly created rows.
                            String isShowEgglaStyle = SharePreferenceMethodUtils.getIsShowEgglaStyle();
                            if (!TextUtils.isEmpty(isShowEgglaStyle)
                                    && isShowEgglaStyle.equals("1")) {
                                holder.txt_add
                                        .setBackground(context.getResources().getDrawable(R.drawable.eggla_ic_goods_add));
                                holder.txt_del.setBackground(context.getResources().getDrawable(R.drawable.eggla_ic_goods_cut));
                            }

                            convertView.setTag(holder);
                        } else {
                            holder = (ViewHolder) convertView.getTag();
                        }
                        LogUtils.eTag("test11", mList.size() + "ada--");
                        // Shows the spacer view only on the very last row of the list. For
                        // example, with two sections and three items in the second, only section
                        // 1, position 2 shows it.
                        if (section == mList.size() - 1 && (position == mList.get(section).getGoodsList().size() - 1 || mList.get(section).getGoodsList() == null || mList.get(section).getGoodsList().size() < 1)) {
                            holder.vPla.setVisibility(View.VISIBLE);
                        } else {
                            holder.vPla.setVisibility(View.GONE);
                        }

                        // The money flag sits in its own view, which is why tv_price below gets
                        // only the formatted number.
                        holder.tvMoneyflag.setText(sysCommon.getMoneyFlag(context));

                        // Captured as final so that the click handlers set below act on this exact
                        // item; everything after the null check runs only for a non-null item.
                        final GoodsBean.DataBean.GoodsListBean goodsListBean = mList.get(section).getGoodsList().get(position);
                        if (goodsListBean != null) {
                            if (sharePreferenceUtils == null)
                                sharePreferenceUtils = new SharePreferenceUtils(context);
                        /* region 商品名称 */
                        /* 商品起购数量*/
                            final Integer minBuyCount = goodsListBean.getMinBuyCount();
                            // The minimum-purchase label appears only for a positive count. For
                            // example, 3 shows "3" followed by the purchases string.
                            if (null != minBuyCount && minBuyCount > 0) {
                                holder.tv_minbuycount.setVisibility(View.VISIBLE);
                                holder.tv_minbuycount.setText(minBuyCount + GetTextUtil.getResText(context, R.string.purchases));
                            } else {
                                holder.tv_minbuycount.setVisibility(View.GONE);
                            }

                            // "cn" reads the plain name and descs fields. Any other language
                            // decodes the Lang fields through LanguageUtils and decides
                            // description visibility on the raw Lang string.
                            switch (language) {
                                case "cn":
                                    name = goodsListBean.getName();
                                    descs = goodsListBean.getDescs();
                                    holder.tv_name.setText(name);
                                    if (!TextUtils.isEmpty(goodsListBean.getDescs())) {
                                        holder.tv_descs.setVisibility(View.VISIBLE);
                                        holder.tv_descs.setText(descs);
                                    } else {
                                        holder.tv_descs.setVisibility(View.GONE);
                                    }
                                    break;
                                default:
                                    name = LanguageUtils.getGsonString(goodsListBean.getNameLang(), context);
                                    descs = LanguageUtils.getGsonString(goodsListBean.getDescsLang(), context);
                                    holder.tv_name.setText(name);
                                    if (!TextUtils.isEmpty(goodsListBean.getDescsLang())) {
                                        holder.tv_descs.setVisibility(View.VISIBLE);
                                        holder.tv_descs.setText(descs);
                                    } else {
                                        holder.tv_descs.setVisibility(View.GONE);
                                    }
                                    break;
                            }
                        /* endregion */

                        /* region 商品折扣 */
                            String isZheKou = SharePreferenceMethodUtils.getIsShowZhekouTip();
                            // The discount tag needs the preference set to "1", the item flagged
                            // with getIsZhekou equal to 1, and a price below the original price.
                            if (!TextUtils.isEmpty(isZheKou)
                                    && isZheKou.equals("1") && goodsListBean.getIsZhekou() == 1) {
                                if (!TextUtils.isEmpty("" + goodsListBean.getOriginalPrice())) {
                                    if (goodsListBean.getPrice() < goodsListBean.getOriginalPrice()) {
                                        holder.tv_zhekou.setVisibility(View.VISIBLE);
                                        // Turns the price ratio into a tenths discount. For
                                        // example, price 8 over original price 10 gives 8.0, and
                                        // price 7.5 over 10 gives 7.5, which formatDouble2 then
                                        // formats before the Discount_flag string is appended.
                                        double price = goodsListBean.getPrice() / goodsListBean.getOriginalPrice() * 10;
                                        String mDiscount = sysCommon.formatDouble2(price);
                                        holder.tv_zhekou.setText(mDiscount + context.getResources().getString(R.string.Discount_flag));
                                    } else {
                                        holder.tv_zhekou.setVisibility(View.GONE);
                                    }
                                } else {
                                    holder.tv_zhekou.setVisibility(View.GONE);
                                }
                            } else {
                                holder.tv_zhekou.setVisibility(View.GONE);
                            }
                        /* endregion */

                        /* region 商品已售数量 */

                        /* 货架是否有库存*/
                            String hasStock = SharePreferenceMethodUtils.getHasStock();
                            int sellCount = goodsListBean.getSellCount();
                            String isShowSales = SharePreferenceMethodUtils.getIsShowSales();
                            // The sales line is shown only when the preference is exactly "1", and
                            // it shows the Sales_volume string followed by sellCount.
                            if (ValidateUtil.isNotNull(isShowSales)
                                    && isShowSales.equals("1")) {
                                holder.tv_sellCount.setVisibility(View.VISIBLE);
                                goodsListBean.getStock();
                                if (goodsListBean.getCheckStock() != null && goodsListBean.getCheckStock() == 0
                                        || hasStock.equals("0")) {
                                    holder.tv_sellCount.setText(context.getResources().getString(com.eltalin.common.R.string.Sales_volume) + sellCount);
                                } else {
                                    holder.tv_sellCount.setText(context.getResources().getString(com.eltalin.common.R.string.Sales_volume)
                                            + sellCount);
                                }
                            } else {
                                holder.tv_sellCount.setVisibility(View.GONE);
                            }

                        /* endregion */

                        /* region  原价 */
                            if (goodsListBean.getPrice() < goodsListBean.getOriginalPrice()) {
                                holder.tv_original_price.setVisibility(View.VISIBLE);
                                holder.tv_original_price.getPaint()
                                        .setFlags(
                                                Paint.STRIKE_THRU_TEXT_FLAG);//设置删除线
                                String original_price = sysCommon.formatDouble2(goodsListBean.getOriginalPrice());
                                holder.tv_original_price.setText(sysCommon.getMoneyFlag(context) + original_price);
                            } else {
                                holder.tv_original_price.setVisibility(View.GONE);
                            }
                        /* endregion */

                        /* region  商品价格 */
                            final String price = sysCommon.formatDouble2(goodsListBean.getPrice());
                            holder.tv_price.setText(price);
                        /* endregion */

                        /* region  图片 */
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Glide.with(context).load(goodsListBean.getImageUrl())
                                            .placeholder(R.drawable.icon_no_pic)
                                            .error(R.drawable.icon_no_pic).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                            .override(160, 160)
                                            .into(holder.iv_image);
                                }
                            });

                        /* endregion */

                            holder.tv_red_num.setVisibility(View.GONE);
                            // An item counts as multi-spec when getIsMultiSpecs is 1 or its
                            // attribute list is non-empty. Such rows hide the direct add controls
                            // and show the spec selector instead.
                            if (goodsListBean.getIsMultiSpecs() == 1
                                    || (goodsListBean.getGoodsAttrVOList() != null && goodsListBean.getGoodsAttrVOList().size() > 0)) {
                                holder.txt_add.setVisibility(View.GONE);
                                holder.ll_btn.setVisibility(View.GONE);
                                holder.ll_btn_sel.setVisibility(View.VISIBLE);

                                // The badge on the selector shows how many of this item are
                                // already counted, and it is hidden at zero or null.
                                if (goodsListBean.getNumber() != null && goodsListBean.getNumber() > 0) {
                                    holder.tv_red_num.setVisibility(View.VISIBLE);
                                    holder.tv_red_num.setText("" + goodsListBean.getNumber());
                                } else {
                                    holder.tv_red_num.setVisibility(View.GONE);
                                }

                                // Tapping the selector calls onDialogCallBackLister without a null
                                // check, so setOnDialogCallBackLister must be called before any
                                // multi-spec row can be tapped.
                                holder.ll_btn_sel.setOnClickListener(new CustomClickListener() {
                                    @Override
                                    protected void onSingleClick() {
                                        onDialogCallBackLister.onDialogOnclickListener(goodsListBean);
                                    }
                                });
                            } else {
                                holder.txt_add.setVisibility(View.VISIBLE);
                                holder.ll_btn.setVisibility(View.VISIBLE);
                                holder.ll_btn_sel.setVisibility(View.GONE);
                            }

                            // The cut button and the count are shown only when the item's number
                            // is non-null and positive, so a fresh item shows the add button
                            // alone.
                            if (ValidateUtil.isAbsList(mList)
                                    && ValidateUtil.isAbsInteger(mList.get(section).getGoodsList().get(position).getNumber())
                                    && mList.get(section).getGoodsList().get(position).getNumber() > 0) {
                                holder.txt_del.setVisibility(View.VISIBLE);
                                holder.txt_count.setVisibility(View.VISIBLE);
                                holder.txt_count.setText(String.valueOf(goodsListBean.getNumber()));
                            } else {
                                holder.txt_del.setVisibility(View.GONE);
                                holder.txt_count.setVisibility(View.GONE);
                            }

                            // This stock and open-state block runs after the spec block, so its
                            // txt_add settings take precedence over those set there.
                            if (isWork == 1) {
                                //判断商品是否勾选了限制库存
                                if (goodsListBean.getCheckStock() != null && goodsListBean.getCheckStock() == 1) {
                                    //可售库存小于0则显示售完，否则可以购买
                                    if (goodsListBean.getStock() <= 0) {
                                        // Sold out when stock checking is on and stock is 0 or
                                        // less. For example, checkStock 1 with stock 0 hides the
                                        // add button and shows the sold-out image.
                                        holder.tv_finish.setVisibility(View.VISIBLE);
                                        holder.txt_add.setVisibility(View.GONE);
                                        holder.iv_shouwan.setVisibility(View.VISIBLE);
                                        holder.iv_dayang.setVisibility(View.GONE);
                                    } else {
                                        holder.tv_finish.setVisibility(View.GONE);
                                        holder.txt_add.setVisibility(View.VISIBLE);
                                        holder.iv_shouwan.setVisibility(View.GONE);
                                        holder.iv_dayang.setVisibility(View.GONE);
                                    }
                                } else {
                                    // When stock checking is off or null, the add button stays
                                    // available whatever the stock value is.
                                    holder.tv_finish.setVisibility(View.GONE);
                                    holder.txt_add.setVisibility(View.VISIBLE);
                                    holder.iv_shouwan.setVisibility(View.GONE);
                                    holder.iv_dayang.setVisibility(View.GONE);
                                }
                            } else {
                                // For a closed shop that takes appointments, stock is checked even
                                // when getCheckStock is not 1.
                                if (isAppointment == 1) {
                                    //可售库存小于0则显示售完，否则可以购买
                                    if (goodsListBean.getStock() <= 0) {
                                        holder.tv_finish.setVisibility(View.VISIBLE);
                                        holder.txt_add.setVisibility(View.GONE);
                                        holder.iv_shouwan.setVisibility(View.VISIBLE);
                                        holder.iv_dayang.setVisibility(View.GONE);

                                    } else {
                                        holder.tv_finish.setVisibility(View.GONE);
                                        holder.txt_add.setVisibility(View.VISIBLE);
                                        // Items in stock get the appointment image in iv_dayang,
                                        // and the add button stays usable.
                                        Glide.with(context).load(R.drawable.yueding).error(R.drawable.icon_no_pic).into(holder.iv_dayang);
                                        holder.iv_dayang.setVisibility(View.VISIBLE);
                                        holder.iv_shouwan.setVisibility(View.GONE);
                                    }
                                } else {
                                    // For a closed shop without appointments, all buying controls
                                    // are hidden. The spec selector is made INVISIBLE rather than
                                    // GONE, so it keeps its space in the layout.
                                    holder.tv_finish.setVisibility(View.VISIBLE);
                                    holder.tv_finish.setText("");
                                    holder.txt_add.setVisibility(View.GONE);
                                    holder.ll_btn_sel.setVisibility(View.INVISIBLE);
                                    holder.txt_del.setVisibility(View.GONE);
                                    holder.txt_count.setVisibility(View.GONE);
                                    holder.iv_dayang.setVisibility(View.VISIBLE);
                                }
                            }

                        /* 限制次数、数量规格 */
                            holder.tv_praise_number.setVisibility(View.GONE);
                            holder.tv_number.setVisibility(View.GONE);
                            // canBuyType 0 shows no limits. Type 1 always shows a one-time limit
                            // and adds a count limit when getCanBuyCount is non-zero. Type 2 shows
                            // the times limit and the count limit for whichever of the two is
                            // non-zero, or the Unlimited string when both are 0.
                            if (null != goodsListBean.getCanBuyType()) {
                                if (goodsListBean.getCanBuyType() == 0) {
                                    holder.tv_praise_number.setVisibility(View.GONE);
                                    holder.tv_number.setVisibility(View.GONE);
                                } else if (goodsListBean.getCanBuyType() == 1) {
                                    if (goodsListBean.getCanBuyCount() == 0) {
                                        holder.tv_praise_number.setVisibility(View.VISIBLE);
                                        holder.tv_number.setVisibility(View.GONE);
                                        holder.tv_praise_number.setText(context.getResources().getString(com.eltalin.common.R.string.limit) + "1" + context.getResources().getString(com.eltalin.common.R.string.times));
                                    } else {
                                        holder.tv_praise_number.setVisibility(View.VISIBLE);
                                        holder.tv_number.setVisibility(View.VISIBLE);
                                        holder.tv_praise_number.setText(context.getResources().getString(com.eltalin.common.R.string.limit) + "1" + context.getResources().getString(com.eltalin.common.R.string.times));
                                        holder.tv_number.setText(context.getResources().getString(com.eltalin.common.R.string.limit) + goodsListBean.getCanBuyCount() + context.getResources().getString(com.eltalin.common.R.string.piece));
                                    }

                                } else if (goodsListBean.getCanBuyType() == 2) {
                                    // Example for type 2 with times 3 and count 5: both labels are
                                    // shown, built from the limit, times and piece strings around
                                    // 3 and 5.
                                    if (goodsListBean.getCanBuyTimes() == 0) {
                                        if (goodsListBean.getCanBuyCount() == 0) {
                                            holder.tv_praise_number.setVisibility(View.VISIBLE);
                                            holder.tv_number.setVisibility(View.GONE);
                                            holder.tv_praise_number.setText(context.getResources().getString(com.eltalin.common.R.string.Unlimited));
                                        } else {
                                            holder.tv_praise_number.setVisibility(View.GONE);
                                            holder.tv_number.setVisibility(View.VISIBLE);
                                            holder.tv_number.setText(context.getResources().getString(com.eltalin.common.R.string.limit) + goodsListBean.getCanBuyCount() + context.getResources().getString(com.eltalin.common.R.string.piece));
                                        }
                                    } else {
                                        if (goodsListBean.getCanBuyCount() == 0) {
                                            holder.tv_praise_number.setVisibility(View.VISIBLE);
                                            holder.tv_number.setVisibility(View.GONE);
                                            holder.tv_praise_number.setText(context.getResources().getString(com.eltalin.common.R.string.limit) + goodsListBean.getCanBuyTimes() + context.getResources().getString(com.eltalin.common.R.string.times));
                                        } else {
                                            holder.tv_praise_number.setVisibility(View.VISIBLE);
                                            holder.tv_number.setVisibility(View.VISIBLE);
                                            holder.tv_praise_number.setText(context.getResources().getString(com.eltalin.common.R.string.limit) + goodsListBean.getCanBuyTimes() + context.getResources().getString(com.eltalin.common.R.string.times));
                                            holder.tv_number.setText(context.getResources().getString(com.eltalin.common.R.string.limit) + goodsListBean.getCanBuyCount() + context.getResources().getString(com.eltalin.common.R.string.piece));
                                        }
                                    }
                                }
                            }
                        /* 限制次数、数量规格 */


                        /*   region    添加购物车 */
                            holder.txt_add.setOnClickListener(new View.OnClickListener() {

                                // Runs its checks in this order: stock, then the purchase limit,
                                // then the minimum purchase. It then writes the new number to the
                                // item, builds a ShopCarBean and sends it with operation code 1.
                                @Override
                                public void onClick(View v) {
                                    // Holds the item's current number, treating null as 0.
                                    final int[] number = {0};
                                    if (goodsListBean.getNumber() != null) {
                                        number[0] = goodsListBean.getNumber();
                                    }

                                    /* region    加入购物车额外校验条件 */
                                    // 1.勾选了库存
                                    if (null != goodsListBean.getCheckStock() &&
                                            goodsListBean.getCheckStock() == 1) {
                                        //勾选后目前已加入购物车数量（number）>=可售库存
                                        if (number[0] >= goodsListBean.getStock()) {
                                            // Blocks the add once the number already reaches the
                                            // stock. For example, with stock 5 and 5 already
                                            // counted, only the toast is shown and nothing
                                            // changes.
                                            ToastUtil.showToast(context, com.eltalin.common.R.string.Lack_of_stock);
                                            return;
                                        }
                                    }
                                    // 2.设置了单次购买数量
                                    if (null != goodsListBean.getCanBuyType() && goodsListBean.getCanBuyType() != 0) {
                                        // Writes the limit onto the item bean before any check, so
                                        // the item carries it even when the add is later refused.
                                        goodsListBean.setLimitCount(goodsListBean.getCanBuyCount());
                                        // A positive canBuyCount that the number has already
                                        // reached triggers the limit toast. For example, with
                                        // count 2 and number 2, the add stops here when
                                        // isOverVersion returns false.
                                        if (goodsListBean.getCanBuyCount() > 0 && number[0] >= goodsListBean.getCanBuyCount()) {
                                            if (!SysSettingUtils.isOverVersion(context, "4.3.50")) {
                                                ToastUtil.showToast(context, context.getResources().getString(R.string.restricted_purchase) + goodsListBean.getCanBuyCount() + context.getResources().getString(com.eltalin.common.R.string.piece));
                                                return;
                                            } else {
                                                // When isOverVersion returns true, the toast also
                                                // carries the calculated_original_price string, and
                                                // the add goes on past the limit.
                                                ToastUtil.showToast(context, context.getResources().getString(R.string.restricted_purchase) +
                                                        goodsListBean.getCanBuyCount() + context.getResources().getString(com.eltalin.common.R.string.piece) + "," + context.getResources().getString(R.string.calculated_original_price));
                                            }
                                        }
                                    } else {// 3.设置了 不限购
                                        // -1 marks the item as unlimited for every item whose
                                        // canBuyType is null or 0.
                                        goodsListBean.setLimitCount(-1);
                                    }

                                    /* endregion */

                                    /* region    加入购物车 */
                                    /* 起购数量 */
                                    final Integer minBuyCount = goodsListBean.getMinBuyCount();
                                    // Below the minimum, the minimum is added to the count rather
                                    // than the count being set to it. For example, with minimum 3,
                                    // a count of 0 becomes 3, 2 becomes 5, and 3 becomes 4.
                                    if (null != minBuyCount && minBuyCount > 0 && number[0] < minBuyCount) {
                                        number[0] += minBuyCount;
                                    } else {
                                        number[0]++;
                                    }
                                    if (number[0] > 0) {
                                        holder.txt_del.setVisibility(View.VISIBLE);
                                        holder.txt_count.setVisibility(View.VISIBLE);
                                    }
                                    // The item bean is updated before the cart bean is built, so
                                    // the cart bean and the row label carry the same new count.
                                    goodsListBean.setNumber(number[0]);
                                    holder.txt_count.setText(number[0] + "");

                                    // The name is recomputed here because the shared name field
                                    // may have been overwritten by whichever row was bound last.
                                    switch (language) {
                                        case "cn":
                                            name = goodsListBean.getName();
                                            descs = goodsListBean.getDescs();
                                            break;
                                        default:
                                            name = LanguageUtils.getGsonString(goodsListBean.getNameLang(), context);
                                            descs = LanguageUtils.getGsonString(goodsListBean.getDescsLang(), context);
                                            break;
                                    }

                                    // 在线购买 || 预约购买
                                    ShopCarBean shopCarBean = new ShopCarBean(goodsListBean
                                            .getMarkId(), username, shopId, goodsListBean
                                            .getCategoryId(), goodsListBean
                                            .getId(), 0L, shopName, goodsListBean
                                            .getImageUrl(), goodsListBean
                                            .getImageUrlB(), name, goodsListBean
                                            .getPrice(), goodsListBean
                                            .getIsMultiSpecs(), number[0], isPeisong, isDaodian, lat, lng, yunfei, startFree,
                                            schoolId, goodsListBean.getStock(), packetPrice, goodsListBean.getPacketPrice(), hasCanJu, canJuPrice, goodsListBean.getOriginalPrice(), goodsListBean.getIsZhekou(), goodsListBean.getWeight());
                                    // checkStock is copied only when it is non-null; otherwise
                                    // ShopCarBean keeps its own default.
                                    if (goodsListBean.getCheckStock() != null) {
                                        shopCarBean.setCheckStock(goodsListBean.getCheckStock());
                                    }
                                    shopCarBean.setCanBuyCount(goodsListBean.getCanBuyCount());
                                    shopCarBean.setCanBuyTimes(goodsListBean.getCanBuyTimes());
                                    shopCarBean.setCanBuyType(goodsListBean.getCanBuyType());
                                    //设置商品起购数量
                                    shopCarBean.setMinBuyCount(goodsListBean.getMinBuyCount());
                                    // Only the add path sends the free-delivery threshold.
                                    shopCarBean.setFreeYunFeiMoney(freeYunFeiMoney);

                                // Animates from this row's image when a ShopCarView was given to
                                // the constructor.
                                if (shopCarView != null) {
                                    shopCarView.showAddShopCarAnim(context, holder.iv_image, goodsListBean.getImageUrl());
                                }

                                    // Operation code 1 means add. Limited items, those with a
                                    // non-null canBuyType other than 0, use the three-argument
                                    // form with true.
                                    if(callBackListener != null) {
                                        if (null != goodsListBean.getCanBuyType() &&
                                                goodsListBean.getCanBuyType() != 0) {
                                            callBackListener.updateProduct(shopCarBean, 1, true);
                                        } else {
                                            callBackListener.updateProduct(shopCarBean, 1);
                                        }
                                    }

                                    // Reads txt_count's window position only when a
                                    // HolderClickListener is registered.
                                    if (mHolderClickListener != null) {
                                        int[] start_location = new int[2];
                                        holder.txt_count.getLocationInWindow(start_location);
                                    }
                                    /* endregion */
                                }
                            });
                        /* endregion */

                        /* region 购物车  减少购物车数量或者减少商品 */
                            holder.txt_del.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {

                                    // Does nothing when the number is null or 0. Otherwise it
                                    // lowers the count, updates the row, and sends a ShopCarBean
                                    // with operation code 2.
                                    int number = 0;
                                    if (goodsListBean.getNumber() != null) {
                                        number = goodsListBean.getNumber();
                                    }
                                    if (number > 0) {
                                        Integer minBuyCount = goodsListBean.getMinBuyCount();
                                        // At or below the minimum purchase the whole amount is
                                        // removed at once. For example, with minimum 3, a count of
                                        // 3 drops to 0, while 4 drops to 3.
                                        if (null != minBuyCount && minBuyCount > 0 && number <= minBuyCount) {
                                            number = 0;
                                        } else {
                                            number--;
                                        }
                                        // The cut button and the count hide again once nothing of
                                        // this item is left.
                                        if (number == 0) {
                                            holder.txt_del.setVisibility(View.GONE);
                                            holder.txt_count.setVisibility(View.GONE);
                                        }
                                        goodsListBean.setNumber(number);
                                        holder.txt_count.setText(number + "");

                                        // The remove path builds the cart bean with the plain name
                                        // and zero tableware values, unlike the add path. Only the
                                        // count, school, stock and the limit fields are set from
                                        // the item.
                                        ShopCarBean shopCarBean = new ShopCarBean(goodsListBean
                                                .getMarkId(), username, shopId, goodsListBean
                                                .getCategoryId(), goodsListBean
                                                .getId(), 0L, shopName, goodsListBean
                                                .getImageUrl(), goodsListBean
                                                .getImageUrlB(), goodsListBean
                                                .getName(), goodsListBean
                                                .getPrice(), goodsListBean
                                                .getIsMultiSpecs(), number, isPeisong, isDaodian, lat, lng, yunfei, startFree,
                                                schoolId, goodsListBean.getStock(), packetPrice, goodsListBean.getPacketPrice(), 0, 0.00, goodsListBean.getOriginalPrice(), goodsListBean.getIsZhekou(), goodsListBean.getWeight());
                                        if (goodsListBean.getCheckStock() != null) {
                                            shopCarBean.setCheckStock(goodsListBean.getCheckStock());
                                        }
                                        shopCarBean.setCanBuyCount(goodsListBean.getCanBuyCount());
                                        shopCarBean.setCanBuyTimes(goodsListBean.getCanBuyTimes());
                                        shopCarBean.setCanBuyType(goodsListBean.getCanBuyType());
                                        // Operation code 2 means remove, with the same split
                                        // between limited and unlimited items as the add path.
                                        if (callBackListener != null) {
                                            if (null != goodsListBean.getCanBuyType() &&
                                                    goodsListBean.getCanBuyType() != 0) {
                                                callBackListener.updateProduct(shopCarBean, 2, true);
                                            } else {
                                                callBackListener.updateProduct(shopCarBean, 2);
                                            }
                                        }

                                    }
                                }
                            });
                        /* endregion*/

                            holder.txt_count.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                @Override
                                public void onFocusChange(View view, boolean hasFocus) {
                                    // txt_count must hold an integer when it loses focus, because
                                    // Integer.parseInt throws NumberFormatException on any other
                                    // text.
                                    if (!hasFocus) {
                                        int count = Integer.parseInt(holder.txt_count.getText().toString());
                                    }
                                }
                            });

                        }
        // The same view is returned whether it was inflated or reused; callers must pass back only
        // views created by this method.
        return convertView;
    }

    /**
     * Caches the row's views once per inflated row so that rebinding skips findViewById.
     */
    class ViewHolder {
        private TextView tvMoneyflag;
        public RelativeLayout flGoodsContainer;
        /**
         * Spacer view that getItemView shows only on the last row of the last section.
         */
        public View vPla;
        public ImageView iv_image;
        public ImageView iv_shouwan;//售完标记
        /**
         * Shows the appointment image for closed shops that take appointments, and is also shown
         * when the shop is closed without appointments.
         */
        public ImageView iv_dayang;
        public TextView tv_descs;
        public TextView tv_name;
        public TextView tv_zhekou;
        public TextView tv_original_price;
        public TextView tv_finish;
        public TextView tv_price;
        public TextView tv_sellCount;
        /**
         * Label for the times limit; tv_number carries the count limit.
         */
        public TextView tv_praise_number;
        public TextView tv_number;
        public TextView txt_del;
        public TextView txt_add;
        public TextView txt_count;

        public LinearLayout ll_btn;
        // 有多规格时显示设置规格
        public LinearLayout ll_btn_sel;
        /**
         * Badge with the item's counted number, used only on multi-spec rows.
         */
        public TextView tv_red_num;
        public TextView tv_minbuycount;
    }

    /**
     * Without this call, taps still change the item numbers shown but send no cart update.
     */
    public void setCallBackListener(onCallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    /**
     * Receives a drawable and a window location. The add tap reads txt_count's location only when
     * a listener is registered.
     */
    public interface HolderClickListener {
        void onHolderClick(Drawable drawable, int[] location);
    }

    /**
     * Registers the HolderClickListener that the add tap checks before reading txt_count's
     * location.
     */
    public void SetOnSetHolderClickListener(HolderClickListener holderClickListener) {
        mHolderClickListener = holderClickListener;
    }

    // 商品的Head
    @Override
    public View getSectionHeaderView(int section, View convertView,
                                     ViewGroup parent) {

        // Builds the category header, reusing the given view when there is one. The language is
        // read fresh from preferences on each call, unlike the row text, which uses the language
        // stored at construction.
        LinearLayout layout = null;
        if (convertView == null) {
            // Getting the inflater through the "layout_inflater" service name yields the same
            // LayoutInflater as LayoutInflater.from on the parent's context.
            layout = (LinearLayout) ((LayoutInflater) parent.getContext().getSystemService("layout_inflater")).inflate(R.layout.header_item, null);
        } else {
            layout = (LinearLayout) convertView;
        }
        // Marks the header as not clickable. The texts set just after this are overwritten by the
        // language switch below.
        layout.setClickable(false);
        ((TextView) layout.findViewById(R.id.textItem)).setText(mList.get(section).getName());
        ((TextView) layout.findViewById(R.id.tv_descs)).setText(mList.get(section).getDescs());
        View view = layout.findViewById(R.id.v_pla);
        String sysSameLanguage = SharePreferenceMethodUtils.getSysSameLanguage();
        // "cn" shows the plain name and description. Every other language decodes the Lang fields
        // through LanguageUtils.
        switch (sysSameLanguage) {
            case "cn":
                ((TextView) layout.findViewById(R.id.textItem)).setText(mList.get(section).getName());
                ((TextView) layout.findViewById(R.id.tv_descs)).setText(mList.get(section).getDescs());
                break;
            default:
                ((TextView) layout.findViewById(R.id.textItem)).setText(LanguageUtils.getGsonString(mList.get(section).getNameLang(), context));
                ((TextView) layout.findViewById(R.id.tv_descs)).setText(LanguageUtils.getGsonString(mList.get(section).getDescsLang(), context));
                break;
        }
        return layout;
    }

    /**
     * Must be set before a multi-spec row is tapped, because that tap calls it without a null
     * check.
     */
    private OnDialogCallBackLister onDialogCallBackLister;

    /**
     * Receives the tapped multi-spec item so that the host can let the user choose its spec.
     */
    public interface OnDialogCallBackLister {
        void onDialogOnclickListener(GoodsBean.DataBean.GoodsListBean shopCarLists);
    }

    /**
     * Registers the handler that opens the spec choice for multi-spec rows.
     */
    public void setOnDialogCallBackLister(OnDialogCallBackLister onDialogCallBackLister) {
        this.onDialogCallBackLister = onDialogCallBackLister;
    }

}
