/*
 * Binds a list of GoodsBean items to rows of a goods list in one of three modes, picked by type_.
 * Each getView call reuses a row through ViewHolder, sizes the picture box from the screen width
 * and loads the icon through the shared ImageLoader. It then shows or hides the check area, count
 * text and NumberView to suit the mode. In mode 0 a tap on the picture opens GoodsDetailActivity;
 * in the other modes taps toggle the bean's checked flag and post messages to the Handler given at
 * construction. The adapter holds the caller's own list, so flag changes made here are seen by the
 * caller.
 */
package com.melladex.yunsong.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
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
import com.melladex.yunsong.activity.goods.GoodsDetailActivity;
import com.melladex.yunsong.bean.GoodsBean;
import com.melladex.yunsong.util.LogUtil;
import com.melladex.yunsong.util.StringUtil;
import com.melladex.yunsong.widget.NumberView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

public class CartGoodlistAdapter extends BaseAdapter {
    private String TAG = "TagAdapter";
    private Context context;
    private LayoutInflater li;
    private List<GoodsBean> data;
    private int type_;//0: plain list  1: checkable  2: checkable with number editor
    private Display currDisplay;
    /**
     * Screen width in pixels, read once in the constructor; every row's picture size is derived
     * from it.
     */
    public int displayWidth;
    /**
     * Receives the row messages; when null, tapping the check area or the whole row does nothing.
     */
    private Handler handler_;

    /**
     * The context must be an Activity, since the constructor casts it to read the window's default
     * display; any other Context throws ClassCastException.
     */
    public CartGoodlistAdapter(Context contxt, int type_, Handler handler){
        this.context = contxt;
        this.type_ = type_;
        li = LayoutInflater.from(this.context);
        this.data = new ArrayList<>();
        this.handler_ = handler;

        currDisplay = ((Activity)this.context).getWindowManager().getDefaultDisplay();
        displayWidth = currDisplay.getWidth();
    }

    /**
     * Keeps the given list itself rather than a copy, and ignores null so the previous list stays;
     * it does not call notifyDataSetChanged, so the caller must do that for the rows to redraw.
     */
    public void setData(List<GoodsBean> data_){
        if(null != data_){
            this.data = data_;
            Log.v(TAG, data_.toString());
        }
    }

    public int getType_() {
        return type_;
    }

    /**
     * Changes the mode only for rows bound afterwards; rows already on screen keep their look
     * until the list redraws.
     */
    public void setType_(int type_) {
        this.type_ = type_;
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
        // The position doubles as the id, so ids do not follow an item when the list order
        // changes.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when the list passes no recycled view; otherwise the holder
        // stored in the tag gives the child views without another findViewById.
        if(null == view)
        {
            holder = new ViewHolder();
            view = li.inflate(R.layout.item_goods_order_good, null);
            holder.mGoodsImvLay = (RelativeLayout) view.findViewById(R.id.goods_img_lay);
            holder.tv_good_name = (TextView) view.findViewById(R.id.tv_good_name);
            holder.tv_good_price = (TextView) view.findViewById(R.id.tv_good_price);
            holder.tv_good_number = (TextView) view.findViewById(R.id.tv_good_number);
            holder.iv_good_img = (ImageView) view.findViewById(R.id.iv_good_img);
            holder.iv_good_checked = (ImageView) view.findViewById(R.id.iv_good_checked);
            holder.nv = (NumberView) view.findViewById(R.id.nv);
            holder.ll_check = (LinearLayout) view.findViewById(R.id.ll_check);
            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }
        // Built on every bind; it caches to memory and disk, decodes as RGB_565 with two bytes per
        // pixel, and scales the image down to the view's exact size.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY).build();

        // The box is 30% of the screen width left after 48dp, plus 1dp, and its height is 80% of
        // that 30% plus 1dp. On a 1080px screen at density 3, 48dp is 144px and (1080-144)*0.3 =
        // 280.8, so the width is 283 and the height 224.64+3 = 227 after truncation. The box's
        // parent must be a RelativeLayout for this cast to hold.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.mGoodsImvLay.getLayoutParams();
        params.width = (int) (((displayWidth - CartGoodlistAdapter.dip2px(context, 48))*0.3) + CartGoodlistAdapter.dip2px(context, 1));
        params.height = (int) (((displayWidth - CartGoodlistAdapter.dip2px(context, 48))*0.3) *0.8 + CartGoodlistAdapter.dip2px(context, 1));
        holder.mGoodsImvLay.setLayoutParams(params);

        // The picture gets the same sizes without the extra 1dp, 280 by 224 in the example above,
        // so the box stays 1dp larger each way.
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) holder.iv_good_img.getLayoutParams();
        params1.width = (int) ((displayWidth - CartGoodlistAdapter.dip2px(context, 48))*0.3);
        params1.height = (int) (((displayWidth - CartGoodlistAdapter.dip2px(context, 48))*0.3) *0.8);
        holder.iv_good_img.setLayoutParams(params1);

