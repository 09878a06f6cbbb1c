/*
 * Shows a popup for picking a goods item's specification and attribute values, then turns the
 * choice and a quantity into a ShopCarBean posted on EventBus. showSpec reads the goods info,
 * builds one SpecUpData row per specification group and per attribute group into the shared
 * specUpData list, inflates the dialog and wires its buttons. SpecLvAdapter receives the same list
 * and calls back whenever a selection changes. The click handlers read the counter text, check
 * stock and purchase limits through checkStock and the selection helpers, and then call
 * updateShopCar. The helpers read instance state that showSpec sets (isMultiSpecs,
 * mSingleGoodsBean, price, originalPrice, language), so they only make sense after showSpec has
 * run.
 */
package com.eltalin.baidushenghuo.utils.goods;

import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.common.sys.sysCommon;
import com.common.utils.GetTextUtil;
import com.common.utils.JYMathDoubleUtils;
import com.common.utils.ObjectUtils;
import com.common.utils.ResultInfo;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.adapter.shop.SpecLvAdapter;
import com.eltalin.baidushenghuo.bean.ShopInfoBean;
import com.eltalin.baidushenghuo.bean.SingleGoodsBean;
import com.eltalin.baidushenghuo.bean.guigeBean.Spec;
import com.eltalin.baidushenghuo.bean.guigeBean.SpecUpData;
import com.eltalin.baidushenghuo.bean.guigeBean.SpecValues;
import com.eltalin.baidushenghuo.bean.guigeBean.ZYGoodsAttrVOListData;
import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarBean;
import com.eltalin.baidushenghuo.utils.BCPopUpWindowsUtils;
import com.eltalin.baidushenghuo.utils.LanguageUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.SysDBUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.o2o.common.SysSettingUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ShowSpecsGoodsPopWindowsUtil {
    /**
     * Activity from the latest showSpec call; the handlers and helpers use it for resources,
     * toasts and layout inflation.
     */
    Activity activity;

    /**
     * Rows for the current dialog, one per Spec built in showSpec. The list is handed to
     * SpecLvAdapter and read by every selection helper, which see the rows as they stand when
     * called.
     */
    List<SpecUpData> specUpData = new ArrayList<>();

    PopupWindow mPop;
    /**
     * True when the goods info reports getIsMultiSpecs() equal to 1. The spec id, weight and
     * packet price helpers only read rows when this is false or the goods has a non-empty
     * specification list.
     */
    boolean isMultiSpecs = false;
    SingleGoodsBean mSingleGoodsBean = new SingleGoodsBean();
    /**
     * Goods base price and original price captured in showSpec. getPrice and getOriginalPrice fall
     * back to them when no specification row supplies a value.
     */
    double price = 0.00;
    double originalPrice = 0.00;
    /**
     * Language code read from SharePreferenceMethodUtils. "cn" selects the plain names; any other
     * value sends the language-tagged names through LanguageUtils.getGsonString.
     */
    private String language;


    /**
     * Callback taking the ShopCarBean of a buy action, held through the getter and setter below.
     */
    private OnBuyFreeGoodsListener onBuyFreeGoodsListener;

    public OnBuyFreeGoodsListener getOnBuyFreeGoodsListener() {
        return onBuyFreeGoodsListener;
    }

    public void setOnBuyFreeGoodsListener(OnBuyFreeGoodsListener onBuyFreeGoodsListener) {
        this.onBuyFreeGoodsListener = onBuyFreeGoodsListener;
    }

    /**
     * When true, the price label shows the free text, the plus button refuses a second unit for a
     * new user, and the posted ShopCarBean is flagged through setFreeGoods.
     */
    private boolean isFreeGoods = false;

    public boolean isFreeGoods() {
        return isFreeGoods;
    }

    public void setFreeGoods(boolean freeGoods) {
        isFreeGoods = freeGoods;
    }

    /**
     * Builds the dialog and shows it centered on ll_ll. It returns without showing anything if the
     * goods, its info or its shop info is null, because later steps dereference the shop info.
     * Each call overwrites activity, mSingleGoodsBean, isMultiSpecs, price and originalPrice and
     * refills specUpData, so the state of an earlier dialog from the same instance is replaced.
     * shopId, categoryId, username and type are captured by the click handlers and passed on to
     * updateShopCar.
     */
    public void showSpec(SingleGoodsBean singleGoodsBean, Activity activitys, View ll_ll, int number, String username, Long categoryId, Long shopId, int type, String currency) {
        language = SharePreferenceMethodUtils.getSysSameLanguage();
        if (singleGoodsBean == null || singleGoodsBean.getInfo() == null || singleGoodsBean.getInfo().getShopInfo() == null)
            return;
        activity = activitys;
        mSingleGoodsBean = singleGoodsBean;
        if (singleGoodsBean.getInfo().getIsMultiSpecs() == 1) {
            isMultiSpecs = true;
        } else {
            isMultiSpecs = false;
        }
        if (ValidateUtil.isNull(currency)) {
        }

        String moneyFlag = sysCommon.getMoneyFlag(activity);
        // The list is reused across calls, so it is cleared first. Otherwise rows from a
        // previously shown goods item would stay in it, and checkStock and getPrice would count
        // them too.
        if (specUpData == null)
            specUpData = new ArrayList<SpecUpData>();
        else
            specUpData.clear();


        // list holds the Spec groups given to the adapter; values holds the choices of the single
        // specification group.
        List<Spec> list = new ArrayList<Spec>();
        List<SpecValues> values = new ArrayList<SpecValues>();


        SingleGoodsBean.InfoBean goodsInfo = mSingleGoodsBean.getInfo();
        if (goodsInfo != null) {
            price = goodsInfo.getPrice();
            originalPrice = goodsInfo.getOriginalPrice();
            // All specification entries become SpecValues of one Spec group, flagged as the
            // specification group. Its last two arguments are 1 and 1, the positions that carry
            // getMinCount and getMaxCount for attributes, so its SpecUpData row gets a minimum
            // count of 1, which both selection-name helpers enforce.
            if (ValidateUtil.isAbsList(goodsInfo.getGoodsSpecsList())) {
                for (SingleGoodsBean.InfoBean.GoodsSpecsListBean listBean : goodsInfo.getGoodsSpecsList()) {
                    if (listBean != null) {
                        values.add(new SpecValues("" + listBean.getId(), listBean.getName(), listBean.getNameLang(), "" + listBean.getPrice(), listBean.getOriginalPrice(), listBean.getWeight(), "" + listBean.getPacketPrice(), listBean.getStock(), listBean.getCheckStock()));
                    }
                }
                list.add(new Spec("", activity.getResources().getString(R.string.specificatio), true, values, goodsInfo.getPrice(), 1, 1));
            }

            // Each attribute group with a non-empty value list becomes its own Spec, with price
            // 0.00 and the group's minimum and maximum counts. Null groups and groups without
            // values are skipped. Under a non-"cn" language the display name comes from nameLang.
            if (ValidateUtil.isAbsList(goodsInfo.getGoodsAttrVOList())) {
                for (ZYGoodsAttrVOListData data : goodsInfo.getGoodsAttrVOList()) {
                    if (data == null || ValidateUtil.isAbsList(data.getGoodsAttrValVOList()) == false)
                        continue;
                    switch (language) {
                        case "cn":
                            list.add(new Spec(data.id, data.name, false, data.goodsAttrValVOList, 0.00, data.getMinCount(), data.getMaxCount()));
                            break;
                        default:
                            String attrName = LanguageUtils.getGsonString(data.nameLang, activity);
                            list.add(new Spec(data.id, attrName, false, data.goodsAttrValVOList, 0.00, data.getMinCount(), data.getMaxCount()));
                            break;
                    }
                }
            }

            // One SpecUpData row is added per non-null Spec, in list order, so the specification
            // group, when present, is the first row. The first constructor argument is the inverse
            // of isSpecs. The helpers below treat rows whose isSX is false as the specification
            // rows that carry the spec id, price and stock.
            if (ValidateUtil.isAbsList(list)) {
                for (Spec s : list) {
                    if (s != null) {
                        specUpData.add(new SpecUpData(!s.isSpecs, s.id, s.name, s.nameLang, "" + s.price, s.originalPrice, "", "", "", s.minCount, s.maxCount));
                    }
                }
            }

            // dialog_spec is inflated without a parent and shown through BCPopUpWindowsUtils,
            // centered over ll_ll. mPop is kept so the close and background handlers can dismiss
            // it.
            View contentView = LayoutInflater.from(activity).inflate(
                    R.layout.dialog_spec, null);


            mPop = BCPopUpWindowsUtils.getIstnace().getPopUpWindows(contentView
                    , 0, 0, activity, 1f, true).showCenterOfView(ll_ll);

            ListView listView = (ListView) contentView.findViewById(R.id.lv_list_view);
            TextView tv_goods_price = (TextView) contentView.findViewById(R.id.tv_goods_price);
            TextView tv_goods_original_price = (TextView) contentView.findViewById(R.id.tv_goods_original_price);

            // Sets the initial price label before any selection: the free text for free goods,
            // otherwise the currency flag plus the goods base price.
            if (isFreeGoods) {
                tv_goods_price.setText(GetTextUtil.getResText(activity, R.string.free));
            } else {
                tv_goods_price.setText(moneyFlag + goodsInfo.getPrice());
            }
            // The original price is shown, struck through, only when it is above the current
            // price. For example, price 8 with original 10 shows both, while price 10 with
            // original 10 hides the original.
            if (goodsInfo.getPrice() < goodsInfo.getOriginalPrice()) {
                tv_goods_original_price.setText(moneyFlag + (goodsInfo.getOriginalPrice()));
                tv_goods_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tv_goods_original_price.setVisibility(View.VISIBLE);
            } else {
                tv_goods_original_price.setVisibility(View.GONE);
            }
            TextView tv_goods_sale = (TextView) contentView.findViewById(R.id.tv_goods_sale);
            ImageView iv_goods = (ImageView) contentView.findViewById(R.id.iv_goods);
            Glide.with(activity).load(goodsInfo.getImageUrl())
                    .error(R.drawable.icon_no_pic)
                    .centerCrop()
                    .into(iv_goods);

            // For the sales label, when the stored flag is "1" and the goods has a showSellCount,
            // that number is added to the real count, so sellCount 40 with showSellCount 10 shows
            // 50. Stock is appended unless getCheckStock() is 0.
            SharePreferenceUtils shareUtitls = new SharePreferenceUtils(activitys);
            if (shareUtitls != null) {
                String hasShowSellCount = SharePreferenceMethodUtils.getHasShowSellCount();

                Long sellCount = goodsInfo.getSellCount();
                if (goodsInfo.getShowSellCount() != null && "1".equals(hasShowSellCount)) {
                    Integer showSellCount = goodsInfo.getShowSellCount().intValue();
                    sellCount = sellCount + showSellCount;
                }
                Integer stock = goodsInfo.getStock();

                if (goodsInfo.getCheckStock() != null && goodsInfo.getCheckStock() == 0) {
                    tv_goods_sale.setText(activitys.getResources().getString(R.string.Sales_volume) + sellCount);
                } else {
                    tv_goods_sale.setText(activitys.getResources().getString(R.string.Sales_volume) + sellCount + " " + activitys.getResources().getString(R.string.Stock) + stock);
                }

            }
            TextView tv_goods_spec = (TextView) contentView.findViewById(R.id.tv_goods_spec);
            TextView tv_goods_name = (TextView) contentView.findViewById(R.id.tv_goods_name);


            LinearLayout ll_add_car = (LinearLayout) contentView.findViewById(R.id.ll_add_car);
            TextView view = (TextView) contentView.findViewById(R.id.tv_addshopcar);

            LinearLayout lin_goods_detail_add_car = (LinearLayout) contentView.findViewById(R.id.lin_goods_detail_add_car);
            TextView tv_goods_detail_add_car_number = (TextView) contentView.findViewById(R.id.tv_goods_detail_add_car_number);

            ImageView ivGoodsDetailReduce = (ImageView) contentView.findViewById(R.id.iv_goods_detail_reduce);
            ImageView ivGoodsDetailAdd = (ImageView) contentView.findViewById(R.id.iv_goods_detail_add);
            // The alternate plus and minus icons replace the default ones only when the stored
            // style flag is exactly "1".
            String isShowEgglaStyle = SharePreferenceMethodUtils.getIsShowEgglaStyle();
            if (!TextUtils.isEmpty(isShowEgglaStyle) && isShowEgglaStyle.equals("1")) {
                ivGoodsDetailAdd.setImageResource(R.drawable.eggla_ic_goods_add);
                ivGoodsDetailReduce.setImageResource(R.drawable.eggla_ic_goods_cut);
            }
            // The confirm button sends the current counter value with goodsInfo as read from the
            // goods and makes no stock check of its own. updateShopCar still applies the selected
            // row's stock to the bean it posts.
            contentView.findViewById(R.id.btn_add_car).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateShopCar(goodsInfo, username, Integer.valueOf(tv_goods_detail_add_car_number.getText().toString()), shopId, categoryId, type);
                }
            });


            // The minus button never takes the counter below 0. For example, "1" becomes "0" and
            // the add button replaces the stepper, while "0" stays "0".
            contentView.findViewById(R.id.iv_goods_detail_reduce).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int number = Integer.parseInt(tv_goods_detail_add_car_number.getText().toString());
                    if (number > 0) {
                        number = number - 1;
                        tv_goods_detail_add_car_number.setText("" + number);
                    }

                    if (number > 0) {
                        lin_goods_detail_add_car.setVisibility(View.VISIBLE);
                        ll_add_car.setVisibility(View.GONE);
                    } else {
                        lin_goods_detail_add_car.setVisibility(View.GONE);
                        ll_add_car.setVisibility(View.VISIBLE);
                    }
                    // A copy of goodsInfo receives the selected specification's stock fields, so
                    // the shared goodsInfo used by later clicks keeps its own values. A copy
                    // failure is only printed, and the handler goes on with the copy as it stands.
                    SingleGoodsBean.InfoBean produce = new SingleGoodsBean.InfoBean();
                    try {
                        ObjectUtils.copyPropertiesExclude(goodsInfo, produce);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // A failed stock check is ignored here, so lowering the count is never
                    // blocked. Only a successful check that carries a row replaces the copy's
                    // stock and checkStock.
                    ResultInfo resultInfo = checkStock(specUpData, number);
                    if (resultInfo != null && resultInfo.isSuccess()) {
                        SpecUpData specUpData = (SpecUpData) resultInfo.getObj();
                        if (specUpData != null) {
                            if (produce != null) {
                                produce.setStock(specUpData.stock);
                                produce.setCheckStock(specUpData.checkStock);
                            }
                        }
                    }
                    // The counter text is read again after being rewritten, and the lowered count,
                    // including 0, is posted.
                    updateShopCar(produce, username, Integer.valueOf(tv_goods_detail_add_car_number.getText().toString()), shopId, categoryId, type);
                }
            });
            // The plus button runs the free-goods check, the stock check and the purchase limit,
            // then increments the count and posts it.
            contentView.findViewById(R.id.iv_goods_detail_add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int number = Integer.parseInt(tv_goods_detail_add_car_number.getText().toString());
                    // A free good is refused past one.
                    if (isFreeGoods) {
                        // The refusal applies only when sysCommon.isNewUser() is true; for other
                        // users free goods go on to the normal checks.
                        if (sysCommon.isNewUser() && number > 0) {
                            ToastUtils.showShort(R.string.Only_one_free_product_can_be_purchased);
                            return;
                        }
                    }


                    Integer canBuyCount = mSingleGoodsBean.getInfo().getCanBuyCount();
                    Integer canBuyType = mSingleGoodsBean.getInfo().getCanBuyType();

                    SingleGoodsBean.InfoBean produce = new SingleGoodsBean.InfoBean();
                    try {
                        ObjectUtils.copyPropertiesExclude(goodsInfo, produce);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The stock check uses the count before the increment. With stock 3, a count
                    // of 2 passes (2 < 3) and becomes 3, while a count of 3 fails with the
                    // shortage message and nothing changes.
                    ResultInfo res = checkStock(specUpData, (number));
                    if (res != null) {
                        if (!res.isSuccess()) {
                            ToastUtil.showToast(activity, res.getError());
                            return;
                        }

                        SpecUpData specUpData = (SpecUpData) res.getObj();
                        if (specUpData != null) {
                            if (produce != null) {
                                produce.setStock(specUpData.stock);
                                produce.setCheckStock(specUpData.checkStock);
                            }
                        }
                    }

                    // The limit is also tested on the count before the increment: with canBuyType
                    // 1 and canBuyCount 2, a count of 2 would become 3. If
                    // SysSettingUtils.isOverVersion returns false for the given version string,
                    // the add is refused. Otherwise a toast with the calculated_original_price
                    // text is shown and the add goes on. A null or 0 canBuyType skips the check.
                    if (canBuyType != null && canBuyType != 0 && number >= canBuyCount) {
                        if (!SysSettingUtils.isOverVersion(activity, "4.3.50")) {
                            ToastUtil.showToast(activity, activity.getResources().getString(R.string.restricted_purchase) + goodsInfo.getCanBuyCount() + activity.getResources().getString(R.string.piece));
                            return;
                        }
                        ToastUtil.showToast(activity, activity.getResources().getString(R.string.restricted_purchase) + goodsInfo.getCanBuyCount() + activity.getResources().getString(R.string.piece) + "," + activity.getResources().getString(R.string.calculated_original_price));
                    }


                    // The new count is written back to the counter before updateShopCar reads it
                    // from the text.
                    number = number + 1;
                    if (number > 0) {
                        lin_goods_detail_add_car.setVisibility(View.VISIBLE);
                        ll_add_car.setVisibility(View.GONE);
                    } else {
                        lin_goods_detail_add_car.setVisibility(View.GONE);
                        ll_add_car.setVisibility(View.VISIBLE);
                    }
                    tv_goods_detail_add_car_number.setText(number + "");
                    updateShopCar(produce, username, Integer.valueOf(tv_goods_detail_add_car_number.getText().toString()), shopId, categoryId, type);
                }
            });


            // The add-to-cart button is shown while the count is 0. It first demands that every
            // row with a minimum count is filled; getSelectSpecValuesNameV2 names the first row
            // that is not, and that message is shown.
            contentView.findViewById(R.id.ll_add_car).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String shuxingName;
                    ResultInfo resultInfo = getSelectSpecValuesNameV2(specUpData);

                    if (resultInfo != null) {
                        if (!resultInfo.isSuccess()) {
                            ToastUtil.showToast(activity, resultInfo.getError());
                            return;
                        }
                        shuxingName = (String) resultInfo.getObj();
                    } else {
                        shuxingName = "";
                        ToastUtil.showToast(activity, R.string.Please_select_guige);
                    }
                    // Goods with attribute groups also need a non-empty attribute name string,
                    // which V2 returns as a space-separated list of the selected attribute rows.
                    if (goodsInfo.getGoodsAttrVOList() != null && goodsInfo.getGoodsAttrVOList().size() > 0) {
                        if (TextUtils.isEmpty(shuxingName)) {
                            ToastUtil.showToast(activity, R.string.Please_select_guige);
                            return;
                        }
                    }


                    int number = Integer.parseInt(tv_goods_detail_add_car_number.getText().toString());
                    Integer canBuyCount = mSingleGoodsBean.getInfo().getCanBuyCount();
                    Integer canBuyType = mSingleGoodsBean.getInfo().getCanBuyType();

                    SingleGoodsBean.InfoBean produce = new SingleGoodsBean.InfoBean();
                    try {
                        ObjectUtils.copyPropertiesExclude(goodsInfo, produce);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The same stock rule as the plus button applies to the count before it
                    // becomes count + 1.
                    ResultInfo res = checkStock(specUpData, (number));
                    if (res != null) {
                        if (!res.isSuccess()) {
                            ToastUtil.showToast(activity, res.getError());
                            return;
                        }

                        SpecUpData specUpData = (SpecUpData) res.getObj();
                        if (specUpData != null) {
                            if (produce != null) {
                                produce.setStock(specUpData.stock);
                                produce.setCheckStock(specUpData.checkStock);
                            }
                        }
                    }

                    // Unlike the plus button, a reached limit here always stops the add, with no
                    // version-dependent branch. With canBuyType 1 and canBuyCount 0, even the
                    // first unit is refused because 0 >= 0.
                    if (canBuyType != null && canBuyType != 0 && number >= canBuyCount) {
                        ToastUtil.showToast(activity, activity.getResources().getString(R.string.restricted_purchase) + canBuyCount + activity.getResources().getString(R.string.piece));
                        return;
                    }

                    number = number + 1;
                    if (number > 0) {
                        lin_goods_detail_add_car.setVisibility(View.VISIBLE);
                        ll_add_car.setVisibility(View.GONE);
                    } else {
                        lin_goods_detail_add_car.setVisibility(View.GONE);
                        ll_add_car.setVisibility(View.VISIBLE);
                    }
                    tv_goods_detail_add_car_number.setText(number + "");
                    updateShopCar(produce, username, Integer.valueOf(tv_goods_detail_add_car_number.getText().toString()), shopId, categoryId, type);
                }
            });
            contentView.findViewById(R.id.iv_goods_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPop.dismiss();
                }
            });

            // The background view closes the popup only when the stored outside-touch flag is "1";
            // otherwise taps on it do nothing.
            contentView.findViewById(R.id.view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String isSpecDialogCanTouchOutsideHide = SharePreferenceMethodUtils.getIsSpecDialogCanTouchOutsideHide();
                    if (ValidateUtil.isNotNull(isSpecDialogCanTouchOutsideHide) && isSpecDialogCanTouchOutsideHide.equals("1")) {
                        mPop.dismiss();
                    }

                }
            });

            // The title shows the plain goods name for "cn" and otherwise the language-tagged name
            // through LanguageUtils.getGsonString.
            switch (language) {
                case "cn":
                    tv_goods_name.setText(goodsInfo.getName());
                    break;
                default:
                    String goodsName = LanguageUtils.getGsonString(goodsInfo.getNameLang(), activity);
                    tv_goods_name.setText(goodsName);
                    break;
            }


            // The adapter gets specUpData as its rows and the Spec list through setData. It calls
            // OnGetSpec back, which refreshes the counter and the prices.
            SpecLvAdapter specLvAdapter = new SpecLvAdapter(activity, R.layout.item_spec_json, specUpData);
            listView.setAdapter(specLvAdapter);
            specLvAdapter.setData(list);
            // finalCurrency holds the currency flag for use inside the callback.
            String finalCurrency = moneyFlag;
            specLvAdapter.setOnGetSpec(new SpecLvAdapter.OnGetSpec() {
                @Override
                public void OnGetSpec() {
                    // On each callback the counter is synced with the cart database row keyed by
                    // shop, goods, spec id (0 when none), attribute names and user. A choice
                    // already stored with a positive number shows that number and the stepper;
                    // otherwise the counter resets to 0 and the add button shows.
                    Long specsId = (!TextUtils.isEmpty(getSelectSpecId(specUpData)) ? Long.valueOf(getSelectSpecId(specUpData)) : 0);
                    String shuxingName = (TextUtils.isEmpty(getSelectSpecValuesName(specUpData)) ? "" : getSelectSpecValuesName(specUpData));
                    List<ShopCarBean> list = SysDBUtils.getInstance().getDbGoodsList(shopId, goodsInfo.getId(), specsId, shuxingName, username);
                    if (list != null && list.size() > 0 && list.get(0).getNumber() > 0) {
                        tv_goods_detail_add_car_number.setText("" + (list.get(0).getNumber()));
                        ll_add_car.setVisibility(View.GONE);
                        lin_goods_detail_add_car.setVisibility(View.VISIBLE);
                    } else {
                        ll_add_car.setVisibility(View.VISIBLE);
                        lin_goods_detail_add_car.setVisibility(View.GONE);
                        tv_goods_detail_add_car_number.setText("0");
                    }

                    // The price label is blank when getPrice gives exactly "0.00", the free text
                    // for free goods, and otherwise the currency flag plus the summed
                    // specification price. The struck-through original price follows the same rule
                    // as the initial one, with getOriginalPrice in place of the goods value.
                    String priceS = getPrice(specUpData);
                    Double specsOriginalPrice = getOriginalPrice(specUpData);
                    tv_goods_spec.setText(activity.getResources().getString(R.string.Selected) + getSelectSpec(specUpData));
                    if (priceS.equals("0.00")) {
                        tv_goods_price.setText("");
                    } else {
                        if (isFreeGoods) {
                            tv_goods_price.setText(GetTextUtil.getResText(activity, R.string.free));
                        } else {
                            tv_goods_price.setText((finalCurrency + priceS));
                        }
                    }


                    if (JYMathDoubleUtils.str2Double(priceS) < specsOriginalPrice) {
                        tv_goods_original_price.setText((finalCurrency + (specsOriginalPrice)));
                        tv_goods_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        tv_goods_original_price.setVisibility(View.VISIBLE);
                    } else {
                        tv_goods_original_price.setVisibility(View.GONE);
                    }
                }
            });

        }
    }


    /**
     * Checks the selection, builds a ShopCarBean from goodsInfo and the selected rows, and posts
     * it. It returns early, posting nothing, in three cases: the goods has specifications but no
     * spec id is selected, it has attribute groups but the attribute name string is empty, or the
     * limit is exceeded and the version check fails. number is the final count, 0 included, as
     * computed by the caller.
     */
    private void updateShopCar(SingleGoodsBean.InfoBean goodsInfo, String username, int number, Long shopId, Long categoryId, int type) {
        String baseSpecid;
        String shuxingName;
        if (TextUtils.isEmpty(getSelectSpecId(specUpData))) {
            baseSpecid = "";
        } else {
            baseSpecid = getSelectSpecId(specUpData);
        }
        if (goodsInfo.getGoodsSpecsList() != null && goodsInfo.getGoodsSpecsList().size() > 0) {
            if (TextUtils.isEmpty(baseSpecid)) {
                ToastUtil.showToast(activity, R.string.Please_select_guige);
                return;
            }
        }

        if (TextUtils.isEmpty(getSelectSpecValuesName(specUpData))) {
            shuxingName = "";
        } else {
            shuxingName = getSelectSpecValuesName(specUpData);
        }

        if (goodsInfo.getGoodsAttrVOList() != null && goodsInfo.getGoodsAttrVOList().size() > 0) {
            if (TextUtils.isEmpty(shuxingName)) {
                ToastUtil.showToast(activity, R.string.Please_select_guige);
                return;
            }
        }


        // Here the limit compares the final count with >, matching the callers' >= on the count
        // before the increment. With canBuyCount 2, a final count of 3 triggers it and 2 does not.
        if (goodsInfo.getCanBuyType() != null && goodsInfo.getCanBuyType() != 0 && number > goodsInfo.getCanBuyCount()) {
            if (!SysSettingUtils.isOverVersion(activity, "4.3.50")) {
                ToastUtil.showToast(activity, activity.getResources().getString(R.string.restricted_purchase) + goodsInfo.getCanBuyCount() + activity.getResources().getString(R.string.piece));
                return;
            }
            ToastUtil.showToast(activity, activity.getResources().getString(R.string.restricted_purchase) + goodsInfo.getCanBuyCount() + activity.getResources().getString(R.string.piece) + "," + activity.getResources().getString(R.string.calculated_original_price));
        }
        String goodsName;
        // The goods name stored in the cart follows the display language, like the dialog title.
        switch (language) {
            case "cn":
                goodsName = goodsInfo.getName();
                String shopName = (goodsInfo.getShopInfo().getShopName());
                break;
            default:
                goodsName = LanguageUtils.getGsonString(goodsInfo.getNameLang(), activity);
                String shopNameLang = LanguageUtils.getGsonString(goodsInfo.getShopInfo().getShopName(), activity);
                break;

        }


        // The selection helpers supply the spec id (0 when none), spec name, price, packet price,
        // original price and weight. The selected row's packet price wins, and the goods packet
        // price is used when getSelectSpecPacketPrice returns null.
        ShopCarBean product = new ShopCarBean(0, username, Long.valueOf(goodsInfo.getId()), (!TextUtils.isEmpty(baseSpecid) ? Long.valueOf(baseSpecid) : 0), (TextUtils.isEmpty(getSelectSpecName(specUpData)) ? "" : getSelectSpecName(specUpData)), shuxingName, goodsInfo.getImageUrl(), goodsInfo.getImageUrlB(), JYMathDoubleUtils.str2Double(getPrice(specUpData)), number, 1, goodsInfo.getShopInfo().getLat(), goodsInfo.getShopInfo().getLng(), goodsInfo.getShopInfo().getYunfei() + "", goodsInfo.getShopInfo().getStartFree() + "", Long.valueOf(0), goodsInfo.getStock(), goodsInfo.getShopInfo().getPacketPrice(), getSelectSpecPacketPrice(specUpData) == null ? goodsInfo.getPacketPrice() : getSelectSpecPacketPrice(specUpData), getOriginalPrice(specUpData), goodsInfo.getIsZhekou(), getSelectSpecWeight(specUpData));
        if (goodsInfo.getCheckStock() != null) {
            goodsInfo.setCheckStock(goodsInfo.getCheckStock());
        }


        // shopId and categoryId come from the showSpec arguments, not from goodsInfo.
        product.setShopId(shopId);
        product.setCategoryId(categoryId);
        if (goodsInfo.getShopInfo() != null) {
            ShopInfoBean.InfoBean shopInfo = goodsInfo.getShopInfo();
            product.setShopName(shopInfo.getShopName());
            // A missing language-tagged shop name is stored as "" rather than null.
            product.setShopNameLang(ValidateUtil.isNotNull(shopInfo.getShopNameLang()) ? shopInfo.getShopNameLang() : "");
        }
        product.setGoodsName(goodsName);
        product.setIsPeisong(goodsInfo.getShopInfo().getIsPeiSong());
        product.setImageUrl(goodsInfo.getImageUrl());
        product.setImageUrlB(goodsInfo.getImageUrlB());
        product.setPacketPrice(goodsInfo.getShopInfo().getPacketPrice());
        product.setCheckStock(goodsInfo.getCheckStock());
        product.setCanBuyCount(goodsInfo.getCanBuyCount());
        product.setCanBuyTimes(goodsInfo.getCanBuyTimes());
        product.setCanBuyType(goodsInfo.getCanBuyType());
        product.setCloudGoodType(goodsInfo.getCloudGoodType());
        product.setFreeGoods(isFreeGoods);


        // Price tiers are stored in their Gson JSON form only when the list is non-empty. A
        // serialization exception is swallowed and the field is left unset.
        if (ValidateUtil.isAbsList(goodsInfo.getGoodsPriceNumberList())) {
            try {
                Gson gson = new Gson();
                product.setGoodsPriceNumberJson(gson.toJson(goodsInfo.getGoodsPriceNumberList()));
            } catch (Exception e) {
            }
        }
        // A successful stock check that carries a row replaces the bean's stock and checkStock
        // with the selected specification's values. A failed check does not stop the post.
        ResultInfo resultInfo = checkStock(specUpData, number);
        if (resultInfo != null) {
            if (resultInfo.isSuccess()) {
                if (resultInfo.getObj() != null) {
                    SpecUpData upData = (SpecUpData) resultInfo.getObj();
                    if (upData != null) {
                        product.setStock(upData.stock);
                        product.setCheckStock(upData.checkStock);
                    }

                }
            }
        }

        // type 1 posts event 101, any other type posts event 100
        if (type == 1) {
            EventBus.getDefault().post(new CommonEvent(101, 1, product));
        } else {
            EventBus.getDefault().post(new CommonEvent(100, 1, product));
        }

    }

    private String getSpec(List<SpecUpData> datas) {
        String name = "";
        for (SpecUpData data : datas) {
            if (TextUtils.isEmpty(data.name)) {
                name = data.name;
                break;
            }
        }
        return name;
    }

    /**
     * Joins every row's non-empty valuesName with a trailing space, specification and attributes
     * alike, for the "Selected" label; for example, "Large" and "Hot" give "Large Hot ".
     */
    private String getSelectSpec(List<SpecUpData> datas) {
        String name = "";
        for (SpecUpData data : datas) {
            if (TextUtils.isEmpty(data.valuesName) == false) {
                name += data.valuesName + " ";
            }
        }
        return name;
    }

    /**
     * Joins, without separators, the valuesName of specification rows whose price parses to a
     * non-zero number. Attribute rows and zero-priced rows are left out.
     */
    private String getSelectSpecName(List<SpecUpData> datas) {
        String name = "";
        for (SpecUpData data : datas) {
            if (TextUtils.isEmpty(data.valuesName) == false && data.isSX == false && JYMathDoubleUtils.str2Double(data.price).doubleValue() != 0) {
                name += data.valuesName;
            }
        }
        return name;
    }

    /**
     * Returns "" as soon as any row with a positive minCount has a null or smaller nowCount, so
     * one incomplete group empties the whole result. Otherwise it joins valuesName plus a space
     * for each attribute row with a non-null nowCount. An empty or null list also yields "".
     */
    private String getSelectSpecValuesName(List<SpecUpData> datas) {
        if (ValidateUtil.isAbsList(datas)) {
            String name = "";
            for (SpecUpData data : datas) {
                if (data == null)
                    continue;
                if (data.minCount != null && data.minCount > 0) {
                    if (data.nowCount == null || data.nowCount < data.minCount) {
                        return "";
                    }
                }
                if (data.nowCount != null && data.isSX == true) {
                    name += data.valuesName + " ";
                }
            }
            return name;
        }
        return "";
    }

    /**
     * Walks the rows like getSelectSpecValuesName but reports why it failed. A row with a positive
     * minimum and nothing chosen (nowCount null or below 1) gives its name plus the Not_selected
     * text. A row with some choices but too few, for example nowCount 1 against minCount 2, gives
     * the shuxing_not_enough text and the minimum. Success carries the joined names as obj; an
     * empty list gives the Please_select_guige message.
     */
    private ResultInfo getSelectSpecValuesNameV2(List<SpecUpData> datas) {
        if (ValidateUtil.isAbsList(datas)) {
            String name = "";
            for (SpecUpData data : datas) {
                if (data == null)
                    continue;
                if (data.minCount != null && data.minCount > 0) {
                    if (data.nowCount == null || data.nowCount < 1) {
                        String shuxingWziStr = activity.getResources().getString(R.string.Not_selected);
                        return new ResultInfo(data.name + shuxingWziStr);
                    } else if (data.nowCount == null || data.nowCount < data.minCount) {
                        return new ResultInfo(data.name + " " + activity.getResources().getString(R.string.shuxing_not_enough) + " " + data.minCount);
                    }
                }
                if (data.nowCount != null && data.isSX == true) {
                    name += data.valuesName + " ";
                }
            }
            ResultInfo resultInfo = new ResultInfo();
            resultInfo.setObj(name);
            return resultInfo;
        }

        return new ResultInfo(activity.getResources().getString(R.string.Please_select_guige));
    }

    /**
     * The rows are read only for single-spec goods or goods with a non-empty specification list.
     * Otherwise "" is returned, which updateShopCar and the callback turn into spec id 0.
     */
    private String getSelectSpecId(List<SpecUpData> datas) {
        String id = "";
        if (!isMultiSpecs || (mSingleGoodsBean.getInfo().getGoodsSpecsList() != null && mSingleGoodsBean.getInfo().getGoodsSpecsList().size() > 0)) {
            // the first non-attribute entry carries the selected spec
            for (SpecUpData data : datas) {
                if (data == null)
                    continue;
                if (data.isSX == false) {
                    id = data.id;
                    break;
                }
            }
        }
        return id;
    }

    /**
     * Weights of all rows with a value name are added as numbers. For example, "0.5" and "1" give
     * "1.5".
     */
    private String getSelectSpecWeight(List<SpecUpData> datas) {
        // Uses the same guard as getSelectSpecId and returns "" when the guard fails or no row has
        // both a value name and a weight. A single weight is returned as its original string, not
        // converted.
        String weight = "";
        if (!isMultiSpecs || (mSingleGoodsBean.getInfo().getGoodsSpecsList() != null && mSingleGoodsBean.getInfo().getGoodsSpecsList().size() > 0)) {
            for (SpecUpData data : datas) {
                if (TextUtils.isEmpty(data.valuesName) == false && TextUtils.isEmpty(data.weight) == false) {
                    weight = TextUtils.isEmpty(weight) ? data.weight : String.valueOf(JYMathDoubleUtils.add(JYMathDoubleUtils.str2Double(weight), JYMathDoubleUtils.str2Double(data.weight)));
                }
            }
        }
        return weight;
    }

    /**
     * Takes the packet price of the last row with both a value name and a packet price, and a
     * value of 0 or below becomes 0.00. null means no row qualified or the guard failed, and
     * updateShopCar then uses the goods packet price.
     */
    private Double getSelectSpecPacketPrice(List<SpecUpData> datas) {
        Double packetPrice = null;
        if (!isMultiSpecs || (mSingleGoodsBean.getInfo().getGoodsSpecsList() != null && mSingleGoodsBean.getInfo().getGoodsSpecsList().size() > 0)) {
            for (SpecUpData data : datas) {
                if (TextUtils.isEmpty(data.valuesName) == false && TextUtils.isEmpty(data.packetPrice) == false) {
                    packetPrice = JYMathDoubleUtils.str2Double(data.packetPrice);
                }
            }
            if (packetPrice != null && packetPrice <= 0) {
                packetPrice = 0.00;
            }
        }
        return packetPrice;
    }

    /**
     * Sums the price strings of all specification rows with a non-null price, so "3" and "2.5"
     * give 5.5, then formats the sum through sysCommon.formatDouble2. With no such row, the goods
     * base price captured in showSpec is used.
     */
    private String getPrice(List<SpecUpData> datas) {
        double specsPrice = 0;
        boolean hasSpecs = false;
        for (SpecUpData data : datas) {
            if (ValidateUtil.isNotNull(data.price) && data.isSX == false) {
                specsPrice = JYMathDoubleUtils.add(specsPrice, JYMathDoubleUtils.str2Double(data.price));
                hasSpecs = true;
            }
        }
        if (hasSpecs == false) {
            specsPrice = price;
        }
        return sysCommon.formatDouble2(specsPrice);
    }

    /**
     * Sums each specification row's Double originalPrice the same way and returns the sum
     * unformatted. Without such a row it returns the goods original price from showSpec.
     */
    private Double getOriginalPrice(List<SpecUpData> datas) {
        double specsPrice = 0;
        boolean hasSpecs = false;
        for (SpecUpData data : datas) {
            if (data.originalPrice != null && data.isSX == false) {
                specsPrice = JYMathDoubleUtils.add(specsPrice, data.originalPrice);
                hasSpecs = true;
            }
        }
        if (hasSpecs == false) {
            specsPrice = originalPrice;
        }
        return specsPrice;
    }


    /**
     * Looks only at the first non-null specification row and returns there. checkStock 0 returns a
     * ResultInfo holding the row whatever the number. Otherwise number must be below stock, with a
     * null stock counted as 0 so every number fails; stock 5 passes 4 and gives the Lack_of_stock
     * message for 5. With no specification row, or an empty list, a ResultInfo without a row is
     * returned and callers keep the goods values.
     */
    private ResultInfo checkStock(List<SpecUpData> datas, Integer number) {
        if (ValidateUtil.isAbsList(datas)) {
            for (SpecUpData data : datas) {
                if (data == null)
                    continue;
                if (data.isSX == false) {
                    Integer stock = data.stock;
                    Integer checkStock = data.checkStock;
                    if (stock == null) {
                        stock = 0;
                    }
                    if (checkStock != null && checkStock == 0) {
                        ResultInfo info = new ResultInfo();
                        info.setObj(data);
                        return info;
                    } else if (number < stock) {
                        ResultInfo info = new ResultInfo();
                        info.setObj(data);
                        return info;
                    } else {
                        String mes = activity.getResources().getString(R.string.Lack_of_stock);
                        return new ResultInfo(mes);
                    }
                }
            }
            return new ResultInfo();
        }
        return new ResultInfo();
    }


    /**
     * Receives the ShopCarBean of a buy action and is supplied through setOnBuyFreeGoodsListener.
     */
    public interface OnBuyFreeGoodsListener {
        void onClickBuy(ShopCarBean shopCarBean);
    }
}
