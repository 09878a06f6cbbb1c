/*
 * Loads a shop's licence image URLs from the server and shows each one in a fixed ImageView slot.
 * initView builds the images array. initData reads the shop id, requests the licences and, on
 * status 1, uses Glide to load each URL into the slot with the same index. A failed request shows
 * a generic toast; any status other than 1 shows the server's error text.
 */
package com.eltalin.baidushenghuo.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.bean.LincenseBean;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.common.base.BaseActivity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.melladex.yunsong.R;

/**
 * A shop's licences (business, food, health, ID card, health certificate), opened from the shop
 * detail pages with the shop id as a Long extra "shopId".
 */
public class ShopLicenseActivity extends BaseActivity {

	private TextView tv_back;
	private TextView tv_main_title;
	private ImageView[] images;
	private Long shopId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_license);
		initView();
		initData();
	}

	@Override
	public void initView() {
		tv_back = (TextView) findViewById(R.id.tv_back);
		tv_main_title = (TextView) findViewById(R.id.tv_main_title);
		tv_main_title.setText("商家资质");
		tv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Slot i later receives urls[i] in initData. This array and that urls array must therefore
		// list the seven licences in the same order and have the same length, or images land in
		// the wrong slots or the loop runs past urls.
		images = new ImageView[]{(ImageView) findViewById(R.id.buzzLicImageUrl), (ImageView) findViewById(R.id.foodLicImageUrl),
				(ImageView) findViewById(R.id.healthLicImageUrl), (ImageView) findViewById(R.id.IDCardAImageUrl),
				(ImageView) findViewById(R.id.IDCardBImageUrl), (ImageView) findViewById(R.id.IDCardHImageUrl),
				(ImageView) findViewById(R.id.iv_health_cert)};
	}

	@Override
	public void initData() {
		// A missing extra gives 0L, which is still sent to the server as the string "0".
		shopId = getIntent().getLongExtra("shopId", 0L);
		ApiHomeActions.getShopLicense(shopId + "", new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LincenseBean bean = new Gson().fromJson(responseInfo.result, LincenseBean.class);
				// Status 1 with a null info leaves every slot unchanged and shows no message. Only
				// a status other than 1 shows the server's error.
				if (1 == bean.getStatus()) {
					if (bean.getInfo() != null) {
						LincenseBean.InfoBean info = bean.getInfo();
						String[] urls = {info.getBuzzLicImageUrl(), info.getFoodLicImageUrl(), info.getHealthLicImageUrl(),
								info.getIDCardAImageUrl(), info.getIDCardBImageUrl(), info.getIDCardHImageUrl(), info.getHealthCertImageUrl()};
						for (int i = 0; i < images.length; i++) {
							// Each slot loads on its own. When a URL fails to load, that slot
							// alone shows icon_no_pic.
							Glide.with(mContext).load(urls[i]).error(R.drawable.icon_no_pic).into(images[i]);
						}
					}
				} else {
					ToastUtil.showToast(mContext, bean.getError());
				}
			}

			@Override
			public void onFailure(HttpException e, String s) {
				ToastUtil.showToast(mContext, "获取商家资质失败,请重试");
			}
		});
	}
}