        ImageLoader.getInstance().displayImage(data.get(position).getIcon(), holder.iv_good_img, options);
        // A name holding the two characters backslash and n is shown with a real line break there;
        // an empty or null name clears the text so a recycled row shows no stale name.
        if(!StringUtil.isNullOrEmpty(data.get(position).getName())){
            if(data.get(position).getName().contains("\\n")){
                holder.tv_good_name.setText(data.get(position).getName().replace("\\n", "\n"));
            }else{
                holder.tv_good_name.setText(data.get(position).getName());
            }
        }else{
            holder.tv_good_name.setText("");
        }
        // The price is printed as the bean returns it, after the ￥ sign, with no decimal
        // formatting.
        holder.tv_good_price.setText("￥" + data.get(position).getPrice());
        // Mode 0 is read-only: no check area, the count as text such as x3, and a tap on the
        // picture opens the goods detail.
        if(type_ == 0){
            holder.ll_check.setVisibility(View.GONE);
            holder.tv_good_number.setVisibility(View.VISIBLE);
            holder.nv.setVisibility(View.GONE);
            holder.tv_good_number.setText("x" + data.get(position).getCount());
            holder.iv_good_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CartGoodlistAdapter.this.context, GoodsDetailActivity.class);
                    // The mode is read again at tap time, so if setType_ changed it after binding,
                    // the id comes from getId instead of getGood_id.
                    if(type_ == 0)
                        intent.putExtra("goodId", data.get(position).getGood_id());
                    else
                        intent.putExtra("goodId", data.get(position).getId());
                    intent.putExtra("number", 1);
                    CartGoodlistAdapter.this.context.startActivity(intent);
                }
            });
        }else{
            // Modes 1 and 2 show the check picture that matches the bean's checked flag; the
            // picture is set on every bind, so a recycled row never keeps another item's state.
            holder.ll_check.setVisibility(View.VISIBLE);
            if(data.get(position).isChecked()){
                holder.iv_good_checked.setBackgroundResource(R.drawable.goods_checked_img);
            }else{
                holder.iv_good_checked.setBackgroundResource(R.drawable.goods_no_check_img);
            }

            ImageView iv_good_checked = holder.iv_good_checked;

            // Tapping the check area or the whole row flips the flag on the shared bean and posts
            // what 10001 with the position in arg1 and the bean as obj; the adapter does not
            // redraw itself, so the handler's owner must refresh the list.
            holder.ll_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(handler_ != null){
                        if(data.get(position).isChecked()){
                            data.get(position).setChecked(false);
                        }else{
                            data.get(position).setChecked(true);
                        }
                        Message msg = handler_.obtainMessage(10001, position, 0, data.get(position));
                        msg.sendToTarget();
                    }
                }
            });

            // In these modes a picture tap posts what 10009 with the position and bean instead of
            // opening the detail screen.
            holder.iv_good_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Message msg = handler_.obtainMessage(10009, position, 0, data.get(position));
                    msg.sendToTarget();
                }
            });
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(handler_ != null){
                        if(data.get(position).isChecked()){
                            data.get(position).setChecked(false);
                        }else{
                            data.get(position).setChecked(true);
                        }
                        Message msg = handler_.obtainMessage(10001, position, 0, data.get(position));
                        msg.sendToTarget();
                    }
                }
            });

            // Mode 1 shows the count as text, while mode 2 swaps in the NumberView seeded with the
            // count.
            if(type_ == 1){
                holder.tv_good_number.setVisibility(View.VISIBLE);
                holder.nv.setVisibility(View.GONE);
                holder.tv_good_number.setText("x" + data.get(position).getCount());
            }else if(type_ == 2){
                holder.tv_good_number.setVisibility(View.GONE);
                holder.nv.setVisibility(View.VISIBLE);
                holder.nv.setNum(data.get(position).getCount());
                // A new listener is set on every bind, replacing the one from the row's previous
                // item. A message what 10002 goes out only when the new number differs from the
                // bean's getNum value; arg1 is the position and arg2 the new number, and no bean
                // is attached, so the receiver looks it up by position.
                holder.nv.setOnNumberChangeListener(new NumberView.OnNumberChangeListener() {
                    @Override
                    public void onChange(int number) {
                        if(number != data.get(position).getNum()){
                            Message msg = handler_.obtainMessage(10002, position, number);
                            msg.sendToTarget();
                            LogUtil.showPrint("adapter goodsPosion:" + position + ",number" + number);
                        }
                    }
                });
            }
        }

        return view;
    }

    /**
     * Converts dp to pixels by the screen density, adding 0.5 before truncating so that
     * non-negative values round to nearest: 1dp at density 2.625 gives 3.125, which becomes 3.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Caches one row's child views in the row's tag, so rebinding skips the view lookups.
     */
    class ViewHolder{
        RelativeLayout mGoodsImvLay;
        TextView tv_good_name;
        TextView tv_good_price;
        TextView tv_good_number;
        ImageView iv_good_img;
        ImageView iv_good_checked;
        NumberView nv;
        LinearLayout ll_check;
    }
}
