/*
 * Fills the rows of a shopping-cart list. Each ShopCarBean shows its name, spec text, quantity and
 * current total, and limited items can also show a struck-through original total. The plus and
 * minus buttons change the bean's number in place and update the quantity label at once. They
 * report the change through onCallBackListener.updateProduct, with 1 for an increase and 2 for a
 * decrease, and add a true flag when canBuyType is nonzero. An increase must pass free-item,
 * stock, purchase-limit and minimum-quantity rules, while a decrease drops straight to zero at or
 * below the minimum. Because the beans are changed directly, the caller's list sees the new counts
 * without a reload.
 */
package com.eltalin.o2o.adapter.shop;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.melladex.yunsong.R;
import com.common.sys.sysCommon;
import com.common.utils.ValidateUtil;
import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarBean;
import com.eltalin.baidushenghuo.o2o.shopCar.onCallBackListener;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.o2o.common.SysSettingUtils;

import java.util.List;

public class ShopCarLittleAdapterV2 extends BaseAdapter {

	/**
	 * The same list object the caller passed in; getView reads it by position and the click
	 * handlers change its beans.
	 */
	private List<ShopCarBean> shopProducts;
	
	private onCallBackListener shopToDetailListener;

    private Context context;
    private LayoutInflater mInflater;

    public void setCallBackListener(onCallBackListener shopToDetailListener) {
        this.shopToDetailListener = shopToDetailListener;
    }
    
	public List<ShopCarBean> getShopProducts() {
		return shopProducts;
	}

	/**
	 * Only replaces the reference; call notifyDataSetChanged afterwards so the ListView binds its
	 * rows again.
	 */
	public void setShopProducts(List<ShopCarBean> shopProducts) {
		this.shopProducts = shopProducts;
	}

	public ShopCarLittleAdapterV2(Context context, List<ShopCarBean> shopProducts) {
        this.shopProducts = shopProducts;
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return shopProducts.size();
    }

