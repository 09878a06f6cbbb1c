/*
 * RecyclerView adapter that lists goods with image, name, description, price and a struck-through
 * original price, plus add and reduce buttons that change each good's cart count. The count is
 * stored on the good's own bean, so rebinding a recycled row shows it again. Each add or reduce
 * builds a ShopCarBean from the good, the shop data passed to the constructor, and the fixed
 * hasCanJu and canJuPrice. It sends that bean to the registered onCallBackListener with 1 for add
 * or 2 for reduce, adding true when the good has a purchase limit type.
 */
package com.eltalin.baidushenghuo.adapter.home;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.bean.GoodsBean;
import com.eltalin.baidushenghuo.bean.HomeRecommendShopBean;
import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarBean;
import com.eltalin.baidushenghuo.o2o.shopCar.onCallBackListener;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.o2o.common.SysSettingUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeGoodsListAdapter2 extends RecyclerView.Adapter<HomeGoodsListAdapter2.BaseViewHolder> {
    /**
     * Backing list. The constructor replaces it with the caller's list, so replaceAll, addData and
     * removeData change that same list object. It must not be null, since getItemCount and
     * onBindViewHolder read it directly.
     */
    private List<GoodsBean.DataBean.GoodsListBean> goodsListBeanList = new ArrayList<>();
    private Context mContext;
    private onCallBackListener callBackListener;
    /**
     * hasCanJu and canJuPrice stay at 0 and 0.0 in this code and are copied into every ShopCarBean
     * built on add or reduce.
     */
    private Integer hasCanJu = 0;
    private Double canJuPrice = 0.0;
    /**
     * Shop-level values (id, name, coordinates, delivery flags, fees) copied into each
     * ShopCarBean; the default instance is overwritten by the constructor.
     */
    private HomeRecommendShopBean.DataBean shopData = new HomeRecommendShopBean.DataBean();

    public HomeGoodsListAdapter2(Context context, List<GoodsBean.DataBean.GoodsListBean> goodsListBeanList,
                                 HomeRecommendShopBean.DataBean shopData) {
        this.goodsListBeanList = goodsListBeanList;
        this.mContext = context;
        this.shopData = shopData;
    }

    /**
     * Clears first, then copies the new items in, so a null or empty list leaves the adapter
     * empty; one notifyDataSetChanged redraws every row.
     */
    public void replaceAll(List<GoodsBean.DataBean.GoodsListBean> list) {
        goodsListBeanList.clear();
        if (list != null && list.size() > 0) {
            goodsListBeanList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Inserts the items starting at position, which must lie in 0..size; only the inserted range
     * is announced, so existing rows keep their views.
     */
    public void addData(int position, List<GoodsBean.DataBean.GoodsListBean> list) {
        goodsListBeanList.addAll(position, list);
        notifyItemRangeInserted(position, list.size());
    }

    /**
     * Removes one row and notifies only that removal; position must be an existing index.
     */
    public void removeData(int position) {
        goodsListBeanList.remove(position);
        notifyItemRemoved(position);
    }



    /**
     * viewType is ignored: every row uses the same layout and an OneViewHolder.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OneViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_home_goods_list_adapter, parent, false));
    }

    private class OneViewHolder extends BaseViewHolder {
        private ImageView ivImage;
        private TextView iv_goods_detail_add, iv_goods_detail_reduce,tv_name,tv_descs,
                tv_price,tv_original_price,tv_goods_detail_add_car_number;

        public OneViewHolder(View view) {
            super(view);
             ivImage = view.findViewById(R.id.iv_image);
             iv_goods_detail_add = view.findViewById(R.id.iv_goods_detail_add);
             iv_goods_detail_reduce = view.findViewById(R.id.iv_goods_detail_reduce);
             tv_name = view.findViewById(R.id.tv_name);
             tv_descs = view.findViewById(R.id.tv_descs);
             tv_price = view.findViewById(R.id.tv_price);
             tv_original_price = view.findViewById(R.id.tv_original_price);
             tv_goods_detail_add_car_number = view.findViewById(R.id.tv_goods_detail_add_car_number);
        }

        /**
         * Binds one bean into the row and attaches new item, add and reduce listeners on every
         * bind, so a recycled view acts on the bean bound last. A null bean leaves the view
         * unchanged.
         */
        void setData(final GoodsBean.DataBean.GoodsListBean goodsListBean,final int position) {

            if (goodsListBean != null) {
                Glide.with(mContext).load(goodsListBean.getImageUrl())
                        .error(R.mipmap.ic_launcher).into(ivImage);
                tv_name.setText(goodsListBean.getName());
                if(!TextUtils.isEmpty(goodsListBean.getDescs())) {
                    tv_descs.setVisibility(View.VISIBLE);
                    tv_descs.setText(goodsListBean.getDescs());
                }else{
                    tv_descs.setVisibility(View.GONE);
                }

                // Price and original price are the stored currency unit joined directly to the raw
                // value, with no number formatting.
                tv_price.setText(SharePreferenceMethodUtils.getCurrencyUnit()+ goodsListBean.getPrice());
                tv_original_price.setText(SharePreferenceMethodUtils.getCurrencyUnit()+ goodsListBean.getOriginalPrice());
                // setFlags replaces the paint's whole flag set with strike-through, and it runs
                // again on every bind.
                tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                // A count of zero hides the count and reduce button, so a recycled view does not
                // keep a previous item's state.
                if(goodsListBean.getNumber()>0) {
                    tv_goods_detail_add_car_number.setText("" + goodsListBean.getNumber());
                    iv_goods_detail_reduce.setVisibility(View.VISIBLE);
                    tv_goods_detail_add_car_number.setVisibility(View.VISIBLE);
                } else {
                    iv_goods_detail_reduce.setVisibility(View.GONE);
                    tv_goods_detail_add_car_number.setVisibility(View.GONE);
                }
               // The item click listener is attached only if one was registered before this bind;
               // rows bound earlier get it only when they are bound again.
               if (mOnItemClickListener != null) {
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickListener.onItemClick(itemView, position);
                        }
                    });
                }
                // Adding is refused with a stock toast when stock checking is on (checkStock 1)
                // and the count has already reached stock, e.g. stock 5 and count 5. With a
                // purchase limit type set, limitCount takes canBuyCount and the count is checked
                // against it.
                iv_goods_detail_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The count is read from the bean, not from the TextView, so it is the
                        // same value that rebinding shows.
                        int num = goodsListBean.getNumber();
                        if(goodsListBean.getCheckStock()!=null && goodsListBean.getCheckStock() == 1&& num>=goodsListBean.getStock()){
                            ToastUtil.showToast(mContext,R.string.Lack_of_stock);
                        }else {
                            if (goodsListBean.getCanBuyType() != null && goodsListBean.getCanBuyType() != 0) {
                                goodsListBean.setLimitCount(goodsListBean.getCanBuyCount());
                                if (num >= goodsListBean.getCanBuyCount()) {
                                    // Example with canBuyCount 2 and count 2: if isOverVersion is
                                    // true, the longer toast shows and the count still goes to 3;
                                    // otherwise the shorter toast shows and return leaves the
                                    // count at 2.
                                    if (SysSettingUtils.isOverVersion(mContext, "4.3.50")) {

                                        ToastUtil.showToast(mContext, mContext.getResources().getString(R.string.restricted_purchase) + goodsListBean.getCanBuyCount() + mContext.getResources().getString(R.string.piece) + mContext.getResources().getString(R.string.calculated_original_price));
                                    } else {
                                        ToastUtil.showToast(mContext, mContext.getResources().getString(R.string.restricted_purchase) + goodsListBean.getCanBuyCount() + mContext.getResources().getString(R.string.piece));
                                        return;
                                    }
                                }
                            } else {
                                // -1 marks the good as having no purchase limit.
                                goodsListBean.setLimitCount(-1);
                            }
                            // After the increment num is at least 1, so the count and the reduce
                            // button are always made visible here.
                            num++;
                            if (num > 0) {
                                iv_goods_detail_reduce.setVisibility(View.VISIBLE);
                                tv_goods_detail_add_car_number.setVisibility(View.VISIBLE);
                            }
                            goodsListBean.setNumber(num);
                            tv_goods_detail_add_car_number.setText("" + num);
                            // The cart entry carries the new total count; the add or reduce
                            // direction is passed separately to the callback, 1 here and 2 in the
                            // reduce handler.
                            ShopCarBean shopCarBean = new ShopCarBean(goodsListBean.getMarkId(),
                                    SharePreferenceMethodUtils.getShareUserName(), shopData.getId(),
                                    goodsListBean.getCategoryId(), goodsListBean.getId(), Long.valueOf(0),
                                    shopData.getShopName(), goodsListBean.getImageUrl(), goodsListBean.getImageUrlB(), goodsListBean.getName(),
                                    goodsListBean.getPrice(), goodsListBean.getIsMultiSpecs(), num, shopData.getIsPeiSong(), shopData.getIsDaoDian(),
                                    Double.valueOf(shopData.getLat()), Double.valueOf(shopData.getLng()), shopData.getYunfei() + "", "" + shopData.getStartFree(),
                                    shopData.getId(), goodsListBean.getStock(), shopData.getPacketPrice(),
                                    goodsListBean.getPacketPrice(), hasCanJu, canJuPrice, goodsListBean.getOriginalPrice(), goodsListBean.getIsZhekou(), goodsListBean.getWeight());
                            if (goodsListBean.getCheckStock() != null) {
                                shopCarBean.setCheckStock((goodsListBean.getCheckStock()));
                            }
                            shopCarBean.setCanBuyCount(goodsListBean.getCanBuyCount());
                            shopCarBean.setCanBuyTimes(goodsListBean.getCanBuyTimes());
                            shopCarBean.setCanBuyType(goodsListBean.getCanBuyType());
                            // With no callback registered, the count still changes on the bean and
                            // the view but nothing else is told. The overload with true is used
                            // only when a purchase limit type is set.
                            if (callBackListener != null) {
                                if (goodsListBean.getCanBuyType() != null && goodsListBean.getCanBuyType() != 0) {
                                    callBackListener.updateProduct(shopCarBean, 1, true);

                                } else {
                                    callBackListener.updateProduct(shopCarBean, 1);
                                }
                            }
                        }
                    }
                });
                // Reduce does nothing at zero, so the count never goes negative; reaching zero
                // hides the count and the reduce button again.
                iv_goods_detail_reduce.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int num = goodsListBean.getNumber();
                        if (num > 0) {
                            num--;
                            if (num == 0) {
                                iv_goods_detail_reduce.setVisibility(View.GONE);
                                tv_goods_detail_add_car_number.setVisibility(View.GONE);
                            }
                            goodsListBean.setNumber(num);
                            tv_goods_detail_add_car_number.setText("" + num);
                            // Built the same way as in the add handler, but with the decremented
                            // count.
                            ShopCarBean shopCarBean = new ShopCarBean(goodsListBean.getMarkId(),
                                    SharePreferenceMethodUtils.getShareUserName(), shopData.getId(),
                                    goodsListBean.getCategoryId(), goodsListBean.getId(), Long.valueOf(0),
                                    shopData.getShopName(), goodsListBean.getImageUrl(), goodsListBean.getImageUrlB(), goodsListBean.getName(),
                                    goodsListBean.getPrice(), goodsListBean.getIsMultiSpecs(), num, shopData.getIsPeiSong(), shopData.getIsDaoDian(),
                                    Double.valueOf(shopData.getLat()), Double.valueOf(shopData.getLng()), shopData.getYunfei() + "", "" + shopData.getStartFree(),
                                    shopData.getId(), goodsListBean.getStock(), shopData.getPacketPrice(),
                                    goodsListBean.getPacketPrice(), hasCanJu, canJuPrice, goodsListBean.getOriginalPrice(), goodsListBean.getIsZhekou(), goodsListBean.getWeight());
                            if (goodsListBean.getCheckStock() != null) {
                                shopCarBean.setCheckStock((goodsListBean.getCheckStock()));
                            }
                            shopCarBean.setCanBuyCount(goodsListBean.getCanBuyCount());
                            shopCarBean.setCanBuyTimes(goodsListBean.getCanBuyTimes());
                            shopCarBean.setCanBuyType(goodsListBean.getCanBuyType());
                            if (callBackListener != null) {
                                if (goodsListBean.getCanBuyType() != null && goodsListBean.getCanBuyType() != 0) {
                                    callBackListener.updateProduct(shopCarBean, 2, true);

                                } else {
                                    callBackListener.updateProduct(shopCarBean, 2);
                                }
                            }
                        }
                    }
                });
            }
        }
    }
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Calls the holder's setData override; the position is captured there for the item click
        // callback.
        holder.setData(goodsListBeanList.get(position),position);
    }

    @Override
    public int getItemCount() {
        return goodsListBeanList.size();
    }

    /**
     * Base holder type so onBindViewHolder can call setData on any holder; its own setData does
     * nothing, and OneViewHolder overrides it.
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
        void setData(GoodsBean.DataBean.GoodsListBean data,int position) {
        }
    }

    public void setCallBackListener(onCallBackListener callListener){
        this.callBackListener=callListener;
    }

    //添加接口回调，点击事件
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int pos);
    }

    /**
     * Stays null until setOnItemClickListener is called; setData checks it at bind time.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
