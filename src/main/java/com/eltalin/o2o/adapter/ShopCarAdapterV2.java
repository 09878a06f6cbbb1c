/*
 * Shows a shopping cart as an expandable list in which each group is a shop (ShopCarListBean) and
 * each child is one cart item (ShopCarBean) from that shop's goods list. Group and item checkboxes
 * write the chosen flag into the beans and then report the change through CheckInterface. The plus
 * and minus buttons change the item count in place and report it through
 * onCallBackListener.updateProduct. Shop delete taps go to delShop and shop name taps go to
 * onItemDetailClickListener. All three listeners are set after construction and are read when a
 * tap happens, not when the row is bound.
 */
package com.eltalin.o2o.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melladex.yunsong.R;
import com.common.sys.sysCommon;
import com.daimajia.swipe.SwipeLayout;
import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarBean;
import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarListBean;
import com.eltalin.baidushenghuo.o2o.shopCar.onCallBackListener;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.o2o.common.SysSettingUtils;

import java.util.List;

public class ShopCarAdapterV2 extends BaseExpandableListAdapter {

    public int flag = 0;

    /**
     * Held by reference and read on every bind; the adapter writes only the chosen and number
     * fields of its beans, so the caller's list sees those edits directly.
     */
    private List<ShopCarListBean> list;
    private Context context;
    private LayoutInflater inflater;
    private SharePreferenceUtils sharePreferenceUtils;
    /**
     * Receives delShop for shop deletes and updateProduct after count changes; set through
     * setShopCarListener.
     */
    private onCallBackListener shopCarListener;
    /**
     * Receives shop name taps with the shop id and name; set through setOnItemDetailClickListener.
     */
    private onItemDetailClickListener listener;
    private SwipeLayout currentExpandedSwipeLayout;

