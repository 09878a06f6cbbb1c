/*
 * Shows a pull-to-refresh, paged list of goods for one category and sort order, and lets the user
 * add goods to the shopping cart. Each load goes through getData, which sends the page request and
 * shows a progress dialog; handleMsg then reacts to result codes to fill or clear the list, update
 * the cart badge and decide whether more pages can load. cureentPage_ and number are the shared
 * state: refresh and resume reset the page to 1, load-more raises it, and a failed later page
 * lowers it again. Adding to the cart starts a small image flying from the tapped button toward
 * the cart icon while the add request is sent.
 */
package com.melladex.yunsong.activity.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.melladex.yunsong.URLS;
import com.melladex.yunsong.activity.BaseActivity;
import com.melladex.yunsong.activity.BaseFragment;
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

public class BoutiqueGoodsFragment extends BaseFragment implements XListView.IXListViewListener {
	
	private Context context;
	private View layoutView;
	
	/**
	 * Page number of the most recent request, starting at 1; handleMsg reads it to decide between
	 * replacing and appending.
	 */
	private int cureentPage_ = 1;
	private String totalCount_ = "";
	private int totalPageCount_;
	private Handler handler_;
	private List<GoodsBean> list;
	
	private XListView listview;
	private ChoicenessGoodsAdapter adapter;
	private ImageView list_no_data_imv;
	private View list_no_data_lay;
	private TextView list_no_data_tv;
	
	private GoodsListResp resp;
	
	private UserBean user;
	private String userId="";
	
	private GoodsBean goods;
	
	private RelativeLayout mGoodsCartLay;
	private ImageView mShoppingCartImg;
	private TextView mGoodsCartNum;
	/**
	 * Cart count shown on the badge, taken from each list response and raised locally after each
	 * successful add.
	 */
	private int number = 0;
	GoodsCountPop pop;
	private int position;
	
	private ImageView buyImg;

	private BadgeView buyNumView;
	
	// 动画重要组件
	private ViewGroup anim_mask_layout;// 动画层
	/**
	 * Start point of the flying image, derived from the tapped button's coordinates minus 10dp on
	 * each axis.
	 */
	private int[] start_location;
	
	private String orderBy;
	private Integer count;
	private String orderType;
	private String  categoryId;
	
	
	/**
	 * The handler is only set through its setter; the category and sort values are also kept in
	 * fragment arguments.
	 */
	public static BoutiqueGoodsFragment newInstance(Handler handler,String orderBy,String orderType,String categoryId) {
		// The values are set both as arguments and as fields, so the getters work now and also
		// after the fragment is recreated with only its arguments.
		BoutiqueGoodsFragment dailyDaily = new BoutiqueGoodsFragment();
		Bundle args = new Bundle();
		args.putString("orderBy", orderBy);
		args.putString("orderType", orderType);
		args.putString("categoryId", categoryId);
		dailyDaily.setArguments(args);
		dailyDaily.setHandler(handler);
		dailyDaily.setCategoryId(categoryId);
		dailyDaily.setOrderBy(orderBy);
		dailyDaily.setOrderType(orderType);
        return dailyDaily;
    }
	
	
	/**
     * @return the handler
     */
    public Handler getHandler() {
        return handler_;
    }

    /**
     * @param handler the handler to set
     */
    public void setHandler(Handler handler) {
        this.handler_ = handler;
    }
    

    public String getOrderBy() {
		// Falls back to the arguments only while the field is null, then caches the result;
		// getOrderType and getCategoryId follow the same rule.
		if (orderBy == null && getArguments() != null) {
			orderBy = getArguments().getString("orderBy");
		}
		return orderBy;
	}


	public void setOrderBy(String orderBy) {
		this.orderBy = orderBy;
	}


