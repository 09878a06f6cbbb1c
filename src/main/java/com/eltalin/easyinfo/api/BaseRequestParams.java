/*
 * Builds the common POST body that each request in EasyInfoApiActions starts from: a key read from
 * a string resource plus a JSON snapshot of the device. The constructor fills the RequestParams
 * once, and callers take it through getParams and append their own fields to that same object.
 */
package com.eltalin.easyinfo.api;

import android.content.Context;

import com.google.gson.Gson;
import com.eltalin.common.R;
import com.eltalin.common.bean.DevInfoBean;
import com.eltalin.common.utils.NetInfoUtils;
import com.eltalin.common.utils.ROM;
import com.eltalin.common.utils.SystemInfoUtils;
import com.lidroid.xutils.http.RequestParams;

public class BaseRequestParams {

	private RequestParams params = new RequestParams();

	public RequestParams getParams() {
		return params;
	}

	public BaseRequestParams(Context context) {
		params.addBodyParameter("sysApiKey", context.getResources().getString(R.string.sysCustomer));// 商户id
		String devInfoJson = getDevInfoJson(context);
		params.addBodyParameter("devJson", devInfoJson);
	}

	private String getDevInfoJson(Context context) {
		// Any network state above 1 is sent as 1; every other value, including 0 and negatives, is
		// sent as 2.
		int devNet = NetInfoUtils.getNetworkState(context.getApplicationContext()) > 1 ? 1 : 2;// 网络类型
		String devType = SystemInfoUtils.getDeviceBrand();
		devType = SystemInfoUtils.getSystemModel();// 手机型号
		String devVersion = SystemInfoUtils.getSystemVersion();// 版本号
		int devPageStatus = -1;// 页面标识，默认：-1
		String devOsVersion = ROM.getName();// 系统版本号
		String OsVersionName = ROM.getVersion();
		String devExtra = "";// 预留字段

		DevInfoBean mDevInfoBean = new DevInfoBean();
		mDevInfoBean.setDevType(devType);
		mDevInfoBean.setDevNet(devNet);
		mDevInfoBean.setDevVersion("android" + devVersion);
		mDevInfoBean.setDevPageStatus(devPageStatus);
		mDevInfoBean.setDevExtra(devExtra);
		// When the ROM version text contains "unknown", only the ROM name is sent; otherwise the
		// name and the version are joined with no separator.
		if (OsVersionName.contains("unknown")) {
			mDevInfoBean.setDevOsVersion(devOsVersion);
		} else {
			mDevInfoBean.setDevOsVersion(devOsVersion + OsVersionName);
		}
		Gson gson = new Gson();
		return gson.toJson(mDevInfoBean);
	}

}