    public ShopCarAdapterV2(List<ShopCarListBean> list, Context context) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Child counts are guarded against a null list, group or goods list, so those cases report
        // zero children instead of throwing; getChild has no such guard and relies on the list
        // view asking only for positions below this count.
        return list == null || list.get(groupPosition) == null || list.get(groupPosition).getGoods() == null
                ? 0 : list.get(groupPosition).getGoods().size();
    }

    @Override
    public ShopCarListBean getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).getGoods().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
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
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, final ViewGroup parent) {

        if (list == null && list.size() == 0) {
            convertView = inflater.inflate(R.layout.item_common_empty, null);
        } else {

            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_shopcar_v2, null);
            }
            // A fresh holder is filled on every call rather than cached in the view tag, so each
            // bind looks up all five views again.
            GroupViewHolder gholder = new GroupViewHolder();
            gholder.cb_title_status = (CheckBox) convertView.findViewById(R.id.cb_title_status);
            gholder.tv_shopname = (TextView) convertView.findViewById(R.id.tv_shopname);
            gholder.tv_delete = (TextView) convertView.findViewById(R.id.tv_delete);
            gholder.tv_yungou = (TextView) convertView.findViewById(R.id.tv_yungou);
            gholder.ll_title = (LinearLayout) convertView.findViewById(R.id.ll_title);

            // A shop id of exactly 0 hides the whole title row with its checkbox, name and delete;
            // a null id or any other value shows it.
            if (list.get(groupPosition).getShopId() != null && list.get(groupPosition).getShopId() == 0) {
                gholder.ll_title.setVisibility(View.GONE);
            } else {
                gholder.ll_title.setVisibility(View.VISIBLE);
            }

            // Final so the click listeners below can capture it; each bind installs new listeners
            // over the old ones on a recycled view, so a tap acts on the group last bound there.
            final ShopCarListBean gourp = getGroup(groupPosition);

            if (gourp.isChoosed()) {
                gholder.cb_title_status.setChecked(true);
            } else {
                gholder.cb_title_status.setChecked(false);
            }

            gholder.cb_title_status.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View v) {
                    // The bean is updated before checkInterface is told, so the receiver can read
                    // the new chosen state from the list.
                    gourp.setChoosed(((CheckBox) v).isChecked());
                    checkInterface.checkGroup(groupPosition, ((CheckBox) v).isChecked());//暴露组选接口
                }
            });
            gholder.tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The shop id is read from the list at tap time, not captured at bind time.
                    shopCarListener.delShop(list.get(groupPosition).getShopId());
                }
            });
            gholder.tv_shopname.setText(list.get(groupPosition).getShopName());
            gholder.tv_yungou.setText("云购(" + list.get(groupPosition).getShopName() + ")");
            gholder.tv_shopname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.detailOnClick(list.get(groupPosition).getShopId(), list.get(groupPosition)
                            .getShopName());
                }
            });
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent) {

        ChildViewHolder cholder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_shopcar_list, null);
            cholder = new ChildViewHolder();
            cholder.cb_status = (CheckBox) convertView.findViewById(R.id.cb_status);
            cholder.iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
            cholder.tv_name = (TextView) convertView.findViewById(com.eltalin.common.R.id.tv_name);
            cholder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            cholder.txt_add = (ImageView) convertView.findViewById(R.id.txt_add);
            cholder.txt_count = (TextView) convertView.findViewById(R.id.txt_count);
            cholder.txt_del = (ImageView) convertView.findViewById(R.id.txt_del);
            cholder.tv_specs_name = (TextView) convertView.findViewById(R.id.tv_specs_name);
            cholder.tv_zhekou = (TextView) convertView.findViewById(R.id.tv_zhekou);
            convertView.setTag(cholder);
        } else {
            cholder = (ChildViewHolder) convertView.getTag();
        }

        if (sharePreferenceUtils == null)
            sharePreferenceUtils = new SharePreferenceUtils(context);
        final ShopCarBean goodsInfo = (ShopCarBean) getChild(groupPosition, childPosition);
        final ChildViewHolder holder = cholder;

        if (goodsInfo != null) {
            // Images are decoded at 200 by 200, cached from source on disk, and fall back to the
            // launcher icon when loading fails.
            Glide.with(context).load(goodsInfo.getImageUrl())
                    .error(R.mipmap.ic_launcher)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .override(200, 200).into(cholder.iv_image);
            cholder.tv_name.setText(goodsInfo.getGoodsName());
            // The price gets the currency mark from sysCommon.getMoneyFlag in front of it.
            cholder.tv_money.setText(sysCommon.getMoneyFlag(context) + goodsInfo.getPrice());
            cholder.txt_count.setText(goodsInfo.getNumber() + "");

            // Spec name and attribute values are joined with no separator, each replaced by an
            // empty string when null or empty, so a missing part never prints as null.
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
            // The discount tag shows only when the stored setting equals "1" and the price is
            // below the original price. Its value is price divided by original price times ten,
            // formatted by sysCommon.formatDouble2: for a price of 8 and an original of 10 that is
            // 0.8 times 10, so 8 followed by the discount suffix.
            String isZheKou = SharePreferenceMethodUtils.getIsShowZhekouTip();
            if (!TextUtils.isEmpty(isZheKou) && isZheKou.equals("1")) {
                if (TextUtils.isEmpty(goodsInfo.getOriginalPrice() + "")) {
                    cholder.tv_zhekou.setVisibility(View.GONE);
                } else {
                    if (goodsInfo.getPrice() < goodsInfo.getOriginalPrice()) {
                        cholder.tv_zhekou.setVisibility(View.VISIBLE);
                        String zheKou = sysCommon
                                .formatDouble2((goodsInfo.getPrice() / goodsInfo.getOriginalPrice()) * 10);
                        cholder.tv_zhekou.setText(zheKou + "折");
                    } else {
                        cholder.tv_zhekou.setVisibility(View.GONE);
                    }
                }
            } else {
                cholder.tv_zhekou.setVisibility(View.GONE);
            }
            // Mirrors the item checkbox into the bean and then reports it through checkInterface
            // with both positions captured at bind time.
            cholder.cb_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goodsInfo.setChoosed(((CheckBox) v).isChecked());
                    holder.cb_status.setChecked(((CheckBox) v).isChecked());
                    checkInterface.checkChild(groupPosition, childPosition, ((CheckBox) v).isChecked());//暴露子选接口

                }
            });

            if (goodsInfo.isChoosed()) {
                goodsInfo.setChoosed(true);
            } else {
                goodsInfo.setChoosed(false);
            }
            // 添加数量
            cholder.txt_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (goodsInfo != null) {
                        // An increase is allowed when stock checking is off (checkStock equal to
                        // 0) or the count is below stock; with stock 5 and count 5 under checking,
                        // the out-of-stock toast shows and nothing changes.
                        int num = goodsInfo.getNumber();
                        int kucun = goodsInfo.getStock();
                        Integer canBuyType = goodsInfo.getCanBuyType();
                        Integer canBuyCount = goodsInfo.getCanBuyCount();
                        Integer checkStock = goodsInfo.getCheckStock();
                        if ((checkStock != null && checkStock == 0) || num < kucun) {
                            // A restricted item (canBuyType not null and not 0) whose count is
                            // already at or above canBuyCount triggers the limit toast; if
                            // SysSettingUtils.isOverVersion returns false the tap ends there with
                            // no change.
                            if (canBuyType != null && canBuyType != 0 && num >= canBuyCount) {
                                if (!SysSettingUtils.isOverVersion(context, "4.3.50")) {
                                    ToastUtil.showToast(context, context.getResources().getString(R.string.restricted_purchase) + goodsInfo.getCanBuyCount() + context.getResources().getString(com.eltalin.common.R.string.piece));
                                    return;
                                }
                                // 超出限购数量的部分按原价计算，仍允许添加
                                ToastUtil.showToast(context, context.getResources().getString(R.string.restricted_purchase) + goodsInfo.getCanBuyCount() + context.getResources().getString(com.eltalin.common.R.string.piece) + "," + context.getResources().getString(R.string.calculated_original_price));
                            }
                            // The bean and the visible count are updated before the listener is
                            // told, so updateProduct receives the already incremented bean;
                            // restricted items use the three-argument form with true, others the
                            // two-argument form, both with code 1.
                            num += 1;
                            goodsInfo.setNumber(num);
                            holder.txt_count.setText(goodsInfo.getNumber() + "");
                            if (shopCarListener != null) {
                                if ((goodsInfo.getCanBuyType() != null && goodsInfo.getCanBuyType() != 0)) {
                                    shopCarListener.updateProduct(goodsInfo, 1, true);
                                } else {
                                    shopCarListener.updateProduct(goodsInfo, 1);
                                }
                            }
                        } else {
                            ToastUtil.showToast(context, com.eltalin.common.R.string.Lack_of_stock);
                        }
                    }
                }
            });
            // 减少数量
            cholder.txt_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int num = goodsInfo.getNumber();
                    // A count already at or below zero is left alone.
                    if (num <= 0) {
                        return;
                    }
                    Integer minBuyCount = goodsInfo.getMinBuyCount();

                    // When a minimum purchase is set, going at or below it drops the count
                    // straight to 0: with a minimum of 3, a count of 3 becomes 0 while 4 becomes
                    // 3.
                    if (minBuyCount != null && minBuyCount > 0 && num <= minBuyCount) {
                        num = 0;
                    } else {
                        num = (num - 1);
                    }

                    // At 0 the count text is not refreshed, so the row keeps its old number until
                    // it is bound again; in both cases updateProduct is called with code 2 and the
                    // updated bean.
                    if (num == 0) {
                        goodsInfo.setNumber(num);
                    } else {
                        goodsInfo.setNumber(num);
                        holder.txt_count.setText(goodsInfo.getNumber() + "");
                    }
                    if (shopCarListener != null) {
                        shopCarListener.updateProduct(goodsInfo, 2);
                    }

                }
            });

        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable, so taps are handled only by the checkbox and count buttons
        // bound in getChildView.
        return false;
    }

    /**
     * Receives the new checked state after the adapter has already written it into the group or
     * item bean.
     */
    public interface CheckInterface {
        void checkGroup(int groupPosition, boolean isChecked);

        void checkChild(int groupPosition, int childPosition, boolean isChecked);
    }

    /**
     * Used on every checkbox tap, so setCheckInterface must be called before the list can be
     * tapped.
     */
    private CheckInterface checkInterface;

    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    static class GroupViewHolder {
        CheckBox cb_title_status;
        LinearLayout ll_title;
        TextView tv_shopname;
        TextView tv_yungou;
        TextView tv_delete;
    }

    /**
     * Stored in the row's tag when the row is inflated and read back when the row is reused.
     */
    static class ChildViewHolder {
        CheckBox cb_status;
        ImageView iv_image;
        TextView tv_name;
        TextView tv_money;
        ImageView txt_add;
        TextView txt_count;
        ImageView txt_del;
        TextView tv_specs_name, tv_zhekou;
    }

    public void setShopCarListener(onCallBackListener shopToDetailListener) {
        this.shopCarListener = shopToDetailListener;
    }

    public void setOnItemDetailClickListener(onItemDetailClickListener listener) {
        this.listener = listener;
    }

    /**
     * Reports a tap on a shop name with the id and name stored in that group bean.
     */
    public interface onItemDetailClickListener {
        void detailOnClick(Long shopId, String shopName);
    }

}
