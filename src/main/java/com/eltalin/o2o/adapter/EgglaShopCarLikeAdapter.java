/*
 * Binds a list of ShopCarBean cart entries to inflated rows that show a checkbox, image, name,
 * description, price, an optional struck-through original price, and a quantity with plus and
 * minus buttons. Each checkbox's state is read from EgglaShopCarHeaderView.selectMap. Checkbox
 * changes are passed to OnGoodsCheckedListener and are not written back to the map here. The plus
 * button first asks GoodsCanBuyUtils whether the goods can be bought, then checks stock and the
 * purchase limit. Both buttons change the ShopCarBean in mDatas in place and report the change
 * through onCallBackListener.updateProduct, with 1 for add and 2 for cut.
 */
package com.eltalin.o2o.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.melladex.yunsong.R;
import com.common.sys.sysCommon;
import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarBean;
import com.eltalin.baidushenghuo.o2o.shopCar.onCallBackListener;
import com.eltalin.o2o.bean.EgglaHomeClassGoods;
import com.eltalin.o2o.common.SysSettingUtils;
import com.eltalin.o2o.utils.GoodsCanBuyUtils;
import com.eltalin.o2o.widget.eggla.shopcar.EgglaShopCarHeaderView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.util.List;

public class EgglaShopCarLikeAdapter extends BaseAdapter {

    /**
     * Click and check handlers call mDatas.get(position) when they fire, not when the row is
     * bound, so they act on whichever list is current at that moment.
     */
    private List<ShopCarBean> mDatas;
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    private OnGoodsCheckedListener onGoodsCheckedListener;
    private onCallBackListener onCallBackListener;
    /**
     * Formats prices with two decimals, so 5 shows as "5.00" and 3.456 as "3.46".
     */
    private DecimalFormat df = new DecimalFormat("0.00");

    public EgglaShopCarLikeAdapter(List<ShopCarBean> shopCarBeans, Context context) {
        this.mDatas = shopCarBeans;
        mContext = context;
    }

    public OnGoodsCheckedListener getOnGoodsCheckedListener() {
        return onGoodsCheckedListener;
    }

    public void setOnGoodsCheckedListener(OnGoodsCheckedListener onGoodsCheckedListener) {
        this.onGoodsCheckedListener = onGoodsCheckedListener;
    }

    public onCallBackListener getOnCallBackListener() {
        return onCallBackListener;
    }

    public void setOnCallBackListener(onCallBackListener onCallBackListener) {
        this.onCallBackListener = onCallBackListener;
    }

