/*
 * Shows a bottom sheet for choosing how many of one goods item to add to the cart or buy at once.
 * The constructor fills the image, price and starting quantity from the GoodsBean. It then wires
 * the NumberView and buttons so that each decision goes back to the caller as a message on the
 * supplied handler, with the quantity in obj. The confirm button, the delete icon and a release
 * above the goods_standard_lay panel each dismiss the window.
 */
package com.melladex.yunsong.pop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.melladex.yunsong.bean.GoodsBean;
import com.melladex.yunsong.widget.NumberView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * 点击商品选规格popwindow
 * */
public class GoodsCountPop extends PopupWindow {

	private View mMenuView;
    
    Button btn_queding;
    ImageView iv_goodsimg,iv_goodsdelete;
    private TextView tv_goodsprice;//商品总价格
   
    NumberView nv;
    
    /**
	 * 图片异步加载
	 */
	private ImageLoader imagLoader;
	DisplayImageOptions options;

	/**
	 *
	 * @param mContext
	 * @param handler
	 * @param goods
	 * @param type 1用在加入购物车2用在立即购买
	 */
	public GoodsCountPop(Context mContext,final Handler handler, final GoodsBean goods,final int type) {
        
		// 获取LayoutInflater实例
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// 加载弹出框布局
		mMenuView = inflater.inflate(R.layout.pop_goods_count, null);
		tv_goodsprice = (TextView) mMenuView.findViewById(R.id.tv_goodsprice);
		btn_queding = (Button) mMenuView.findViewById(R.id.btn_queding);
		nv = (NumberView) mMenuView.findViewById(R.id.nv);
		iv_goodsdelete=(ImageView) mMenuView.findViewById(R.id.iv_goodsdelete);
		iv_goodsimg=(ImageView) mMenuView.findViewById(R.id.iv_goodsimg);
		
		//图片
		imagLoader = ImageLoader.getInstance();
		// Caches images on disk and decodes them as RGB_565 at the exact view size. RGB_565 uses
		// two bytes per pixel instead of the four of ARGB_8888.
		options = new DisplayImageOptions.Builder()
		.cacheOnDisc(true).considerExifParams(false)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.imageScaleType(ImageScaleType.EXACTLY).build();// 缓冲设置
		imagLoader.displayImage(goods.getIcon(), iv_goodsimg, options);


        // Shows the GoodsBean price as given; nothing here multiplies it by the quantity or
        // updates it when the count changes.
        tv_goodsprice.setText("￥"+goods.getPrice());
		
		// An item not yet in the cart starts at quantity 1; otherwise it starts at its cart
		// quantity.
		if(goods.getCart_number()==0){//0
			nv.setNum(1);
		}else{//大于0
			nv.setNum(goods.getCart_number());
		}
		
		nv.setOnNumberChangeListener(new NumberView.OnNumberChangeListener() {
			
			@Override
			public void onChange(int num) {
				// Sends message 10012 only when the new count differs from the stored cart
				// quantity. Example: with cart_number 3, stepping to 4 sends 4, and stepping back
				// to 3 sends nothing.
				if (num != goods.getCart_number()) {
					Message msg = handler.obtainMessage(10012);
					msg.obj = num;
					msg.sendToTarget();
				}
			}
		});
		
		btn_queding.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			
				// type 1 confirms with message 10005. Any other value, not only 2, takes the 10011
				// branch. Both branches send the current NumberView count and then close the
				// window.
				if (type==1) {
					Message msg = handler.obtainMessage(10005);
					msg.obj = nv.getNum();
					msg.sendToTarget();
					dismiss();
				} else {
					Message msg = handler.obtainMessage(10011);
					msg.obj = nv.getNum();
					msg.sendToTarget();
					dismiss();
				} 
			}
		});
		
		iv_goodsdelete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				dismiss();
			}
		});

		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.AnimBottom);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0x99000000);
		// Makes the window resize when the soft keyboard is shown, instead of letting the keyboard
		// cover the content.
		this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {

				int height = mMenuView.findViewById(R.id.goods_standard_lay)
						.getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					// Only a release above the top of goods_standard_lay dismisses. Returning true
					// consumes every touch on the root view.
					if (y < height) {
						dismiss();
					}
				}
				return true;
			}

		});

	}
}
