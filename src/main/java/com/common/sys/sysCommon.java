/*
 * Collects shared static UI and formatting helpers. These cover a single app-wide progress dialog,
 * a phone dialer intent, and dp/px conversion. They also include list height fitting, number and
 * string formatting, confirm dialogs, a prompt sound, and style flags read through
 * SharePreferenceMethodUtils. The only shared state is the progress dialog, so each new dialog
 * first dismisses the previous one.
 */
package com.common.sys;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.common.TouchDelegate.Tools;
import com.common.utils.GetTextUtil;
import com.common.utils.JYMathDoubleUtils;
import com.common.utils.ValidateUtil;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.common.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class sysCommon {

	/**
	 * The one progress dialog shown at a time. hideProgressDialog clears it before every new show.
	 */
	private static ProgressDialog dialog = null;

	public static void showProgressDialog(Context context) {
		showProgressDialog(context, "", true);
	}

	public static void showProgressDialog(Context context, String title) {
		showProgressDialog(context, title, true);
	}

	/**
	 * Any exception from ProgressDialog.show is swallowed, which leaves dialog null. That makes a
	 * later hideProgressDialog a no-op.
	 */
	public static void showProgressDialog(Context context, String title, boolean canCancel) {
		hideProgressDialog();
		if (context != null) {
			try {
				dialog = ProgressDialog.show(context, title, context.getResources().getString(R.string.Please_wait),
						false, canCancel);

			} catch (Exception ex) {

			}
		}
	}

	public static void hideProgressDialog() {
		if (dialog != null && dialog.isShowing()) {
			try {
				dialog.dismiss();
			} catch (Exception ex) {

			}
		}
		// Always cleared, even if dismiss failed or the dialog was not showing.
		dialog = null;
	}

	/**
	 * 
	 * 呼叫/拨打电话。
	 * 
	 * @param context
	 * @param phone
	 */
	public static void call(Context context, String phone) {
		// ACTION_DIAL only opens the dialer with the number filled in. FLAG_ACTIVITY_NEW_TASK lets
		// a non-Activity context start it.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * 
	 * ===================================================<br>
	 * 将dip或dp值转换为px值，保证尺寸大小不变
	 */
	public static int dip2px(Context context, float dipValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds to the nearest pixel: 11dp at density 1.5 gives 16.5 + 0.5 = 17.
		return (int) (dipValue * scale + 0.5f);
	}

	/**
	 * 
	 * ===================================================<br>
	 * 将px值转换为dip或dp值，保证尺寸大小不变
	 */
	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Also rounds: 25px at density 1.5 gives 16.67 + 0.5, which truncates to 17.
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * 
	 * ===================================================<br>
	 * 设置解决listview只显示一行
	 */
	public static int setListViewHeightBasedOnChildren(ListView listView) {
		// Measures every item unconstrained with measure(0, 0), sums the heights, and adds count -
		// 1 dividers. For example, three 40px items with 1px dividers give 122. With zero items
		// the result is minus one divider height.
		int currentHight = 0;
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			// pre-condition
			return 0;
		}

		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
			// listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			// 计算子项View 的宽高
			listItem.measure(0, 0);
			// 统计所有子项的总高度
			totalHeight += listItem.getMeasuredHeight();
		}
		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		currentHight = totalHeight + listView.getDividerHeight() * (listAdapter.getCount() - 1);
		params.height = currentHight;
		listView.setLayoutParams(params);
		return currentHight;
	}

	/**
	 * Returns null for an empty str and returns str unchanged for an empty delSTR. Otherwise it
	 * drops the last character only when the last occurrence of delSTR starts at the final index,
	 * else it returns null. So ("a,b,", ",") gives "a,b" and ("a,b", ",") gives null. A delSTR of
	 * two or more characters can never start at the final index, so it always returns null.
	 */
	public static String removeLastChar(String str, String delSTR) {
		if (TextUtils.isEmpty(str)) {
			return null;
		} else {
			if (TextUtils.isEmpty(delSTR)) {
				return str;
			} else {
				int lastSpace = str.lastIndexOf(delSTR);
				if (lastSpace - (str.length() - 1) == 0) {
					str = str.substring(0, str.length() - 1);
				} else {
					return null;
				}
			}

		}
		return str;
	}

	/**
	 * 保留两位小数
	 * 
	 * @param price
	 * @return
	 */
	public static String formatDouble2(Double price) {
		String priceStr;
		if (price == null) {
			priceStr = "";
		} else {
			// The separator is forced to '.' whatever the locale, and the pattern gives at least
			// one integer digit and exactly two decimals. For example, 0.5 gives "0.50". A null
			// price gives "".
			DecimalFormat df = new DecimalFormat("#0.00");
			DecimalFormatSymbols dfs = new DecimalFormatSymbols();
			dfs.setDecimalSeparator('.');
			df.setDecimalFormatSymbols(dfs);
			priceStr = df.format(price);
		}
		return priceStr;
	}

	/**
	 * 保留6位小数
	 * 
	 * @param price
	 * @return
	 */
	public static String formatDouble6(Double price) {
		String priceStr;
		if (price == null) {
			priceStr = "";
		} else {
			// A null price gives "", and the decimal separator is forced to '.' as in
			// formatDouble2.
			DecimalFormat df = new DecimalFormat("#.000001");
			DecimalFormatSymbols dfs = new DecimalFormatSymbols();
			dfs.setDecimalSeparator('.');
			df.setDecimalFormatSymbols(dfs);
			priceStr = df.format(price);
		}
		return priceStr;
	}

	/**
	 * 保留6位小数
	 * 
	 * @param priceText
	 * @return
	 */
	public static String formatDouble6(String priceText) {
		String priceStr;
		// Empty text gives "". Other text is parsed with JYMathDoubleUtils.str2Double and passed
		// to the Double overload.
		if (TextUtils.isEmpty(priceText)) {
			priceStr = "";
		} else {

			Double price = JYMathDoubleUtils.str2Double(priceText);
			priceStr = formatDouble6(price);
		}

		return priceStr;
	}

	/**
	 * doSome runs only on the positive button. The negative button just dismisses the dialog.
	 */
	public static void showConfirm(Context context, String title, String mess, final SysInterface doSome) {
		// 确认对话框
		new AlertDialog.Builder(context).setTitle(title).setMessage(mess)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						doSome.doSomething();
					}
				}).setNegativeButton("取消", null).show();

	}

	/**
	 * 播放提示音
	 * 
	 * @param context
	 */
	public static void playSound(Context context) {
		// Any failure is swallowed, including MediaPlayer.create returning null.
		try {
			MediaPlayer mediaPlayer01;
			mediaPlayer01 = MediaPlayer.create(context, R.raw.prompt_sound);
			mediaPlayer01.start();
		} catch (Exception e) {
		}

	}

	/**
	 * Removes one trailing "市" only, so "北京市" becomes "北京". Names without that suffix, or with it
	 * elsewhere, come back unchanged.
	 */
	public static String convertSHI(String city) {
		if (!TextUtils.isEmpty(city)) {
			int lastSpace = city.lastIndexOf("市");
			if (lastSpace - (city.length() - 1) == 0) {
				city = city.substring(0, city.length() - 1);
			}
		}
		return city;
	}

	/**
	 * Same rule as convertSHI for a trailing "省".
	 */
	public static String convertSHENG(String city) {
		if (!TextUtils.isEmpty(city)) {
			int lastSpace = city.lastIndexOf("省");
			if (lastSpace - (city.length() - 1) == 0) {
				city = city.substring(0, city.length() - 1);
			}
		}
		return city;
	}

	/**
	 * 通过view设置高度
	 * 
	 * @param view
	 */
	public static void setViewHeight(View view, Context context, int dp) {
		// The view must have LinearLayout.LayoutParams, or the cast throws ClassCastException.
		LinearLayout.LayoutParams paramsScrollView = (LinearLayout.LayoutParams) view.getLayoutParams();
		paramsScrollView.height = (int) Tools.dip2px(context, dp);
		view.setLayoutParams(paramsScrollView);

	}

	/**
	 * 用来判断是否显示Eggla风格
	 * 
	 * @return
	 */
	public static boolean isEgglaStyle() {
		// This and the next two style checks return true only when the stored value is exactly
		// "1". Empty or any other value gives false.
		String sysStyle = SharePreferenceMethodUtils.getIsShowEgglaStyle();
		if (TextUtils.isEmpty(sysStyle)) {
			return false;
		} else {
			if (sysStyle.equals("1")) {
				return true;
			} else {
				return false;
			}
		}
	}

	public static boolean isMeiTuanStyle() {
		String sysStyle = SharePreferenceMethodUtils.getIsMTStyle();
		if (TextUtils.isEmpty(sysStyle)) {
			return false;
		} else {
			if (sysStyle.equals("1")) {
				return true;
			} else {
				return false;
			}
		}
	}

	public static boolean isBigImgShopList() {
		String sysStyle = SharePreferenceMethodUtils.getHasShopImageIsBigIcon();
		if (TextUtils.isEmpty(sysStyle)) {
			return false;
		} else {
			if (sysStyle.equals("1")) {
				return true;
			} else {
				return false;
			}
		}
	}

	public static boolean hasStyleManage() {
		String sysStyle = SharePreferenceMethodUtils.getHasStyleManage();
		if (ValidateUtil.isNotNull(sysStyle) && sysStyle.equals("1")) {
			return true;
		} else {
			return false;
		}
	}

	// 获取价格单位
	public static String getMoneyFlag(Context mContext) {
		// The stored currency unit wins, and the R.string.currency resource is used when it is
		// empty.
		String sysMoneyFlag = SharePreferenceMethodUtils.getCurrencyUnit();
		if (TextUtils.isEmpty(sysMoneyFlag)) {
			sysMoneyFlag = GetTextUtil.getResText(mContext, R.string.currency);
		}
		return sysMoneyFlag;
	}

	public static boolean isNewUser() {
		// Counts as a new user only when the stored order count is exactly 0.
		int orderCount = SharePreferenceMethodUtils.getHasOrder();
		return orderCount == 0;
	}
}
