/*
 * Receives broadcasts from the push SDK and logs each one's action and extras. When the user taps
 * a notification, it opens the app's main screen with the notification's extras attached.
 * onReceive dispatches on the intent action string, and every branch except the
 * notification-opened one only logs. printBundle builds the log text from the extras. It reads the
 * notification ID as an int and the connection flag as a boolean, and expands the JSON extra field
 * into one line per key.
 */
package com.eltalin.baidushenghuo.jPush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.common.sys.SysMetaDataUtils;
import com.eltalin.baidushenghuo.activity.MainActivity;
import com.eltalin.o2o.activity.MainActivityV2;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
	private static final String TAG = "JPush";

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		// printBundle runs before any action check, so extras are formatted for every broadcast,
		// including unhandled ones.
		Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
		
		if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
			String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
			Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
		} else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
		} else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
			int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
			Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
			
		} else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
			int sysVersion = SysMetaDataUtils.getSysVersion(context);
			Intent jumpIntent  ;
			// A getSysVersion result of 2 opens MainActivityV2; any other value, such as 1, falls
			// back to MainActivity.
			if(2-sysVersion == 0){
				jumpIntent = new Intent(context, MainActivityV2.class);
			}else {
				jumpIntent = new Intent(context, MainActivity.class);
			}
			//打开自定义的Activity
			jumpIntent.putExtras(bundle);
			// NEW_TASK is needed because startActivity is called from a receiver context, not an
			// activity. CLEAR_TOP removes activities above an existing instance of the target, so
			// a tap returns to that instance instead of stacking another copy.
			jumpIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(jumpIntent);
		} else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
			
		} else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
			// The flag reads as false when the extra is absent.
			boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
			Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to "+connected);
		} else {
			Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
		}
	}
	
	// 打印所有的 intent extra 数据
	private static String printBundle(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			// The notification ID and connection flag are stored as int and boolean, so getString
			// would give null for them; each is read with its typed getter.
			if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			}else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			}else if (key.equals("cn.jpush.android.EXTRA")) {
				// A missing or empty extra string is skipped with an info log, and nothing is
				// appended for it.
				if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
					Log.i(TAG, "This message has no Extra data");
					continue;
				}
				
				try {
					// Each top-level JSON key becomes its own line: for {"a":1} this appends
					// "key:cn.jpush.android.EXTRA, value: [a - 1]". Malformed JSON appends nothing
					// and logs an error.
					JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
					Iterator<String> it =  json.keys();
					
					while (it.hasNext()) {
						String myKey = it.next().toString();
						sb.append("\nkey:" + key + ", value: [" +  myKey + " - " +json.optString(myKey) + "]");
					}
				} catch (JSONException e) {
					Log.e(TAG, "Get message extra JSON error!");
				}
				
			} else {
				// Any other key is read as a string, so a value of another type shows as null in
				// the text.
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}
	
}
