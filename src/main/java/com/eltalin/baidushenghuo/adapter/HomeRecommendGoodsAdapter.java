/*
 * Binds one shop's recommended goods into rows that show image, prices, sales and stock state, and
 * turns taps on the add and remove buttons into cart updates. The constructor fixes shop-wide
 * values: most are copied into every ShopCarBean built here, while isWork and isAppointment only
 * change how a row looks. getView fills a recycled row from the bean at its position. It then sets
 * click handlers that change that bean's number in place and pass a new ShopCarBean to the
 * listener given to setCallBackListener, with code 1 for add and 2 for remove. With no listener
 * set, a tap changes only the row.
 */
package com.eltalin.baidushenghuo.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.bean.SchoolGoodsBean;
import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarBean;
import com.eltalin.baidushenghuo.o2o.shopCar.onCallBackListener;
import com.eltalin.baidushenghuo.utils.ToastUtil;

import java.util.List;

public class HomeRecommendGoodsAdapter extends BaseAdapter {

    /**
     * The handlers call setNumber on these beans, so a count set by a tap stays in the list and is
     * shown again when the row is rebound.
     */
    private List<SchoolGoodsBean.InfoBean.RecommendGoodsBean> mList;
    private LayoutInflater inflater;
    private Context context;
    private HolderClickListener mHolderClickListener;
    private onCallBackListener callBackListener;
    private String username;
    private Long shopId;
    private String shopName;
    private int isPeisong;
    private int isDaodian;
    private double lat = 0;
    private double lng = 0;
    private String yunfei;//配送费
    private String startFree;//起送价
    private int isWork;
    /**
     * Only its initializer sets it here, so every ShopCarBean built below receives 0 for this
     * value, next to the item's own packet price.
     */
    private double packetPrice = 0;//饭盒费
    /**
     * This is overwritten on every getView call, so it holds the value of the row bound most
     * recently. The click handlers read the packet price from their own row's bean instead.
     */
    private double goodsPacketPrice = 0;//商品饭盒费
    private Long schoolId;
    private int isAppointment;

