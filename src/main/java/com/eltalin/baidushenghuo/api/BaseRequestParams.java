/*
 * Builds the form parameters that every API request starts from: the stored access token, the
 * language, an app key from resources and a JSON description of the device. A new instance is made
 * per request, so each call reads current preference values. Callers then extend the RequestParams
 * that getParams returns.
 */
package com.eltalin.baidushenghuo.api;

import com.google.gson.Gson;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.appConfig.MyApplication;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.common.bean.DevInfoBean;
import com.eltalin.common.utils.NetInfoUtils;
import com.eltalin.common.utils.ROM;
import com.eltalin.common.utils.SystemInfoUtils;
import com.lidroid.xutils.http.RequestParams;

public class BaseRequestParams {
	private RequestParams params;
	public RequestParams getParams() {
		return params;
	}

	public BaseRequestParams() {
		params=new RequestParams();
		SharePreferenceUtils sharePreferenceUtils=new SharePreferenceUtils(MyApplication.getInstance());
		params.addBodyParameter("token", sharePreferenceUtils.getString("access_token",""));
		params.addBodyParameter("lang", sharePreferenceUtils.getString("sameLanguage","cn"));
		params.addBodyParameter("sysAppKey",MyApplication.getInstance().getResources().getString(R.string.sysCustomer));
		String devInfoJson = getDevInfoJson();
		params.addBodyParameter("devJson",devInfoJson );
	}
	private String getDevInfoJson() {
		//      devType
//		设备类型，即厂商和型号，如“vivoX7”。数据类型：字符串，长度不超过50。
//      devNet
//		网络类型。数据类型：数字。取值范围：0，未知；1，wifi；2，移动网络；3，其他。
//      devVersion
//		设备系统版本号。数据类型：字符串，长度不超过50。示例值“android7.0"、”iphone8.1“。
//      devPageStatus
//		屏幕状态。数据类型：数字。取值范围：0，未锁屏；1，锁屏或黑屏；-1，未知状态。
//      devOsVersion
//		设备OS版本信息，或者设备型号+OS版本信息。。数据类型：字符串，长度不超过50。
//      devExtra
//		预留字段
		int devNet=-1;
		// Any network state above 1 is reported as 1 and everything else as 2, so the -1 start
		// value is always replaced; a state of 1, for example, gives devNet 2.
		if (NetInfoUtils.getNetworkState(MyApplication.getInstance())> 1) {
			devNet=1;
		}else {
			devNet=2;
		}
		SystemInfoUtils.getDeviceBrand();
		String deviceModel = SystemInfoUtils.getSystemModel();
		String phoneVersion = SystemInfoUtils.getSystemVersion();//安卓系统版本号
		String romName = ROM.getName();
		String romVersion = ROM.getVersion();

		DevInfoBean devInfoBean = new DevInfoBean();
		devInfoBean.setDevType(deviceModel);
		devInfoBean.setDevNet(devNet);
		devInfoBean.setDevVersion("android"+phoneVersion);
		devInfoBean.setDevPageStatus(-1);
		devInfoBean.setDevExtra("");
		// Uses the ROM name alone when its version contains "unknown"; otherwise name and version
		// are joined with no separator, e.g. name X and version 1.2 give "X1.2".
		if (romVersion.contains("unknown")) {
			devInfoBean.setDevOsVersion(romName);
		}else{
			devInfoBean.setDevOsVersion(romName+romVersion);
		}
		Gson gson = new Gson();
		return gson.toJson(devInfoBean);
	}
}
