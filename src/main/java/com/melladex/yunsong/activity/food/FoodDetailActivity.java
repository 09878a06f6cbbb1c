/*
 * Shows one food item fetched by the intent's "id", lets the user pick one of its standards, and
 * keeps a cart list whose total count and price drive the bottom bar and the badge on the cart
 * icon. Tapping add posts message 1035 with the button's window position. handleMsg copies the
 * current food into the cart, merging entries with an equal name+price+standardName key, and
 * starts a dot animation toward the cart icon; the badge and totals refresh when it ends. The cart
 * and the fee constants are saved to FunApplication in onPause and reloaded in onResume, which
 * also refetches the food. A static handler receives quantity changes (1044) and clear requests
 * (10016) from the cart popup.
 */
package com.melladex.yunsong.activity.food;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.yunsong.FunApplication;
import com.melladex.yunsong.R;
import com.melladex.yunsong.URLS;
import com.melladex.yunsong.activity.BaseActivity;
import com.melladex.yunsong.activity.account.LoginActivity;
import com.melladex.yunsong.activity.food.order.MakeOrderActivity;
import com.melladex.yunsong.adapter.GoodsStandardValueAdapter;
import com.melladex.yunsong.api.FoodApi;
import com.melladex.yunsong.bean.FoodBean;
import com.melladex.yunsong.bean.FoodConstantBean;
import com.melladex.yunsong.bean.GoodsStandardValue;
import com.melladex.yunsong.bean.UserBean;
import com.melladex.yunsong.db.UserDBUtils;
import com.melladex.yunsong.pop.ShoppingCartGoodsListPop;
import com.melladex.yunsong.util.LogUtil;
import com.melladex.yunsong.util.UserUtil;
import com.melladex.yunsong.widget.HorizontalListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FoodDetailActivity extends BaseActivity implements View.OnClickListener {

	private ImageView top_left;
	private TextView title_txt;
	
	// 内容
	private ImageView iv_image;
	private TextView tv_name, tv_sale1, tv_price1,tv_add;
	private TextView tv_desc;
	/**
	 * Static and reassigned on every onCreate. It is handed to the cart popup and handles codes
	 * 1044 (set count at a cart position) and 10016 (confirm clearing).
	 */
	public static Handler handler_;

	private ImageLoader imagLoader;
	DisplayImageOptions options;

	private Context mContext;
	private FoodBean food;
	private String id;
	private Display currDisplay;

	/**
	 * Screen width in pixels, used to size the image to full width.
	 */
	public int displayWidth;
	
	private View shopping_cart_lay;
	private ImageView mShoppingCartImv;
	private TextView mGoodsNum, mBottomLeftTxt, mBottomRightTxt;
	
	private ShoppingCartGoodsListPop pop;
	/**
	 * Window coordinates of the add button, taken from msg.arg1/arg2 of message 1035; the dot
	 * animation starts here.
	 */
	int[] start_location;// 这是用来存储动画起始位置的数组
	private ImageView buyImg;// 这是小圆点图片
	private ViewGroup anim_mask_layout;
	private HorizontalListView horizontalListView;
	private GoodsStandardValueAdapter adapter_;
	RelativeLayout rl_guige;
	
	private UserBean user;
	/**
	 * Supplies the minimum order price used by setGoodsPrice and the delivery fee passed to the
	 * order page. onResume replaces it with the application's copy, which may be null.
	 */
	FoodConstantBean foodConstantBean = new FoodConstantBean();//送餐费
	// 选择的商品列表
	public List<FoodBean> goodscheck = new ArrayList<FoodBean>();
	/**
	 * Recomputed from scratch by every getTotalNum call.
	 */
	private int buyNum = 0;
	private String standardName = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fooddetail);
		mContext = this;
		// The launching intent must carry a string extra "id"; getData uses it to fetch the food.
		id = getIntent().getExtras().getString("id");
		currDisplay =getWindowManager().getDefaultDisplay();
		displayWidth = currDisplay.getWidth();
		findViews();
		setListeners();
		
		
		// Created after findViews, because its cases write to mGoodsNum and the bottom texts.
		handler_ = new Handler() {

			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 1044://购物车中商品数量变化
					// obj is the cart index and arg1 the new count for that entry.
					int goodsPosion = (Integer) msg.obj;//购物车中要操作的那一项
					int number = msg.arg1;//购物车中要操作的商品数量，加或者减
					LogUtil.showPrint("fooddetail FoodDetailActivity goodsPosion:"+goodsPosion+",number"+number);
					
					// A zero count leaves the list untouched and only recomputes the totals.
					if(number==0){//删除商品，在购物车点击“清空购物车”之后，更新图标上商品数量和底部的合计
						LogUtil.showPrint("fooddetail number == 0 goodscheck="+(Serializable)goodscheck);
						float totalprice = getTotalPrice();
						setGoodsPrice(totalprice);
						//购物车中删除相应，更新其对应的购物车中商品数量和其对应的单价（单价随着数量变化而变化）
					}else{
						// The position must match the current order of goodscheck. Merging in case
						// 1035 moves entries to the end, which shifts positions.
						FoodBean good = goodscheck.get(goodsPosion);
						good.setNum(number);
						goodscheck.set(goodsPosion, good);
						float totalprice = getTotalPrice();
						setGoodsPrice(totalprice);
					}
					mGoodsNum.setText(getTotalNum()+"");
					int num = getTotalNum();
					// The badge is hidden here but never shown again in this handler; onResume and
					// the end of the dot animation make it visible.
					if(num==0){
						mGoodsNum.setVisibility(View.GONE);
					}
					break;
				case 10016:

					// Clearing is not done at once; the user must confirm it in the dialog.
					showDeleteDialog();

					break;

				}
			};

		};
	}

	public void showDeleteDialog() {
		final AlertDialog dlg = new AlertDialog.Builder(mContext).create();
		// The dialog is shown before its window content is set, so the custom layout replaces the
		// default AlertDialog content.
		dlg.show();
		Window window = dlg.getWindow();
		// 设置窗口里的内容,编辑框、按钮、文字啊、图片啊什么都可以
		window.setContentView(R.layout.dialog_delete_order);
		 ((TextView)window.findViewById(R.id.tv_title)).setText("亲，确定要清空购物车吗？");
		Button left = (Button) window.findViewById(R.id.btn_left);
		Button right = (Button) window.findViewById(R.id.btn_right);
		
		left.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dlg.dismiss();
			}
		});

		right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				dlg.dismiss();
				// After clearing, the total is 0, so setGoodsPrice shows the empty-cart text and
				// the minimum price.
				goodscheck.clear();
				float totalprice = getTotalPrice();
				setGoodsPrice(totalprice);
				
				int num = getTotalNum();
				if(num==0){
					mGoodsNum.setVisibility(View.GONE);
				}
			
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Saved to the application so that onResume and other screens see the same cart and fee
		// constants.
		FunApplication.getInstance().setGoodscheck(goodscheck);
		FunApplication.getInstance().setFoodConstantBean(foodConstantBean);
	}




	@Override
	protected void onResume() {
		super.onResume();
		user = new UserDBUtils(mContext)
		.getDbUserData();
		// Refetching on every resume runs setData again, which resets the selection to the first
		// standard.
		getData();
		// Replaces the local list with the application's list, so the cart edits saved in onPause
		// carry over.
		goodscheck = FunApplication.getInstance().getGoodscheck();
		foodConstantBean = FunApplication.getInstance().getFoodConstantBean();
		// setGoodsPrice reads the minimum price from foodConstantBean, so the totals are only
		// written when it exists.
		if(foodConstantBean!=null){
			float totalprice = getTotalPrice();
			setGoodsPrice(totalprice);
		}
		mGoodsNum.setText(getTotalNum()+"");
		int num = getTotalNum();
		if(num==0){
			mGoodsNum.setVisibility(View.GONE);
		}else{
			mGoodsNum.setText(getTotalNum()+"");
			mGoodsNum.setVisibility(View.VISIBLE);
		}

	}


	private void getData() {
		// 获取美食的详细信息
		showProgressDialog();
		// handleMsg expects 1036 with a FoodBean or 1037 with an error text.
		FoodApi.getFoodDetail(handler, mContext, id, URLS.GET_FOOD_DETAILS);
	}

	@Override
	protected void handleMsg(Message msg) {
		// Every message closes the progress dialog; one with a null obj only shows a toast.
		dismissProgressDialog();
		if (msg.obj == null) {
			showToastMsg("未获取到数据");
		} else {
			switch (msg.what) {
			// Stores the fetched food and fills the views; setData also selects the first
			// standard.
			case 1036:
				food = (FoodBean) msg.obj;
				if (food != null) {
					setData();
				}
				break;
			case 1037:
				showToastMsg(msg.obj.toString());
				break;
			case 1035://加入购物车
				
				
				
				FoodBean sourceFood = (FoodBean) msg.obj;
				
				// A field-by-field copy is made because checkValue changes food's price, standard
				// and flags in place. Without the copy, later taps would alter items already in
				// the cart.
				FoodBean copy = new FoodBean();
				copy.setId(sourceFood.getId());
				copy.setName(sourceFood.getName());
				copy.setPrice(sourceFood.getPrice());
				copy.setSell_number(sourceFood.getSell_number());
				copy.setImage(sourceFood.getImage());
				copy.setCategory_id(sourceFood.getCategory_id());
				copy.setDescr(sourceFood.getDescr());
				copy.setBox_fee(sourceFood.getBox_fee());
				copy.setWindow_name(sourceFood.getWindow_name());
				copy.setIcon(sourceFood.getIcon());
				copy.setStandardId(sourceFood.getStandardId());
				
				List<GoodsStandardValue> stands = new ArrayList();
				// The null check sits in the loop condition, so a null list skips the loop. The
				// checked standard's name becomes the copy's standardName; if none is checked,
				// standardName keeps whatever a new FoodBean holds.
				for(int i = 0;sourceFood.getStandards()!=null&&i<sourceFood.getStandards().size();i++){
					GoodsStandardValue value = sourceFood.getStandards().get(i);
					GoodsStandardValue valueCopy = new GoodsStandardValue();
					valueCopy.setCheched(value.isCheched());
					valueCopy.setFood_id(value.getFood_id());
					valueCopy.setId(value.getId());
					valueCopy.setName(value.getName());
					valueCopy.setPrice(value.getPrice());
					
					if(value.isCheched()){
						copy.setStandardName(valueCopy.getName());
					}
					
					stands.add(valueCopy);
				}
				// A food without standards keeps null rather than an empty list.
				if(sourceFood.getStandards()==null){
					stands = null;
				}
				
				copy.setStandards(stands);
				
				// 动画相关操作
				start_location = new int[] { msg.arg1, msg.arg2 };// 一个是存放动画开始的坐标的数组
				buyImg = new ImageView(mContext);// buyImg是动画中的图片，本质是一个ImageView
				buyImg.setImageResource(R.drawable.sign);// 设置buyImg的图片
				setAnim(buyImg, start_location);// 开始执行动画
				
				// j ends at the index of the last entry whose key matches the copy. Example: cart
				// [Rice/12.0/Large ×2]; adding the same again sets j=0.
				int j = 0;
				List<String> goodsname = new ArrayList<String>();
				goodsname.clear();
				for(int i = 0; i<goodscheck.size(); i++){
					
					FoodBean goods = goodscheck.get(i);
					String goodname = goods.getName()+goods.getPrice()+goods.getStandardName();
					goodsname.add(goodname);
					
					if(goodname.equals(copy.getName()+copy.getPrice()+copy.getStandardName())){
						j=i;
					}
					
				}
				
				// A new key enters the cart with count 1.
				if(!goodsname.contains(copy.getName()+copy.getPrice()+copy.getStandardName())){
					
					copy.setNum(1);
					goodscheck.add(copy);
					
				}else{
					// The old entry is removed and the copy appended with count+1. In the example
					// the cart becomes [Rice/12.0/Large ×3], now at the end of the list.
					int number = goodscheck.get(j).getNum();
					goodscheck.remove(j);
					copy.setNum(number+1);
					goodscheck.add(copy);
				
				}
					break;

			}
		}
	}

	private void setData() {

		SetImg();
		if (food.getName() != null) {
			tv_name.setText(food.getName());
		} else {
			tv_name.setText("");
		}
		tv_sale1.setText("已售" + food.getSell_count() + "份");
		tv_desc.setText(food.getDescr()!=null?food.getDescr():"暂无描述信息");

		// With standards, the first is preselected, and its price, id and name overwrite the
		// food's. The price shown and the price carted are then the variant's.
		if (food.getStandards() != null && food.getStandards().size() > 0) {
			rl_guige.setVisibility(View.VISIBLE);
			food.getStandards().get(0).setCheched(true);
			adapter_.setData(food.getStandards());
			adapter_.notifyDataSetChanged();
			tv_price1.setText("¥"+food.getStandards().get(0).getPrice());
			
			food.setStandardId(food.getStandards().get(0).getId());
			food.setStandardName(food.getStandards().get(0).getName());
			food.setPrice(food.getStandards().get(0).getPrice());
		} else {
			rl_guige.setVisibility(View.GONE);
			tv_price1.setText("¥"+food.getPrice());
		}
	}

	private void SetImg() {
		imagLoader = ImageLoader.getInstance();
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY).build();
		
		RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) iv_image.getLayoutParams();
		para.width = displayWidth;
        // The height is three quarters of the width; for example, 1080 px wide gives 810 px high.
        para.height = displayWidth*6/8;
        iv_image.setLayoutParams(para);
		imagLoader.displayImage(food.getImage(), iv_image, options);

	}

	@Override
	protected void findViews() {
		top_left = (ImageView) findViewById(R.id.left_imv);
		title_txt = (TextView) findViewById(R.id.title_center_txt);
		// 图片
		iv_image = (ImageView) findViewById(R.id.iv_image);
		// 名称
		tv_name = (TextView) findViewById(R.id.tv_name);
		// 已售
		tv_sale1 = (TextView) findViewById(R.id.tv_sale1);
		// 价格
		tv_price1 = (TextView) findViewById(R.id.tv_price1);
		//加入购物车
		tv_add = (TextView) findViewById(R.id.tv_add);
		
		// 介绍
		tv_desc = (TextView) findViewById(R.id.tv_desc);
		
		 // The layout is cast to RelativeLayout but stored as a View; only click handling is
		 // needed.
		 shopping_cart_lay = (RelativeLayout) findViewById(R.id.shopping_cart_lay);
		 
		 mShoppingCartImv = (ImageView) findViewById(R.id.shopping_cart_imv);
		 mGoodsNum = (TextView) findViewById(R.id.goods_num);
		 
		 mBottomLeftTxt = (TextView) findViewById(R.id.bottom_left_txt);//底部总金额
		 mBottomRightTxt = (TextView) findViewById(R.id.bottom_right_txt);//结算按钮
		
		 rl_guige = (RelativeLayout) findViewById(R.id.rl_guige);//规格容器
		 horizontalListView = (HorizontalListView) findViewById(R.id.horizontalListView);//规格
		 
		 
		 // The adapter starts empty; setData fills it once the food arrives.
		 adapter_ = new GoodsStandardValueAdapter(this);
		 horizontalListView.setAdapter(adapter_);
		 
		title_txt.setText("详情");
	}

	@Override
	protected void setListeners() {

		top_left.setOnClickListener(this);
		tv_add.setOnClickListener(this);
		shopping_cart_lay.setOnClickListener(this);
		mBottomRightTxt.setOnClickListener(this);

		horizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				checkValue(position);
			}
		});
		
	}
	
	
	/**
	 * Leaves exactly one standard checked and copies its price, id and name onto food, so the next
	 * add uses them. It needs food and its standards; the list that calls it is only shown when
	 * standards exist.
	 */
	public void checkValue(int inPositon){
		for(int i=0;i<food.getStandards().size();i++){
			GoodsStandardValue value = food.getStandards().get(i);
			if(inPositon==i){
				value.setCheched(true);
			}else{
				value.setCheched(false);
			}
			
			food.getStandards().set(i, value);
			
		
		}
		food.setPrice(food.getStandards().get(inPositon).getPrice());
		food.setStandardId(food.getStandards().get(inPositon).getId());
		food.setStandardName(food.getStandards().get(inPositon).getName());
		
		tv_price1.setText("¥"+food.getStandards().get(inPositon).getPrice());
		
		adapter_.setData(food.getStandards());
		adapter_.notifyDataSetChanged();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_imv:
			finish();
			break;
			
		case R.id.shopping_cart_lay:
			// The popup opens only when the cart has entries.
			if(goodscheck.size()>0){
				getShoppingGoodsList();
			}
			break;
			
		case R.id.tv_add:
			int[] start_loca = new int[2];
			tv_add.getLocationInWindow(start_loca);
			// The add is posted as a message rather than done inline, so the copy and merge run in
			// handleMsg case 1035 with the button's coordinates.
			Message addMsg = handler.obtainMessage(1035);
			addMsg.arg1 = start_loca[0];
			addMsg.arg2 = start_loca[1];
			addMsg.obj = food;
			addMsg.sendToTarget();
		
			break;
		case R.id.bottom_right_txt:
			LogUtil.showPrint("fooddetail 跳转 goodscheck="+(Serializable)goodscheck);
			// Only entries with a positive count are sent to the order page.
			List<FoodBean> goods = new ArrayList<FoodBean>();
			for(int i=0;i<goodscheck.size();i++){
				FoodBean good = goodscheck.get(i);
				int number = good.getNum();
				if(number>0){
					goods.add(good);
				}
			}
			LogUtil.showPrint("fooddetail 跳转 goods="+(Serializable)goods);
			// Not logged in leads to the login page; logged in with an empty selection does
			// nothing.
			if(UserUtil.isLogin(mContext)){
				if(goods!=null&&goods.size()>0){
					Intent intent = new Intent(mContext,MakeOrderActivity.class);
					intent.putExtra("type", "餐厅下订单");
					intent.putExtra("sendFee", foodConstantBean.getFee());
					intent.putExtra("list", (Serializable)goods);
					startActivity(intent);
					finish();
				}
			}else{
				jumpToPage(LoginActivity.class);
			}
			break;

		default:
			break;
		}
	}

	private void getShoppingGoodsList(){
		LogUtil.showPrint("fooddetail getShoppingGoodsList goodscheck="+(Serializable)goodscheck);
		// The live goodscheck object is passed, not a copy, together with handler_ for the popup's
		// messages back.
		pop = new ShoppingCartGoodsListPop(this, handler_,goodscheck,"菜品详情购物车");

		// The popup opens 1 dp below the cart bar.
		pop.showAsDropDown(shopping_cart_lay, 0,
				dip2px(mContext, 1));
		pop.setOutsideTouchable(true);
		pop.update();
		
	}
	
	/**
	 * 将dp转化成px
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncation rounds to the nearest pixel; for example, 1 dp at density
		// 2.75 gives 3.25, which becomes 3.
		return (int) (dpValue * scale + 0.5f);
	}
     
	/**
	 * 获取总价
	 * @return
	 */
	public float getTotalPrice() {
		// Sums price × count over all entries; an empty cart returns 0. Example: 2×12.5 + 1×8 =
		// 33.
		float totalprice = 0;
		if (goodscheck.size() == 0) {
			return totalprice;
		} else {
			for (int i = 0; i < goodscheck.size(); i++) {
				FoodBean good = goodscheck.get(i);
				
				int number = good.getNum();// 求出此美食的数量
				float price = good.getPrice() * number;// 求出此美食的总价（单价*数量）
				totalprice += price;// 美食的总价格
				
			
			}
			
			return totalprice;

		}

	}
	
	/**
	 * 获取数量
	 * @return
	 */
	public int getTotalNum() {
		
		// Also leaves the sum in buyNum.
		buyNum = 0;
		for (int i = 0; i < goodscheck.size(); i++) {
			FoodBean good = goodscheck.get(i);
			int number = good.getNum();
			buyNum += number;// 美食的总数量
		}
		
		return buyNum;

	}
	/**
	 * 设置价格
	 * @param totalprice
	 */
	private void setGoodsPrice(float totalprice) {
		String pric = foodConstantBean.getSend_price();//起送价


		// The minimum price string is parsed on every call; a non-numeric value throws
		// NumberFormatException.
		if(totalprice>=Double.parseDouble(pric)){
			
			// Rounds to two decimals; for example, 33.456 becomes 3345.6, then 3346, then 33.46.
			float sum = (float) (Math.round(totalprice * 100)) / 100;

			mBottomRightTxt.setText("选好了");
			mBottomRightTxt.setTextColor(Color.parseColor("#F37221"));
			// At or above the minimum price, the checkout text turns orange and becomes clickable.
			mBottomRightTxt.setClickable(true);
			mBottomLeftTxt.setText("总共: " + (sum)+"元");
		}else{
			
			float sum = (float) (Math.round(totalprice * 100)) / 100;
			float free = (float) Double.parseDouble(foodConstantBean.getSend_price());
			float freee=free-sum;
			mBottomRightTxt.setTextColor(Color.parseColor("#000000"));
			mBottomRightTxt.setClickable(false);
			// A zero total shows the empty-cart text and the minimum price instead of a shortfall.
			if(sum==0.0f||sum==0.0){
				mBottomLeftTxt.setText("购物车是空的");
				mBottomRightTxt.setText(free+"元起送");
			}else{
				DecimalFormat   df=new DecimalFormat("0.0");
				// The shortfall is shown with one decimal; for example, a minimum of 20 and a
				// total of 12.5 give "还差7.5元起送".
				String   shortfallText=df.format(freee);
				mBottomRightTxt.setText("还差"+shortfallText+"元起送");
				mBottomLeftTxt.setText("总共: " + (sum)+"元");
			}
			
			
		
		}
	
	}
	
	/**
	 * 创建动画层
	 * 
	 * @return
	 */
	public ViewGroup createAnimLayout() {
		ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
		LinearLayout animLayout = new LinearLayout(this);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		animLayout.setLayoutParams(lp);
		// Each call adds a new full-screen transparent layer to the decor view, so the dot can
		// move over all other content.
		animLayout.setId(Integer.MAX_VALUE);
		animLayout.setBackgroundResource(android.R.color.transparent);
		rootView.addView(animLayout);
		return animLayout;
	}
	/**
	 * 设置动画
	 * @param v
	 * @param start_location
	 */
	private void setAnim(final View v, int[] start_location) {
		anim_mask_layout = null;
		anim_mask_layout = createAnimLayout();
		anim_mask_layout.addView(v);// 把动画小球添加到动画层
		final View view = addViewToAnimLayout(anim_mask_layout, v, start_location);
		int[] end_location = new int[2];// 这是用来存储购物车图片的坐标
		
		mShoppingCartImv.getLocationInWindow(end_location);// mShoppingCartImv是购物车图片
		
		// X moves the dot to 40 px from the window's left edge, not to the icon's X; Y moves it to
		// the icon's Y. Example: a start of (600,1200) and an icon y of 1700 give endX=-560 and
		// endY=500.
		int endX = 0 - start_location[0] + 40;// 动画位移的X坐标
		int endY = end_location[1] - start_location[1];// 动画位移的y坐标
		
		TranslateAnimation translateAnimationX = new TranslateAnimation(0,
				endX, 0, 0);
		translateAnimationX.setInterpolator(new LinearInterpolator());
		translateAnimationX.setRepeatCount(0);// 动画重复执行的次数
		translateAnimationX.setFillAfter(true);

		TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0,
				0, endY);
		// A linear X with an accelerating Y gives a falling curve.
		translateAnimationY.setInterpolator(new AccelerateInterpolator());
		translateAnimationY.setRepeatCount(0);// 动画重复执行的次数
		translateAnimationX.setFillAfter(true);

		// With false, each child keeps its own interpolator; the 800 ms duration applies to both.
		AnimationSet set = new AnimationSet(false);
		set.setFillAfter(false);
		set.addAnimation(translateAnimationY);
		set.addAnimation(translateAnimationX);
		set.setDuration(800);// 动画的执行时间
		view.startAnimation(set);
		// 动画监听事件
		set.setAnimationListener(new Animation.AnimationListener() {
			// 动画的开始
			public void onAnimationStart(Animation animation) {
				v.setVisibility(View.VISIBLE);
			}

			// 动画的重复
			public void onAnimationRepeat(Animation animation) {
			}

			// 动画的结束
			public void onAnimationEnd(Animation animation) {
				// The cart list was already changed in handleMsg; the badge and totals are only
				// refreshed once the dot arrives.
				v.setVisibility(View.GONE);
	
				mGoodsNum.setVisibility(View.VISIBLE);
				mGoodsNum.setText(getTotalNum()+"");
				float totalprice = getTotalPrice();
				setGoodsPrice(totalprice);
				
			}
		});

	}

	/**
	 * 把动画小球添加到动画层
	 * 
	 * @param vg
	 * @param view
	 * @param location
	 */
	public View addViewToAnimLayout(final ViewGroup vg, final View view,
			int[] location) {
		int x = location[0];
		int y = location[1];
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// The dot's margins inside the full-screen layer place it at the given window coordinates.
		lp.leftMargin = x;// 动画开始的x坐标
		lp.topMargin = y;// 动画开始的y坐标
		view.setLayoutParams(lp);
		return view;

	}

}
