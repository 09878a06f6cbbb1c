/*
 * Shows a bottom sheet that shares a text, a link and an image to Sina Weibo, WeChat, WeChat
 * Moments, QQ or Qzone through the Umeng social SDK. The constructor reads the link, image URL and
 * default text from ShareDBUtils and picks the text by type. It wires the platform buttons to
 * onClick and creates the UMSocialService in initConfig. Each share method builds a platform
 * payload and sets it on that controller, registering a platform handler first for every target
 * except Sina. The button-wired methods call updateShareTimes from onStart, passing a platform
 * code.
 */
package com.melladex.yunsong.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.melladex.yunsong.R;
import com.melladex.yunsong.bean.ContentBean;
import com.melladex.yunsong.db.ShareDBUtils;
import com.melladex.yunsong.db.UserDBUtils;
import com.melladex.yunsong.util.StringUtil;
import com.melladex.yunsong.util.UserUtil;
import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.SmsShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SmsHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

/**
 * 分享
 * 
 */
public class SharePopupWindow extends PopupWindow implements View.OnClickListener {

	private View mMenuView;
	private Button xinlang, duanxin, weixin, qq, qqZone, mCancelBtn,
			pengyouquan, tengxunweibo;
	private Context context_;

	public static final String DESCRIPTOR = "com.umeng.share";
	/**
	 * Stays null until initConfig runs; every share method dereferences it.
	 */
	private UMSocialService mController = null;

	private View mMainView = null;

	/** 要共享的内容 */
	private String mShareContent = "";
	/** 分享的图片 */
	private UMImage mUMImgBitmap = null;

	private final String TAG = "ShareActivity ";
	private final SHARE_MEDIA mTestMedia = SHARE_MEDIA.SINA;
	/**
	 * Both default to empty and stay empty when the database has no content or the stored value is
	 * empty.
	 */
	private String shareTargetUrl = "";
	private String sharaImgUrl = "";

	private Handler hander_;

	private ContentBean content;

