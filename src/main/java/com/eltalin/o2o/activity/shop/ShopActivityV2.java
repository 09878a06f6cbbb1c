/*
 * Shows one shop's page as two hosted tabs, goods and shop details, under a header with a
 * favourite star, a delivery notice and a scrolling promotions line. onCreate binds the views and
 * asks the server for the shop info. Whether that request succeeds or fails, juli then prices
 * delivery and builds the tabs, and getShopGame loads promotions, fills the marquee and stores
 * active rules in the local database. The tab host stays null until that first response, so the
 * radio listener does nothing before it. A CommonEvent with key 11 repeats the range check and
 * rebuilds the tabs for a newly chosen address.
 */
package com.eltalin.o2o.activity.shop;

import android.annotation.TargetApi;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.amap.api.navi.model.NaviLatLng;
import com.melladex.yunsong.R;
import com.common.utils.JYMathDoubleUtils;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.api.ApiMineActions;
import com.eltalin.baidushenghuo.bean.AddressListBean;
import com.eltalin.baidushenghuo.bean.CommonRequestResultBean;
import com.eltalin.baidushenghuo.bean.GameRuleBean;
import com.eltalin.baidushenghuo.bean.ShopInfoBean;
import com.eltalin.baidushenghuo.utils.DateTimeUtils;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.DistributionUtils;
import com.eltalin.baidushenghuo.utils.DoubleUtil;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.StringUtils;
import com.eltalin.baidushenghuo.utils.SysDBUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.o2o.app.SystemBarTintManagerV2;
import com.eltalin.o2o.bean.ShopGameBeanV2;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ShopActivityV2 extends TabActivity implements View.OnClickListener {
	
	private SharePreferenceUtils sharePreferenceUtils;
	private TabHost tabhost;
	/**
	 * radioButtonId and radioButton are parallel: index 0 is the goods button and tab, index 1 the
	 * shop tab. The array is only filled in tabhostInit.
	 */
	private int[] radioButtonId={R.id.rb_commodity,R.id.rb_merchant};//RadioButton id
	private RadioButton[] radioButton = new RadioButton[radioButtonId.length];

	private RadioButton rb_commodity;
	private RadioButton rb_merchant;
	private RadioGroup rg_merchant;
	private TextView tv_back;
	private TextView tv_nopeisong;
	private ViewPager vp_content;
	private Long shopId;
	/**
	 * isWork 0 shows the off-work notice, skips the range check and hides the promotions line.
	 */
	private int isWork;//0 休息中，1 营业中
	/**
	 * Null until the shop info arrives; onClick ignores the star until then.
	 */
	private String isLike;//1 收藏，0 未收藏
	/**
	 * These keep "0" when the shop info request fails, so juli and isOverRange still parse and
	 * measure against those strings.
	 */
	private String shoplng="0";
	private String shoplat="0";
	private int isPeiSong=0;//是否配送
	private int isDaodian=0;//是否到点自取
	private String shopName="";//店铺名称
	private Double oneKmCost=0.0;//超出基础配送距离以后每公里收费
	private String affiche = "";
	private String descs = "";
	private String imageUrl = "";
	private String startFree="0";//起步价
	private String yunfei="0";//运费
	private String fixedCost="0";//固定配送额 起步费
	private String appointmentTime="0";//预约配送时间
	/**
	 * Passed to both tabs; juli recomputes it only when the saved delivery price type is "3".
	 */
	private Double distancePrice= 0.0;//超出起始距离费用
	private Double withinDistance= 0.0;//起始距离
	private ImageView iv_main_right;
	/**
	 * Written only by the isOverRange method; left as it was when delivery is off or a coordinate
	 * is missing.
	 */
	private boolean isOverRange=false;
	/**
	 * The four promotion texts are built in getShopGame and joined in the marquee. Each one is
	 * reassigned only when an active game of its type is present.
	 */
	private String platformJian="";//满减
	private String platFirstJian="";//首单满减
	private String platformZeng="";//满赠
	private String platFirstZeng="";//首单满赠
	private LinearLayout ll_affiche;
	private TextView marqueeTv;
	private TextView tv_view;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_shop_v2);
		SystemBarTintManagerV2.setTranslucentStatus(this);
		// Pairs with the unregister in onDestroy; it routes CommonEvent posts to
		// onEventMainThread.
		EventBus.getDefault().register(this);
		// initView must come first: getShopInfo's callbacks use sharePreferenceUtils,
		// iv_main_right and tv_nopeisong, which it sets.
		initView();

		getShopInfo();

		// The listener is attached before any tab exists; it skips all work while tabhost is null.
		initListener();

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_back:
			finish();
			break;
		case R.id.iv_main_right:
			// Values other than "0" or "1", and the null before shop info loads, make a tap do
			// nothing.
			if(!StringUtils.isEmpty(isLike)){
				switch (isLike) {
				case "0":
					getLikeAdd();
					break;
				case "1":
					getLikeDel();
					break;
				default:
					break;
				}
			}

			break;
		default:
			break;
		}
	}

	private void initView() {
		sharePreferenceUtils = new SharePreferenceUtils(this);
		rg_merchant = (RadioGroup) findViewById(R.id.rg_merchant);//切换
		vp_content = (ViewPager) findViewById(R.id.vp_content);
		rb_commodity = (RadioButton) findViewById(R.id.rb_commodity);//商品
		marqueeTv = (TextView) findViewById(R.id.marqueeTv);//活动信息滚动显示控件
		tv_view = (TextView) findViewById(R.id.tv_view);
		ll_affiche = (LinearLayout) findViewById(R.id.ll_affiche);
		rb_merchant = (RadioButton) findViewById(R.id.rb_merchant);//商家
		tv_back = (TextView) findViewById(R.id.tv_back);//返回
		tv_nopeisong = (TextView) findViewById(R.id.tv_nopeisong);//超出配送范围显示
		iv_main_right = (ImageView) findViewById(R.id.iv_main_right);
		tv_back.setOnClickListener(this);
		iv_main_right.setOnClickListener(this);


	}



	/**
	 * 初始化TabHost
	 */
	public void tabhostInit() {
		tabhost = getTabHost();
		// Clearing the tabs and the hosted activities lets this run again for each new address, so
		// the children restart with the new extras and no duplicate tabs are added.
		tabhost.clearAllTabs();
		getLocalActivityManager().removeAllActivities();
		Intent commodityIntent = new Intent(this,
				ShopHomeActivityV2.class);
		// shopId goes to the children as a Long, while this activity reads the same key as a
		// String.
		commodityIntent.putExtra(EXTRA_CODE.S_SHOP_ID, shopId);
		commodityIntent.putExtra(EXTRA_CODE.D_DISTANCE_PRICE, distancePrice);
		// Tag "commodity" is tab index 0 and "merchant" is index 1; the radio listener switches by
		// these tags and indexes.
		tabhost.addTab(tabhost.newTabSpec("commodity").setIndicator("").setContent(commodityIntent));

		Intent merchantIntent = new Intent(this,
				ShopDetailActivityV2.class);
		merchantIntent.putExtra(EXTRA_CODE.S_SHOP_ID, shopId);
		merchantIntent.putExtra(EXTRA_CODE.D_DISTANCE_PRICE, distancePrice);
		// Only the shop tab receives withinDistance, under a literal key.
		merchantIntent.putExtra("withinDistance", withinDistance);
		tabhost.addTab(tabhost.newTabSpec("merchant").setIndicator("")
				.setContent(merchantIntent));

		for (int i = 0; i < radioButton.length; i++) {

			radioButton[i] = (RadioButton) findViewById(radioButtonId[i]);
		}

		radioButton[0].setChecked(true);



	}

	private void getShopInfo(){
		String shopIdStr = getIntent().getStringExtra(EXTRA_CODE.S_SHOP_ID);
		// A missing id becomes 0 and the request is still sent; a non-numeric id makes parseLong
		// throw here, before any request.
		if(ValidateUtil.isNull(shopIdStr)){
			shopId=Long.valueOf(0);
		}else{
			shopId=Long.parseLong(shopIdStr);
		}
		ApiHomeActions.getShopInfo(shopId+"", new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// Any exception while parsing or reading the bean is caught, so juli and
				// getShopGame below still run.
				try {
					DebugUtils.print("获取店铺的基本信息"+responseInfo.result);
					Gson gson = new Gson();

					ShopInfoBean bean = gson.fromJson(responseInfo.result, ShopInfoBean.class);
					if(1 ==bean.getStatus()){
						if(bean.getInfo()!=null){
							// Any value other than "0" is treated as liked and stored as "1".
							isLike=bean.getInfo().getIsLike()+"";
							if("0".equalsIgnoreCase(bean.getInfo().getIsLike()+"")){
								isLike="0";
								iv_main_right.setImageDrawable(getResources().getDrawable(R.drawable.icon_nav_star));
							}else{
								isLike="1";
								iv_main_right.setImageDrawable(getResources().getDrawable(R.drawable.icon_nav_star_checked));
							}
							
							isWork=bean.getInfo().getIsWork();
							isPeiSong=bean.getInfo().getIsPeiSong();//是否配送
							isDaodian=bean.getInfo().getIsDaoDian();//是否到点自取
							shopName=bean.getInfo().getShopName();//店铺名称
							affiche=bean.getInfo().getAffiche();//店铺公告
							descs=bean.getInfo().getDescs();//店铺简介
							imageUrl=bean.getInfo().getImageUrl();//店铺封面
							startFree=bean.getInfo().getStartFree()+"";//起步价
							yunfei=bean.getInfo().getYunfei()+"";//配送费
							appointmentTime=bean.getInfo().getAppointmentTime();//预约配送时间
							shoplat=bean.getInfo().getLat()+"";//纬度
							shoplng=bean.getInfo().getLng()+"";//经度
							withinDistance=bean.getInfo().getWithinDistance();//起始距离
							fixedCost=bean.getInfo().getFixedCost()+"";//配送费（起步费）
							oneKmCost=bean.getInfo().getOneKmCost();//超出公里收费

							// A closed shop shows the off-work notice; an open one checks range
							// from the user's saved location.
							if(isWork==0){
								tv_nopeisong.setText(com.eltalin.common.R.string.Already_off_work);
								tv_nopeisong.setVisibility(View.VISIBLE);
							}else{
								String lat = sharePreferenceUtils.getString("userSelectedLat", "");
								String lng = sharePreferenceUtils.getString("userSelectedLng", "");
								isOverRange(lat, lng);
							}
						}
					}
				}catch (Exception e){
					e.printStackTrace();
				}
				// These two calls run after success, parse failure or a non-1 status alike, and
				// onFailure makes the same calls, so the tabs are built and promotions requested
				// once per shop info request.
				juli();
				getShopGame();

			}

			@Override
			public void onFailure(HttpException e, String s) {
				juli();
				getShopGame();

			}
		});

	}

	/**
	 * 设置滑动效果
	 *
	 * @param now
	 *            当前
	 * @param next
	 *            即将调转到
	 * @param what
	 *            标识
	 */
	private void setCurrentTabWithAnim(int now, int next, String what) {
		try {
			// Going to a lower tab index plays the right-push pair, otherwise the left pair. The
			// out animation starts on the old view before the switch, the in animation on the new
			// view after it.
			if (now > next) {
				tabhost.getCurrentView().startAnimation(
						AnimationUtils.loadAnimation(ShopActivityV2.this,
								R.anim.tab_push_right_out));
				tabhost.setCurrentTabByTag(what);// 设置TabHost的当前选项卡
				tabhost.getCurrentView().startAnimation(
						AnimationUtils.loadAnimation(ShopActivityV2.this,
								R.anim.tab_push_right_in));

			} else {
				tabhost.getCurrentView().startAnimation(
						AnimationUtils.loadAnimation(ShopActivityV2.this,
								R.anim.tab_push_left_out));
				tabhost.setCurrentTabByTag(what);
				tabhost.getCurrentView().startAnimation(
						AnimationUtils.loadAnimation(ShopActivityV2.this,
								R.anim.tab_push_left_in));
			}
		} catch (Exception e) {
			// A failed switch or animation is only logged; the radio button state is already
			// changed.
			DebugUtils.print("切换出错："+e.getStackTrace()+e.getMessage());

		}

	}

	/**
	 * 店铺活动
	 */
	private void getShopGame(){
		ApiHomeActions.getShopGame(shopId+"", new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				DebugUtils.print("店铺活动  "+responseInfo.result.toString());
				Gson gson = new  Gson();
				ShopGameBeanV2 bean = gson.fromJson(responseInfo.result, ShopGameBeanV2.class);
				// These accumulators are not reset between games, so two active games of the same
				// type add their rule texts together.
				String jian="";
				String FistJian="";
				String zeng="";
				String FistZeng="";
				if(bean != null && 1 == bean.getStatus() && bean.getData() != null) {
					for (int i = 0; i < bean.getData().size(); i++) {
						if(bean.getData().get(i)!=null) {
							// Only games whose start and end times bracket the current time are
							// shown.
							Long nowTime = Long.parseLong(DateTimeUtils.timeStamp());
							//获取有效时间内的活动
							if (bean.getData().get(i).getStartTime() <= nowTime && bean.getData().get(i).getEndTime() >= nowTime) {
								//满减活动
								if (1== bean.getData().get(i).getGameType()) {
									for (int x = 0; x < bean.getData().get(i).getRuleList().size(); x++) {
										if(bean.getData().get(i).getRuleList().get(x)!=null) {
											// A rule's own name is used when present; otherwise
											// the text is built from range and award, e.g. rang 30
											// and award 5 give "满30减5 ".
											if(!TextUtils.isEmpty(bean.getData().get(i).getRuleList().get(x).getName())) {
												jian = jian+bean.getData().get(i).getRuleList().get(x).getName()+" ";
											}else{
												jian = jian + "满"+bean.getData().get(i).getRuleList().get(x).getRang()+"减"+bean.getData().get(i).getRuleList().get(x).getAward()+" ";
											}
										}
									}
									if(!TextUtils.isEmpty(jian)) {
										platformJian = jian;
									}else{
										platformJian="";
									}
									//满赠活动
								} else if (2 == bean.getData().get(i).getGameType()) {
									for (int x = 0; x < bean.getData().get(i).getRuleList().size(); x++) {
										if(bean.getData().get(i).getRuleList().get(x)!=null) {
											if(!TextUtils.isEmpty(bean.getData().get(i).getRuleList().get(x).getName())) {
												zeng = zeng+bean.getData().get(i).getRuleList().get(x).getName()+" ";
											}else if(bean.getData().get(i).getRuleList().get(x).getGoodsInfo()!=null) {
												zeng = zeng + "满" + bean.getData().get(i).getRuleList().get(x).getRang() + "赠" + bean.getData().get(i).getRuleList().get(x).getGoodsInfo().getName()+",";
											}
										}

									}
									if (!TextUtils.isEmpty(zeng)) {
										platformZeng = zeng;
										// The line is shown here at once; its final visibility is
										// set after the loop.
										ll_affiche.setVisibility(View.VISIBLE);
									} else {
										platformZeng = "";
									}
									//首单满减
								} else if (3 == bean.getData().get(i).getGameType()) {
									for (int x = 0; x < bean.getData().get(i).getRuleList().size(); x++) {
										if(bean.getData().get(i).getRuleList().get(x)!=null) {
											if(!TextUtils.isEmpty(bean.getData().get(i).getRuleList().get(x).getName())) {
												FistJian = FistJian+bean.getData().get(i).getRuleList().get(x).getName()+" ";
											}else{
												FistJian = FistJian + "首单满" + bean.getData().get(i).getRuleList().get(x).getRang() + "减" + bean.getData().get(i).getRuleList().get(x).getAward()+" ";
											}
										}
									}
									if (!TextUtils.isEmpty(FistJian)) {
										platFirstJian = FistJian;
									} else {
										platFirstJian = "";
									}
									//首单赠送
								} else if (4 == bean.getData().get(i).getGameType()) {
									for (int x = 0; x < bean.getData().get(i).getRuleList().size(); x++) {
										if(bean.getData().get(i).getRuleList().get(x)!=null) {
											if(!TextUtils.isEmpty(bean.getData().get(i).getRuleList().get(x).getName())) {
												FistZeng = FistZeng+bean.getData().get(i).getRuleList().get(x).getName()+" ";
											}else if(bean.getData().get(i).getRuleList().get(x).getGoodsInfo()!=null) {
												FistZeng = FistZeng + "满" + bean.getData().get(i).getRuleList().get(x).getRang() + "赠" + bean.getData().get(i).getRuleList().get(x).getGoodsInfo().getName()+",";
											}
										}

									}
									if (!TextUtils.isEmpty(FistZeng)) {
										platFirstZeng = FistZeng;
										ll_affiche.setVisibility(View.VISIBLE);
									} else {
										platFirstZeng = "";
									}
								}
							}
						}
					}

					//非营业中 无活动
					if(isWork==0){
						ll_affiche.setVisibility(View.GONE);
					}else {
						//显示文字
						if (!TextUtils.isEmpty(platformZeng) || !TextUtils.isEmpty(platformJian) || !TextUtils.isEmpty(platFirstJian) || !TextUtils.isEmpty(platFirstZeng)) {
							tv_nopeisong.setVisibility(View.GONE);
							ll_affiche.setVisibility(View.VISIBLE);
							// Joined as gifts, space, reductions, first-order reductions, space,
							// first-order gifts; e.g. only a reduction of "满30减5 " gives " 满30减5
							// ".
							marqueeTv.setText(platformZeng+" "+platformJian+platFirstJian+" "+platFirstZeng);
							// A marquee only scrolls on a single-line TextView that is selected or
							// focused, hence the settings below.
							marqueeTv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
							marqueeTv.setSingleLine(true);
							marqueeTv.setSelected(true);
							marqueeTv.setFocusable(true);
							marqueeTv.setFocusableInTouchMode(true);

						}
					}

					// This second pass stores one GameRuleBean per non-null rule of each active
					// game, copying the game's fields and then the rule's. It reads the current
					// time from System.currentTimeMillis.
					List<GameRuleBean> gameRuleBeanList = new ArrayList<>();
					for (int i = 0; i < bean.getData().size(); i++) {
						if(bean.getData().get(i)!=null) {
							Long nowTime = System.currentTimeMillis();
							if (bean.getData().get(i).getStartTime() <= nowTime
									&& bean.getData().get(i).getEndTime() >= nowTime) {
								for (int x = 0; x < bean.getData().get(i).getRuleList().size(); x++) {
									if(bean.getData().get(i).getRuleList().get(x)!=null) {
										GameRuleBean gameRuleBean = new GameRuleBean();
										//活动id
										gameRuleBean.sethId(bean.getData().get(i).getId());
										//针对对象
										gameRuleBean.setBossType(bean.getData().get(i).getBossType());
										//活动类型
										gameRuleBean.setGameType(bean.getData().get(i).getGameType());
										//开始时间
										gameRuleBean.setStartTime(bean.getData().get(i).getStartTime());
										//结束时间
										gameRuleBean.setEndTime(bean.getData().get(i).getEndTime());
										//限制
										gameRuleBean.setCanEnjoyTimes(bean.getData().get(i).getCanEnjoyTimes());
										//活动名称
										gameRuleBean.setHname(bean.getData().get(i).getName());
										//活动描述
										gameRuleBean.setHdescs(bean.getData().get(i).getDescs());
										//活动规则
										gameRuleBean.setHnote(bean.getData().get(i).getNote());
										gameRuleBean.setShopId(shopId);
										if (bean.getData().get(i).getRuleList() != null && bean.getData().get(i).getRuleList().get(x) != null) {
											//规则id
											gameRuleBean.setgId(bean.getData().get(i).getRuleList().get(x).getId());
											//规则名称
											gameRuleBean.setGname(bean.getData().get(i).getRuleList().get(x).getName());
											//范围
											gameRuleBean.setRang(bean.getData().get(i).getRuleList().get(x).getRang());
											//优惠
											gameRuleBean.setAward(bean.getData().get(i).getRuleList().get(x).getAward());
											//奖励商品id
											gameRuleBean.setGoodsId(bean.getData().get(i).getRuleList().get(x).getGoodsId());
											// Gift goods fields are copied only when goods info
											// and its name are both present; otherwise they stay
											// unset.
											if (bean.getData().get(i).getRuleList().get(x).getGoodsInfo() != null && bean.getData().get(i).getRuleList().get(x).getGoodsInfo().getName() != null) {
												//奖励商品id
												gameRuleBean.setsId(bean.getData().get(i).getRuleList().get(x).getGoodsInfo().getId());
												//奖励商品名称
												gameRuleBean.setSname(bean.getData().get(i).getRuleList().get(x).getGoodsInfo().getName());
												//奖励商品描述
												gameRuleBean.setSdescs(bean.getData().get(i).getRuleList().get(x).getGoodsInfo().getDescs());
												//奖励商品价格
												gameRuleBean.setPrice(bean.getData().get(i).getRuleList().get(x).getGoodsInfo().getPrice());
												//奖励商品原价
												gameRuleBean.setOriginalPrice(bean.getData().get(i).getRuleList().get(x).getGoodsInfo().getOriginalPrice());
												//奖励商品图片
												gameRuleBean.setImageUrl(bean.getData().get(i).getRuleList().get(x).getGoodsInfo().getImageUrl());
											}
										}
										gameRuleBeanList.add(gameRuleBean);
									}

								}

							}
						}
					}
					// Rows for this shop are cleared in both branches; new ones are saved only if
					// any were built, so a shop with no active rules ends with none stored.
					if(gameRuleBeanList.size()>0){
						SysDBUtils.getInstance().cleartPlatFormBeanListById(shopId);
						SysDBUtils.getInstance().savePlatFormBeanList(gameRuleBeanList);
					}else{
						SysDBUtils.getInstance().cleartPlatFormBeanListById(shopId);
					}

				}
			}

			@Override
			public void onFailure(HttpException e, String s) {
				// On failure only a toast is shown; the marquee and stored rules stay as they
				// were.
				ToastUtil.showToast(ShopActivityV2.this, getResources().getString(com.eltalin.common.R.string.Network_connection_error));
			}
		});
	}

	 private void isOverRange(String lat,String lng) {
		// Only delivering shops are checked; with delivery off or any coordinate empty,
		// tv_nopeisong and the flag keep their earlier state.
		if((isPeiSong!=0)){
			//起点 终点坐标
			if(!TextUtils.isEmpty(shoplng)&&!TextUtils.isEmpty(shoplat)&&!TextUtils.isEmpty(lat)&&!TextUtils.isEmpty(lng) ){
				NaviLatLng startLatLng = new NaviLatLng(JYMathDoubleUtils.str2Double(lat), JYMathDoubleUtils.str2Double(lng));
				NaviLatLng endLatLng = new NaviLatLng(JYMathDoubleUtils.str2Double(shoplat),JYMathDoubleUtils.str2Double(shoplng));
				// The distance from the user to the shop, passed through DoubleUtil.changeDouble1,
				// is compared with the saved delivery range; a distance equal to the range counts
				// as inside.
				Integer deliveryRange = SharePreferenceMethodUtils.getDeliveryRange();
				if(DoubleUtil.changeDouble1(DistributionUtils.getDistance(startLatLng, endLatLng))>deliveryRange){
					tv_nopeisong.setVisibility(View.VISIBLE);
					isOverRange=true;
				}else{
					tv_nopeisong.setVisibility(View.GONE);
					isOverRange=false;
				}

			}
		}

	}




	/**
	 * 初始化切换按钮效果
	 */
	private void initListener(){
		// Checked before the listener is set, so this first check fires no tab switch.
		rg_merchant.check(R.id.rb_commodity);

		rg_merchant.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				// tabhost is null until juli has built the tabs once.
				if (tabhost != null) {
					int currentTab = tabhost.getCurrentTab();

					switch (checkedId) {
					case R.id.rb_commodity:
						// currentTab against the target index picks the slide direction; the
						// chosen button gets the underlined background and the other plain white.
						setCurrentTabWithAnim(currentTab, 0, "commodity");
						rb_commodity.setBackground(getResources().getDrawable(
								R.drawable.blue_bottom_white_bg));
						rb_merchant.setBackground(getResources().getDrawable(R.color.white));
						break;
					case R.id.rb_merchant:
						setCurrentTabWithAnim(currentTab, 1, "merchant");
						rb_merchant.setBackground(getResources().getDrawable(
								R.drawable.blue_bottom_white_bg));
						rb_commodity.setBackground(getResources().getDrawable(R.color.white));
						break;

					default:
						break;
					}
				}
			}
		});

	}

	/**
	 * Measures from the user's saved location.
	 */
	private void juli() {
		juli(sharePreferenceUtils.getString("userSelectedLat", ""), sharePreferenceUtils.getString("userSelectedLng", ""));
	}

	/**
	 * As juli(), measured from the given location, e.g. a delivery address just chosen.
	 */
	private void juli(String lat, String lng) {
		// With no location no distance can be measured, so the tabs are built with
		// whatever distancePrice already holds.
		if(!TextUtils.isEmpty(lat)&&!TextUtils.isEmpty(lng)){
			// Price type "3" is the only one that recomputes distancePrice; other values leave it
			// as it was.
			String shopDeliveryPriceTypeStr = SharePreferenceMethodUtils.getShopDeliveryPriceType();
			NaviLatLng endLatLng = new NaviLatLng(JYMathDoubleUtils.str2Double(shoplat),JYMathDoubleUtils.str2Double(shoplng));
			NaviLatLng startLatLng = new NaviLatLng(JYMathDoubleUtils.str2Double(lat), JYMathDoubleUtils.str2Double(lng));
			double length=0.0;
			try{
			   // If the distance calculation throws, the exception is dropped and length stays
			   // 0.0.
			   length= DoubleUtil.changeDouble1(DistributionUtils.getDistance(endLatLng, startLatLng));//用户与店铺的距离

			}catch (Exception e){

			}
			if(!TextUtils.isEmpty(shopDeliveryPriceTypeStr)){
				if(shopDeliveryPriceTypeStr.equals("3")){
					// Starts from the price passed in the launching intent, 0 when absent, before
					// any over-distance charge replaces it.
					distancePrice=getIntent().getDoubleExtra(EXTRA_CODE.D_DISTANCE_PRICE,0);
					if(length>withinDistance){
						// The excess is rounded up to whole units: length 3.4 and withinDistance 2
						// give over 2; with fixedCost "5" and oneKmCost 1.5 the price is 5 + 2 ×
						// 1.5 = 8.
						Double over = Math.ceil(JYMathDoubleUtils.sub(length,withinDistance));

						distancePrice=JYMathDoubleUtils.add(JYMathDoubleUtils.str2Double(fixedCost),JYMathDoubleUtils.mul(over,oneKmCost));

					}

				}
			}

			// The tabs are rebuilt in both branches so the children always get the current
			// distancePrice.
			tabhostInit();

		}else{
			tabhostInit();
		}
	}


	/**
	 * 取消收藏
	 */
	private void getLikeDel(){
		ApiMineActions.getUserShopLikeDelete(shopId+"", new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Gson gson = new Gson();

				CommonRequestResultBean bean = gson.fromJson(responseInfo.result, CommonRequestResultBean.class);
				// On success the star reverts to unliked and events 3 and 69 are posted; any other
				// status shows the server's error text.
				if(1 ==bean.getStatus()){
					ToastUtil.showToast(ShopActivityV2.this,com.eltalin.common.R.string.Have_been_cancelled);
					isLike="0";
					EventBus.getDefault().post(new CommonEvent(3));
					iv_main_right.setImageDrawable(getResources().getDrawable(R.drawable.icon_nav_star));
					EventBus.getDefault().post(new CommonEvent(69));
				}else{
					ToastUtil.showToast(ShopActivityV2.this, bean.getError());
				}
			}

			@Override
			public void onFailure(HttpException e, String s) {
				ToastUtil.showToast(ShopActivityV2.this, com.eltalin.common.R.string.Network_connection_error);


			}
		});

	}

	/**
	 * 添加收藏
	 */
	private void getLikeAdd(){
		ApiMineActions.getUserShopLikeAdd(shopId+"", new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				DebugUtils.print("添加收藏"+responseInfo.result.toString());
				Gson gson = new Gson();
				CommonRequestResultBean bean = gson.fromJson(responseInfo.result, CommonRequestResultBean.class);
				// On success the star shows as liked and event 69 is posted; any other status
				// shows the server's error text.
				if(1 ==bean.getStatus()){
					isLike="1";
					ToastUtil.showToast(ShopActivityV2.this,com.eltalin.common.R.string.Add_success);
					iv_main_right.setImageDrawable(getResources().getDrawable(R.drawable.icon_nav_star_checked));
					EventBus.getDefault().post(new CommonEvent(69));
				}else{
					ToastUtil.showToast(ShopActivityV2.this, bean.getError());
				}
			}

			@Override
			public void onFailure(HttpException e, String s) {
				ToastUtil.showToast(ShopActivityV2.this, com.eltalin.common.R.string.Network_connection_error);


			}
		});

	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);

		return true;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Key 11 carries a newly chosen address; the range is checked against it and the delivery
	 * price and tabs are built again, replacing the tabs in the host.
	 */
	public void onEventMainThread(CommonEvent event) {
		switch (event.getKey()) {
			case 11:
				// Key 11 must carry an AddressListBean.DataBean, or the cast throws.
				AddressListBean.DataBean addressBean=(AddressListBean.DataBean) event.getObj();
				String lat = addressBean.getLat()+"";
				String lng = addressBean.getLng()+"";
				// isOverRange updates the notice for the new point; juli then prices delivery from
				// the same coordinates and rebuilds the tabs.
				isOverRange(lat, lng);
				juli(lat, lng);
				break;
			default:
				break;
		}



	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The back key is consumed here; onBackPressed runs and finish is also called.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed();
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * 本activity内的参数
	 */
	public class EXTRA_CODE {

		/**
		 * 跳转到此界面携带的 id
		 */
		public static final String S_SHOP_ID = "shopId";

		/**
		 * Read as a double in juli and passed to both tabs under this key.
		 */
		public static final String D_DISTANCE_PRICE = "distancePrice";

	}
}