    public HomeRecommendGoodsAdapter(Context context, List<SchoolGoodsBean.InfoBean.RecommendGoodsBean> mList, String username, Long shopId, String shopName, int isPeisong, int isDaodian, double lat, double lng, String yunfei, String startFree, int isWork, Long schoolId, int isAppointment) {
        this.context = context;
        this.mList = mList;
        inflater = LayoutInflater.from(context);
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
        this.isAppointment = isAppointment;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        if (mList == null && mList.size() == 0) {
            view = inflater.inflate(R.layout.item_common_empty, null);
        } else {
            ViewHolder viewHolder = null;
            // The first use of a row inflates the layout and caches its views in a ViewHolder
            // under the view's tag; a recycled row reads them back instead of calling findViewById
            // again.
            if (view == null) {
                view = inflater.inflate(R.layout.item_home_list, null);
                viewHolder = new ViewHolder();
                viewHolder.iv_image = (ImageView) view.findViewById(R.id.iv_image);
                viewHolder.iv_shouwan = (ImageView) view.findViewById(R.id.iv_shouwan);
                viewHolder.tv_name = (TextView) view.findViewById(R.id.tv_name);
                viewHolder.tv_finish = (TextView) view.findViewById(R.id.tv_finish);
                viewHolder.tv_sellCount = (TextView) view.findViewById(R.id.tv_sellCount);
                viewHolder.tv_price = (TextView) view.findViewById(R.id.tv_price);
                viewHolder.tv_original_price = (TextView) view.findViewById(R.id.tv_original_price);
                viewHolder.txt_del = (TextView) view.findViewById(R.id.txt_del);
                viewHolder.txt_count = (TextView) view.findViewById(R.id.txt_count);
                viewHolder.tv_descs = (TextView) view.findViewById(R.id.tv_descs);
                viewHolder.txt_add = (TextView) view.findViewById(R.id.txt_add);
                viewHolder.ll_btn_sel = (LinearLayout) view.findViewById(R.id.ll_btn_sel);
                viewHolder.ll_btn = (LinearLayout) view.findViewById(R.id.ll_btn);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            // Shows icon_no_pic while loading and the launcher icon if loading fails.
            Glide.with(context)
                    .load(mList.get(position).getImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.icon_no_pic).error(R.mipmap.ic_launcher)
                    .into(viewHolder.iv_image);
            viewHolder.tv_name.setText(mList.get(position).getName());
            // The price is shown as the raw number, while the original price below gets a ￥ prefix
            // and a strike-through.
            viewHolder.tv_price.setText(mList.get(position).getPrice() + "");
            //给价格加中划线
            viewHolder.tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.tv_original_price.setText("￥" + mList.get(position).getOriginalPrice());
            // An empty or null description hides the description view rather than showing blank
            // text.
            if (!TextUtils.isEmpty(mList.get(position).getDescs())) {
                viewHolder.tv_descs.setText(mList.get(position).getDescs());
            } else {
                viewHolder.tv_descs.setVisibility(View.GONE);
            }
            // A sell count of zero or below is shown as a plain 销量0.
            if (mList.get(position).getSellCount() > 0) {
                viewHolder.tv_sellCount.setText("销量" + mList.get(position).getSellCount());
            } else {
                viewHolder.tv_sellCount.setText("销量0");

            }
            // The remove button and count are shown only while the item already has a count above
            // zero; for example, a count of 2 shows 2 with both visible.
            if (mList.get(position).getNumber() > 0) {
                viewHolder.txt_del.setVisibility(View.VISIBLE);
                viewHolder.txt_count.setVisibility(View.VISIBLE);
                viewHolder.txt_count.setText("" + mList.get(position).getNumber());
            } else {
                viewHolder.txt_del.setVisibility(View.GONE);
                viewHolder.txt_count.setVisibility(View.GONE);
            }
            goodsPacketPrice = mList.get(position).getPacketPrice();

            final SchoolGoodsBean.InfoBean.RecommendGoodsBean goodsListBean = mList.get(position);
            // isMultiSpecs is checked for null before unboxing, and the arithmetic is true only
            // for the value 1, which shows the ll_btn_sel block instead of the ll_btn block.
            if (goodsListBean.getIsMultiSpecs() != null && 1 - goodsListBean.getIsMultiSpecs() == 0) {
                viewHolder.ll_btn_sel.setVisibility(View.VISIBLE);
                viewHolder.ll_btn.setVisibility(View.GONE);
            } else {
                viewHolder.ll_btn_sel.setVisibility(View.GONE);
                viewHolder.ll_btn.setVisibility(View.VISIBLE);
            }
            // While the shop is working, stock of 0 or below shows the finished text and badge and
            // hides the add button; otherwise those are hidden and the add button is shown.
            if (isWork == 1) {

                if (mList.get(position).getStock() <= 0) {
                    viewHolder.tv_finish.setVisibility(View.VISIBLE);
                    viewHolder.txt_add.setVisibility(View.GONE);
                    viewHolder.iv_shouwan.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tv_finish.setVisibility(View.GONE);
                    viewHolder.txt_add.setVisibility(View.VISIBLE);
                    viewHolder.iv_shouwan.setVisibility(View.GONE);
                }
            } else {
                //未营业  判断是否预约商品
                if (isAppointment == 1) {
                    // A closed shop that takes appointments still shows the add button, with the
                    // yueding image in the badge slot.
                    Glide.with(context).load(R.drawable.yueding)
                            .error(R.drawable.icon_no_pic).into(viewHolder.iv_shouwan);
                    viewHolder.iv_shouwan.setVisibility(View.VISIBLE);
                    viewHolder.txt_add.setVisibility(View.VISIBLE);
                } else {
                    // A closed shop without appointments hides every cart control, blanks the
                    // finished text and shows the yidayang image.
                    viewHolder.tv_finish.setVisibility(View.VISIBLE);
                    viewHolder.tv_finish.setText("");
                    viewHolder.txt_add.setVisibility(View.GONE);
                    viewHolder.ll_btn_sel.setVisibility(View.GONE);
                    viewHolder.txt_del.setVisibility(View.GONE);
                    viewHolder.txt_count.setVisibility(View.GONE);
                    viewHolder.iv_shouwan.setVisibility(View.VISIBLE);
                    viewHolder.iv_shouwan.setImageResource(R.drawable.yidayang);
                }
            }
            // A final copy lets the listeners below capture the holder; the listeners are replaced
            // on each bind, so a recycled row always acts on the bean of its current position.
            final ViewHolder holder = viewHolder;
            viewHolder.txt_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An add goes through only when stock is positive and the count is below it.
                    // With stock 3, a count of 2 becomes 3 and is sent; at 3 the 库存不足 toast
                    // appears. With stock 0 the sold-out toast appears.
                    if (goodsListBean.getStock() > 0) {
                        int num = goodsListBean.getNumber();
                        if (num < goodsListBean.getStock()) {
                            num++;
                            if (num > 0) {
                                holder.txt_del.setVisibility(View.VISIBLE);
                                holder.txt_count.setVisibility(View.VISIBLE);
                            }
                            // The bean is updated before the cart entry is built, so both the
                            // ShopCarBean and the next bind see the new count.
                            goodsListBean.setNumber(num);
                            holder.txt_count.setText("" + num);
                            // This constructor form takes schoolId and the stock. The remove
                            // handler uses a form without them that takes false instead, and both
                            // pass 0l right after the goods id and 0d and 0 at the end.
                            ShopCarBean shopCarBean = new ShopCarBean(goodsListBean.getMarkId(), username, shopId,
                                    goodsListBean.getCategoryId(), goodsListBean.getId(), 0l, shopName,
                                    goodsListBean.getImageUrl(), goodsListBean.getImageUrlB(), goodsListBean.getName(),
                                    goodsListBean.getPrice(), goodsListBean.getIsMultiSpecs(),
                                    num, isPeisong, isDaodian, lat, lng, yunfei, startFree, schoolId, goodsListBean.getStock(),
                                    packetPrice, goodsListBean.getPacketPrice(), 0d, 0);
                            if (callBackListener != null) {
                                // Code 1 tells the listener that the count went up.
                                callBackListener.updateProduct(shopCarBean, 1);
                            }
                            if (mHolderClickListener != null) {
                                int[] start_location = new int[2];
                                holder.txt_count.getLocationInWindow(start_location);
                            }
                        } else {
                            ToastUtil.showToast(context, "库存不足！");
                        }
                    } else {
                        ToastUtil.showToast(context, "此物品已售完！");
                    }
                }
            });
            viewHolder.txt_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Remove does nothing at a count of 0. A count of 1 drops to 0 and hides the
                    // remove button and count, and it is still sent with code 2 so the listener
                    // sees the zero.
                    int num = goodsListBean.getNumber();
                    if (num > 0) {
                        num--;
                        if (num == 0) {
                            holder.txt_del.setVisibility(View.GONE);
                            holder.txt_count.setVisibility(View.GONE);
                        }
                        goodsListBean.setNumber(num);
                        holder.txt_count.setText("" + num);
                        ShopCarBean shopCarBean = new ShopCarBean(goodsListBean.getMarkId(), username, shopId,
                                goodsListBean.getCategoryId(), goodsListBean.getId(), 0l, shopName,
                                goodsListBean.getImageUrl(), goodsListBean.getImageUrlB(), goodsListBean.getName(),
                                goodsListBean.getPrice(), goodsListBean.getIsMultiSpecs(),
                                num, isPeisong, isDaodian, lat, lng, yunfei, startFree, packetPrice, goodsListBean.getPacketPrice(), false, 0d, 0);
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
        }
        return view;

    }

    /**
     * This must be set before any taps for the cart to learn of count changes; while it is null,
     * the handlers skip the callback.
     */
    public void setCallBackListener(onCallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    /**
     * Stores the listener that the add handler checks for null before reading the count view's
     * window position.
     */
    public void SetOnSetHolderClickListener(HolderClickListener holderClickListener) {
        mHolderClickListener = holderClickListener;
    }

    public interface HolderClickListener {
        public void onHolderClick(Drawable drawable, int[] start_location);
    }

    /**
     * Caches a row's views under its tag; ll_btn and ll_btn_sel are the two button blocks swapped
     * by the multi-spec check.
     */
    class ViewHolder {
        ImageView iv_image;
        ImageView iv_shouwan;
        TextView tv_name;
        TextView tv_descs;
        TextView tv_sellCount;
        TextView tv_price;
        TextView tv_original_price;
        TextView tv_finish;
        TextView txt_add;
        LinearLayout ll_btn;
        LinearLayout ll_btn_sel;
        TextView txt_count;
        TextView txt_del;
    }


}
