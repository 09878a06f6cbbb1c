/*
 * Shows goods grouped into sections: each DataBean in mList is one section with a header, and each
 * entry in its goods list is one row. getItemView binds a GoodsListBean to a recycled row, reading
 * shared preferences for language, discount tip and stock display. It then picks which buttons and
 * badges to show from isWork, isAppointment, stock and purchase-limit fields. The add and remove
 * buttons change the bean's number in place and send a ShopCarBean to onCallBackListener, with
 * action 1 for add and 2 for remove. The shop-level constructor values are copied into that bean.
 */
package com.eltalin.baidushenghuo.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.common.sys.sysCommon;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.bean.GoodsBean;
import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarBean;
import com.eltalin.baidushenghuo.o2o.shopCar.onCallBackListener;
import com.eltalin.baidushenghuo.utils.LanguageUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;

import java.util.List;

public class GoodsAdapter extends SectionedBaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    /**
     * Outer index is the section and inner getGoodsList index is the row. The list is stored as
     * given, so the number changed by the add and remove clicks lives in these beans and is read
     * back when a recycled row is bound again.
     */
    private List<GoodsBean.DataBean> mList;

    /**
     * Shop-level values copied into each ShopCarBean built by the add button. The remove button
     * passes 0 in place of schoolId, stock, hasCanJu and canJuPrice.
     */
    private String username;
    private Long shopId;
    private String shopName;
    private int isPeisong;
    private int isDaodian;
    private double lat = 0;
    private double lng = 0;
    private String yunfei;
    private String startFree;
    /**
     * 1 means the row is bound as inside business hours; any other value falls to the
     * isAppointment rules in getItemView.
     */
    private int isWork;
    private Long schoolId;
    private double packetPrice = 0;
    private Integer hasCanJu = 0;
    private Integer isAppointment = 0;
    private Double canJuPrice = 0d;
    /**
     * Created on the first getItemView call and reused for every later row.
     */
    private SharePreferenceUtils sharePreferenceUtils;
    /**
     * Stays null until setCallBackListener is called. While it is null, clicks still change the
     * count shown on the row, but no cart update is sent.
     */
    private onCallBackListener callBackListener;
    private OnDialogCallBackLister onDialogCallBackLister;

    /**
     * Only stores the arguments and builds an inflater. The context must be an Activity, because
     * getItemView casts it to call runOnUiThread.
     */
    public GoodsAdapter(Context context, List<GoodsBean.DataBean> mList, String username, Long shopId, String shopName, int isPeisong, int isDaodian, double lat, double lng, String yunfei, String startFree, int isWork, Long schoolId, double packetPrice, int hasCanJu, double canJuPrice, int isAppointment) {
        this.context = context;
        this.mList = mList;
        this.mInflater = LayoutInflater.from(context);
        this.username = username;
        this.shopId = shopId;
        this.shopName = shopName;
        this.isPeisong = isPeisong;
        this.isDaodian = isDaodian;
        this.lat = lat;
        this.lng = lng;
        this.yunfei = yunfei;
        this.startFree = startFree;
        this.isWork = isWork;
        this.schoolId = schoolId;
        this.packetPrice = packetPrice;
        this.hasCanJu = hasCanJu;
        this.canJuPrice = canJuPrice;
        this.isAppointment = isAppointment;
    }

    /**
     * Returns the GoodsListBean at the given section and row. Indices outside mList or the goods
     * list throw IndexOutOfBoundsException.
     */
    @Override
    public Object getItem(int section, int position) {
        return mList.get(section).getGoodsList().get(position);
    }

    /**
     * Returns the row index within its section, so the same id repeats across sections.
     */
    @Override
    public long getItemId(int section, int position) {
        return position;
    }

    /**
     * One section per DataBean, so an empty mList gives no sections and no headers.
     */
    @Override
    public int getSectionCount() {
        return mList.size();
    }

    /**
     * Each DataBean must have a non-null goods list, since its size is read directly.
     */
    @Override
    public int getCountForSection(int section) {
        return mList.get(section).getGoodsList().size();
    }

    /**
     * Rows are recycled through convertView, so every branch below must set the visibility and
     * text of each view it touches. Otherwise state from a previously bound item stays on screen.
     */
    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // Lookups happen once per newly inflated view; the holder is kept as the view's tag
            // and fetched back for recycled views.
            convertView = mInflater.inflate(R.layout.item_commodity_right_list, null);
            viewHolder = new ViewHolder();
            viewHolder.iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
            viewHolder.iv_shouwan = (ImageView) convertView.findViewById(R.id.iv_shouwan);
            viewHolder.iv_dayang = (ImageView) convertView.findViewById(R.id.iv_dayang);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tv_zhekou = (TextView) convertView.findViewById(R.id.tv_zhekou);
            viewHolder.tv_finish = (TextView) convertView.findViewById(R.id.tv_finish);
            viewHolder.tv_descs = (TextView) convertView.findViewById(R.id.tv_descs);
            viewHolder.tv_original_price = (TextView) convertView.findViewById(R.id.tv_original_price);
            viewHolder.tv_sellCount = (TextView) convertView.findViewById(R.id.tv_sellCount);
            viewHolder.tv_praise_number = (TextView) convertView.findViewById(R.id.tv_praise_number);
            viewHolder.tv_number = (TextView) convertView.findViewById(R.id.tv_number);
            viewHolder.ll_btn = (LinearLayout) convertView.findViewById(R.id.ll_btn);
            viewHolder.ll_btn_sel = (LinearLayout) convertView.findViewById(R.id.ll_btn_sel);
            viewHolder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            viewHolder.txt_add = (TextView) convertView.findViewById(R.id.txt_add);
            viewHolder.txt_del = (TextView) convertView.findViewById(R.id.txt_del);
            viewHolder.txt_count = (TextView) convertView.findViewById(R.id.txt_count);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Captured by the click listeners below, so each listener acts on the item bound at the
        // time it was created.
        GoodsBean.DataBean.GoodsListBean goodsListBean = mList.get(section).getGoodsList().get(position);
        if (sharePreferenceUtils == null) {
            sharePreferenceUtils = new SharePreferenceUtils(context);
        }
        // The default is "cn", and an empty value is treated the same way: both give the plain
        // name and descs. Any other value decodes the *Lang fields through
        // LanguageUtils.getGsonString. The descs row is hidden when that raw field is empty.
        String language = sharePreferenceUtils.getString("sameLanguage", "cn");
        if (TextUtils.isEmpty(language)
                || language.equals("cn")) {
            viewHolder.tv_name.setText(goodsListBean.getName());
            if (!TextUtils.isEmpty(goodsListBean.getDescs())) {
                viewHolder.tv_descs.setVisibility(View.VISIBLE);
                viewHolder.tv_descs.setText(goodsListBean.getDescs());
            } else {
                viewHolder.tv_descs.setVisibility(View.GONE);
            }
        } else {
            viewHolder.tv_name.setText(LanguageUtils.getGsonString(goodsListBean.getNameLang(), context));
            if (!TextUtils.isEmpty(goodsListBean.getDescsLang())) {
                viewHolder.tv_descs.setVisibility(View.VISIBLE);
                viewHolder.tv_descs.setText(LanguageUtils.getGsonString(goodsListBean.getDescsLang(), context));
            } else {
                viewHolder.tv_descs.setVisibility(View.GONE);
            }
        }
        // The discount badge needs the flag to equal "1" and the price to be below the original
        // price. Example: price 8 and original 10 give 8 / 10 * 10 = 8.0, which is formatted by
        // sysCommon.formatDouble2 and followed by the Discount_flag string.
        String isZheKou = SharePreferenceMethodUtils.getIsShowZhekouTip();
        if (TextUtils.isEmpty(isZheKou) || !isZheKou.equals("1")) {
            viewHolder.tv_zhekou.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(goodsListBean.getOriginalPrice() + "")) {
                if (goodsListBean.getPrice() < goodsListBean.getOriginalPrice()) {
                    viewHolder.tv_zhekou.setVisibility(View.VISIBLE);
                    String discount = sysCommon.formatDouble2(goodsListBean.getPrice() / goodsListBean.getOriginalPrice() * 10);
                    viewHolder.tv_zhekou.setText(discount + context.getResources().getString(R.string.Discount_flag));
                } else {
                    viewHolder.tv_zhekou.setVisibility(View.GONE);
                }
            } else {
                viewHolder.tv_zhekou.setVisibility(View.GONE);
            }
        }
        String hasStock = SharePreferenceMethodUtils.getHasStock();
        // Any count of 0 or less shows a literal "0" after the sales label. The stock figure is
        // appended only when hasStock is exactly "1"; "1".equals also covers a null preference.
        if (goodsListBean.getSellCount() > 0) {//有销量
            if ("1".equals(hasStock)) {//显示库存
                viewHolder.tv_sellCount.setText(context.getResources().getString(R.string.Sales_volume) + goodsListBean.getSellCount() + context.getResources().getString(R.string.Stock) + goodsListBean.getStock());
            } else {
                viewHolder.tv_sellCount.setText(context.getResources().getString(R.string.Sales_volume) + goodsListBean.getSellCount());
            }
        } else {//没有销量
            if ("1".equals(hasStock)) {
                viewHolder.tv_sellCount.setText(context.getResources().getString(R.string.Sales_volume) + "0" + context.getResources().getString(R.string.Stock) + goodsListBean.getStock());
            } else {
                viewHolder.tv_sellCount.setText(context.getResources().getString(R.string.Sales_volume) + "0");
            }
        }
        // The original price appears struck through, with the currency prefix, only when the item
        // is discounted.
        if (goodsListBean.getPrice() < goodsListBean.getOriginalPrice()) {
            viewHolder.tv_original_price.setVisibility(View.VISIBLE);
            viewHolder.tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.tv_original_price.setText(context.getResources().getString(R.string.currency) + goodsListBean.getOriginalPrice());
        } else {
            viewHolder.tv_original_price.setVisibility(View.GONE);
        }
        viewHolder.tv_price.setText(String.valueOf(goodsListBean.getPrice()));
        // Final copy so the anonymous Runnable and listeners can reach the row's views.
        final ViewHolder holder = viewHolder;
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The image is requested at 160x160, with the same drawable used as placeholder
                // and error image. DiskCacheStrategy.SOURCE caches the original download rather
                // than the resized result.
                Glide.with(context).load(goodsListBean.getImageUrl()).
                        placeholder(R.drawable.icon_no_pic).
                        error(R.drawable.icon_no_pic)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).override(160, 160).into(holder.iv_image);
            }
        });
        // Items with multiple specs or a non-empty attribute list show ll_btn_sel instead of the
        // add button and ll_btn. The business-hours block below sets txt_add again, so its choice
        // there takes precedence.
        if (goodsListBean.getIsMultiSpecs() == 1 || (goodsListBean.getGoodsAttrVOList() != null && goodsListBean.getGoodsAttrVOList().size() > 0)) {
            viewHolder.txt_add.setVisibility(View.GONE);
            viewHolder.ll_btn.setVisibility(View.GONE);
            viewHolder.ll_btn_sel.setVisibility(View.VISIBLE);
        } else {

            viewHolder.txt_add.setVisibility(View.VISIBLE);
            viewHolder.ll_btn.setVisibility(View.VISIBLE);
            viewHolder.ll_btn_sel.setVisibility(View.GONE);
        }
        // The remove button and count appear only once the item has a positive number in the cart.
        if (mList.get(section).getGoodsList().get(position).getNumber() > 0) {
            viewHolder.txt_del.setVisibility(View.VISIBLE);
            viewHolder.txt_count.setVisibility(View.VISIBLE);

            viewHolder.txt_count.setText(String.valueOf(goodsListBean.getNumber()));
        } else {
            viewHolder.txt_del.setVisibility(View.GONE);
            viewHolder.txt_count.setVisibility(View.GONE);
        }

        // Inside business hours, the item counts as sold out only when checkStock is 1 and stock
        // is 0 or less. In that case tv_finish and iv_shouwan are shown and the add button is
        // hidden. Otherwise add is shown and both images are hidden.
        if (isWork == 1) {//在营业时间内
            if (goodsListBean.getCheckStock() == 1) {
                if (goodsListBean.getStock() > 0) {
                    viewHolder.tv_finish.setVisibility(View.GONE);
                    viewHolder.txt_add.setVisibility(View.VISIBLE);
                    viewHolder.iv_shouwan.setVisibility(View.GONE);
                    viewHolder.iv_dayang.setVisibility(View.GONE);
                } else {
                    viewHolder.tv_finish.setVisibility(View.VISIBLE);
                    viewHolder.txt_add.setVisibility(View.GONE);//不显示添加按钮
                    viewHolder.iv_shouwan.setVisibility(View.VISIBLE);
                    viewHolder.iv_dayang.setVisibility(View.GONE);
                }
            } else {
                viewHolder.tv_finish.setVisibility(View.GONE);
                viewHolder.txt_add.setVisibility(View.VISIBLE);
                viewHolder.iv_shouwan.setVisibility(View.GONE);
                viewHolder.iv_dayang.setVisibility(View.GONE);
            }
        } else {
            // Outside hours with appointments, the stock is checked whatever checkStock says.
            // Stock above 0 keeps add visible and loads the yueding drawable into iv_dayang; stock
            // of 0 or less uses the sold-out layout.
            if (isAppointment == 1) {//营业时间之外，支持预约
                if (goodsListBean.getStock() > 0) {
                    viewHolder.tv_finish.setVisibility(View.GONE);
                    viewHolder.txt_add.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.drawable.yueding).error(R.drawable.icon_no_pic).into(viewHolder.iv_dayang);
                    viewHolder.iv_dayang.setVisibility(View.VISIBLE);
                    viewHolder.iv_shouwan.setVisibility(View.GONE);
                } else {
                    viewHolder.tv_finish.setVisibility(View.VISIBLE);
                    viewHolder.txt_add.setVisibility(View.GONE);
                    viewHolder.iv_shouwan.setVisibility(View.VISIBLE);
                    viewHolder.iv_dayang.setVisibility(View.GONE);
                }

            } else {
                // With no hours and no appointments, every cart control is hidden and tv_finish is
                // cleared. iv_dayang is shown without loading an image here, so it keeps whatever
                // drawable the view already holds.
                viewHolder.tv_finish.setVisibility(View.VISIBLE);
                viewHolder.tv_finish.setText("");
                viewHolder.txt_add.setVisibility(View.GONE);
                viewHolder.ll_btn_sel.setVisibility(View.GONE);
                viewHolder.txt_del.setVisibility(View.GONE);
                viewHolder.txt_count.setVisibility(View.GONE);
                viewHolder.iv_shouwan.setVisibility(View.GONE);
                viewHolder.iv_dayang.setVisibility(View.VISIBLE);
            }
        }


        // Purchase-limit labels: type 0 hides both labels, and type 1 always shows a one-time
        // limit plus a piece limit when getCanBuyCount is non-zero. Type 2 shows a times limit
        // when getCanBuyTimes is non-zero, and "Unlimited" only when both are 0. When the type is
        // null or any other value, both labels are hidden.
        viewHolder.tv_praise_number.setVisibility(View.GONE);
        // Both labels start hidden so a recycled row never keeps another item's labels.
        viewHolder.tv_number.setVisibility(View.GONE);
        if (goodsListBean.getCanBuyType() != null) {
            if (goodsListBean.getCanBuyType() == 0) {
                viewHolder.tv_praise_number.setVisibility(View.GONE);
                viewHolder.tv_number.setVisibility(View.GONE);
            } else if (goodsListBean.getCanBuyType() == 1) {
                if (goodsListBean.getCanBuyCount() == 0) {
                    viewHolder.tv_praise_number.setVisibility(View.VISIBLE);
                    viewHolder.tv_number.setVisibility(View.GONE);
                    viewHolder.tv_praise_number.setText(context.getResources().getString(R.string.limit) + "1" + context.getResources().getString(R.string.times));

                } else {

                    viewHolder.tv_praise_number.setVisibility(View.VISIBLE);
                    viewHolder.tv_number.setVisibility(View.VISIBLE);
                    viewHolder.tv_praise_number.setText(context.getResources().getString(R.string.limit) + "1" + context.getResources().getString(R.string.times));
                    viewHolder.tv_number.setText(context.getResources().getString(R.string.limit) + goodsListBean.getCanBuyCount() + context.getResources().getString(R.string.piece));
                }
            } else if (goodsListBean.getCanBuyType() == 2) {
                // Example for type 2: canBuyTimes 3 and canBuyCount 5 show the limit text with "3"
                // and "次" on tv_praise_number, and the limit text with "5" and the piece string on
                // tv_number.
                if (goodsListBean.getCanBuyTimes() == 0) {
                    if (goodsListBean.getCanBuyCount() == 0) {

                        viewHolder.tv_praise_number.setVisibility(View.VISIBLE);
                        viewHolder.tv_number.setVisibility(View.GONE);
                        viewHolder.tv_praise_number.setText(context.getResources().getString(R.string.Unlimited));
                    } else {
                        viewHolder.tv_praise_number.setVisibility(View.GONE);
                        viewHolder.tv_number.setVisibility(View.VISIBLE);
                        viewHolder.tv_number.setText(context.getResources().getString(R.string.limit) + goodsListBean.getCanBuyCount() + context.getResources().getString(R.string.piece));
                    }
                } else {
                    if (goodsListBean.getCanBuyCount() == 0) {
                        viewHolder.tv_praise_number.setVisibility(View.VISIBLE);
                        viewHolder.tv_number.setVisibility(View.GONE);
                        viewHolder.tv_praise_number.setText(context.getResources().getString(R.string.limit) + goodsListBean.getCanBuyTimes() + "次");

                    } else {
                        viewHolder.tv_praise_number.setVisibility(View.VISIBLE);
                        viewHolder.tv_number.setVisibility(View.VISIBLE);
                        viewHolder.tv_praise_number.setText(context.getResources().getString(R.string.limit) + goodsListBean.getCanBuyTimes() + "次");
                        viewHolder.tv_number.setText(context.getResources().getString(R.string.limit) + goodsListBean.getCanBuyCount() + context.getResources().getString(R.string.piece));
                    }
                }
            }
        }

        // A new listener is set on every bind, so a recycled view always acts on the item it
        // currently shows.
        viewHolder.txt_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With stock checking on, the order is: sold-out toast when stock is 0 or less,
                // then the purchase-limit check, then the stock cap. Example: stock 3 and number 3
                // give the Lack_of_stock toast; number 2 becomes 3 and is sent as action 1.
                if (goodsListBean.getCheckStock() == 1) {//需要判断库存
                    if (goodsListBean.getStock() > 0) {//有库存
                        int num = goodsListBean.getNumber();
                        // Any non-null, non-zero limit type caps the cart quantity at
                        // getCanBuyCount. A count of 0 means no piece limit.
                        if (goodsListBean.getCanBuyType() != null && goodsListBean.getCanBuyType() != 0 && goodsListBean.getCanBuyCount() > 0 && num >= goodsListBean.getCanBuyCount()) {
                            ToastUtil.showToast(context, context.getResources().getString(R.string.restricted_purchase) + goodsListBean.getCanBuyCount() + context.getResources().getString(R.string.piece));
                        } else {
                            if (num < goodsListBean.getStock()) {
                                num = ++num;
                                if (num > 0) {
                                    holder.txt_del.setVisibility(View.VISIBLE);
                                    holder.txt_count.setVisibility(View.VISIBLE);
                                }
                                goodsListBean.setNumber(num);
                                holder.txt_count.setText(num + "");
                                // The bean carries the new total quantity, not the change, and 0
                                // is passed for the argument after the goods id.
                                ShopCarBean shopCarBean = new ShopCarBean(goodsListBean.getMarkId(), username, shopId, goodsListBean.getCategoryId(), goodsListBean.getId(), 0l, shopName,
                                        goodsListBean.getImageUrl(), goodsListBean.getImageUrlB(), goodsListBean.getName(),
                                        goodsListBean.getPrice(), goodsListBean.getIsMultiSpecs(), num, isPeisong, isDaodian, lat, lng, yunfei, startFree, schoolId, goodsListBean.getStock(), packetPrice, goodsListBean.getPacketPrice(), hasCanJu, canJuPrice, goodsListBean.getOriginalPrice(), goodsListBean.getIsZhekou(), goodsListBean.getWeight());
                                shopCarBean.setCanBuyCount(goodsListBean.getCanBuyCount());
                                shopCarBean.setCanBuyTimes(goodsListBean.getCanBuyTimes());
                                shopCarBean.setCanBuyType(goodsListBean.getCanBuyType());
                                // When the limit type is set and not 0, the three-argument
                                // updateProduct is used with true; otherwise the two-argument form
                                // is used. The limit fields are copied onto the bean before either
                                // call.
                                if (callBackListener != null) {
                                    if (!(goodsListBean.getCanBuyType() == null || goodsListBean.getCanBuyType() == 0)) {

                                        callBackListener.updateProduct(shopCarBean, 1, true);
                                    } else {
                                        callBackListener.updateProduct(shopCarBean, 1);
                                    }
                                }
                                if (mHolderClickListener != null) {
                                    int[] start_location = new int[2];
                                    holder.txt_count.getLocationInWindow(start_location);
                                }
                            } else {
                                ToastUtil.showToast(context, R.string.Lack_of_stock);
                            }
                        }
                    } else {
                        ToastUtil.showToast(context, R.string.This_item_is_sold_out);
                    }
                } else {//不需要判断库存
                    // Without stock checking there is no stock cap and no purchase-limit check, so
                    // every tap adds one. Here the limit fields are copied onto the bean only when
                    // the limit type is set and not 0.
                    int num = goodsListBean.getNumber();
                    num = ++num;
                    if (num > 0) {
                        holder.txt_del.setVisibility(View.VISIBLE);
                        holder.txt_count.setVisibility(View.VISIBLE);
                    }
                    goodsListBean.setNumber(num);
                    holder.txt_count.setText(num + "");
                    ShopCarBean shopCarBean = new ShopCarBean(goodsListBean.getMarkId(), username, shopId, goodsListBean.getCategoryId(), goodsListBean.getId(), 0l, shopName,
                            goodsListBean.getImageUrl(), goodsListBean.getImageUrlB(), goodsListBean.getName(),
                            goodsListBean.getPrice(), goodsListBean.getIsMultiSpecs(), num, isPeisong, isDaodian, lat, lng, yunfei, startFree, schoolId, goodsListBean.getStock(), packetPrice, goodsListBean.getPacketPrice(), hasCanJu, canJuPrice, goodsListBean.getOriginalPrice(), goodsListBean.getIsZhekou(), goodsListBean.getWeight());
                    if (callBackListener != null) {
                        if (!(goodsListBean.getCanBuyType() == null || goodsListBean.getCanBuyType() == 0)) {
                            shopCarBean.setCanBuyCount(goodsListBean.getCanBuyCount());
                            shopCarBean.setCanBuyTimes(goodsListBean.getCanBuyTimes());
                            shopCarBean.setCanBuyType(goodsListBean.getCanBuyType());
                            callBackListener.updateProduct(shopCarBean, 1, true);
                        } else {
                            callBackListener.updateProduct(shopCarBean, 1);
                        }
                    }


                    if (mHolderClickListener != null) {
                        int[] start_location = new int[2];
                        holder.txt_count.getLocationInWindow(start_location);

                    }
                }
            }
        });
        // Tapping at 0 does nothing. Otherwise the count drops by one and action 2 is sent with
        // the new total, including when it reaches 0. At 0 the remove button and count are hidden.
        viewHolder.txt_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = goodsListBean.getNumber();
                if (num > 0) {
                    num = --num;
                    if (num == 0) {
                        holder.txt_del.setVisibility(View.GONE);
                        holder.txt_count.setVisibility(View.GONE);
                    }
                    goodsListBean.setNumber(num);
                    holder.txt_count.setText(num + "");
                    // Unlike the add path, this bean gets 0 for schoolId, stock, hasCanJu and
                    // canJuPrice.
                    ShopCarBean shopCarBean = new ShopCarBean(goodsListBean.getMarkId(), username, shopId, goodsListBean.getCategoryId(), goodsListBean.getId(), 0l, shopName,
                            goodsListBean.getImageUrl(), goodsListBean.getImageUrlB(), goodsListBean.getName(),
                            goodsListBean.getPrice(), goodsListBean.getIsMultiSpecs(), num, isPeisong, isDaodian, lat, lng, yunfei, startFree, 0l, 0, packetPrice, goodsListBean.getPacketPrice(), 0, 0d, goodsListBean.getOriginalPrice(), goodsListBean.getIsZhekou(), goodsListBean.getWeight());
                    if (callBackListener != null) {
                        callBackListener.updateProduct(shopCarBean, 2);
                    }
                }
            }
        });
        viewHolder.txt_count.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    Integer.parseInt(holder.txt_count.getText().toString());

                }

            }
        });
        return convertView;
    }

    /**
     * Replaces any earlier listener; passing null stops cart updates while leaving the on-screen
     * counts working.
     */
    public void setCallBackListener(onCallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    /**
     * Holds the views looked up once per inflated row, so recycled rows skip findViewById. It is
     * stored in the row's tag.
     */
    class ViewHolder {

        public ImageView iv_image;
        public ImageView iv_shouwan;
        public ImageView iv_dayang;
        public TextView tv_name;
        public TextView tv_finish;
        public TextView tv_zhekou;
        public TextView tv_descs;
        public TextView tv_original_price;
        public TextView tv_sellCount;
        public TextView tv_praise_number;
        public TextView tv_number;
        public TextView tv_price;
        public TextView txt_add;
        public TextView txt_del;
        public TextView txt_count;
        public LinearLayout ll_btn_sel;
        public LinearLayout ll_btn;

    }

    private HolderClickListener mHolderClickListener;

    /**
     * Stores the listener in mHolderClickListener, which the add button checks for null before
     * reading the count view's window location.
     */
    public void SetOnSetHolderClickListener(HolderClickListener holderClickListener) {
        this.mHolderClickListener = holderClickListener;
    }

    public interface HolderClickListener {
        public void onHolderClick(Drawable dr, int[] start_location);
    }

    /**
     * A recycled header is cast straight to LinearLayout, so the header_item root must be a
     * LinearLayout. Both texts are set on every call, so recycled headers never keep an earlier
     * section's name or description.
     */
    @Override
    public View getSectionHeaderView(final int section, View convertView, ViewGroup parent) {
        LinearLayout layout = null;
        if (convertView == null) {
            // Uses the parent's context to get the inflater, not the adapter's mInflater.
            LayoutInflater inflator = (LayoutInflater) parent.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            layout = (LinearLayout) inflator.inflate(R.layout.header_item, null);
        } else {
            layout = (LinearLayout) convertView;
        }
        layout.setClickable(false);
        ((TextView) layout.findViewById(R.id.textItem)).setText(mList.get(section).getName());
        ((TextView) layout.findViewById(R.id.tv_descs)).setText(mList.get(section).getDescs());

        return layout;
    }

    /**
     * Replaces any earlier listener stored in onDialogCallBackLister.
     */
    public void setOnDialogCallBackLister(OnDialogCallBackLister onDialogCallBackLister) {
        this.onDialogCallBackLister = onDialogCallBackLister;
    }

    /**
     * The callback receives the goods bean for the row it concerns.
     */
    public interface OnDialogCallBackLister {
        public void onDialogOnclickListener(GoodsBean.DataBean.GoodsListBean goodsListBean);
    }
}