    public interface OnItemClickListener {
        void onItemClick(EgglaHomeClassGoods.DataBean dataBean, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnGoodsCheckedListener {
        void onChecked(ShopCarBean shopCarBean, boolean isSelected);
    }

    public List<ShopCarBean> getDatas() {
        return mDatas;
    }

    public void setDatas(List<ShopCarBean> datas) {
        mDatas = datas;
    }

    @Override
    public int getCount() {
        // The list must be set and non-null before the adapter is attached, because the row count
        // comes straight from it.
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so the adapter has no stable ids.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Views are inflated once per row view and cached in the tag, so recycled rows only rebind
        // data.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.eggla_item_shopcar, null);
            viewHolder = new ViewHolder();
            viewHolder.egglaItemShopcarCb = convertView.findViewById(R.id.eggla_item_shopcar_cb);
            viewHolder.egglaItemShopcarCimgIcon = convertView.findViewById(R.id.eggla_item_shopcar_cimg_icon);
            viewHolder.egglaItemShopcarTvName = convertView.findViewById(R.id.eggla_item_shopcar_tv_name);
            viewHolder.egglaItemShopcarTvDesc = convertView.findViewById(R.id.eggla_item_shopcar_tv_desc);
            viewHolder.egglaItemShopcarTvPrice = convertView.findViewById(R.id.eggla_item_shopcar_tv_price);
            viewHolder.egglaItemShopcarTvCut = convertView.findViewById(R.id.eggla_item_shopcar_tv_cut);
            viewHolder.egglaItemShopcarTvGoodsnum = convertView.findViewById(R.id.eggla_item_shopcar_tv_goodsnum);
            viewHolder.egglaItemShopcarTvAdd = convertView.findViewById(R.id.eggla_item_shopcar_tv_add);
            viewHolder.egglaItemShopcarTvOrprice = convertView.findViewById(R.id.eggla_item_shopcar_tv_orprice);
            convertView.setTag(viewHolder);
        } else viewHolder = (ViewHolder) convertView.getTag();
        ShopCarBean egglaShopCarDBBean = mDatas.get(position);
        viewHolder.egglaItemShopcarCb.setOnCheckedChangeListener(null);

        //以商品id(有规格时再加规格名)为key, 从Map中取选中状态
        String _specsName = egglaShopCarDBBean.getSpecsName();
        // The key is the goods id alone, or the id followed by the trimmed specs name, so goods 12
        // with specs " Large " looks up "12Large". Every shown row's key must be in selectMap,
        // because the stored Boolean is unboxed by setChecked.
        if (TextUtils.isEmpty(_specsName)) {
            Boolean selected = EgglaShopCarHeaderView.selectMap.get("" + mDatas.get(position).getGoodsId());
            viewHolder.egglaItemShopcarCb.setChecked(selected);
        } else {
            Boolean selected = EgglaShopCarHeaderView.selectMap.get(mDatas.get(position).getGoodsId() + _specsName.trim());
            viewHolder.egglaItemShopcarCb.setChecked(selected);
        }

        // This listener is set after setChecked. The old row's listener is cleared before
        // setChecked runs, so a recycled view does not report the previous row's position.
        viewHolder.egglaItemShopcarCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the listener is told about the change, with the bean at this position;
                // keeping selectMap and any totals in step is up to the listener.
                if (onGoodsCheckedListener != null)
                    onGoodsCheckedListener.onChecked(mDatas.get(position), isChecked);
            }
        });


        Glide.with(mContext).load(egglaShopCarDBBean.getImageUrl()).into(viewHolder.egglaItemShopcarCimgIcon);
        viewHolder.egglaItemShopcarTvName.setText(egglaShopCarDBBean.getGoodsName());

        viewHolder.egglaItemShopcarTvDesc.setText(egglaShopCarDBBean.getSpecsName() + egglaShopCarDBBean.getGoodsAttrVals());
        try {
            // The original price is shown only when it exists and is greater than the current
            // price: 12.0 against 9.9 is shown, 9.9 against 9.9 is hidden. It is printed raw after
            // the money flag, not through df, and any exception here hides it.
            if (egglaShopCarDBBean.getOriginalPrice() == null || egglaShopCarDBBean.getOriginalPrice() <= egglaShopCarDBBean.getPrice()) {
                viewHolder.egglaItemShopcarTvOrprice.setVisibility(View.GONE);
            } else {
                viewHolder.egglaItemShopcarTvOrprice.setVisibility(View.VISIBLE);
                viewHolder.egglaItemShopcarTvOrprice.setText(sysCommon.getMoneyFlag(mContext) + egglaShopCarDBBean.getOriginalPrice());
                // setFlags replaces the paint flags with strike-through only, so this text is
                // drawn crossed out.
                viewHolder.egglaItemShopcarTvOrprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }
        } catch (Exception e) {
            viewHolder.egglaItemShopcarTvOrprice.setVisibility(View.GONE);
        }

        double price = mDatas.get(position).getPrice();
        viewHolder.egglaItemShopcarTvPrice.setText(sysCommon.getMoneyFlag(mContext) + df.format(price));

        viewHolder.egglaItemShopcarTvGoodsnum.setText(egglaShopCarDBBean.getNumber() + "");
        // 设置子控件点击事件
        ViewHolder finalViewHolder = viewHolder;
        viewHolder.egglaItemShopcarTvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //是否能购买
                GoodsCanBuyUtils.getHasBuyCount("" + mDatas.get(position).getGoodsId()
                        , mDatas.get(position).getCanBuyTimes(), mDatas.get(position).getCanBuyType(), new GoodsCanBuyUtils.CanBuyCallBack() {
                            @Override
                            public void onCanBuy() {
                                try {
                                    int num = mDatas.get(position).getNumber();
                                    int kucun = mDatas.get(position).getStock();
                                    Integer canBuyType = mDatas.get(position).getCanBuyType();
                                    Integer canBuyCount = mDatas.get(position).getCanBuyCount();
                                    Integer checkStock = mDatas.get(position).getCheckStock();
                                    // Adding is allowed when stock checking is off (checkStock is
                                    // 0) or the count is below stock; with stock 5, a count of 4
                                    // may go up, while a count of 5 shows the out-of-stock toast.
                                    if ((checkStock != null && checkStock.intValue() == 0) || num < kucun) {
                                        //要判断限购
                                        if (canBuyType != null && canBuyType != 0 && canBuyCount != null && num >= canBuyCount) {//已达限购数量
                                            if (!SysSettingUtils.isOverVersion(mContext, "4.3.50")) {
                                                ToastUtils.showShort(mContext.getResources().getString(R.string.restricted_purchase) + mDatas.get(position).getCanBuyCount() + mContext.getResources().getString(com.eltalin.common.R.string.piece));
                                                return;
                                            } else {
                                                ToastUtils.showShort(mContext.getResources().getString(R.string.restricted_purchase) + mDatas.get(position).getCanBuyCount() + mContext.getResources().getString(com.eltalin.common.R.string.piece) + mContext.getResources().getString(R.string.calculated_original_price));
                                            }
                                        }
                                        // Only this row's count and price views are refreshed; the
                                        // list is not redrawn.
                                        num++;
                                        mDatas.get(position).setNumber(num);

                                        finalViewHolder.egglaItemShopcarTvGoodsnum.setText(mDatas.get(position).getNumber() + "");
                                        double price = mDatas.get(position).getPrice();
                                        finalViewHolder.egglaItemShopcarTvPrice.setText(sysCommon.getMoneyFlag(mContext) + df.format(price));
                                        if (onCallBackListener != null) {
                                            // A limited item (nonzero canBuyType) uses the
                                            // three-argument updateProduct with true; other items
                                            // use the two-argument form, both with action 1.
                                            if (mDatas.get(position).getCanBuyType() != null && mDatas.get(position).getCanBuyType() != 0) {
                                                onCallBackListener.updateProduct(mDatas.get(position), 1, true);
                                            } else {
                                                onCallBackListener.updateProduct(mDatas.get(position), 1);
                                            }
                                        }
                                    } else {
                                        ToastUtils.showShort(com.eltalin.common.R.string.Lack_of_stock);
                                    }
                                } catch (Exception e) {
                                    // Any failure while adding is only logged, so the user sees no
                                    // message and the count may or may not have changed.
                                    LogUtils.eTag("Eggla加入购物车", e.getMessage());
                                }
                            }

                            @Override
                            public void onUnCanBuy() {
                            }
                        });
            }
        });

        viewHolder.egglaItemShopcarTvCut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ShopCarBean shopCarBean = mDatas.get(position);
                    int num = shopCarBean.getNumber();
                    // At zero nothing happens. Going from 1 to 0 stores 0 but leaves the row's
                    // views unchanged. Going from 3 to 2 also refreshes the count and price text.
                    if (num > 0) {
                        if (--num == 0) {
                            shopCarBean.setNumber(num);
                        } else {
                            shopCarBean.setNumber(num);
                            finalViewHolder.egglaItemShopcarTvGoodsnum.setText(mDatas.get(position).getNumber() + "");
                            double price = mDatas.get(position).getPrice();
                            finalViewHolder.egglaItemShopcarTvPrice.setText(sysCommon.getMoneyFlag(mContext) + df.format(price));
                        }
                        // Both the drop-to-zero path and the normal decrement report action 2 with
                        // the same bean.
                        if (onCallBackListener != null)
                            onCallBackListener.updateProduct(shopCarBean, 2);
                    }
                } catch (Exception e) {

                }
            }
        });

        return convertView;
    }

    /**
     * Holds the row's subviews, found once at inflation and reused through the view tag.
     */
    static class ViewHolder {
        private CheckBox egglaItemShopcarCb;
        private CircleImageView egglaItemShopcarCimgIcon;
        private TextView egglaItemShopcarTvName;
        private TextView egglaItemShopcarTvDesc;
        private TextView egglaItemShopcarTvPrice;
        private TextView egglaItemShopcarTvCut;
        private TextView egglaItemShopcarTvGoodsnum;
        private TextView egglaItemShopcarTvAdd;
        private TextView egglaItemShopcarTvOrprice;
    }

}
