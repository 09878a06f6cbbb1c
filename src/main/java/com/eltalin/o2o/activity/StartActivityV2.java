/*
 * Runs the launch screen. On first install it shows an agreement popup: confirm starts the flow
 * and cancel closes the activity. On later launches the flow starts at once. The flow checks six
 * runtime permissions, then whether location is on, then goMain shows the first stored
 * advertisement with a five-second countdown and a skip control before openMainPage routes to the
 * main screen or the city list. The permission and location settings screens return through
 * onActivityResult, which re-enters the same checks, and hasOpenMain keeps goMain from running
 * twice when several paths reach it.
 */
package com.eltalin.o2o.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.bumptech.glide.Glide;
import com.melladex.yunsong.R;
import com.common.utils.ValidateUtil;
import com.common.view.AgreementPop;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.api.ApiMineActions;
import com.eltalin.baidushenghuo.appConfig.MyApplication;
import com.eltalin.baidushenghuo.bean.AdvertisementTabelBean;
import com.eltalin.baidushenghuo.bean.GameRuleBean;
import com.eltalin.baidushenghuo.bean.min.RichTextBean;
import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarBean;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.StringUtils;
import com.eltalin.baidushenghuo.utils.SysDBUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.common.base.BaseActivity;
import com.eltalin.o2o.common.SysSettingUtils;
import com.eltalin.o2o.utils.CitySelectUtils;
import com.eltalin.o2o.utils.LoginUtils;
import com.eltalin.o2o.utils.WebViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动页----自定义布局
 *
 */
public class StartActivityV2 extends BaseActivity{

	/**
	 * Seconds left on the ad countdown. Each run of runnable subtracts one and shows it, so the
	 * first tick after one second displays 4s and the fifth, at 0, opens the main page.
	 */
	private int recLen = 5;
	private ImageView iv_main;// 主页广告
	private View view;
	private RelativeLayout rl_tmp,rl_iv_main;
	private LinearLayout ll_skip;
	private TextView tv_time;
	/**
	 * Matched in onRequestPermissionsResult; SETTING_REQUESTCODE is matched in onActivityResult.
	 */
	private static final int PERMISSON_REQUESTCODE = 0;
	private static final int SETTING_REQUESTCODE = 1;
	/**
	 * Counts the permissions that findDeniedPermissions finds granted. Once it equals the length
	 * of needPermissions, isNeedCheck is cleared and onResume stops checking.
	 */
	private int permissionsCount = 0;//权限的个数
	private String[] needPermissions = {//所需要的权限
			Manifest.permission.ACCESS_COARSE_LOCATION,
			Manifest.permission.ACCESS_FINE_LOCATION,
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.READ_PHONE_STATE,
			Manifest.permission.CAMERA};
	/**
	 * Gates the permission check in initData, the agreement confirm and onResume. It is cleared
	 * when every permission is counted as granted or after a denial.
	 */
	private boolean isNeedCheck = true;//是否需要检查权限
	/**
	 * Request code for the location settings screen; onActivityResult reruns openGPSSettings when
	 * that screen returns.
	 */
	private int GPS_REQUEST_CODE = 10;
	/**
	 * Saved city and address, read in onCreate and handed to the main screen. An empty city sends
	 * the user to the city list instead.
	 */
	private String city = "";
	private String address = "";
	private AMapLocationClient mLocationClient;
	private AgreementPop agreementPop;
	private SharePreferenceUtils sharePreferenceUtils;
	private String richText = "";
	/**
	 * Read once in onCreate and never updated here. After setView marks the app installed on first
	 * launch, this instance still sees false, so onResume skips its permission check.
	 */
	private boolean isInstall = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start_v2);
		sharePreferenceUtils = new SharePreferenceUtils(this);
		isInstall = SharePreferenceMethodUtils.getIsInstalled();
		// initView must run before initData, because initData may call setView, which attaches a
		// listener to ll_skip.
		initView();
		initData();
		SysSettingUtils.getSettingMobile(this);
		city = sharePreferenceUtils.getString("userSelectedCity","");
		address = sharePreferenceUtils.getString("userSelectedAddress","");
		// The location client is owned by the application object and may be null, in which case
		// location is not started.
		mLocationClient = ((MyApplication) getApplication()).mLocationClient;
		if (mLocationClient != null) {
			mLocationClient.startLocation();
		}
		ShopCarBean shopCarBean = new ShopCarBean();
		shopCarBean.setMarkId(-1);
		SysDBUtils.testDBTable(shopCarBean,ShopCarBean.class);
		GameRuleBean gameRuleBean = new GameRuleBean();
		gameRuleBean.setMarkId(-1);
		SysDBUtils.testDBTable(gameRuleBean,GameRuleBean.class);
        // Failures while setting the translucent window flags are ignored, so the splash still
        // opens.
        try {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }catch (Exception e){
        }
	}
