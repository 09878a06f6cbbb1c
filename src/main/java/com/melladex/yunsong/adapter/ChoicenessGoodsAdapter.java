/*
 * Binds GoodsBean items to product cards showing a picture, name, price, struck-through old price,
 * sold count and badges, with type_ picking the variant. Modes 3 and 4 hide all badges and the
 * cart icon. The other modes show a sold-out mark or an add-to-cart button depending on stock, and
 * mode 1 marks the first three positions with rank badges. An add-to-cart tap either posts the
 * goods and the icon's window position to the Handler or, for a logged-out user, opens
 * LoginActivity. A tap anywhere else on the card opens GoodsDetailActivity.
 */
package com.melladex.yunsong.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.melladex.yunsong.activity.account.LoginActivity;
import com.melladex.yunsong.activity.goods.GoodsDetailActivity;
import com.melladex.yunsong.bean.GoodsBean;
import com.melladex.yunsong.util.StringUtil;
import com.melladex.yunsong.util.UIUtil;
import com.melladex.yunsong.util.UserUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

public class ChoicenessGoodsAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    List<GoodsBean> data;
    private int type_;
    private ImageLoader imagLoader;
    private Display currDisplay;
    public int displayWidth;
    private Handler handler_;
    DisplayImageOptions options;
    /**
     * The context must be an Activity, since the constructor casts it to read the display width.
     */
    public ChoicenessGoodsAdapter(Handler handler, Context mContext, int type_){
        this.mContext = mContext;
        this.handler_ = handler;
        this.type_ = type_;
        inflater = LayoutInflater.from(mContext);
        this.data = new ArrayList<>();
        imagLoader = ImageLoader.getInstance();

        currDisplay = ((Activity)this.mContext).getWindowManager().getDefaultDisplay();
        displayWidth = currDisplay.getWidth();


        // Built once and shared by every row: memory and disk caching, RGB_565 decoding, and
        // scaling down to the view's exact size.
        options = new DisplayImageOptions.Builder()
                .cacheOnDisc(true).considerExifParams(true)
                .cacheInMemory(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY).build();
    }

    /**
     * Stores the given list itself and ignores null, keeping the previous data; the caller must
     * call notifyDataSetChanged afterwards.
     */
    public void setData(List<GoodsBean> list_){
        if(null != list_){
            data = list_;
        }
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A card is inflated only when no recycled view is given; otherwise the ViewHolder in its
        // tag is reused.
        if(convertView == null){
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_choiceness_good, null);
            holder.mGoodsImvLay = (RelativeLayout)convertView.findViewById(R.id.goods_imv_lay);
            holder.goods_imv = (ImageView) convertView.findViewById(R.id.goods_imv);
            holder.goods_top = (ImageView) convertView.findViewById(R.id.goods_top);
            holder.goods_no = (ImageView) convertView.findViewById(R.id.goods_no);
            holder.mAddLay = (RelativeLayout)convertView.findViewById(R.id.add_to_cart_lay);
            holder.goods_tocard = (ImageView) convertView.findViewById(R.id.goods_tocard);
            holder.goods_name = (TextView) convertView.findViewById(R.id.goods_name);
            holder.goods_nowprice = (TextView) convertView.findViewById(R.id.goods_nowprice);
            holder.goods_oldprice = (TextView) convertView.findViewById(R.id.goods_oldprice);
            holder.goods_seller = (TextView) convertView.findViewById(R.id.goods_seller);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // Final so that the click listeners created below capture this bind's bean, not whatever
        // item the recycled card shows later.
        final  GoodsBean goods = data.get(position);

        // The picture box is 38.7% of the screen width plus 1dp wide, and 70% of that 38.7% plus
        // 1dp high; its parent must be a LinearLayout for the cast. On a 1080px screen at density
        // 3, 1080*0.387 = 417.96, so the box is 420 by 295 after truncation.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.mGoodsImvLay.getLayoutParams();
        params.width = (int) ((displayWidth * 0.387) + UIUtil.dip2px(mContext, 1));
        params.height = (int) ((displayWidth * 0.387) * 0.7 + UIUtil.dip2px(mContext, 1));
        holder.mGoodsImvLay.setLayoutParams(params);

        // The picture takes the same values without the 1dp, 417 by 292 in that example, inside a
        // RelativeLayout parent.
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) holder.goods_imv.getLayoutParams();
        params1.width = (int) (displayWidth * 0.387);
        params1.height = (int) ((displayWidth * 0.387) * 0.7);
        holder.goods_imv.setLayoutParams(params1);

        imagLoader.displayImage(goods.getIcon(), holder.goods_imv, options);
        // A literal backslash-n in the name becomes a line break, and a null or empty name clears
        // the text so recycled cards show no stale name.
        if(!StringUtil.isNullOrEmpty(goods.getName())){
            if(goods.getName().contains("\\n")){
                holder.goods_name.setText(goods.getName().replace("\\n", "\n"));
            }else{
                holder.goods_name.setText(goods.getName());
            }
        }else{
            holder.goods_name.setText("");
        }
        holder.goods_nowprice.setText("￥" + goods.getPrice());
        // The old price appears struck through only when it is higher than the current one; for
        // example, a price of 8 against an old price of 10 shows the 10 crossed out. Otherwise the
        // text is emptied, so a recycled card shows no old price.
        if(goods.getPrice() < goods.getOld_price()){
            holder.goods_oldprice.setText("￥" + goods.getOld_price());
            holder.goods_oldprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }else{
            holder.goods_oldprice.setText("");
        }
        holder.goods_seller.setText("已售：" + goods.getSell_number() + "件");

        // Modes 3 and 4 hide the sold-out mark, the cart icon and the rank badge whatever the
        // stock.
        if(type_ == 3 || type_ == 4){
            holder.goods_no.setVisibility(View.GONE);
            holder.goods_tocard.setVisibility(View.GONE);
            holder.goods_top.setVisibility(View.GONE);
        }else{
            // Zero or negative stock shows the sold-out mark and hides the cart icon. The click
            // listener on mAddLay is removed here, so a recycled row does not keep the previous
            // item's listener.
            if(goods.getStock() <= 0){
                holder.goods_no.setVisibility(View.VISIBLE);
                holder.goods_tocard.setVisibility(View.GONE);
                holder.mAddLay.setOnClickListener(null);
                holder.mAddLay.setClickable(false);
            }else{
                holder.goods_no.setVisibility(View.GONE);
                holder.goods_tocard.setVisibility(View.VISIBLE);

                // A final copy of the holder lets the listener read this card's cart icon position
                // at tap time.
                final ViewHolder finalHolder = holder;
                holder.mAddLay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(UserUtil.isLogin(mContext)){
                            int start_location[]=new int[2];//一个整型数组，用来存储按钮在窗口中的X、Y坐标
                            //该控件在窗口中的左上角位置
                            finalHolder.goods_tocard.getLocationInWindow(start_location);


                            // Posts what 10015 with the bean as obj and the icon's window x and y
                            // in arg1 and arg2; what happens next is up to the handler's owner.
                            Message msg=handler_.obtainMessage(10015);
                            msg.obj = goods;
                            msg.arg1 = start_location[0];
                            msg.arg2 = start_location[1];
                            msg.sendToTarget();
                        }else{
                            // A logged-out user is sent to LoginActivity, and nothing is posted.
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            mContext.startActivity(intent);
                        }
                    }
                });
            }

            // In mode 1, positions 0, 1 and 2 get the first, second and third rank badges; every
            // other position and mode hides the badge, so recycled cards lose it.
            if(type_ == 1){
                if(position == 0){
                    holder.goods_top.setVisibility(View.VISIBLE);
                    holder.goods_top.setBackgroundResource(R.drawable.goods_top1);
                }else if(position == 1){
                    holder.goods_top.setVisibility(View.VISIBLE);
                    holder.goods_top.setBackgroundResource(R.drawable.goods_top2);
                }else if(position == 2){
                    holder.goods_top.setVisibility(View.VISIBLE);
                    holder.goods_top.setBackgroundResource(R.drawable.goods_top3);
                }else{
                    holder.goods_top.setVisibility(View.GONE);
                }
            }else{
                holder.goods_top.setVisibility(View.GONE);
            }
        }


        // The whole-card tap is set on every bind in every mode; mode 3 opens the detail with
        // getItem_id, all other modes use getId, and number is always 1.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                if(type_ == 3)
                    intent.putExtra("goodId", goods.getItem_id());
                else
                    intent.putExtra("goodId", goods.getId());
                intent.putExtra("number", 1);
                mContext.startActivity(intent);

            }
        });

        return convertView;
    }

    /**
     * Holds one card's child views in the card's tag, so rebinding skips the lookups.
     */
    class ViewHolder{
        RelativeLayout mGoodsImvLay;
        RelativeLayout mAddLay;
        ImageView goods_imv;
        ImageView goods_top;
        ImageView goods_no;
        ImageView goods_tocard;
        TextView goods_name;
        TextView goods_nowprice;
        TextView goods_oldprice;
        TextView goods_seller;
    }
}