	public String getOrderType() {
		if (orderType == null && getArguments() != null) {
			orderType = getArguments().getString("orderType");
		}
		return orderType;
	}


	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}


	public String getCategoryId() {
		if (categoryId == null && getArguments() != null) {
			categoryId = getArguments().getString("categoryId");
		}
		return categoryId;
	}


	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	
	@Override
	public void onResume() {
		super.onResume();
		// Every resume reloads from the first page, so returning from the cart or login screens
		// shows fresh data.
		cureentPage_ = 1;
		getData();
	}
	
	
	/**
	 * 获取数据
	 */
	private void getData() {
		// Page size is always 10; the user id is sent only when logged in, otherwise an empty
		// string is passed.
		if(UserUtil.isLogin(context)){
			user=new UserDBUtils(context).getDbUserData();//用户登录信息
			userId=user.getId()+"";
			GoodsApi.getGoodsList(handler,context, getCategoryId(), "", getOrderType(), getOrderBy(), cureentPage_+"","10", userId, URLS.GET_GOODS_LIST);
		}else{
			GoodsApi.getGoodsList(handler,context, getCategoryId(), "", getOrderType(), getOrderBy(), cureentPage_+"","10", "", URLS.GET_GOODS_LIST);

		}
		showProgressDialog();
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity();
		layoutView = inflater.inflate(R.layout.fragment_xlistview, container,
				false);
		// The dialog is shown here and again in getData, and handleMsg dismisses it when a result
		// arrives.
		showProgressDialog();
		findViews(layoutView);
		setListeners();
		// The list must exist before the first response, because handleMsg clears and refills it.
		list=new ArrayList<GoodsBean>();
		adapter=new ChoicenessGoodsAdapter(handler,context,2);
		listview.setAdapter(adapter);
		return layoutView;
	}
	
	
	/**
	 * 设置监听
	 */
	private void setListeners() {
		listview.setPullRefreshEnable(true);
		// Load-more starts off and is turned on only once a response shows that more items remain.
		listview.setPullLoadEnable(false);
		listview.setXListViewListener(this);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View v,
							int position, long id) {
					}
		});
		
		mShoppingCartImg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (UserUtil.isLogin(context)) {
					Intent intent=new Intent(context,ShoppingCartActivity.class);
					intent.putExtra("goodId", "2");
					startActivity(intent);
				} else {
					UserUtil.jumpToLogin(context);
				}
			}
		});
		
		list_no_data_imv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tapping the empty-state image retries from page 1.
				onRefresh();
			}
		});
	}
	
	/**
	 * 初始化界面中的View
	 */
	private void findViews(View view) {
		listview=(XListView)view.findViewById(R.id.lv_myposts);
		mGoodsCartLay = (RelativeLayout)view.findViewById(R.id.shopping_cart_lay);
		mShoppingCartImg = (ImageView)view.findViewById(R.id.shopping_cart_img);
		mGoodsCartNum = (TextView)view.findViewById(R.id.goods_cart_num);
		list_no_data_lay = (RelativeLayout)view.findViewById(R.id.list_no_data_lay);
		list_no_data_imv = (ImageView)list_no_data_lay.findViewById(R.id.no_data_img);
		list_no_data_tv = (TextView)list_no_data_lay.findViewById(R.id.no_data_tv);
		
	}
	
	@Override
	protected void handleMsg(Message msg) {
		
		switch (msg.what) {
		
		// Successful list response: update the cart badge, then the list, then the load-more
		// state.
		case 1061:
			dismissProgressDialog();
			
			listview.stopRefresh();
			listview.stopLoadMore();
			resp=(GoodsListResp) msg.obj;
			if(!StringUtil.isNullOrEmpty(resp.getTotal_cart_number())){
				// parseInt throws NumberFormatException if the total is not a plain integer.
				number=Integer.parseInt(resp.getTotal_cart_number());
				if(number==0){
					mGoodsCartNum.setVisibility(View.GONE);
				}else{
					mGoodsCartNum.setText(number+"");
					mGoodsCartNum.setVisibility(View.VISIBLE);
				}
			}else{
				mGoodsCartNum.setText("0");
				mGoodsCartNum.setVisibility(View.GONE);
			}
			
			if(resp.getData() ==null||resp.getData().size()==0){
				// An empty page 1 replaces the list with the empty-state view; an empty later page
				// leaves the shown items unchanged.
				if(cureentPage_==1){
					listview.setVisibility(View.GONE);
					mGoodsCartLay.setVisibility(View.GONE);
					list_no_data_lay.setVisibility(View.VISIBLE);
					list_no_data_imv.setImageResource(R.drawable.no_data_img);
					list_no_data_tv.setText("尚无该类型的商品");
				}
				
			}else{
				// Page 1 replaces the whole list; later pages are appended to it.
				if(cureentPage_==1&&resp.getData().size()>0){
					list.clear();
					list.addAll(resp.getData());
					adapter.setData(list);
					adapter.notifyDataSetChanged();
				}
				if(cureentPage_>1&&resp.getData().size()>0){
					list.addAll(resp.getData());
					adapter.setData(list);
					adapter.notifyDataSetChanged();
				}
				listview.setVisibility(View.VISIBLE);
				mGoodsCartLay.setVisibility(View.VISIBLE);
				list_no_data_lay.setVisibility(View.GONE);
			}   
				// For example, page 2 with page size 10 and total 25 gives 20 < 25, so load-more
				// stays on; page 3 gives 30 >= 25 and turns it off.
				if(cureentPage_*resp.getPage_size()>=resp.getTotal_count()){
					listview.setPullLoadEnable(false);
				}else{
					listview.setPullLoadEnable(true);
				}
			break;
			
			
		case 1062:
			
			dismissProgressDialog();
			listview.stopRefresh();
			listview.stopLoadMore();
			// A failed first page shows the empty state; a failed later page undoes the increment
			// from onLoadMore so the next attempt asks for the same page.
			if(cureentPage_==1){
				list.clear();
				adapter.setData(list);
				adapter.notifyDataSetChanged();
				listview.setVisibility(View.GONE);
				mGoodsCartLay.setVisibility(View.GONE);
				list_no_data_lay.setVisibility(View.VISIBLE);
				list_no_data_imv.setImageResource(R.drawable.no_data_img);
				list_no_data_tv.setText("尚无该类型的商品");
				}else{
					cureentPage_--;
				}
			break;
			
		case 1063:
			((BaseActivity)getActivity()).showToastMsg("加入购物车成功");
			// The local count is raised by one per added goods; the next list response
			// overwrites it with the server total.
			number++;
			mGoodsCartNum.setVisibility(View.VISIBLE);
			mGoodsCartNum.setText(number+"");
			break;
		case 1064:
		// These codes share one path: close the dialog and show the message carried in msg.obj.
		case 1065:
		case 1066:
			dismissProgressDialog();
			((BaseActivity)getActivity()).showToastMsg(msg.obj.toString());
			break;
			
		case 10002:
			// Sends the changed quantity of one goods item to the server for the stored user.
			GoodsBean  changedGoods=(GoodsBean) msg.obj;
			if(null!=changedGoods){
				UserBean user=new UserDBUtils(getActivity()).getDbUserData();//用户登录信息
				showProgressDialog();
				GoodsApi.cartUpdateNumber(handler,context,changedGoods.getId()+"",user.getId()+"",changedGoods.getNum()+"",URLS.CART_UPDATE_NUMBER);
			}
			break;
			
		//添加购物车
		case 10015:
			
			goods=(GoodsBean) msg.obj;
			// arg1 and arg2 carry the tapped button's X and Y; at density 2, arg1 of 300 gives 300
			// - 20 = 280.
			start_location = new int[] { msg.arg1-dip2px(context, 10), msg.arg2-dip2px(context, 10) };// 一个整型数组，用来存储按钮的在屏幕的X、Y坐标
			
			// Without a login, no animation runs and no request is sent; the login screen opens
			// instead.
			if (!UserUtil.isLogin(context)) {
				Intent intent = new Intent(context, LoginActivity.class);
				context.startActivity(intent);
			}else{
				if(goods!=null){
					buyImg=new ImageView(context);
					buyImg.setImageResource(R.drawable.sign);
					// The animation starts at the same time as the add-to-cart request; the
					// success toast and the badge increment come from the server reply (1063).
					setAnim(buyImg,start_location);//开始执行动画
					UserBean user=new UserDBUtils(context).getDbUserData();
					GoodsApi.cartAddGoods(handler,context,goods.getId(),user.getId()+"","",URLS.CART_ADD_GOODS);

				}
			}
			break;
		default:
			break;
		
		}
	}
	/**
	 * 创建动画层
	 */
	public ViewGroup createAnimLayout() {
		//获取包含整个当前窗口的视图层
		ViewGroup rootView = (ViewGroup) getActivity().getWindow().getDecorView();
		
		// A transparent layer filling the whole window, so the image can move over any view,
		// including the list and the cart icon.
		LinearLayout animLayout = new LinearLayout(context);
		
		
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		animLayout.setLayoutParams(lp);
		animLayout.setId(Integer.MAX_VALUE);
		animLayout.setBackgroundResource(android.R.color.transparent);
		
		//将动画层添加到rootView中
		rootView.addView(animLayout);
		return animLayout;
	}
	/**
	 * 设置View在动画层中的起始位置，以让View执行动画
	 */
	public View addViewToAnimLayout(final ViewGroup vg,
			View view, int[] location) {
		// The image is placed 28dp right of and 14dp below the start point; at density 2 a start X
		// of 280 gives a left margin of 336.
		int x = location[0]+dip2px(context, 28);
		int y = location[1]+dip2px(context, 14);
		
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		
		
		lp.leftMargin = x;
		lp.topMargin = y;
		view.setLayoutParams(lp);
		
		return view;
	}
	/**
	 * 动画开始
	 * */
	private void setAnim(final View v, int[] start_location) {
		// anim_mask_layout always refers to the layer made for the latest animation.
		anim_mask_layout = null;
		anim_mask_layout = createAnimLayout();
		
		
		anim_mask_layout.addView(v);// 把动画小球添加到动画层
		final View view = addViewToAnimLayout(anim_mask_layout, v,
				start_location);
		int[] end_location = new int[2];// 存储购物车所在位置的坐标

		// The cart icon's position in the window gives the vertical target.
		mShoppingCartImg.getLocationInWindow(end_location);

		// 计算位移
		int endX = 0 - start_location[0] + 40;// 动画位移的X坐标
		// The vertical move goes from the start Y to the cart icon's top and does not include the
		// 14dp offset.
		int endY = end_location[1] - start_location[1];// 动画位移的y坐标
		TranslateAnimation translateAnimationX = new TranslateAnimation(0, endX,0 ,
				0);
		translateAnimationX.setInterpolator(new LinearInterpolator());
		translateAnimationX.setRepeatCount(0);// 动画重复执行的次数
		translateAnimationX.setFillAfter(true);
		
		TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0,0 , endY);
		// X moves at a constant speed while Y speeds up, so the image follows a curve toward the
		// cart.
		translateAnimationY.setInterpolator(new AccelerateInterpolator());
		translateAnimationY.setRepeatCount(0);// 动画重复执行的次数
		translateAnimationX.setFillAfter(true);
		
		// false keeps each child's own interpolator instead of sharing one.
		AnimationSet set = new AnimationSet(false);
		
		set.setFillAfter(false);
		set.addAnimation(translateAnimationY);
		set.addAnimation(translateAnimationX);
		// Setting the duration on the set applies 800 ms to both moves.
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
				//加入购物车后
				v.setVisibility(View.GONE);
				dismissProgressDialog();
				
			}
		});
	}
	
	
	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel; for example, 10dp at density
		// 2.0 gives 20.5, which becomes 20.
		return (int) (dpValue * scale + 0.5f);
	}
	
	@Override
	public void onRefresh() {
		cureentPage_=1;
		getData();
	}
	@Override
	public void onLoadMore() {
		// Asks for the next page; if the request fails, handleMsg sets the page back.
		cureentPage_++;
		getData();
	}
	
	  @Override
		public void onStop() {
			super.onStop();
			// The badge is cleared on stop; onResume's reload shows it again with the server
			// total.
			number=0;
			mGoodsCartNum.setVisibility(View.GONE);
			
		}

	

}
