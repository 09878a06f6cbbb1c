/*
 * Shows goods ranked by sales count, highest first, as a single page of 8 items, and reloads the
 * list on every resume and on pull-to-refresh. Server replies and adapter taps both come back as
 * messages to handleMsg through the shared handler. A list reply fills the adapter and sets the
 * cart badge from the server's cart total. A tap message from the adapter flies a small icon from
 * the tapped point toward the cart image and sends an add-to-cart request; a success reply adds
 * one to the badge, which onStop zeroes until the next load.
 */
package com.melladex.yunsong.activity.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.melladex.yunsong.URLS;
import com.melladex.yunsong.activity.BaseActivity;
import com.melladex.yunsong.activity.ShoppingCartActivity;
import com.melladex.yunsong.activity.account.LoginActivity;
import com.melladex.yunsong.activity.food.BadgeView;
import com.melladex.yunsong.adapter.ChoicenessGoodsAdapter;
import com.melladex.yunsong.api.GoodsApi;
import com.melladex.yunsong.bean.GoodsBean;
import com.melladex.yunsong.bean.GoodsListResp;
import com.melladex.yunsong.bean.UserBean;
import com.melladex.yunsong.db.UserDBUtils;
import com.melladex.yunsong.pop.GoodsCountPop;
import com.melladex.yunsong.util.StringUtil;
import com.melladex.yunsong.util.UserUtil;
import com.melladex.yunsong.widget.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 热销商品列表
 */
public class BoutiqueRankingActivity extends BaseActivity implements XListView.IXListViewListener{
	ChoicenessGoodsAdapter adapter;
	private XListView personList;
	private List<GoodsBean> list;
	private GoodsListResp resp;
	private View layoutView;
	private TextView mTitleTxt;
	private ImageView mBackImv;
	private Context context;
	private View list_no_data_lay;
	private int count;
	
	private RelativeLayout bottom_lay;
	private TextView mGoodsCartNum;	// 购物车数量角标
	private ImageView mShoppingCartImg;	// 购物车图片
	/**
	 * The badge count is set from the server total on each list load, raised by one per
	 * add-to-cart success and zeroed in onStop.
	 */
	private int number = 0;	// 记录购物车数量
	
	private RelativeLayout mGoodsCartLay;
	
	private ImageView list_no_data_imv;
	private TextView list_no_data_tv;
	private String userId = "";
	private BadgeView buyNumView;
	private int position;
	private GoodsBean goods;
	private ViewGroup anim_mask_layout;/////用于显示开始动画的布局
	GoodsCountPop pop;
	
	private UserBean user ;
	/**
	 * Window-relative start point of the fly animation, taken from the tap message's arguments
	 * minus 10dp on each axis.
	 */
	private int[] start_location;
	private ImageView buyImg;	// 图片
	