    @Override
    public Object getItem(int position) {
        return shopProducts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an id names a slot in the list, not a product.
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when no recycled view is offered. Its ViewHolder is stored as
        // the tag, so later calls skip the findViewById lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.trade_widget_v2, null);
            holder = new ViewHolder();
            holder.commodityName = (TextView) convertView
                    .findViewById(R.id.commodityName);
            holder.tv_specs_name = (TextView) convertView
                    .findViewById(R.id.tv_specs_name);
            holder.commodityPrise = (TextView) convertView
                    .findViewById(R.id.commodityPrise);
            holder.commodityNum = (TextView) convertView
                    .findViewById(R.id.commodityNum);
            holder.increase = (ImageView) convertView
                    .findViewById(R.id.increase);
            holder.reduce = (ImageView) convertView
                    .findViewById(R.id.reduce);
            holder.shoppingNum = (TextView) convertView
                    .findViewById(R.id.shoppingNum);
            holder.iv_head = (ImageView) convertView
                    .findViewById(R.id.iv_head);
            holder.tv_old = (TextView) convertView.findViewById(R.id.tv_old);
            holder.moneyFlag = (TextView) convertView.findViewById(R.id.moneyFlag);
            //是否显示伊格拉样式
            String isShowEgglaStyle = SharePreferenceMethodUtils.getIsShowEgglaStyle();
            // The alternative plus and minus icons are set only at inflation; a recycled row keeps
            // the icons it was created with.
            if (!TextUtils.isEmpty(isShowEgglaStyle) && isShowEgglaStyle.equals("1")) {
                holder.increase.setImageResource(R.drawable.eggla_ic_goods_add);
                holder.reduce.setImageResource(R.drawable.eggla_ic_goods_cut);
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.moneyFlag.setText(sysCommon.getMoneyFlag(context));

        holder.commodityName.setText(shopProducts.get(position).getGoodsName());

        // The spec name and attribute values are joined with one space, e.g. "Large" and "Less
        // ice" give "Large Less ice"; with no attribute values the spec name stands alone.
        String specName = shopProducts.get(position).getSpecsName();
        if (ValidateUtil.isNotNull(shopProducts.get(position).getGoodsAttrVals())) {
        	specName += " "+shopProducts.get(position).getGoodsAttrVals();
		}
        holder.tv_specs_name.setText(specName);
        holder.commodityNum.setText("1");
        holder.shoppingNum
                .setText(shopProducts.get(position).getNumber() + "");
        if (ValidateUtil.isNotNull(shopProducts.get(position).getImageUrl())) {
            Glide.with(context)
                    .load(shopProducts.get(position).getImageUrl()).centerCrop()
                    .error(R.drawable.icon_no_pic)
                    .into(holder.iv_head);
        }
        if (shopProducts.get(position).getTotalPrice()!=null) {
            holder.commodityPrise.setText(shopProducts.get(position)
                    .getTotalPrice() + "");
        }

        // The struck-through original price shows only for purchase-limited items whose original
        // total is above the current total; the last check unboxes getTotalPrice, so it is
        // checked for null first.
        if (shopProducts.get(position).getCanBuyType() != null
                && shopProducts.get(position).getCanBuyType() > 0
                && shopProducts.get(position).getTotalOriginalPrice()!=null
                && shopProducts.get(position).getTotalPrice()!=null
                && shopProducts.get(position).getTotalOriginalPrice() > shopProducts.get(position)
                        .getTotalPrice()) {
            holder.tv_old.setText(shopProducts.get(position).getTotalOriginalPrice() + "");
            holder.tv_old.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.tv_old.setVisibility(View.VISIBLE);
        } else {
            // Hiding in this branch matters because rows are recycled: a row that last showed an
            // original price would otherwise keep it.
            holder.tv_old.setVisibility(View.GONE);
        }
        // The anonymous listeners can only capture an effectively final variable, hence the copy.
        // Both handlers are set again on every call, so their captured position matches the
        // current row.
        final ViewHolder finalHolder = holder;
        // 根据购买数量增加或减少价格
        holder.increase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int num = shopProducts.get(position).getNumber();

                // A free item stops at one: once its count is above zero, any further increase is
                // refused with a toast.
                if (shopProducts.get(position).isFreeGoods() && num > 0) {
                    ToastUtils.showShort(R.string.Only_one_free_product_can_be_purchased);
                    return;
                }

                // The increase goes ahead when stock checking is off (checkStock equal to 0) or
                // the current count is below stock. E.g. stock 5 allows going from 4 to 5 but not
                // beyond. A null checkStock means stock is checked.
                int kucun = shopProducts.get(position).getStock();
                Integer canBuyType = shopProducts.get(position).getCanBuyType();
                Integer canBuyCount = shopProducts.get(position).getCanBuyCount();
                Integer checkStock = shopProducts.get(position).getCheckStock();

                // 判断库存是否充足（不校验库存时直接通过）
                if ((checkStock != null && checkStock == 0) || num < kucun) {
                    // 判断是否限购数量超额
                    if (canBuyType != null && canBuyType != 0 && canBuyCount != null && num >= canBuyCount) {
                        // At the purchase limit the result depends on
                        // SysSettingUtils.isOverVersion(context, "4.3.50"). When it returns false,
                        // the limit toast is shown and the increase stops. When it returns true,
                        // an extra notice is added to the toast and the increase still goes ahead.
                        if (!SysSettingUtils.isOverVersion(context, "4.3.50")) {
                            ToastUtil.showToast(context, context.getResources().getString(R.string.restricted_purchase) + shopProducts
                                    .get(position).getCanBuyCount() + context.getResources().getString(com.eltalin.common.R.string.piece));
                            return;
                        }
                        ToastUtil.showToast(context, context.getResources().getString(R.string.restricted_purchase) + shopProducts
                                .get(position).getCanBuyCount() + context.getResources().getString(com.eltalin.common.R.string.piece) + context.getResources()
                                .getString(R.string.calculated_original_price));
                    }
                    
                    // Below a positive minimum the count jumps by the whole minimum, e.g. 0 with
                    // minimum 3 becomes 3; in every other case it rises by one, e.g. 3 becomes 4.
                    Integer  minBuyCount= shopProducts.get(position).getMinBuyCount();
                    //起购数量
                    if (minBuyCount != null && minBuyCount > 0 && num < minBuyCount) {
                        num += minBuyCount;
                    }else {
                        num += 1;
                    }

                    shopProducts.get(position).setNumber(num);
                    finalHolder.shoppingNum
                            .setText(shopProducts.get(position).getNumber()
                                    + "");

					// With no listener set, only the count and label change. Limited items
					// (nonzero canBuyType) use the three-argument updateProduct with true, and all
					// others use the two-argument form; 1 marks an increase.
					if (shopToDetailListener != null) {
						
						if (shopProducts.get(position).getCanBuyType() != null && shopProducts.get(position).getCanBuyType() != 0) {
							shopToDetailListener
							.updateProduct(shopProducts.get(position), 1, true);
						}else {
							shopToDetailListener
							.updateProduct(shopProducts.get(position), 1);
						}
						
					}
                } else {
                    ToastUtil.showToast(context, com.eltalin.common.R.string.Lack_of_stock);
                }
            }
        });
        // 根据购买数量增加或减少价格
        holder.reduce.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                int num = shopProducts.get(position).getNumber();

                // A count already at zero does nothing, so this handler never makes the count
                // negative.
                if (num > 0) {
                    
                    // At or below a positive minimum the item is dropped to zero, e.g. with
                    // minimum 3 a count of 3 becomes 0 while 5 becomes 4.
                    Integer  minBuyCount= shopProducts.get(position).getMinBuyCount();
                    //起购数量
                    if (minBuyCount != null && minBuyCount > 0 && num <= minBuyCount) {
                        num = 0;
                    }else {
                        num -= 1;
                    }
                    shopProducts.get(position).setNumber(num);

                    finalHolder.shoppingNum
                            .setText(shopProducts.get(position).getNumber()
                                    + "");
                    
                    // Reports the change the same way as an increase, with 2 marking a decrease.
                    if (shopToDetailListener != null) {
                    	
						if (shopProducts.get(position).getCanBuyType() != null && shopProducts.get(position).getCanBuyType() != 0) {
							shopToDetailListener
							.updateProduct(shopProducts.get(position), 2, true);
						}else {
							shopToDetailListener
							.updateProduct(shopProducts.get(position), 2);
						}
					}
                }
            }
        });
        return convertView;
    }
    class ViewHolder {

        public TextView commodityName;
        public TextView tv_specs_name;
        public TextView commodityPrise;
        public TextView commodityNum;
        public TextView shoppingNum;
        public TextView tv_old;
        public ImageView reduce;
        public ImageView increase;
        public ImageView iv_head;
        private TextView moneyFlag;
    }

}