/**
 * 进入程序
 */
	private void setView() {
		// First install only: clears the message list and shop goods, then stores the installed
		// flag so later launches skip both this block and the agreement popup.
		if(!isInstall){
			//清理临时缓存
			clearChach();
			SysDBUtils.getInstance().dropShopGoods();
			SharePreferenceMethodUtils.putIsInstalled(true);
		}
		ll_skip.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Removing the pending countdown tick stops runnable from calling openMainPage a
				// second time.
				handler.removeCallbacks(runnable);
				openMainPage();
			}
		});
	}

	@Override
	public void initView() {
		rl_tmp = (RelativeLayout) findViewById(R.id.rl_tmp);
		rl_iv_main = (RelativeLayout) findViewById(R.id.rl_iv_main);
		ll_skip = (LinearLayout) findViewById(R.id.ll_skip);
		tv_time = (TextView) findViewById(R.id.tv_time);
		iv_main = (ImageView) findViewById(R.id.iv_main);
		// When the stored style flag is "1", the splash image is cropped to fill its view.
		if("1".equals(SharePreferenceMethodUtils.getIsUseHanmeiStyle())){//启动页图片裁剪铺满
			iv_main.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
	}

	/**
	 * 首次安装显示协议弹窗，否则直接进入
	 */
	@Override
	public void initData(){
		if(!isInstall){
			agreementPop = new AgreementPop(this);
			agreementPop.show();
			initPopClick();
		}else {
			setView();
			if (isNeedCheck) {//需要检查权限
				checkPermissions(needPermissions);
			}
		}
	}

	private void initPopClick(){
		if(agreementPop != null){
			// Confirm runs the same setView and permission check that initData runs on later
			// launches. Cancel closes the activity without storing the installed flag, so the
			// popup returns on the next launch.
			agreementPop.setOnPopConfirmListener(
					new AgreementPop.OnConfirmClickListener() {
						@Override
						public void onClick() {
							setView();
							if (isNeedCheck) {//需要检查权限
								checkPermissions(needPermissions);
							}
						}
					});

			agreementPop.setOnPopCancelListener(
					new AgreementPop.OnCancelClickListener() {
						@Override
						public void onClick() {
							finish();
						}
					});
			agreementPop.setOnPolicyClickListener(
					new AgreementPop.OnPolicyClickListener() {
						@Override
						public void onClick() {
							// The policy link requests rich-text type 4 and the service link type
							// 5, both with the customer code from resources.
							getRichText(4);
						}
					});
			agreementPop.setOnServiceClickListener(
					new AgreementPop.OnServiceClickListener() {
						@Override
						public void onClick() {
							getRichText(5);
						}
					});
		}
	}

	/**
	 * 获取服务协议、隐私政策
	 */
	private void getRichText(int type){
		ApiMineActions.getRichText(""+type, getResources().getString(R.string.sysCustomer),new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Gson gson = new Gson();
				RichTextBean bean = gson.fromJson(responseInfo.result, RichTextBean.class);
				// Only a status of 1 is handled. The first data entry opens in a local web view
				// when it has both content and a title, and an empty data list shows a toast.
				// Other statuses and network failures do nothing.
				if(1 == bean.getStatus()){
					if(bean.getData()!= null && bean.getData().size() > 0){
						if(bean.getData().get(0) != null && ValidateUtil.isNotNull(bean.getData().get(0).getDetailContent()) && ValidateUtil.isNotNull(bean.getData().get(0).getTitle())){
							richText =  bean.getData().get(0).getDetailContent();
							WebViewUtils.openLocalWebView(mContext,richText,bean.getData().get(0).getTitle(),"","richText");
						}
					}else {
						ToastUtil.showToast(mContext,getResources().getString(R.string.No_agreement));
					}
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {

			}
		});
	}


	Handler handler = new Handler();
	/**
	 * Posted one second after goMain shows an ad, it reposts itself every second until recLen
	 * reaches 0.
	 */
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			recLen--;
			tv_time.setText(recLen + "s");
			if (recLen == 0) {
				openMainPage();
			} else {
				handler.postDelayed(this, 1000);
			}
		}
	};

	/**
	 * Set on the first goMain call; later calls from repeated permission or location paths return
	 * without reloading the ad or restarting the countdown.
	 */
	private boolean hasOpenMain = false;


	private void goMain() {
		if (!hasOpenMain) {
			hasOpenMain = true;
			rl_iv_main.setVisibility(View.VISIBLE);

			List<AdvertisementTabelBean> advertisementBeanList = new ArrayList<>();
			// Only the first stored advertisement is used. Without one, or if loading it throws,
			// the splash goes straight to openMainPage.
			advertisementBeanList = SysDBUtils.getInstance().getAdvertisementBean();

			if(ValidateUtil.isAbsList(advertisementBeanList) && advertisementBeanList.get(0) != null){
				try {
					// A failed image load shows the bundled guide image instead.
					Glide.with(mContext).load(advertisementBeanList.get(0).getImageUrl())
							.error(R.drawable.guidepage)
							.into(iv_main);
					final List<AdvertisementTabelBean> finalAdvertisementBeanList = advertisementBeanList;
					iv_main.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The tap opens the link only when isLink and linkType are both 1. It
							// stops the countdown first, so the countdown does not open the main
							// page while the web view is shown.
							if(finalAdvertisementBeanList.get(0).getIsLink() == 1
									&& finalAdvertisementBeanList.get(0).getLinkType() == 1){
								handler.removeCallbacks(runnable);
								WebViewUtils.openNetWebView(mContext,
										finalAdvertisementBeanList.get(0).getLink(),
										finalAdvertisementBeanList.get(0).getDescs(),
										"start");
							}
						}
					});

					// The skip control becomes visible only here, so it appears only while an ad
					// countdown runs.
					handler.postDelayed(runnable, 1000);
					ll_skip.setVisibility(View.VISIBLE);
				}catch (Exception e){
					openMainPage();
				}
			}else {
				openMainPage();
			}
		}
	}

	/**
	 * 打开首页
	 */
	private void openMainPage() {
		// The routing runs 100 ms later on a new handler, and every branch finishes this activity
		// after starting the next screen.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// With the international flag "1" (in any case), the main screen opens even when
				// no city is saved. Otherwise an empty city opens the city list tagged "start".
				if ("1".equalsIgnoreCase(SharePreferenceMethodUtils.getIsShowInternational())){
					//国际版跳转
					LoginUtils.gotoMain(StartActivityV2.this, city, address);
					finish();
				}else {
					if (!StringUtils.isEmpty(city)) {
						LoginUtils.gotoMain(StartActivityV2.this, city, address);
						finish();
					} else {
						CitySelectUtils.gotoCityList(StartActivityV2.this,"start");
						finish();
					}
				}
			}
		}, 100);
	}

	private void clearChach() {
		try {
			SysDBUtils.getInstance().clearMessageList();//清除消息
		}catch (Exception e){
		}
	}


	@Override
	protected void onResume() {
		super.onResume();
		// Re-checks when the activity resumes, but only on launches after the first install and
		// only while isNeedCheck is set.
		if(isNeedCheck && isInstall){
			checkPermissions(needPermissions);
		}
	}

	private void checkPermissions(String... permissions) {
		List<String> needRequestPermissonList = findDeniedPermissions(permissions);
		// Any missing permissions are requested together with PERMISSON_REQUESTCODE. With none
		// missing, the flow moves on to the location check.
		if (null != needRequestPermissonList && needRequestPermissonList.size() > 0) {
			ActivityCompat.requestPermissions(this, needRequestPermissonList.toArray(new String[needRequestPermissonList.size()]), PERMISSON_REQUESTCODE);
		}else {
			openGPSSettings();
		}
	}

	/**
	 * 获取权限集中需要申请权限的列表
	 * @param permissions
	 * @return
	 */
	private List<String> findDeniedPermissions(String[] permissions) {
		List<String> needRequestPermissonList = new ArrayList<String>();
		for (String perm : permissions) {
			// A permission is requested again if it is not granted or if a rationale should be
			// shown. For example, with all six granted and no earlier calls, the list is empty and
			// the count reaches 6, which clears isNeedCheck.
			if (ContextCompat.checkSelfPermission(this,perm) != PackageManager.PERMISSION_GRANTED
					|| ActivityCompat.shouldShowRequestPermissionRationale(this,perm)) {
				needRequestPermissonList.add(perm);
			}else {
				permissionsCount++;
			}
		}
		if(permissionsCount == needPermissions.length){
			isNeedCheck =false;
		}
		return needRequestPermissonList;
	}

	/**
	 *检测是否所有的权限都已经授权
	 * @param grantResults
	 * @return
	 */
	private boolean verifyPermissions(int[] grantResults) {
		// An empty results array returns true, so the flow proceeds as if everything were granted.
		for (int result : grantResults) {
			if (result != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}


	@Override
	public void onRequestPermissionsResult(int requestCode,String[] permissions, int[] paramArrayOfInt) {
		if (requestCode == PERMISSON_REQUESTCODE) {
			// On any denial the explanation dialog is shown and isNeedCheck is cleared so onResume
			// does not request again; otherwise the location check follows.
			if (!verifyPermissions(paramArrayOfInt)) {
				showMissingPermissionDialog();
				isNeedCheck = false;
			}else {
				openGPSSettings();
			}
		}
	}


	/**
	 * 显示提示对话框
	 */
	private void showMissingPermissionDialog() {
		// The dialog cannot be cancelled, so the user must choose. Cancel continues to the
		// location check without the permissions, and settings opens the app details screen.
		AlertDialog.Builder builder = new AlertDialog.Builder(StartActivityV2.this);
		builder.setTitle(com.eltalin.common.R.string.notifyTitle);
		builder.setMessage(com.eltalin.common.R.string.notifyMsg);
		// 拒绝
		builder.setNegativeButton(com.eltalin.common.R.string.cancel,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						openGPSSettings();
					}
				});
		// 启动应用程序设置
		builder.setPositiveButton(com.eltalin.common.R.string.setting,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						startAppSettings();
					}
				});
		builder.setCancelable(false);
		builder.show();
	}
	/**
	 *启动应用的设置
	 */
	private void startAppSettings() {
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		intent.setData(Uri.parse("package:" + getPackageName()));
		// The result comes back to onActivityResult with SETTING_REQUESTCODE, which runs
		// checkPermissions again.
		startActivityForResult(intent, SETTING_REQUESTCODE);
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the splash instead of running default handling and stops the countdown.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handler.removeCallbacks(runnable);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		//跳转权限设置界面获取结果
		if(requestCode==SETTING_REQUESTCODE){
			// Rechecking may request the still-missing permissions again or, if all are granted,
			// continue to the location check.
			checkPermissions(needPermissions);
		}
		//跳转GPS 设置界面获取结果
		if (requestCode == GPS_REQUEST_CODE) {
			// Rerunning the check shows the location dialog again until a provider is on or the
			// user chooses cancel.
			openGPSSettings();
		}
	}

	/**
	 * GPS或网络定位是否已打开
	 */
	private boolean checkGPSIsOpen() {
		boolean isOpen;
		LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
		// Either the GPS or the network provider being enabled counts as open.
		isOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		return isOpen;
	}
	/**
	 * 跳转GPS设置
	 */
	private void openGPSSettings() {
		// In the dialog, cancel continues into goMain without location, while settings waits for
		// onActivityResult with GPS_REQUEST_CODE.
		if (checkGPSIsOpen()) {
			//进入
			goMain();
		} else {
			//没有打开则弹出对话框
			new AlertDialog.Builder(this)
					.setTitle(com.eltalin.common.R.string.notifyTitle)
					.setMessage(com.eltalin.common.R.string.gpsNotifyMsg)
					// 拒绝
					.setNegativeButton(com.eltalin.common.R.string.cancel,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									goMain();
								}
							})

					.setPositiveButton(com.eltalin.common.R.string.setting,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									//跳转到手机原生设置页面
									Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
									startActivityForResult(intent, GPS_REQUEST_CODE);
								}
							})

					.setCancelable(false)
					.show();
		}
	}
}
