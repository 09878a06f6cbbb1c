/*
 * Holds the WeChat app id, merchant number and API key as string constants.
 */
package com.melladex.yunsong.alipay.wx;

public class WeiXinConfig {

	public static final String APP_ID = "YOUR_WX_APP_ID";

	// 商户号
	public static final String MCH_ID = "YOUR_WX_MCH_ID";

	// 密钥
	public static final String API_KEY = "YOUR_WX_API_KEY";
}