	public SharePopupWindow(Context context,
			String type, String inviteContent) {
		super(context);
		this.context_ = context;

		ShareDBUtils dbUtils = new ShareDBUtils(context_);
		content = dbUtils.getDbContentData();

		// With no stored content, the link, image URL and text all remain empty strings.
		if (content != null) {

			shareTargetUrl = !StringUtil.isNullOrEmpty(content.getApk_url()) ? content
					.getApk_url() : "";
			sharaImgUrl = !StringUtil.isNullOrEmpty(content.getApk_img()) ? content
					.getApk_img() : "";
			// The type chooses the text: "商品分享" takes apk_content from the database, "邀请好友" takes
			// inviteContent, and any other value leaves the text empty.
			if ("商品分享".equals(type)) {
				mShareContent = !StringUtil.isNullOrEmpty(content
						.getApk_content()) ? content.getApk_content() : "";
			} else if ("邀请好友".equals(type)) {
				mShareContent = StringUtil.isNullOrEmpty(inviteContent) ? ""
						: inviteContent;
			}

		}

		// 获取LayoutInflater实例
		LayoutInflater inflater = LayoutInflater.from(context_);
		// 加载弹出框布局
		mMenuView = inflater.inflate(R.layout.popwin_share, null);
		xinlang = (Button) mMenuView.findViewById(R.id.xinlang);
		weixin = (Button) mMenuView.findViewById(R.id.weixin);
		pengyouquan = (Button) mMenuView.findViewById(R.id.pengyouquan);
		qq = (Button) mMenuView.findViewById(R.id.qq);
		qqZone = (Button) mMenuView.findViewById(R.id.qqZone);

		// 朋友圈
		pengyouquan.setOnClickListener(this);
		weixin.setOnClickListener(this);
		// 新浪微博
		xinlang.setOnClickListener(this);
		qqZone.setOnClickListener(this);
		qq.setOnClickListener(this);

		mCancelBtn = (Button) mMenuView.findViewById(R.id.cancel_share_btn);
		// The cancel button has its own listener, so its clicks never reach onClick.
		mCancelBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		

		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.AnimBottom);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {

				int height = mMenuView.findViewById(R.id.share_pop_lay)
						.getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					// A release above the top of share_pop_lay closes the sheet. Returning true
					// consumes every touch on the root view.
					if (y < height) {
						dismiss();
					}
				}
				return true;
			}
		});

		// Creates the controller the share methods need. It runs before the window can be shown,
		// so a button click always finds it set.
		initConfig();

	}

	@Override
	public void onClick(View v) {
		// Each platform button starts its share and dismisses at once, without waiting for the SDK
		// callbacks. Any other id only dismisses.
		switch (v.getId()) {
		case R.id.qqZone:
			sharekongjian();
			dismiss();
			break;
		case R.id.pengyouquan:
			sharePenyou();
			dismiss();
			break;
		case R.id.xinlang:
			shareXinlang();
			dismiss();
			break;
		case R.id.weixin:
			shareWeiXin();
			dismiss();
			break;
		case R.id.qq:
			shareQQ();
			dismiss();
			break;
		default:
			dismiss();
			break;
		}
	}

	// 配置信息
	private void initConfig() {
		mController = UMServiceFactory.getUMSocialService(DESCRIPTOR,
				RequestType.SOCIAL);
	}

	/*** 短信分享 */
	public void shareDuanXin() {
		// No button in this class calls this method. It registers the SMS handler, sends only the
		// text and records no share count.
		SmsHandler smsHandler = new SmsHandler();
		smsHandler.addToSocialSDK();
		SmsShareContent smsShare = new SmsShareContent();
		smsShare.setShareContent(mShareContent);
		mController.setShareMedia(smsShare);

		// 直接打开短信分享(无弹窗)
		mController.directShare(context_, SHARE_MEDIA.SMS,
				new SocializeListeners.SnsPostListener() {

					@Override
					public void onStart() {
					}

					@Override
					public void onComplete(SHARE_MEDIA platform, int eCode,
							SocializeEntity entity) {
					}

				});

	}

	/**
	 * 新浪微博
	 * */
	public void shareXinlang() {
		// Sina gets no handler registration here. Its start callback records code "0".
		SinaShareContent sinaShareContent = new SinaShareContent();
		sinaShareContent.setShareContent(mShareContent);
		sinaShareContent.setTargetUrl(shareTargetUrl);
		sinaShareContent.setShareImage(new UMImage(context_, sharaImgUrl));
		mController.setShareMedia(sinaShareContent);
		mController.directShare(context_, SHARE_MEDIA.SINA,
				new SocializeListeners.SnsPostListener() {

					@Override
					public void onStart() {
						updateShareTimes("0");
					}

					@Override
					public void onComplete(SHARE_MEDIA platform, int eCode,
							SocializeEntity entity) {

					}
				});
	}

	/**
	 * 微信
	 */
	public void shareWeiXin() {
		String appId = "YOUR_WEIXIN_APP_ID";
		String appSecret = "YOUR_WEIXIN_APP_SECRET";
		// 添加微信平台
		UMWXHandler wxCircleHandler = new UMWXHandler(context_, appId, appSecret);
		wxCircleHandler.addToSocialSDK();

		// mUMImgBitmap is passed to the constructor, but the image set from sharaImgUrl two lines
		// below is the one given to the payload.
		WeiXinShareContent weixinContent = new WeiXinShareContent(mUMImgBitmap);
		weixinContent.setShareContent(mShareContent);
		weixinContent.setTargetUrl(shareTargetUrl);
		weixinContent.setShareImage(new UMImage(context_, sharaImgUrl));
		mController.setShareMedia(weixinContent);

		// Unlike the other methods, this one calls postShare rather than directShare. Its start
		// callback records code "1".
		mController.postShare(context_, SHARE_MEDIA.WEIXIN,
				new SocializeListeners.SnsPostListener() {

					@Override
					public void onStart() {
						updateShareTimes("1");
					}

					@Override
					public void onComplete(SHARE_MEDIA platform, int eCode,
							SocializeEntity entity) {

					}
				});
	}

	/**
	 * 朋友圈
	 */
	public void sharePenyou() {
		String appId = "YOUR_WEIXIN_APP_ID";
		String appSecret = "YOUR_WEIXIN_APP_SECRET";
		// 添加微信朋友圈平台
		UMWXHandler wxCircleHandler = new UMWXHandler(context_, appId, appSecret);
		// setToCircle(true) makes this WeChat handler target Moments instead of a chat.
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();

		CircleShareContent weixinContent = new CircleShareContent();
		weixinContent.setShareContent(mShareContent);
		weixinContent.setTargetUrl(shareTargetUrl);
		// The share text is also used as the title.
		weixinContent.setTitle(mShareContent);
		weixinContent.setShareImage(new UMImage(context_, sharaImgUrl));
		mController.setShareMedia(weixinContent);

		/**
		 * 分享（无弹窗）
		 * */
		mController.directShare(context_, SHARE_MEDIA.WEIXIN_CIRCLE,
				new SocializeListeners.SnsPostListener() {

					@Override
					public void onStart() {
						updateShareTimes("2");
					}

					@Override
					public void onComplete(SHARE_MEDIA platform, int eCode,
							SocializeEntity entity) {

						// The toast appears on every completion callback, whatever eCode reports.
						Toast.makeText(context_, "推荐成功", Toast.LENGTH_SHORT)
								.show();
					}
				});
	}

	/**
	 * 腾讯空间
	 */
	public void sharekongjian() {
		QZoneShareContent qqZone = new QZoneShareContent();
		qqZone.setShareContent(mShareContent);
		qqZone.setTargetUrl(shareTargetUrl);
		qqZone.setShareImage(new UMImage(context_, sharaImgUrl));

		// The Qzone and QQ handlers cast context_ to Activity, so the popup must be built with an
		// Activity context for these two buttons to work.
		QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(
				(Activity) context_, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
		qZoneSsoHandler.addToSocialSDK();
		mController.setShareMedia(qqZone);

		mController.directShare(context_, SHARE_MEDIA.QZONE,
				new SocializeListeners.SnsPostListener() {

					@Override
					public void onStart() {
						updateShareTimes("4");
					}

					@Override
					public void onComplete(SHARE_MEDIA platform, int eCode,
							SocializeEntity entity) {

					}
				});
	}

	/**
	 * QQ
	 */
	public void shareQQ() {
		QQShareContent qqZone = new QQShareContent();
		qqZone.setShareContent(mShareContent);
		qqZone.setTargetUrl(shareTargetUrl);
		qqZone.setShareImage(new UMImage(context_, sharaImgUrl));

		// 添加QQ
		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler((Activity) context_,
				"YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
		qqSsoHandler.addToSocialSDK();

		mController.setShareMedia(qqZone);

		mController.directShare(context_, SHARE_MEDIA.QQ, new SocializeListeners.SnsPostListener() {

			@Override
			public void onStart() {
				updateShareTimes("3");
			}

			@Override
			public void onComplete(SHARE_MEDIA platform, int eCode,
					SocializeEntity entity) {

			}
		});
	}

	/*** 分享次数 type:0新浪1微信2朋友圈3QQ4空间 */
	public void updateShareTimes(String type) {
		// Does nothing for a logged-out user. Callers invoke it from onStart, when a share begins
		// rather than after it completes.
		if (UserUtil.isLogin(context_)) {
			UserDBUtils dbUtils = new UserDBUtils(context_);
			String userId = dbUtils.getDbUserData().getId() + "";
		}
	}

}
