/*
 * Shows each cart entry as a list row with its name, price and count, and lets the user raise or
 * lower the count in place. getView reuses rows through a ViewHolder stored as the view tag, then
 * rebinds the texts and click handlers for the current position. Both handlers change the
 * ShopCarBean in the shared list directly and refresh the count text. They then report the change
 * through the optional onCallBackListener, with code 1 for an increase and 2 for a decrease.
 */
package com.eltalin.baidushenghuo.adapter.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarBean;
import com.eltalin.baidushenghuo.o2o.shopCar.onCallBackListener;
import com.eltalin.baidushenghuo.utils.ToastUtil;

import java.util.List;

public class SingGoodCarLittleAdapter extends BaseAdapter {

    /**
     * Held by reference, so count changes made here show up in the list the caller passed in.
     */
    private List<ShopCarBean> shopProducts;
    private LayoutInflater mInflater;
    /**
     * Optional: when it is null, count changes stay in the list and nothing is reported.
     */
    private onCallBackListener shopToDetailListener;

    public void setCallBackListener(onCallBackListener callBackListener) {
        this.shopToDetailListener = callBackListener;
    }

    private Context context;

    public SingGoodCarLittleAdapter(Context context, List<ShopCarBean> shopProducts) {
        this.shopProducts = shopProducts;
        mInflater = LayoutInflater.from(context);
        this.context = context;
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
        // The position itself serves as the id, so an id follows the row slot, not the product.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // Views are inflated and looked up only for a new row; a recycled row gets its holder back
        // from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.trade_widget_zy, null);
            viewHolder = new ViewHolder();
            viewHolder.commodityName = (TextView) convertView.findViewById(R.id.tv_trade_widget_name);
            viewHolder.commodityPrise = (TextView) convertView.findViewById(R.id.tv_trade_widget_price);
            viewHolder.commodityNum = (TextView) convertView.findViewById(R.id.tv_trade_widget_car_number);
            viewHolder.increase = (ImageView) convertView.findViewById(R.id.iv_trade_widget_add);
            viewHolder.reduce = (ImageView) convertView.findViewById(R.id.iv_trade_widget_reduce);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Without a spec name only the goods name is shown; otherwise the goods name, spec name
        // and goodsAttrVals are joined with no separator.
        if (shopProducts.get(position).getSpecsName() == null) {
            viewHolder.commodityName.setText(shopProducts.get(position).getGoodsName());
        } else {
            viewHolder.commodityName.setText(shopProducts.get(position).getGoodsName()+shopProducts.get(position).getSpecsName()+shopProducts.get(position).goodsAttrVals);
        }
        viewHolder.commodityPrise.setText("" + shopProducts.get(position).getPrice());
        viewHolder.commodityNum.setText("" + shopProducts.get(position).getNumber());
        // A final copy, so the anonymous listeners can update this row's count text.
        final ViewHolder holder = viewHolder;
        // Listeners are set again on every bind, so a recycled row always acts on the position it
        // currently shows.
        viewHolder.increase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = shopProducts.get(position).getNumber();
                int kucun = shopProducts.get(position).getStock();
                Integer canBuyType = shopProducts.get(position).getCanBuyType();
                Integer  canBuyCount = shopProducts.get(position).getCanBuyCount();
                Integer  canBuyTimes = shopProducts.get(position).getCanBuyTimes();
                // One more is allowed only if stock exceeds the current count: stock 5 with count
                // 4 allows a step to 5, but count 5 does not.
                boolean isStock = (kucun - num) > 0 ? true : false;
                // A checkStock of 0 turns the stock test off, so the count can grow past stock.
                if (shopProducts.get(position).getCheckStock()!=null&&shopProducts.get(position).getCheckStock()==0){//不校验库存
                    isStock = true;
                }
                if (isStock){
                    // With a nonzero canBuyType the count is capped at canBuyCount: with a cap of
                    // 3 and a count of 3, the limit toast showing the cap appears instead of a
                    // step.
                    if (canBuyType != null && canBuyType !=0 &&  num >= canBuyCount){
                        ToastUtil.showToast(context,context.getResources().getString(R.string.restricted_purchase)+canBuyCount+ context.getResources().getString(R.string.piece));
                    }else {
                        num++;
                        shopProducts.get(position).setNumber(num);
                        holder.commodityNum.setText("" + shopProducts.get(position).getNumber());
                        if (shopToDetailListener != null) {
                            shopToDetailListener.updateProduct(shopProducts.get(position), 1);
                        }
                    }
                }else {
                    ToastUtil.showToast(context,R.string.Lack_of_stock);
                }

            }
        });

        viewHolder.reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = shopProducts.get(position).getNumber();
                // The count never goes below zero; a tap at zero changes nothing and reports
                // nothing.
                if (num > 0) {
                    num--;
                    shopProducts.get(position).setNumber(num);
                    holder.commodityNum.setText("" + shopProducts.get(position).getNumber());
                    if (shopToDetailListener != null) {
                        shopToDetailListener.updateProduct(shopProducts.get(position), 2);
                    }
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        public TextView commodityName, commodityPrise, commodityNum;
        public ImageView reduce, increase;
    }
}
