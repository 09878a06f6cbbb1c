/*
 * Wraps account, verification, password, profile, wallet, message and cloud-sender requests as
 * static methods. Each one posts to the given url through FinalHttp, in most cases with form
 * fields in AjaxParams, and reports back to the caller's Handler. Each callback parses the reply
 * into ResultBaseBean with GsonUtil and treats code "1" as success. It then sends one Message
 * whose what is a success or failure code for that method, and whose obj is the server's desc, a
 * parsed bean or a fixed error text. Login and QuickLogin also store the user through UserDBUtils
 * and then call getUserInfo, which reads that stored record back.
 */
package com.melladex.yunsong.api;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.melladex.yunsong.URLS;
import com.melladex.yunsong.bean.ApplyCloudSenderBean;
import com.melladex.yunsong.bean.BalanceDetailListBean;
import com.melladex.yunsong.bean.ContentBean;
import com.melladex.yunsong.bean.MsgListBean;
import com.melladex.yunsong.bean.ProtocolBean;
import com.melladex.yunsong.bean.ResultBaseBean;
import com.melladex.yunsong.bean.UserBean;
import com.melladex.yunsong.db.UserDBUtils;
import com.melladex.yunsong.util.FinalHttp;
import com.melladex.yunsong.util.GsonUtil;
import com.melladex.yunsong.util.LogUtil;
import com.melladex.yunsong.util.StringUtil;
import com.melladex.yunsong.util.UserUtil;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class UserApi {

	/**
	 * Shared by every callback in this class; each callback assigns it and sends it before
	 * returning, so the value is never read across callbacks.
	 */
	static Message msg_ = null;
	
	/**
	 * 登录
	 * @param handler
	 * @param mContext
	 * @param phone
	 * @param password
	 * @param url
	 */
	public static void login(final Handler handler,final Context mContext,String phone,String password,final String url){
		// Posts phone and password to url and answers on handler with what 1005 (obj is the server
		// desc) on success or 1006 (obj is an error text) on every failure path. The call returns
		// at once; the result arrives later through the callback.
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("phone", phone);
		params.put("password", password);
		LogUtil.showPrint("url:"+url);
		// The anonymous AjaxCallBack captures handler, mContext and url, which is why those
		// parameters are final.
		fh.post(url,params,new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				
				LogUtil.showPrint("login onSuccess:"+t);
				
				try {
					// The reply is expected to be a JSON envelope with code, desc and data; data
					// is parsed again below into the concrete bean.
					ResultBaseBean result = (ResultBaseBean)GsonUtil.getObject(t.toString(), ResultBaseBean.class);
					if(result!=null){
						// Only the exact string "1" counts as success; any other code sends 1006
						// carrying the server's desc. A missing code throws here and lands in the
						// catch, which sends 1006 with the fetch-failed text.
						if(result.getCode().equals("1")){
							//成功
							UserBean user = (UserBean)GsonUtil.getObject(result.getData(), UserBean.class);
							if(user!=null){
								// A null or empty header is normalized to "" before the user is
								// saved, so readers of the stored record see an empty string, not
								// null.
								if(StringUtil.isNullOrEmpty(user.getHeader())){
									user.setHeader("");
								}
								// Marks a password login: quick-login false and login state true.
								// getUserInfo later copies these two flags from the stored record,
								// so they survive the profile refresh.
								user.setIs_quick_login(false);
								user.setLogin_state(true);
								// Saves the user with the flag true; getUserInfo saves with false.
								// The record must exist here before getUserInfo runs, because
								// getUserInfo reads it back.
								new UserDBUtils(mContext).userCreateUpdate(true, user);
								
								// Runs only after the user has been saved, so it is called with
								// the new login already in storage.
								UserUtil.inintJiPush(mContext);
								
								// Starts a second, separate request on the same handler. Besides
								// 1005 from this callback, the caller also receives 1094 with a
								// UserBean or 1095 with an error text when the profile request
								// completes.
								UserApi.getUserInfo(handler, mContext, user.getId()+"", URLS.GET_USER_INFO);
								
								// On success obj carries the server desc, not the user; the
								// UserBean reaches the handler only through the 1094 message from
								// getUserInfo.
								msg_ = handler.obtainMessage(1005, result.getDesc());
							}else{
								msg_ = handler.obtainMessage(1006, "抱歉，解析失败，我们仍需努力。");
							}
							
						}else{
							//失败
							msg_ = handler.obtainMessage(1006, result.getDesc());
						}
					}else{
						msg_ = handler.obtainMessage(1006, "抱歉，解析失败，我们仍需努力。");
					}
				} catch (Exception e) {
					// Any exception in parsing or saving, including a save failure after the
					// profile request has already been started, ends here and reports 1006.
					e.printStackTrace();
					
					msg_ = handler.obtainMessage(1006, "抱歉，获取失败，我们仍需努力。");
				}
				// Exactly one of the branches above assigns msg_, so every path through onSuccess
				// sends one message.
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				
				LogUtil.showPrint("onFailure:errorNo="+errorNo+" strMsg="+strMsg+" url="+url);
				// Network or HTTP failures send the same 1006 code as parse failures; errorNo and
				// strMsg appear only in the log and never reach the handler.
				msg_ = handler.obtainMessage(1006, "抱歉，解析失败，我们仍需努力。");
				msg_.sendToTarget();
			}

		});
	}
	
	/**
	 * 快速登录
	 * @param handler
	 * @param mContext
	 * @param phone
	 * @param captcha
	 * @param url
	 */
	public static void QuickLogin(final Handler handler,final Context mContext,String phone,String captcha,final String url){
		// Same flow as login but with phone and captcha, answering with what 10083 on success and
		// 10084 on failure. It also saves the user and chains getUserInfo.
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("phone", phone);
		params.put("captcha", captcha);
		LogUtil.showPrint("url:"+url+"&"+params);
		fh.post(url,params,new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				
				LogUtil.showPrint("quickLogin onSuccess:"+t);
				
				try {
					ResultBaseBean result = (ResultBaseBean)GsonUtil.getObject(t.toString(), ResultBaseBean.class);
					if(result!=null){
						if(result.getCode().equals("1")){
							//成功
							
							UserBean user = (UserBean)GsonUtil.getObject(result.getData(), UserBean.class);
							if(user!=null){
								if(StringUtil.isNullOrEmpty(user.getHeader())){
									user.setHeader("");
								}
								// Unlike login, a quick login stores quick-login true and login
								// state false. getUserInfo keeps these values when it later
								// rewrites the record.
								user.setIs_quick_login(true);
								user.setLogin_state(false);
								new UserDBUtils(mContext).userCreateUpdate(true, user);
								
								UserUtil.inintJiPush(mContext);
								
								UserApi.getUserInfo(handler, mContext, user.getId()+"", URLS.GET_USER_INFO);
								
								// obj is the server desc; as with login, the UserBean itself
								// arrives later through getUserInfo's 1094 message.
								msg_ = handler.obtainMessage(10083, result.getDesc());
							}else{
								msg_ = handler.obtainMessage(10084, "抱歉，解析失败，我们仍需努力。");
							}
							
						}else{
							//失败
							msg_ = handler.obtainMessage(10084, result.getDesc());
						}
					}else{
						msg_ = handler.obtainMessage(10084, "抱歉，解析失败，我们仍需努力。");
					}
				} catch (Exception e) {
					e.printStackTrace();
					
					msg_ = handler.obtainMessage(10084, "抱歉，获取失败，我们仍需努力。");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				
				LogUtil.showPrint("onFailure:errorNo="+errorNo+" strMsg="+strMsg+" url="+url);
				// The failure text here is the no-data text, unlike login's onFailure, which uses
				// the parse-failed text; callers that compare texts must allow for both.
				msg_ = handler.obtainMessage(10084, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}

		});
	}

	/**
	 * 获取验证码
	 * @param handler
	 * @param mContext
	 * @param phone
	 * @param type
	 * @param url
	 */
	public static void getVerification(final Handler handler,final Context mContext,String phone,String type,final String url){
		// Posts phone and type to request a verification code and reports 1001 with the server
		// desc on success or 1002 otherwise. No data is parsed from the reply.
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("phone", phone);
		params.put("type", type);
		LogUtil.showPrint("url:"+url+"&"+params);
		fh.post(url,params,new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				
				LogUtil.showPrint("onSuccess:"+t);
				
				try {
					ResultBaseBean result = (ResultBaseBean)GsonUtil.getObject(t.toString(), ResultBaseBean.class);
					if(result!=null){
						// Success depends only on the envelope code; any data in the reply is
						// ignored.
						if(result.getCode().equals("1")){
							//成功
							
							msg_ = handler.obtainMessage(1001, result.getDesc());
							
						}else{
							//失败
							msg_ = handler.obtainMessage(1002, result.getDesc());
						}
					}else{
						// A reply that GsonUtil cannot turn into an envelope is reported with the
						// no-data text, not the parse-failed text used by login.
						msg_ = handler.obtainMessage(1002, "暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					
					msg_ = handler.obtainMessage(1002, "抱歉，获取失败，我们仍需努力。");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				
				LogUtil.showPrint("onFailure:errorNo="+errorNo+" strMsg="+strMsg+" url="+url);
				
				msg_ = handler.obtainMessage(1002, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}

		});
	}

	/**
	 * 注册
	 * @param handler
	 * @param mContext
	 * @param phone
	 * @param password
	 * @param captcha
	 * @param url
	 */
	public static void register(final Handler handler,final Context mContext,String phone,String password,String captcha,final String url){
		// Posts phone, password and captcha to register; reports 1003 on success or 1004
		// otherwise. Unlike login, it neither stores the user nor chains getUserInfo.
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("phone", phone);
		params.put("password", password);
		params.put("captcha", captcha);
		LogUtil.showPrint("url:"+url);
		fh.post(url,params,new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				
				LogUtil.showPrint("onSuccess:"+t);
				
				try {
					ResultBaseBean result = (ResultBaseBean)GsonUtil.getObject(t.toString(), ResultBaseBean.class);
					if(result!=null){
						if(result.getCode().equals("1")){
							//成功
							UserBean user = (UserBean)GsonUtil.getObject(result.getData(), UserBean.class);
							// The data is parsed into a UserBean only to confirm it is usable: a
							// null bean sends 1004 even when the server code was "1".
							if(user!=null){
								if(StringUtil.isNullOrEmpty(user.getHeader())){
									user.setHeader("");
								}
								
								// The parsed user is only logged; the message below carries the
								// desc, so the caller has to log in separately to get a stored
								// user.
								LogUtil.showPrint("userBean:"+user);
								msg_ = handler.obtainMessage(1003, result.getDesc());
							}else{
								msg_ = handler.obtainMessage(1004, "抱歉，解析失败，我们仍需努力。");
							}
							
						}else{
							//失败
							msg_ = handler.obtainMessage(1004, result.getDesc());
						}
					}else{
						msg_ = handler.obtainMessage(1004, "暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					
					msg_ = handler.obtainMessage(1004, "抱歉，获取失败，我们仍需努力。");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				
				LogUtil.showPrint("onFailure:errorNo="+errorNo+" strMsg="+strMsg+" url="+url);
				msg_ = handler.obtainMessage(1004, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}

		});
	}

	/**
	 * 验证码校验
	 * @param handler
	 * @param mContext
	 * @param phone
	 * @param captcha
	 * @param type
	 * @param url
	 */
	public static void checkVerificationCode(final Handler handler,final Context mContext,
			String phone,String captcha,String type,final String url){
		// Posts phone, captcha and type to check a verification code; reports 1007 with the server
		// desc on success or 1008 otherwise.
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("phone", phone);
		params.put("captcha", captcha);
		params.put("type", type);
		LogUtil.showPrint("url:"+url+"&"+params);
		fh.post(url,params,new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				
				LogUtil.showPrint("onSuccess:"+t);
				
				try {
					ResultBaseBean result = (ResultBaseBean)GsonUtil.getObject(t.toString(), ResultBaseBean.class);
					if(result!=null){
						// The result is decided by the server code alone; no local comparison of
						// the captcha is made here.
						if(result.getCode().equals("1")){
							//成功
							msg_ = handler.obtainMessage(1007, result.getDesc());
							
						}else{
							//失败
							msg_ = handler.obtainMessage(1008, result.getDesc());
						}
					}else{
						msg_ = handler.obtainMessage(1008, "暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					
					msg_ = handler.obtainMessage(1008, "抱歉，获取失败，我们仍需努力。");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				
				LogUtil.showPrint("onFailure:errorNo="+errorNo+" strMsg="+strMsg+" url="+url);
				msg_ = handler.obtainMessage(1008, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}

		});
	}
	
	/**
	 * 找回密码
	 * @param handler
	 * @param mContext
	 * @param phone
	 * @param password
	 * @param captcha
	 * @param url
	 */
	public static void findPwd(final Handler handler,final Context mContext,
			String phone,String password,String captcha,final String url){
		// Posts phone, the new password and captcha to reset the password; reports 1009 on success
		// or 1010 otherwise. Nothing in local storage is changed.
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("phone", phone);
		params.put("password", password);
		params.put("captcha", captcha);
		LogUtil.showPrint("url:"+url);
		fh.post(url,params,new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				
				LogUtil.showPrint("onSuccess:"+t);
				
				try {
					ResultBaseBean result = (ResultBaseBean)GsonUtil.getObject(t.toString(), ResultBaseBean.class);
					if(result!=null){
						if(result.getCode().equals("1")){
							//成功
							msg_ = handler.obtainMessage(1009, result.getDesc());
							
						}else{
							//失败
							msg_ = handler.obtainMessage(1010, result.getDesc());
						}
					}else{
						msg_ = handler.obtainMessage(1010, "暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					
					msg_ = handler.obtainMessage(1010, "抱歉，获取失败，我们仍需努力。");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				
				LogUtil.showPrint("onFailure:errorNo="+errorNo+" strMsg="+strMsg+" url="+url);
				msg_ = handler.obtainMessage(1010, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}

		});
	}
	
	/**
	 * 修改登录密码
	 * @param handler
	 * @param mContext
	 * @param phone
	 * @param oldPassword
	 * @param newPassword
	 * @param url
	 */
	public static void changePassword(final Handler handler,final Context mContext,
			String phone,String oldPassword,String newPassword,final String url){
		// Posts phone, oldPassword and newPassword; reports 1011 on success or 1012 otherwise. The
		// stored user record is left as it is.
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("phone", phone);
		params.put("oldPassword", oldPassword);
		params.put("newPassword", newPassword);
		fh.post(url,params,new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				// The url is logged only once the reply arrives, not before the request as in most
				// other methods, so a request that fails logs it only in onFailure.
				LogUtil.showPrint("url:"+url);
				LogUtil.showPrint("onSuccess:"+t);
				
				try {
					ResultBaseBean result = (ResultBaseBean)GsonUtil.getObject(t.toString(), ResultBaseBean.class);
					if(result!=null){
						if(result.getCode().equals("1")){
							//成功
							msg_ = handler.obtainMessage(1011, result.getDesc());
							
						}else{
							//失败
							msg_ = handler.obtainMessage(1012, result.getDesc());
						}
					}else{
						msg_ = handler.obtainMessage(1012, "暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					
					msg_ = handler.obtainMessage(1012, "抱歉，获取失败，我们仍需努力。");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				
				LogUtil.showPrint("onFailure:errorNo="+errorNo+" strMsg="+strMsg+" url="+url);
				msg_ = handler.obtainMessage(1012, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}

		});
	}

	/**
	 * 修改昵称或者头像    可将空的不设置值
	 * @param handler
	 * @param mContext
	 * @param id
	 * @param nickname
	 * @param header
	 * @param url
	 */
	public static void changeNicknameOrHeader(final Handler handler,final Context mContext,
			String id,String nickname,String header,final String url){
		// Posts the user id plus whichever of nickname and header is non-empty; reports 1028 on
		// success or 1029 otherwise. The local user record is not updated here.
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("id", id);
		// Empty or null values are left out of the form instead of being sent as blank fields, so
		// one call can change the nickname, the header or both.
		if(!StringUtil.isNullOrEmpty(nickname))
			params.put("nickname", nickname);
		if(!StringUtil.isNullOrEmpty(header))
			params.put("header", header);
		// This onSuccess does not log the raw reply, unlike the other methods in this class.
		LogUtil.showPrint("url:"+url+"?"+params);
		fh.post(url,params,new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				
				try {
					ResultBaseBean result = (ResultBaseBean)GsonUtil.getObject(t.toString(), ResultBaseBean.class);
					if(result!=null){
						if(result.getCode().equals("1")){
							//成功
							msg_ = handler.obtainMessage(1028, result.getDesc());
							
						}else{
							//失败
							msg_ = handler.obtainMessage(1029, result.getDesc());
						}
					}else{
						msg_ = handler.obtainMessage(1029, "暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					
					msg_ = handler.obtainMessage(1029, "抱歉，获取失败，我们仍需努力。");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				
				LogUtil.showPrint("onFailure:errorNo="+errorNo+" strMsg="+strMsg+" url="+url);
				msg_ = handler.obtainMessage(1029, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}

		});
	}

	/**
	 * 提交反馈意见
	 * @param handler
	 * @param mContext
	 * @param userId
	 * @param content
	 * @param url
	 */
	public static void submitFeedback(final Handler handler,final Context mContext,
			String userId,String content,final String url){
		// Posts userId and content as feedback; reports 1071 with the server desc on success or
		// 1072 otherwise.
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("userId", userId);
		params.put("content", content);
		LogUtil.showPrint("url:"+url+"&"+params);
		fh.post(url,params,new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				
				LogUtil.showPrint("onSuccess:"+t);
				
				try {
					ResultBaseBean result = (ResultBaseBean)GsonUtil.getObject(t.toString(), ResultBaseBean.class);
					if(result!=null){
						if(result.getCode().equals("1")){
							//成功
							
							msg_ = handler.obtainMessage(1071, result.getDesc());
							
						}else{
							//失败
							msg_ = handler.obtainMessage(1072, result.getDesc());
						}
					}else{
						msg_ = handler.obtainMessage(1072, "暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					
					msg_ = handler.obtainMessage(1072, "抱歉，获取失败，我们仍需努力。");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				
				LogUtil.showPrint("onFailure:errorNo="+errorNo+" strMsg="+strMsg+" url="+url);
				msg_ = handler.obtainMessage(1072, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}

		});
	}

	/**
	 * 设置支付密码
	 * @param handler
	 * @param mContext
	 * @param phone
	 * @param payPassword
	 * @param url
	 */
	public static void setPayPwd(final Handler handler,final Context mContext,
			String phone,String payPassword,final String url){
		// Posts phone and payPassword to set a payment password; reports 1077 on success or 1078
		// otherwise, always with a String as obj.
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("phone", phone);
		params.put("payPassword", payPassword);
		LogUtil.showPrint("url:"+url);
		fh.post(url,params,new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				
				LogUtil.showPrint("onSuccess:"+t);
				
				try {
					ResultBaseBean result = (ResultBaseBean)GsonUtil.getObject(t.toString(), ResultBaseBean.class);
					if(result!=null){
						if(result.getCode().equals("1")){
							//成功
							
							msg_ = handler.obtainMessage(1077, result.getDesc());
							
						}else{
							//失败
							msg_ = handler.obtainMessage(1078, result.getDesc());
						}
					}else{
						msg_ = handler.obtainMessage(1078, "暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					
					msg_ = handler.obtainMessage(1078, "抱歉，获取失败，我们仍需努力。");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				
				LogUtil.showPrint("onFailure:errorNo="+errorNo+" strMsg="+strMsg+" url="+url);
				msg_ = handler.obtainMessage(1078, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}

		});
	}

	/**
	 * 修改支付密码
	 * @param handler
	 * @param mContext
	 * @param phone
	 * @param oldPayPassword
	 * @param newPayPassword
	 * @param url
	 */
	public static void changePayPwd(final Handler handler,final Context mContext,
			String phone,String oldPayPassword,String newPayPassword,final String url){
		// Posts phone, oldPayPassword and newPayPassword; reports 1081 on success or 1082
		// otherwise. It follows the same envelope and message rules as setPayPwd.
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("phone", phone);
		params.put("oldPayPassword", oldPayPassword);
		params.put("newPayPassword", newPayPassword);
		LogUtil.showPrint("url:"+url);
		fh.post(url,params,new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				
				LogUtil.showPrint("onSuccess:"+t);
				
				try {
					ResultBaseBean result = (ResultBaseBean)GsonUtil.getObject(t.toString(), ResultBaseBean.class);
					if(result!=null){
						if(result.getCode().equals("1")){
							//成功
							
							msg_ = handler.obtainMessage(1081, result.getDesc());
							
						}else{
							//失败
							msg_ = handler.obtainMessage(1082, result.getDesc());
						}
					}else{
						msg_ = handler.obtainMessage(1082, "暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					
					msg_ = handler.obtainMessage(1082, "抱歉，获取失败，我们仍需努力。");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				
				LogUtil.showPrint("onFailure:errorNo="+errorNo+" strMsg="+strMsg+" url="+url);
				msg_ = handler.obtainMessage(1082, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}

		});
	}

	/**
	 * 获取用户信息
	 * @param handler
	 * @param mContext
	 * @param id
	 * @param url
	 */
	public static void getUserInfo(final Handler handler,final Context mContext,
			String id,final String url){
		// Posts the user id, and on success saves the returned profile locally and sends 1094 with
		// the UserBean; every failure sends 1095 with a String. Login and QuickLogin call this
		// right after storing a user.
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("id", id);
		LogUtil.showPrint("url:"+url+"&"+params);
		fh.post(url,params,new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				
				LogUtil.showPrint("getUserInfo onSuccess:"+t);
				
				try {
					ResultBaseBean result = (ResultBaseBean)GsonUtil.getObject(t.toString(), ResultBaseBean.class);
					if(result!=null){
						if(result.getCode().equals("1")){
							//成功
							
							UserBean user = (UserBean)GsonUtil.getObject(result.getData(), UserBean.class);
							if(user!=null){
								if(StringUtil.isNullOrEmpty(user.getHeader())){
									user.setHeader("");
								}
								
								// The profile from the server is merged with the stored record:
								// the quick-login and login-state flags come from storage, so a
								// refresh after QuickLogin keeps quick-login true and login state
								// false.
								UserBean newUser = new UserDBUtils(mContext).getDbUserData();
								user.setIs_quick_login(newUser.isIs_quick_login());
								user.setLogin_state(newUser.isLogin_state());
								
								// Saved with the flag false, unlike the true used when login and
								// QuickLogin first store the user.
								new UserDBUtils(mContext).userCreateUpdate(false, user);
								
								// Unlike most success messages here, obj is the parsed UserBean,
								// so handlers must cast it to UserBean for 1094 and to String for
								// 1095.
								msg_ = handler.obtainMessage(1094, user);
							}else{
								msg_ = handler.obtainMessage(1095, "抱歉，解析失败，我们仍需努力。");
							}
							
						}else{
							//失败
							msg_ = handler.obtainMessage(1095, result.getDesc());
						}
					}else{
						msg_ = handler.obtainMessage(1095, "抱歉，解析失败，我们仍需努力。");
					}
				} catch (Exception e) {
					e.printStackTrace();
					
					msg_ = handler.obtainMessage(1095, "抱歉，获取失败，我们仍需努力。");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				
				LogUtil.showPrint("onFailure:errorNo="+errorNo+" strMsg="+strMsg+" url="+url);
				
				msg_ = handler.obtainMessage(1095, "抱歉，解析失败，我们仍需努力。");
				msg_.sendToTarget();
			}

		});
	}

	/**
	 * 申请认证云送员
	 * 
	 * @param handler
	 * @param mContext
	 * @param userId
	 * @param university
	 * @param name
	 * @param idCard
	 * @param stuId
	 * @param phone
	 * @param image1
	 * @param image2
	 * @param image3
	 * @param locationId
	 * @param url
	 */
	public static void applyCloudSender(final Handler handler,final Context mContext,
			String userId,String university,String name,String idCard,
			String stuId,String phone,String image1,String image2,String image3,
			String locationId,final String url){
		// Posts the ten applicant fields, passing each value unchanged including the three image
		// values, and reports 1103 on success or 1104 otherwise.
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("userId", userId);
		params.put("university", university);
		params.put("name", name);
		params.put("idCard", idCard);
		params.put("stuId", stuId);
		params.put("phone", phone);
		params.put("image1", image1);
		params.put("image2", image2);
		params.put("image3", image3);
		params.put("locationId", locationId);
		fh.post(url,params,new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				
				// Only a fixed marker is logged, not the reply body; deleteMsg logs the same
				// marker.
				LogUtil.showPrint("applyCloudSender onSuccess:");
				
				try {
					ResultBaseBean result = (ResultBaseBean)GsonUtil.getObject(t.toString(), ResultBaseBean.class);
					if(result!=null){
						if(result.getCode().equals("1")){
							//成功
							
							msg_ = handler.obtainMessage(1103, result.getDesc());
							
						}else{
							//失败
							msg_ = handler.obtainMessage(1104, result.getDesc());
						}
					}else{
						msg_ = handler.obtainMessage(1104, "暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					
					msg_ = handler.obtainMessage(1104, "抱歉，获取失败，我们仍需努力。");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				
				LogUtil.showPrint("onFailure:errorNo="+errorNo+" strMsg="+strMsg+" url="+url);
				
				// Network failure here uses the parse-failed text, while a null envelope in
				// onSuccess uses the no-data text.
				msg_ = handler.obtainMessage(1104, "抱歉，解析失败，我们仍需努力。");
				msg_.sendToTarget();
			}

		});
	}

	/**
	 * 获取认证云送员提交的数据
	 * @param handler
	 * @param mContext
	 * @param userId
	 * @param url
	 */
	public static void getApplyData(final Handler handler,final Context mContext,
			String userId,final String url){
		// Posts userId to fetch a saved cloud-sender application; on success sends 1105 with an
		// ApplyCloudSenderBean, otherwise 1106 with a String.
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("userId", userId);
		LogUtil.showPrint("url:"+url+"&"+params);
		fh.post(url,params,new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				
				LogUtil.showPrint("onSuccess:"+t);
				
				try {
					ResultBaseBean result = (ResultBaseBean)GsonUtil.getObject(t.toString(), ResultBaseBean.class);
					if(result!=null){
						if(result.getCode().equals("1")){
							//成功
							
							ApplyCloudSenderBean sender = (ApplyCloudSenderBean)GsonUtil.getObject(result.getData(), ApplyCloudSenderBean.class);
							// A code of "1" whose data does not parse into the bean is still
							// reported as failure 1106 with the parse-failed text.
							if(sender!=null){
								msg_ = handler.obtainMessage(1105, sender);
							}else{
								msg_ = handler.obtainMessage(1106, "抱歉，解析失败，我们仍需努力。");
							}
							
						}else{
							//失败
							msg_ = handler.obtainMessage(1106, result.getDesc());
						}
					}else{
						msg_ = handler.obtainMessage(1106, "暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					
					msg_ = handler.obtainMessage(1106, "抱歉，获取失败，我们仍需努力。");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				
				LogUtil.showPrint("onFailure:errorNo="+errorNo+" strMsg="+strMsg+" url="+url);
				
				msg_ = handler.obtainMessage(1106, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}

		});
	}

	/**
	 * 修改手机号码
	 * @param handler
	 * @param mContext
	 * @param phone
	 * @param captcha
	 * @param newPhone
	 * @param newCaptcha
	 * @param url
	 */
	public static void changePhone(final Handler handler,final Context mContext,
			String phone,String captcha,String newPhone,String newCaptcha,final String url){
		// Posts the current phone and captcha together with newPhone and newCaptcha in one
		// request; reports 1153 on success or 1154 otherwise. The stored user's phone is not
		// changed here.
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("phone", phone);
		params.put("captcha", captcha);
		params.put("newPhone", newPhone);
		params.put("newCaptcha", newCaptcha);
		LogUtil.showPrint("url:"+url+"&"+params);
		fh.post(url,params,new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				
				LogUtil.showPrint("onSuccess:"+t);
				
				try {
					ResultBaseBean result = (ResultBaseBean)GsonUtil.getObject(t.toString(), ResultBaseBean.class);
					if(result!=null){
						if(result.getCode().equals("1")){
							//成功
							
							msg_ = handler.obtainMessage(1153, result.getDesc());
							
						}else{
							//失败
							msg_ = handler.obtainMessage(1154, result.getDesc());
						}
					}else{
						msg_ = handler.obtainMessage(1154, "暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					
					msg_ = handler.obtainMessage(1154, "抱歉，获取失败，我们仍需努力。");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				
				LogUtil.showPrint("onFailure:errorNo="+errorNo+" strMsg="+strMsg+" url="+url);
				msg_ = handler.obtainMessage(1154, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}

		});
	}

	/**
	 * 获取协议
	 * @param handler
	 * @param mContext
	 * @param id  协议id
	 * @param url
	 */
	public static void protocolGet(final Handler handler,final Context mContext,
			String id,final String url){
		// Posts the protocol id and on success sends 1155 with the parsed ProtocolBean; failures
		// send 1156 with a String.
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("id", id);
		LogUtil.showPrint("url:"+url+"&"+params);
		fh.post(url,params,new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				
				LogUtil.showPrint("onSuccess:"+t);
				
				try {
					ResultBaseBean result = (ResultBaseBean)GsonUtil.getObject(t.toString(), ResultBaseBean.class);
					if(result!=null){
						if(result.getCode().equals("1")){
							//成功
							
							ProtocolBean prorocol = (ProtocolBean)GsonUtil.getObject(result.getData(), ProtocolBean.class);
							
							// The bean is sent exactly as GsonUtil returned it; unlike
							// getApplyData, there is no separate branch for a bean that did not
							// parse.
							msg_ = handler.obtainMessage(1155, prorocol);
						}else{
							//失败
							msg_ = handler.obtainMessage(1156, result.getDesc());
						}
					}else{
						msg_ = handler.obtainMessage(1156, "暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					
					msg_ = handler.obtainMessage(1156, "抱歉，获取失败，我们仍需努力。");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				
				LogUtil.showPrint("onFailure:errorNo="+errorNo+" strMsg="+strMsg+" url="+url);
				msg_ = handler.obtainMessage(1156, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}

		});
	}

	/**
	 * 分享数据
	 * @param handler
	 * @param context
	 * @param url
	 */
	public static void getShareContent(final Handler handler,final Context context,final String url) {
		// Posts with an empty AjaxParams and on success sends 1157 with a parsed ContentBean;
		// failures send 1158 with a String.
		FinalHttp fh = new FinalHttp();
		AjaxParams p = new AjaxParams();
		fh.post(url, p, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);

				// As in changePassword, the url is logged only after a successful reply.
				LogUtil.showPrint("url:" + url );
				LogUtil.showPrint("onSuccess:"+t);
				
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(),ResultBaseBean.class);
					if(result!=null){
						if(result.getCode().equals("1")){
							//成功
							
							ContentBean service = (ContentBean) GsonUtil.getObject(result.getData(), ContentBean.class);
							
							msg_ = handler.obtainMessage(1157, service);
						}else{
							//失败
							msg_ = handler.obtainMessage(1158,result.getDesc());
						}
					}else{
						msg_ = handler.obtainMessage(1158, "抱歉，解析失败，我们仍需努力。");
					}
				} catch (Exception e) {
					e.printStackTrace();
					
					msg_ = handler.obtainMessage(1158, "抱歉，获取失败，我们仍需努力。");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);

				LogUtil.showPrint("onFailure:errorNo=" + errorNo	+ " strMsg=" + strMsg + " url=" + url);
				msg_ = handler.obtainMessage(1158, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}

		});
	}

	/**
	 * 提现申请
	 * @param handler
	 * @param mContext
	 * @param userId
	 * @param amount
	 * @param bankName
	 * @param accountName
	 * @param cardId
	 * @param payPassword
	 * @param url
	 */
	public static void getBalance(final Handler handler,final Context mContext,
			String userId,String amount,String bankName,String accountName,String cardId,String payPassword,final String url){
		// Posts userId, amount, bank name, account name, card id and payPassword to request a
		// withdrawal; reports 1161 with the server desc on success or 1162 otherwise. The amount
		// is sent as the caller's string without local checks.
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("userId", userId);
		params.put("amount", amount);
		params.put("bankName", bankName);
		params.put("accountName", accountName);
		params.put("cardId", cardId);
		params.put("payPassword", payPassword);
		LogUtil.showPrint("url:"+url);
		fh.post(url,params,new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				
				LogUtil.showPrint("onSuccess:"+t);
				
				try {
					ResultBaseBean result = (ResultBaseBean)GsonUtil.getObject(t.toString(), ResultBaseBean.class);
					if(result!=null){
						if(result.getCode().equals("1")){
							//成功
							
							msg_ = handler.obtainMessage(1161, result.getDesc());
						}else{
							//失败
							msg_ = handler.obtainMessage(1162, result.getDesc());
						}
					}else{
						msg_ = handler.obtainMessage(1162, "暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					
					msg_ = handler.obtainMessage(1162, "抱歉，获取失败，我们仍需努力。");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				
				LogUtil.showPrint("onFailure:errorNo="+errorNo+" strMsg="+strMsg+" url="+url);
				msg_ = handler.obtainMessage(1162, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}

		});
	}

	
	/**
	 * 获取提现等限制
	 * @param handler
	 * @param mContext
	 * @param url
	 */
	public static void getGetBalanceLimit(final Handler handler,final Context mContext,final String url){
		// Fetches limits with no form fields, using the post overload that takes only url and
		// callback; reports 1159 on success or 1160 otherwise.
		FinalHttp fh = new FinalHttp();
		LogUtil.showPrint("url:"+url);
		// This is the only request in the class sent without an AjaxParams argument.
		fh.post(url,new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				
				LogUtil.showPrint("onSuccess:"+t);
				
				try {
					ResultBaseBean result = (ResultBaseBean)GsonUtil.getObject(t.toString(), ResultBaseBean.class);
					if(result!=null){
						// On success obj is result.getData() exactly as the envelope holds it,
						// with no second GsonUtil pass, so the handler must parse it itself.
						if(result.getCode().equals("1")){
							//成功
							
							msg_ = handler.obtainMessage(1159, result.getData());
						}else{
							//失败
							msg_ = handler.obtainMessage(1160, result.getDesc());
						}
					}else{
						msg_ = handler.obtainMessage(1160, "暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					
					msg_ = handler.obtainMessage(1160, "抱歉，获取失败，我们仍需努力。");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				
				LogUtil.showPrint("onFailure:errorNo="+errorNo+" strMsg="+strMsg+" url="+url);
				msg_ = handler.obtainMessage(1160, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}

		});
	}

	/**
	 * 余额明细列表
	 * @param handler
	 * @param mContext
	 * @param userId
	 * @param pageNo
	 * @param pageSize
	 * @param url
	 */
	public static void getBalanceDetail(final Handler handler,final Context mContext,
			String userId,String pageNo,String pageSize,final String url){
		// Posts userId, pageNo and pageSize, all as strings, and on success sends 1163 with a
		// BalanceDetailListBean for that page; failures send 1164.
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("userId", userId);
		params.put("pageNo", pageNo);
		params.put("pageSize", pageSize);
		LogUtil.showPrint("url:"+url+"&"+params);
		fh.post(url,params,new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				
				LogUtil.showPrint("onSuccess:"+t);
				
				try {
					ResultBaseBean result = (ResultBaseBean)GsonUtil.getObject(t.toString(), ResultBaseBean.class);
					if(result!=null){
						if(result.getCode().equals("1")){
							//成功
							
							BalanceDetailListBean bean = (BalanceDetailListBean)GsonUtil.getObject(result.getData(), BalanceDetailListBean.class);
							// No null check on the parsed page: whatever GsonUtil returns is sent
							// under 1163.
							msg_ = handler.obtainMessage(1163, bean);
						}else{
							//失败
							msg_ = handler.obtainMessage(1164, result.getDesc());
						}
					}else{
						msg_ = handler.obtainMessage(1164, "暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					
					msg_ = handler.obtainMessage(1164, "抱歉，获取失败，我们仍需努力。");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				
				LogUtil.showPrint("onFailure:errorNo="+errorNo+" strMsg="+strMsg+" url="+url);
				msg_ = handler.obtainMessage(1164, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}

		});
	}

	/**
	 * 获取消息列表
	 * @param handler
	 * @param mContext
	 * @param userId
	 * @param pageNo
	 * @param pageSize
	 * @param url
	 */
	public static void getMsg(final Handler handler,final Context mContext,
			String userId,String pageNo,String pageSize,final String url){
		// Same paging shape as getBalanceDetail, sending 1167 with a MsgListBean or 1168 with a
		// String. Page numbering is defined by the server, not here.
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("userId", userId);
		params.put("pageNo", pageNo);
		params.put("pageSize", pageSize);
		LogUtil.showPrint("url:"+url+"&"+params);
		fh.post(url,params,new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				
				LogUtil.showPrint("onSuccess:"+t);
				
				try {
					ResultBaseBean result = (ResultBaseBean)GsonUtil.getObject(t.toString(), ResultBaseBean.class);
					if(result!=null){
						if(result.getCode().equals("1")){
							//成功
							
							MsgListBean bean = (MsgListBean)GsonUtil.getObject(result.getData(), MsgListBean.class);
							// The parsed list bean goes out unchecked, matching getBalanceDetail's
							// handling.
							msg_ = handler.obtainMessage(1167, bean);
						}else{
							//失败
							msg_ = handler.obtainMessage(1168, result.getDesc());
						}
					}else{
						msg_ = handler.obtainMessage(1168, "暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					
					msg_ = handler.obtainMessage(1168, "抱歉，获取失败，我们仍需努力。");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				
				LogUtil.showPrint("onFailure:errorNo="+errorNo+" strMsg="+strMsg+" url="+url);
				msg_ = handler.obtainMessage(1168, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}

		});
	}

	/**
	 * 清空消息
	 * @param handler
	 * @param mContext
	 * @param userId
	 * @param url
	 */
	public static void deleteMsg(final Handler handler,final Context mContext,
			String userId,final String url){
		// Posts userId to clear messages; reports 1169 with the server desc on success or 1170
		// otherwise. The url is logged only on failure.
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("userId", userId);
		fh.post(url,params,new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				
				// The logged marker names applyCloudSender even though this is deleteMsg, so log
				// searches for that marker match both methods.
				LogUtil.showPrint("applyCloudSender onSuccess:");
				
				try {
					ResultBaseBean result = (ResultBaseBean)GsonUtil.getObject(t.toString(), ResultBaseBean.class);
					if(result!=null){
						if(result.getCode().equals("1")){
							//成功
							
							msg_ = handler.obtainMessage(1169, result.getDesc());
							
						}else{
							//失败
							msg_ = handler.obtainMessage(1170, result.getDesc());
						}
					}else{
						msg_ = handler.obtainMessage(1170, "暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					
					msg_ = handler.obtainMessage(1170, "抱歉，获取失败，我们仍需努力。");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				
				LogUtil.showPrint("onFailure:errorNo="+errorNo+" strMsg="+strMsg+" url="+url);
				
				// Network failure reports the parse-failed text; a null envelope in onSuccess
				// reports the no-data text, both under code 1170.
				msg_ = handler.obtainMessage(1170, "抱歉，解析失败，我们仍需努力。");
				msg_.sendToTarget();
			}

		});
	}
}
