/*
 * Feeds an expandable shopping-cart list in which each group is one shop (a ShopCarListBean) and
 * each child is one cart line (a ShopCarBean) from that shop's goods list. Check box clicks on
 * group and child rows change the beans' chosen flags and then notify the CheckInterface. The
 * quantity buttons, the swipe delete and the shop delete change bean counts and report to the
 * onCallBackListener. Free goods are gated: choosing one is refused when another free good in the
 * shop is already chosen or the user is not new, and a free good's quantity cannot go above one.
 * When a preference flag equals "1", the last child of each shop also shows a per-shop total and a
 * buy button, which fetches the shop info and opens order placement with the chosen goods;
 * setCheckInterface and setShopCarListener must be called before rows are clicked.
 */
package com.eltalin.o2o.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melladex.yunsong.R;
import com.common.sys.sysCommon;
import com.common.utils.GetTextUtil;
import com.common.utils.JacksonUtil;
import com.common.utils.ValidateUtil;
import com.daimajia.swipe.SwipeLayout;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.bean.ShopInfoBean;
import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarBean;
import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarListBean;
import com.eltalin.baidushenghuo.o2o.shopCar.onCallBackListener;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.o2o.common.SysSettingUtils;
import com.eltalin.o2o.utils.GoodsCanBuyUtils;
import com.eltalin.o2o.utils.GoodsUtils;
import com.eltalin.o2o.utils.JumpUtil;
import com.eltalin.o2o.utils.LoginUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class EgglaShopCarAdapter extends BaseExpandableListAdapter {

    /**
     * Backing data. Group positions index into this list and child positions index into each
     * group's goods list, so the positions handed to the callbacks are indices into these lists.
     */
    private List<ShopCarListBean> list;
    private Context context;
    private CheckInterface checkInterface;
    public int flag = 0;
    private LayoutInflater inflater;
    /**
     * Two-decimal pattern used for every displayed price and total; for example 12.5 renders as
     * "12.50" and 3 as "3.00".
     */
    private DecimalFormat df = new DecimalFormat("0.00");
    private SharePreferenceUtils sharePreferenceUtils;
    /**
     * Holds the last fully opened swipe row, so that starting to open a different row can close
     * this one first.
     */
    private SwipeLayout currentExpandedSwipeLayout;//控制展开列表的多数关闭
    /**
     * Receives delShop calls from the shop delete controls and updateProduct calls from the
     * quantity and swipe-delete handlers; it is assigned through setShopCarListener.
     */
    private onCallBackListener shopCarListener;
    /**
     * Keeps the list reference as given, and builds the inflater from the same context later used
     * for Glide loads and toasts.
     */
    public EgglaShopCarAdapter(List<ShopCarListBean> list, Context context) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }
    public List<ShopCarListBean> getList() {
        return list;
    }

    /**
     * Swaps only the reference; rows change after the caller notifies the adapter that the data
     * changed.
     */
    public void setList(List<ShopCarListBean> list) {
        this.list = list;
    }

    @Override
    public int getGroupCount() {
        // A null list yields zero groups instead of throwing.
        return list == null ? 0 : list.size();
    }
    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Zero children when the list, the group or its goods list is null; otherwise the size of
        // that group's goods list.
        return (list != null && list.get(groupPosition) != null &&  list.get(groupPosition).getGoods() != null ) ?list.get(groupPosition).getGoods().size() : 0;
    }
    @Override
    public ShopCarListBean getGroup(int groupPosition) {
        // No bounds or null guard, so callers must pass a position from 0 to getGroupCount() - 1.
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returned as Object; getChildView casts it back to ShopCarBean.
        return list.get(groupPosition).getGoods().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Plain positions serve as ids; because hasStableIds returns false, the list does not rely
        // on them staying fixed across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
        final GroupViewHolder gholder;
        if (list == null || list.size() == 0) {
            convertView = inflater.inflate(R.layout.item_common_empty, null);
        } else {
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_egglashopcar_v2, null);
            }
            gholder = new GroupViewHolder();
            gholder.cb_title_status = (CheckBox) convertView.findViewById(R.id.cb_title_status);
            gholder.tv_shopname = (TextView) convertView.findViewById(R.id.tv_shopname);
            gholder.tv_delete = (TextView) convertView.findViewById(R.id.tv_delete);
            gholder.tv_yungou = (TextView) convertView.findViewById(R.id.tv_yungou);
            gholder.ll_title = (LinearLayout) convertView.findViewById(R.id.ll_title);
            gholder.img_delete = (ImageView) convertView.findViewById(R.id.img_delete);
            // A shop id of 0 hides the whole title bar. A null id keeps the bar visible, because
            // the null test comes first and sends it to the else branch.
            if (list.get(groupPosition).getShopId() != null &&  list.get(groupPosition).getShopId() == 0) {
                gholder.ll_title.setVisibility(View.GONE);
            }else {
                gholder.ll_title.setVisibility(View.VISIBLE);
            }
            final ShopCarListBean gourp = getGroup(groupPosition);
            // The stored group flag is applied first, but the loop below replaces it with a value
            // derived from the goods.
            if (gourp.isChoosed()) {
                gholder.cb_title_status.setChecked(true);
            } else {
                gholder.cb_title_status.setChecked(false);
            }
            // The shop counts as selected only when every good is chosen, and a null or empty
            // goods list counts as selected. For example, three goods with one unchosen give an
            // unchecked box and a group flag of false; the value is written back so the group bean
            // agrees with its children.
            boolean isSelectShop = true;
            if(gourp.getGoods() != null) {
                for (ShopCarBean shopCarBean : gourp.getGoods()) {
                    if (!shopCarBean.isChoosed()) {
                        isSelectShop = false;
                        break;
                    }
                }
            }
            gholder.cb_title_status.setChecked(isSelectShop);
            gourp.setChoosed(isSelectShop);
            // Checking the shop box is refused when the shop holds two or more free goods, or at
            // least one free good while the user is not new. In both cases the box is reverted and
            // a toast explains why. For example, goods [free, free, paid] count 2, which is above
            // 1, so the click is refused. Unchecking is always accepted.
            gholder.cb_title_status.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (gholder.cb_title_status.isChecked() && isHaveMoreThanNumberFreeGoods(gourp.getGoods(), 1)) {
                        gholder.cb_title_status.setChecked(false);
                        ToastUtils.showShort(R.string.Only_one_free_product_can_be_selected);
                    } else if (gholder.cb_title_status.isChecked() && isHaveMoreThanNumberFreeGoods(gourp.getGoods(), 0) && !sysCommon.isNewUser()){
                        gholder.cb_title_status.setChecked(false);
                        ToastUtils.showShort(R.string.No_new_user);
                    } else {
                        // Reached only for accepted clicks: the group flag is set from the box,
                        // and then the host is told the group position and the new state.
                        gourp.setChoosed(((CheckBox) v).isChecked());
                        checkInterface.checkGroup(groupPosition, ((CheckBox) v).isChecked());
                    }
                }
            });
            gholder.tv_delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The text and icon delete controls send the same shop id through delShop.
                    shopCarListener.delShop(list.get(groupPosition).getShopId());
                }
            });
            gholder.img_delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    shopCarListener.delShop(list.get(groupPosition).getShopId());
                }
            });
            gholder.tv_shopname.setText(list.get(groupPosition).getShopName());
            gholder.tv_yungou.setText("云购(" + list.get(groupPosition).getShopName() + ")");
            gholder.tv_shopname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Shop name clicks go to the separately set onItemDetailClickListener, with
                    // the shop's id and name.
                    listener.detailOnClick(list.get(groupPosition).getShopId(),list.get(groupPosition).getShopName());
                }
            });
        }
        return convertView;
    }

    /**
     * 判断商品中免费商品的数量是否大于 checkNum
     */
    private boolean isHaveMoreThanNumberFreeGoods(List<ShopCarBean> datas, int checkNum) {

        int freeGoodsNum = 0;
        for (ShopCarBean shopCarBean : datas) {
            if (shopCarBean.isFreeGoods()) {
                freeGoodsNum++;
            }
        }

        if (freeGoodsNum > checkNum) {
            return true;
        }
        return false;
    }

    /**
     * Header view references, filled by findViewById on each getGroupView call.
     */
    static class GroupViewHolder {

        CheckBox cb_title_status;
        TextView tv_shopname;
        TextView tv_delete;
        TextView tv_yungou;
        LinearLayout ll_title;
        ImageView img_delete;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildViewHolder cholder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.eggla_item_shopcar_list, null);
            cholder = new ChildViewHolder();
            cholder.cb_status = (CheckBox) convertView
                    .findViewById(R.id.cb_status);
            cholder.iv_image = (ImageView) convertView
                    .findViewById(R.id.iv_image);
            cholder.tv_name = (TextView) convertView.findViewById(com.eltalin.common.R.id.tv_name);
            cholder.tv_money = (TextView) convertView
                    .findViewById(R.id.tv_money);
            cholder.txt_add = (ImageView) convertView
                    .findViewById(R.id.txt_add);
            cholder.txt_count = (TextView) convertView
                    .findViewById(R.id.txt_count);
            cholder.txt_del = (ImageView) convertView.findViewById(R.id.txt_del);
            cholder.tv_specs_name = (TextView) convertView
                    .findViewById(R.id.tv_specs_name);
            cholder.tv_zhekou = (TextView) convertView
                    .findViewById(R.id.tv_zhekou);
            cholder.itemShopcarListSwl = (SwipeLayout) convertView
                    .findViewById(R.id.item_shopcar_list_swl);
            cholder.itemShopcarListFlDelete = (FrameLayout) convertView
                    .findViewById(R.id.item_shopcar_list_fl_delete);
            // Swipe setup happens only when the row is inflated: the view tagged "delete" is
            // pulled out from the right edge.
            cholder.itemShopcarListSwl.setShowMode(SwipeLayout.ShowMode.PullOut);
            cholder.itemShopcarListSwl.addDrag(SwipeLayout.DragEdge.Right,
                    cholder.itemShopcarListSwl.findViewWithTag("delete"));
            cholder.llSubmitorder = (LinearLayout) convertView.findViewById(R.id.ll_submitorder);
            cholder.tvTotalBottom = (TextView) convertView.findViewById(R.id.tv_total_bottom);
            cholder.egglaViewShopcarTvYouhui = (TextView) convertView.findViewById(R.id.eggla_view_shopcar_tv_youhui);

            cholder.egglaViewShopcarTvBy = (TextView) convertView.findViewById(R.id.eggla_view_shopcar_tv_by);
            cholder.tv_orprice = (TextView) convertView.findViewById(R.id.tv_orprice);
            convertView.setTag(cholder);
        } else {
            cholder = (ChildViewHolder) convertView.getTag();
        }

        if (sharePreferenceUtils == null) {
            sharePreferenceUtils = new SharePreferenceUtils(context);
        }
        // With the flag at "1", only the last child of a shop shows the submit bar; for a shop
        // with 3 goods that is child 2. Every other row hides the bar, and so does every row when
        // the flag is off, which clears a bar that a recycled view may still show.
        String hasShopCarShopSingleButton = SharePreferenceMethodUtils.getHasShopCarShopSingleButton();
        if (!TextUtils.isEmpty(hasShopCarShopSingleButton) && hasShopCarShopSingleButton.equals("1")) {
            if (getChildrenCount(groupPosition) - 1 == childPosition) {
                cholder.llSubmitorder.setVisibility(View.VISIBLE);
                cholder.egglaViewShopcarTvBy.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without an access token, the stored token and password are cleared and
                        // the user is sent to login instead of submitting.
                        if (ValidateUtil.isNull(SharePreferenceMethodUtils.getAccessToken())) {
                            SharePreferenceMethodUtils.putAccessToken("");
                            SharePreferenceMethodUtils.putPassWord("");
                            LoginUtils.gotoLogin(context);
                        } else {
                            //提交订单
                            //购物车选中的店铺商品
                            ShopCarListBean group = getGroup(groupPosition);
                            // Collects only the chosen goods of this shop. When none are chosen a
                            // toast asks the user to pick goods, and a null shop id skips the
                            // request without any message.
                            List<ShopCarBean> selectedShopGoods = new ArrayList<ShopCarBean>();
                            if (group != null && group.getGoods() != null) {
                                for (ShopCarBean shopCarBean : group.getGoods()) {
                                    if (shopCarBean.isChoosed()) {
                                        selectedShopGoods.add(shopCarBean);
                                    }
                                }
                            }

                            if (selectedShopGoods.size() > 0) {

                                Long shopId = getGroup(groupPosition).getShopId();
                                if (shopId != null) {
                                    getShopInfo(shopId, selectedShopGoods);
                                }
                            } else {
                                ToastUtils.showShort(com.eltalin.common.R.string.Please_choose_merchandise);
                            }
                        }
                    }
                });
                //购物车选中的店铺商品
                ShopCarListBean group = getGroup(groupPosition);
                if (group != null && group.getGoods() != null) {
                    // Total is the sum of raw price times number over the chosen goods; for
                    // example 2 x 3.5 plus 1 x 10 shows 17.00. A null goods list shows 0.00.
                    double totalPrice = 0;
                    for (ShopCarBean shopCarBean : group.getGoods()) {
                        if (shopCarBean.isChoosed()) {
                            totalPrice += shopCarBean.getPrice() * shopCarBean.getNumber();
                        }
                    }
                    cholder.tvTotalBottom.setText(sysCommon.getMoneyFlag(context) + df.format(totalPrice));
                } else {
                    cholder.tvTotalBottom.setText(sysCommon.getMoneyFlag(context) + "0.00");
                }
                // The discount line always shows a zero amount after the currency sign.
                cholder.egglaViewShopcarTvYouhui.setText(GetTextUtil.getResText(context, com.eltalin.common.R.string.Discount) + sysCommon.getMoneyFlag(context) + "0.00");
            } else {
                cholder.llSubmitorder.setVisibility(View.GONE);
            }
        } else {
            cholder.llSubmitorder.setVisibility(View.GONE);
        }

        final ShopCarBean goodsInfo = (ShopCarBean) getChild(groupPosition,
                childPosition);
        if (goodsInfo != null) {
            // Glide loads the image at 200 x 200, caches the source data on disk and shows the
            // launcher icon if loading fails.
            Glide.with(context).load(goodsInfo.getImageUrl()).error(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.SOURCE).override(200, 200).into(cholder.iv_image);
            cholder.tv_name.setText(goodsInfo.getGoodsName());

            // The row price comes from GoodsUtils for the current quantity, and it is overridden
            // to 0 for free goods.
            Double goodsPrice = GoodsUtils.getGoodsPrice(goodsInfo.getNumber(), goodsInfo);
            if (goodsInfo != null && goodsInfo.isFreeGoods()) {
                goodsPrice = 0.;
            }
            cholder.tv_money.setText(sysCommon.getMoneyFlag(context) + df.format(goodsPrice));

            try {
                // The struck-through original price shows only when it exists and is above the
                // current price; for example original 20 and price 15 shows "20.0" with a line
                // through it. Any exception while comparing hides it.
                if (goodsInfo.getOriginalPrice() == null || goodsInfo.getOriginalPrice() <= goodsInfo.getPrice()){
                    cholder.tv_orprice.setVisibility(View.GONE);
                }else{
                    cholder.tv_orprice.setVisibility(View.VISIBLE);
                    cholder.tv_orprice.setText(sysCommon.getMoneyFlag(context) + goodsInfo.getOriginalPrice());
                    cholder.tv_orprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                }
            }catch (Exception error){
                cholder.tv_orprice.setVisibility(View.GONE);
            }
            cholder.txt_count.setText("" + goodsInfo.getNumber());

            // Spec name and attribute values are concatenated, with a null or empty part treated
            // as "".
            String SpecsName = goodsInfo.getSpecsName();
            String goodsAttrVals = goodsInfo.goodsAttrVals;
            if (TextUtils.isEmpty(SpecsName)) {
                SpecsName = "";
            }
            if (TextUtils.isEmpty(goodsAttrVals)) {
                goodsAttrVals = "";
            }
            cholder.tv_specs_name.setText(SpecsName + goodsAttrVals);

            cholder.cb_status.setChecked(goodsInfo.isChoosed());

            // The discount tag is price / original x 10, so a price of 8 against an original of 10
            // gives 8 before formatDouble2 and the suffix. It shows only when the preference is
            // "1", an original price exists and the current price is below it.
            String isZheKou = SharePreferenceMethodUtils.getIsShowZhekouTip();
            if (!TextUtils.isEmpty(isZheKou) && isZheKou.equals("1")) {
                if (goodsInfo.getOriginalPrice() != null && !TextUtils.isEmpty(goodsInfo.getOriginalPrice() + "")) {
                    if (goodsInfo.getPrice() < goodsInfo.getOriginalPrice()) {
                        cholder.tv_zhekou.setVisibility(View.VISIBLE);
                        String discount = sysCommon.formatDouble2(goodsInfo.getPrice() / goodsInfo.getOriginalPrice() * 10);
                        cholder.tv_zhekou.setText(discount + "折");
                    } else {
                        cholder.tv_zhekou.setVisibility(View.GONE);
                    }
                } else {
                    cholder.tv_zhekou.setVisibility(View.GONE);
                }
            } else {
                cholder.tv_zhekou.setVisibility(View.GONE);
            }
            ChildViewHolder holder = cholder;
            // Checking a free good is refused when any free good in the shop is already chosen;
            // this good's own flag has not been updated yet at that point, so only other goods
            // count. It is also refused when the user is not new. Otherwise the bean and the box
            // are updated and the host gets both positions.
            holder.cb_status.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (goodsInfo.isFreeGoods() &&  holder.cb_status.isChecked() && isHaveMoreThanOneChoiceGoods(getGroup(groupPosition).getGoods())) {
                        holder.cb_status.setChecked(false);
                        ToastUtils.showShort(R.string.Only_one_free_product_can_be_selected);
                    } else if (goodsInfo.isFreeGoods() && holder.cb_status.isChecked() && !sysCommon.isNewUser()) {
                        holder.cb_status.setChecked(false);
                        ToastUtils.showShort(R.string.No_new_user);
                    } else {
                        goodsInfo.setChoosed(((CheckBox) v).isChecked());
                        holder.cb_status.setChecked(((CheckBox) v).isChecked());
                        checkInterface.checkChild(groupPosition, childPosition,
                                ((CheckBox) v).isChecked());
                    }
                }
            });
            if (goodsInfo.isChoosed()) {
                goodsInfo.setChoosed(true);
            } else {
                goodsInfo.setChoosed(false);
            }
            ChildViewHolder finalHolder = cholder;
            cholder.txt_add.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (goodsInfo != null) {
                        // A free good that already has a quantity is refused with a toast.
                        if (goodsInfo.isFreeGoods() && goodsInfo.getNumber() > 0) {
                            ToastUtils.showShort(R.string.Only_one_free_product_can_be_purchased);
                            return;
                        }
                        //如果商品数量，大于库存量提示补货
                        GoodsCanBuyUtils.getHasBuyCount(goodsInfo.getGoodsId() + "", goodsInfo.getCanBuyTimes() , goodsInfo.getCanBuyType(), new GoodsCanBuyUtils.CanBuyCallBack() {
                            @Override
                            public void onCanBuy() {
                                int num = goodsInfo.getNumber();
                                Integer stock = goodsInfo.getStock();
                                int kucun = stock;
                                Integer canBuyType = goodsInfo.getCanBuyType();
                                Integer canBuyCount = goodsInfo.getCanBuyCount();
                                Integer checkStock = goodsInfo.getCheckStock();
                                //如果下单不判断库存  或者  已选的小于库存
                                if ((checkStock != null && checkStock == 0) || num < kucun) {
                                    // Restricted goods (a non-zero canBuyType) already at or above
                                    // canBuyCount: when isOverVersion returns false for the given
                                    // version string, the add is refused with a limit toast.
                                    // Otherwise the toast adds a note and the add still goes
                                    // ahead.
                                    if (canBuyType != null && canBuyType != 0 && num >= canBuyCount) {
                                        if (!SysSettingUtils.isOverVersion(context, "4.3.50")){
                                            ToastUtil.showToast(context, context.getResources().getString(R.string.restricted_purchase) + goodsInfo.getCanBuyCount() + context.getResources().getString(com.eltalin.common.R.string.piece));
                                            return;
                                        }else {
                                            ToastUtil.showToast(context, context.getResources().getString(R.string.restricted_purchase) + goodsInfo.getCanBuyCount() + context.getResources().getString(com.eltalin.common.R.string.piece) + "," + context.getResources().getString(R.string.calculated_original_price));
                                        }

                                    }
                                    // Order here is bean, then count text, then listener.
                                    // Restricted goods use the three-argument updateProduct with
                                    // true; all other goods use the two-argument form with 1.
                                    num++;
                                    goodsInfo.setNumber(num);
                                    finalHolder.txt_count.setText("" + goodsInfo.getNumber());
                                    if (shopCarListener != null) {
                                        if (goodsInfo.getCanBuyType() != null && goodsInfo.getCanBuyType() != 0) {
                                            shopCarListener.updateProduct(goodsInfo, 1, true);
                                        } else {
                                            shopCarListener.updateProduct(goodsInfo, 1);
                                        }
                                    }
                                    // The row price is recomputed for the new quantity, so tier or
                                    // limit pricing inside GoodsUtils is reflected right away.
                                    Double goodsPrice = GoodsUtils.getGoodsPrice(num, goodsInfo);
                                    finalHolder.tv_money.setText(sysCommon.getMoneyFlag(context) + df.format(goodsPrice));
                                } else {
                                    ToastUtil.showToast(context, com.eltalin.common.R.string.Lack_of_stock);
                                }
                            }

                            @Override
                            public void onUnCanBuy() {

                            }
                        } , false);
                    }
                }
            });
            cholder.txt_del
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Nothing happens at zero. On reaching zero the count text keeps its
                            // old value, but the bean is still set to 0, the listener still gets a
                            // type 2 update, and the price is shown for zero units.
                            int num = goodsInfo.getNumber();
                            if (num > 0) {
                                num--;
                                if (num == 0) {
                                    goodsInfo.setNumber(num);
                                } else {
                                    goodsInfo.setNumber(num);
                                    finalHolder.txt_count.setText("" + goodsInfo.getNumber());
                                }
                                if (shopCarListener != null) {
                                    shopCarListener.updateProduct(goodsInfo, 2);
                                }
                                Double goodsPrice = GoodsUtils.getGoodsPrice(num, goodsInfo);
                                finalHolder.tv_money.setText(sysCommon.getMoneyFlag(context) + df.format(goodsPrice));
                            }
                        }
                    });
        }

        // The swipe delete sets the quantity to 0 and reports it with the same type 2 update that
        // the minus button sends.
        cholder.itemShopcarListFlDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                goodsInfo.setNumber(0);
                if (shopCarListener != null) {
                    shopCarListener.updateProduct(goodsInfo, 2);
                }
            }
        });
        // Only onStartOpen and onOpen act. Opening a row records it, and starting to open a
        // different row closes the recorded one with animation.
        cholder.itemShopcarListSwl.addSwipeListener(new SwipeLayout.SwipeListener() {
            @Override
            public void onStartOpen(SwipeLayout swipeLayout) {
                if (currentExpandedSwipeLayout != null && currentExpandedSwipeLayout != swipeLayout) {
                    currentExpandedSwipeLayout.close(true);
                }
            }

            @Override
            public void onOpen(SwipeLayout swipeLayout) {
                currentExpandedSwipeLayout = swipeLayout;

            }

            @Override
            public void onStartClose(SwipeLayout swipeLayout) {

            }

            @Override
            public void onClose(SwipeLayout swipeLayout) {

            }

            @Override
            public void onUpdate(SwipeLayout swipeLayout, int leftOffset, int topOffset) {

            }

            @Override
            public void onHandRelease(SwipeLayout swipeLayout, float xvel, float yvel) {

            }
        });
        return convertView;
    }


    /**
     * 判断商品中是否已有选中的免费商品
     */
    private boolean isHaveMoreThanOneChoiceGoods(List<ShopCarBean> datas) {

        int freeGoodsNum = 0;
        for (ShopCarBean shopCarBean : datas) {
            if (shopCarBean.isFreeGoods() && shopCarBean.isChoosed()) {
                freeGoodsNum++;
            }
        }

        if (freeGoodsNum > 0) {
            return true;
        }
        return false;
    }
    /**
     * Requests the shop by its id as a string. A parsed response with status 1 and non-null info
     * opens order placement with the selected goods and the constant 1. Parse errors are printed,
     * and request failures are ignored.
     */
    private void getShopInfo(Long shopId, final List<ShopCarBean> selectedShopGoods) {
        ApiHomeActions.getShopInfo(shopId + "", new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    ShopInfoBean bean = JacksonUtil.json2pojo(responseInfo.result, ShopInfoBean.class);
                    if (bean != null && 1 == bean.getStatus() && bean.getInfo() != null) {
                        JumpUtil.gotoXD(context, bean.getInfo(), selectedShopGoods,1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }
    /**
     * Stored as the row's tag, so recycled child rows skip the findViewById lookups.
     */
    static class ChildViewHolder {
        CheckBox cb_status;
        ImageView iv_image;
        TextView tv_money;
        TextView tv_name;
        ImageView txt_add;
        TextView txt_count;
        ImageView txt_del;
        TextView tv_specs_name;
        TextView tv_zhekou;
        SwipeLayout itemShopcarListSwl;
        FrameLayout itemShopcarListFlDelete;
        LinearLayout llSubmitorder;
        TextView tvTotalBottom;
        TextView egglaViewShopcarTvYouhui;
        TextView egglaViewShopcarTvBy;
        TextView tv_orprice;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable as list items; all interaction goes through their inner
        // check box, buttons and swipe area.
        return false;
    }

    public void setShopCarListener(onCallBackListener shopToDetailListener) {
        shopCarListener = shopToDetailListener;
    }

    /**
     * Host callbacks fired only for accepted check box clicks, after the matching bean's chosen
     * flag has already been updated.
     */
    public interface CheckInterface {
        /**
         * 组选框状态改变触发的事件
         *
         * @param groupPosition 组元素位置
         * @param isChecked     组元素选中与否
         */
        public void checkGroup(int groupPosition, boolean isChecked);

        /**
         * 子选框状态改变时触发的事件
         *
         * @param groupPosition    组元素位置
         * @param childPosition    子元素位置
         * @param isChecked        子元素选中与否
         */
        public void checkChild(int groupPosition, int childPosition,
                               boolean isChecked);
    }
    /**
     * Receives shop name clicks from header rows through detailOnClick.
     */
    private onItemDetailClickListener listener;

    public void setOnItemDetailClickListener(onItemDetailClickListener listener) {
        this.listener = listener;
    }
    public interface onItemDetailClickListener {
        void detailOnClick(Long shopId, String shopName);

    }
}