	private ImageView right_imv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_food_list);
		context = this;		
		list = new ArrayList<GoodsBean>();
		// The adapter gets the activity's handler, so item taps reach handleMsg as messages rather
		// than as listener calls.
		adapter = new ChoicenessGoodsAdapter(handler, context, 1);
		findViews();
	    setListeners();
	    // The adapter is attached while still empty; rows appear only after the first list reply.
	    personList.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on every resume means returning from the cart or login screen refreshes both
		// the list and the badge count.
		getData();
	}
	
	private void getData(){
		// The request sorts "sellNumber" in "desc" order, page "1", size "8". A logged-in user's
		// id is sent so the reply can carry that user's cart total; otherwise the id is an empty
		// string.
		if (UserUtil.isLogin(context)) {
			user = new UserDBUtils(context).getDbUserData();
			userId = user.getId() + "";
			GoodsApi.getGoodsList(handler, context, "", "", "desc", "sellNumber", "1", "8", userId, URLS.GET_GOODS_LIST);
		} else {
			GoodsApi.getGoodsList(handler, context, "", "", "desc", "sellNumber", "1", "8", "", URLS.GET_GOODS_LIST);	
		}
		// The dialog is dismissed by the reply branches that call dismissProgressDialog, or at the
		// end of the fly animation.
		showProgressDialog();
	}
	
	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		case 1061:	// 请求列表数据成功
			dismissProgressDialog();
			personList.stopRefresh();
			resp = (GoodsListResp) msg.obj;
			// Example: a total of "3" shows 3 on the badge, "0" hides it, and a null or empty
			// total also hides it.
			if (!StringUtil.isNullOrEmpty(resp.getTotal_cart_number())) {	// 购物车数量不为空
				number = Integer.parseInt(resp.getTotal_cart_number());
				if (number == 0) {
					mGoodsCartNum.setVisibility(View.GONE);
				} else {
					mGoodsCartNum.setText(number + "");
					mGoodsCartNum.setVisibility(View.VISIBLE);				
				}
			} else {
				mGoodsCartNum.setVisibility(View.GONE);
			}
			
			// An empty reply shows the placeholder and returns before the adapter is updated, so
			// the old rows stay in the adapter but are hidden.
			if(resp.getData()==null||resp.getData().size()==0){
				personList.setVisibility(View.GONE);
				mGoodsCartLay.setVisibility(View.GONE);
				list_no_data_lay.setVisibility(View.VISIBLE);
				list_no_data_imv.setImageResource(R.drawable.no_data_img);
				list_no_data_tv.setText("尚无该类型的商品");
				return;
			}

			// The list is replaced rather than appended, because paging is off and each load is
			// page 1.
			list = resp.getData();
			adapter.setData(list);
		    adapter.notifyDataSetChanged();
			
			personList.setVisibility(View.VISIBLE);
			mGoodsCartLay.setVisibility(View.VISIBLE);
			list_no_data_lay.setVisibility(View.GONE);
			break;
		case 1062:	// 请求列表数据失败
			dismissProgressDialog();
			personList.stopRefresh();
			personList.stopLoadMore();
			personList.setVisibility(View.GONE);
			mGoodsCartLay.setVisibility(View.GONE);
			list_no_data_lay.setVisibility(View.VISIBLE);
			list_no_data_imv.setImageResource(R.drawable.no_data_img);
			list_no_data_tv.setText("尚无该类型的商品");
			break;
		case 1063:	// 加入购物车成功
			showToastMsg("加入购物车成功");
			// The count is only raised locally here; it is not reread from the server until the
			// next getData.
			number++;
			mGoodsCartNum.setVisibility(View.VISIBLE);
			mGoodsCartNum.setText(number + "");
			break;
		case 1064:
		case 1066:
			dismissProgressDialog();
			showToastMsg(msg.obj.toString());
			break;
			
		case 10015:	// 添加商品到购物车
			goods = (GoodsBean) msg.obj;
			// Example: at density 2, 10dp is 20px, so a tap reported at (300, 500) starts the
			// animation at (280, 480).
			int x = msg.arg1 - dip2px(context, 10);
			int y = msg.arg2 - dip2px(context, 10);
			 start_location = new int[] { x, y };
			// Without a login, the login screen opens and no request is sent; the resume after
			// returning reloads the list.
			if(UserUtil.isLogin(context)){
				if (goods != null) {
					buyImg = new ImageView(context);
					buyImg.setImageResource(R.drawable.sign);
					// The animation starts before the add-to-cart request returns; the toast and
					// the badge follow the server's answer (1063/1064), not the animation.
					setAnim(buyImg, start_location);
					UserBean user = new UserDBUtils(context).getDbUserData();
					GoodsApi.cartAddGoods(handler, context, goods.getId(), user.getId() + "", "", URLS.CART_ADD_GOODS);
				}
			}else{
				Intent intent = new Intent(context, LoginActivity.class);
				context.startActivity(intent);
			}
			break;
		}
	}
	
	/**
	 * 在窗口根布局上创建透明的动画层
	 */
	public ViewGroup createAnimLayout() {
		// The overlay is added to the window's decor view, so the icon can travel across both the
		// list and the cart bar.
		ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
		LinearLayout animLayout = new LinearLayout(this);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		animLayout.setLayoutParams(lp);
		animLayout.setId(Integer.MAX_VALUE);
		animLayout.setBackgroundResource(android.R.color.transparent);
		rootView.addView(animLayout);
		return animLayout;
	}

	/**
	 * The view is already in the layer; this call only offsets its margins 28dp right and 14dp
	 * down from the start point.
	 */
	public View addViewToAnimLayout(final ViewGroup vg, final View view,
			int[] location) {
		int x = location[0];
		int y = location[1];
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.leftMargin = x + dip2px(context, 28);
		lp.topMargin = y + dip2px(context, 14);
		view.setLayoutParams(lp);
		return view;
	}

	private void setAnim(final View v, int[] start_location) {
		anim_mask_layout = null;
		anim_mask_layout = createAnimLayout();
		anim_mask_layout.addView(v);// 把动画小球添加到动画层
		final View view = addViewToAnimLayout(anim_mask_layout, v,
				start_location);
		int[] end_location = new int[2];
		// The end point uses window coordinates, the same frame as the start point.
		mShoppingCartImg.getLocationInWindow(end_location);// 这里它会把控件的x，y坐标值放入end_location数组中

		// endX ignores the cart's x, so the icon always ends 50px from the window's left edge;
		// e.g. a start x of 280 gives endX -230. endY lands 10px below the cart's top; e.g. a cart
		// top of 1800 and a start y of 480 give 1330.
		int endX = 0 - start_location[0] + 50;// 动画位移的X坐标
		int endY = end_location[1] - start_location[1] +10;// 动画位移的y坐标
		
		TranslateAnimation translateAnimationX = new TranslateAnimation(0, endX,
				0, 0);
		// A linear horizontal move combined with an accelerating vertical move traces a curved,
		// falling path.
		translateAnimationX.setInterpolator(new LinearInterpolator());
		translateAnimationX.setRepeatCount(0);// 动画重复执行的次数
		translateAnimationX.setFillAfter(true);

		TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0,
				0, endY);
		translateAnimationY.setInterpolator(new AccelerateInterpolator());
		translateAnimationY.setRepeatCount(0);// 动画重复执行的次数
		translateAnimationX.setFillAfter(true);

		// With false, each child keeps its own interpolator, while the 800ms duration set below
		// applies to both children.
		AnimationSet set = new AnimationSet(false);
		set.setFillAfter(false);
		set.addAnimation(translateAnimationY);
		set.addAnimation(translateAnimationX);
		set.setDuration(800);// 动画的执行时间
		view.startAnimation(set);
		// 动画监听事件
		set.setAnimationListener(new Animation.AnimationListener() {
			// 动画的开始
			@Override
			public void onAnimationStart(Animation animation) {
				v.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Hiding the view at the end removes the icon, since the set does not keep its
				// final position.
				v.setVisibility(View.GONE);
				dismissProgressDialog();
			}
		});

	}
	
	/** 
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素) 
	 */ 
	public static int dip2px(Context context, float dpValue) { 
		// Adding 0.5 before the int cast rounds to the nearest pixel; e.g. 14dp at density 2.75 is
		// 38.5, plus 0.5 gives 39.
		final float scale = context.getResources().getDisplayMetrics().density; 
		return (int) (dpValue * scale + 0.5f); 
	} 

	@Override
	protected void findViews() {
		mBackImv = (ImageView) findViewById(R.id.left_imv);
		right_imv = (ImageView) findViewById(R.id.right_imv);
		mTitleTxt = (TextView) findViewById(R.id.title_center_txt);
		personList = (XListView) findViewById(R.id.list_view);
		mGoodsCartLay = (RelativeLayout) findViewById(R.id.goods_shopping_cart_lay);
		mShoppingCartImg = (ImageView) findViewById(R.id.shopping_cart_img);
		mGoodsCartNum = (TextView) findViewById(R.id.goods_cart_num);
		bottom_lay = (RelativeLayout) findViewById(R.id.shopping_cart_lay);
		list_no_data_lay = (RelativeLayout) findViewById(R.id.list_no_data_lay);
		list_no_data_imv = (ImageView) list_no_data_lay.findViewById(R.id.no_data_img);
		list_no_data_tv = (TextView) list_no_data_lay.findViewById(R.id.no_data_tv);
		// This bottom bar stays hidden; the cart badge and image live in mGoodsCartLay.
		bottom_lay.setVisibility(View.GONE);
	}

	@Override
	protected void setListeners() {
		personList.setPullRefreshEnable(true);
		// With load-more off, onLoadMore is never needed, and the list stays at the single page of
		// 8.
		personList.setPullLoadEnable(false);
		personList.setXListViewListener(this);
		personList.setXListViewListener(this);
		mBackImv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		mShoppingCartImg.setOnClickListener(new View.OnClickListener() {	// 去购物车界面
			@Override
			public void onClick(View v) {
				if (UserUtil.isLogin(context)) {
					Intent intent = new Intent(context, ShoppingCartActivity.class);
					intent.putExtra("goodId", "3");
					startActivity(intent);
				} else {
					jumpToPage(LoginActivity.class);
				}
			}
		});
	}
	
	
	@Override
	public void onRefresh() {
	  // A pull-to-refresh reuses the full load; the list and cart reply branches stop the refresh
	  // header.
	  getData();
	}

	@Override
	public void onLoadMore() {
		
	}

	@Override
	public void onStop() {
		super.onStop();
		// 重置购物车数量并隐藏角标
		number = 0;
		mGoodsCartNum.setVisibility(View.GONE);
	}

}
