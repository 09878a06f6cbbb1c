/*
 * Gives every screen a shared base: a main-thread handler whose messages all go to the subclass's
 * handleMsg, so replies posted to it from worker threads are handled on the UI thread. onCreate
 * and onDestroy register and unregister the screen with AppManager, which the exit and payment
 * flows use to close screens. Photo picking runs through onActivityResult. The camera writes to
 * picFileFullName. The cut album request chains into a crop request whose bitmap goes to
 * saveFile(Bitmap, String), and the uncut album path goes to the overridable saveFile(String). The
 * Alipay call runs off the UI thread and comes back to onAliPayResult on it, which picks the next
 * screen by payment type.
 */
package com.melladex.yunsong.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.melladex.yunsong.AppManager;
import com.melladex.yunsong.Constant;
import com.melladex.yunsong.activity.expressage.MySippingActivity;
import com.melladex.yunsong.activity.expressage.MySippingOrdersActivity;
import com.melladex.yunsong.activity.food.order.FoodOrderDetailActivity;
import com.melladex.yunsong.activity.good.order.OrderDetailsActivity;
import com.melladex.yunsong.bean.RegionBean;
import com.melladex.yunsong.pay.aliaPay.AliaPayBean;
import com.melladex.yunsong.util.FinalHttp;
import com.melladex.yunsong.util.LocationUtil;
import com.melladex.yunsong.util.RelativeDateFormat;
import com.melladex.yunsong.util.StringUtil;
import com.melladex.yunsong.widget.CustomProgressDialog;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the campus screens: the handler that hands every message to handleMsg, the progress
 * dialog, toasts, page jumps, photo picking (camera, album with and without cut), the Alipay
 * payment and the device location.
 */
public abstract class BaseActivity extends FragmentActivity {

	/**
	 * onActivityResult switches on these four codes, so they must stay different from each other.
	 */
	protected static final int REQUEST_CAMERA = 3001;
	protected static final int REQUEST_ALBUM = 3002;
	protected static final int REQUEST_ALBUM_NO_CROP = 3003;
	protected static final int REQUEST_CROP = 3004;

	/** Picked-image paths kept per screen (key: the screen's simple class name). */
	protected static Map<String, List<String>> baseMap = new HashMap<String, List<String>>();

	/** Path of the photo the camera writes; the screen reads and clears it in onResume. */
	protected String picFileFullName;

	/**
	 * Created with the default constructor while the activity is being built on the main thread,
	 * so it is bound to the main looper and handleMsg always runs there.
	 */
	protected Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			handleMsg(msg);
		}
	};

	/**
	 * Built lazily by showProgressDialog and set back to null on dismiss, so the first show after
	 * a dismiss builds a new dialog with the arguments passed then.
	 */
	private CustomProgressDialog progressDialog;
	/**
	 * Time of the last warning press in exitBy2Click. Starting at 0 makes the first press always
	 * warn.
	 */
	private long exitTime = 0;
	/**
	 * Set by setpaymentAli_ and read by payAli. While it is null, payAli stops with a toast.
	 */
	private AliaPayBean paymentAli_;

	/**
	 * Replaced with each fix the listener from startBaiduLocation receives, and null until the
	 * first one.
	 */
	protected LocationUtil.LocationInfo locationInfo_;
	protected LocationManager lm;
	protected LocationListener baiDuLocationListener;

	/**
	 * Shared by all screens and built on the first showImageByNetworkImageView call, so its queue
	 * and memory cache last for the whole process.
	 */
	private static ImageLoader volleyImageLoader;

	protected abstract void handleMsg(Message msg);

	protected abstract void findViews();

	protected abstract void setListeners();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registering here lets AppManager close this screen by class or all at once, as
		// exitBy2Click, onAliPayResult and the region picker do.
		AppManager.getAppManager().addActivity(this);
	}

	@Override
	protected void onDestroy() {
		// The dialog is closed before the activity's window goes away, so it does not outlive it.
		dismissProgressDialog();
		AppManager.getAppManager().removeActivity(this);
		super.onDestroy();
	}

	/**
	 * A plain View, as the SDK the screens were written for returned; the screens cast it and
	 * pass it to overloaded methods such as PopupWindow.showAtLocation.
	 */
	@Override
	public View findViewById(int id) {
		return super.findViewById(id);
	}

	public void showToastMsg(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	public void showProgressDialog() {
		showProgressDialog(null, null, false);
	}

	/**
	 * With canDelete and a URL, cancelling the dialog sends a DELETE for that URL.
	 */
	public void showProgressDialog(final String msg, final String requestUrl, final boolean canDelete) {
		// The message and cancel action are fixed when the dialog is first built. While it exists,
		// later calls only show it again and their arguments are ignored.
		if (progressDialog == null) {
			progressDialog = CustomProgressDialog.createDialog(this);
			if (!TextUtils.isEmpty(msg)) {
				progressDialog.setMessage(msg);
			} else {
				progressDialog.setMessage("玩命加载中...");
			}
			progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					if (canDelete && !TextUtils.isEmpty(requestUrl)) {
						// onCancel runs on the UI thread, and deleteSync blocks, so the DELETE
						// gets its own thread.
						new Thread(new Runnable() {
							@Override
							public void run() {
								new FinalHttp().deleteSync(requestUrl);
							}
						}).start();
					}
				}
			});
		}
		// A finishing activity's window can no longer host a dialog, so showing is skipped then.
		if (!isFinishing()) {
			progressDialog.show();
		}
	}

	public void dismissProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			// Nulled so the next showProgressDialog builds a fresh dialog.
			progressDialog = null;
		}
	}

	public void jumpToPage(Class<?> cls) {
		startActivity(new Intent(this, cls));
	}

	public void jumpToPage(Class<?> cls, Bundle bundle, boolean finishSelf) {
		// forResult is false here, so the request code 0 is never used.
		jumpToPage(cls, bundle, false, 0, finishSelf);
	}

	public void jumpToPage(Class<?> cls, Bundle bundle, boolean forResult, int requestCode, boolean finishSelf) {
		Intent intent = new Intent(this, cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		if (forResult) {
			startActivityForResult(intent, requestCode);
		} else {
			startActivity(intent);
		}
		// finish comes after the start, so the new screen is already launched when this one
		// closes.
		if (finishSelf) {
			finish();
		}
	}

	/**
	 * The first back press only warns; a second one within two seconds leaves the app.
	 */
	public void exitBy2Click() {
		// Example: presses at 10,000 ms and 11,500 ms are 1,500 apart, which is not over 2000, so
		// the second one exits. A press at 12,500 instead would only warn again and restart the
		// window.
		if (System.currentTimeMillis() - exitTime > 2000) {
			showToastMsg("再按一次退出程序");
			exitTime = System.currentTimeMillis();
		} else {
			AppManager.getAppManager().finishAllActivity();
			// getParent is non-null only when this screen is embedded in another activity, such as
			// a tab host, which must then be closed too.
			Activity parent = getParent();
			if (parent != null) {
				parent.finish();
			}
			finish();
		}
	}

	public static void setTextData(TextView view, String text) {
		if (view == null) {
			return;
		}
		// Null or empty text is set as "", so the view is cleared rather than left with an old
		// value.
		view.setText(StringUtil.isNullOrEmpty(text) ? "" : text);
	}

	/**
	 * "yyyy-MM-dd HH:mm:ss" as a time relative to now ("3天前"); other texts come back as they are.
	 */
	public static String setTime(String time) {
		try {
			// A new SimpleDateFormat per call, since that class is not thread-safe. A parse error
			// or a null time lands in the catch and returns the input unchanged.
			return RelativeDateFormat.format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time));
		} catch (Exception e) {
			return time;
		}
	}

	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds to the nearest pixel. For example, 3 dp at density 1.5
		// gives 4.5 + 0.5 = 5.0, which becomes 5.
		return (int) (dpValue * scale + 0.5f);
	}

	public static void showImageByNetworkImageView(Context context, String url, NetworkImageView view) {
		if (volleyImageLoader == null) {
			// the queue Volley.newRequestQueue builds on Android 2.3 and later
			RequestQueue queue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley")),
					new BasicNetwork(new HurlStack()));
			// Requests on a queue that was never started are not dispatched.
			queue.start();
			volleyImageLoader = new ImageLoader(queue, new ImageLoader.ImageCache() {
				// sizeOf is not overridden, so the cache counts entries, not bytes: at most 20
				// bitmaps are held.
				private final android.util.LruCache<String, Bitmap> cache = new android.util.LruCache<String, Bitmap>(20);

				@Override
				public Bitmap getBitmap(String key) {
					return cache.get(key);
				}

				@Override
				public void putBitmap(String key, Bitmap bitmap) {
					cache.put(key, bitmap);
				}
			});
		}
		view.setImageUrl(url, volleyImageLoader);
	}

	/**
	 * Fills each region's pinyi with the pinyin of its name, for the letter index.
	 */
	public List<RegionBean> getRegionPinYin(List<RegionBean> list) {
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		for (RegionBean region : list) {
			StringBuilder pinyin = new StringBuilder();
			String name = region.getRegionName() == null ? "" : region.getRegionName();
			for (char c : name.toCharArray()) {
				String[] readings = null;
				try {
					// The checked format exception is swallowed. readings then stays null, as it
					// also does for characters that are not Hanzi, and the character is copied as
					// it is.
					readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
				} catch (Exception e) {
				}
				if (readings != null && readings.length > 0) {
					// Only the first reading of a character with several is used, in lowercase
					// without tones.
					pinyin.append(readings[0]);
				} else {
					pinyin.append(c);
				}
			}
			// A null or empty name gets "#", so every region still has an index entry.
			region.setPinyi(pinyin.length() == 0 ? "#" : pinyin.toString());
		}
		return list;
	}

	public void OpenCamera() {
		File dir = new File(Constant.TEMP_PIC_PATH);
		// The result of mkdirs is ignored; it returns false when the folder already exists.
		dir.mkdirs();
		// A timestamped name gives each capture a new file. onActivityResult clears it again when
		// the camera is cancelled.
		picFileFullName = Constant.TEMP_PIC_PATH + System.currentTimeMillis() + ".jpg";
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// a content Uri of the manifest's FileProvider: Android 7 and later refuse file:// Uris to other apps
		intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(picFileFullName)));
		// Without this grant the camera app could not open the content Uri for writing.
		intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		startActivityForResult(intent, REQUEST_CAMERA);
	}

	/** Picks a picture from the album and cuts it before handing it to saveFile(Bitmap, String). */
	public void OpenAlbum() {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		startActivityForResult(intent, REQUEST_ALBUM);
	}

	/** Picks a picture from the album and hands its path to saveFile(String). */
	public void OpenAlbumNoCrop() {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		startActivityForResult(intent, REQUEST_ALBUM_NO_CROP);
	}

	/**
	 * Writes the bitmap as a JPEG to fileName (a full path).
	 */
	public void saveFile(Bitmap bitmap, String fileName) throws IOException {
		File file = new File(fileName);
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		FileOutputStream out = new FileOutputStream(file);
		try {
			// Quality 90 of 100. The stream is closed in finally even when compress or flush
			// throws, and the IOException goes to the caller.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
		} finally {
			out.close();
		}
	}

	/** The path of a picture picked from the album without cutting; screens that use it override this. */
	public void saveFile(String path) {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case REQUEST_CAMERA:
			// On success the path stays set for the screen to read. On cancel it is cleared so no
			// stale path is read.
			if (resultCode != RESULT_OK) {
				picFileFullName = null;
			}
			break;
		case REQUEST_ALBUM:
			if (resultCode == RESULT_OK && data != null && data.getData() != null) {
				// The picked image goes straight into the system crop activity, whose result comes
				// back as REQUEST_CROP.
				Intent crop = new Intent("com.android.camera.action.CROP");
				crop.setDataAndType(data.getData(), "image/*");
				crop.putExtra("crop", "true");
				// The crop is square and scaled to 300×300. return-data asks for the bitmap itself
				// in the result's "data" extra, which the REQUEST_CROP case reads.
				crop.putExtra("aspectX", 1);
				crop.putExtra("aspectY", 1);
				crop.putExtra("outputX", 300);
				crop.putExtra("outputY", 300);
				crop.putExtra("return-data", true);
				startActivityForResult(crop, REQUEST_CROP);
			}
			break;
		case REQUEST_CROP:
			if (resultCode == RESULT_OK && data != null && data.getExtras() != null) {
				Bitmap bitmap = data.getExtras().getParcelable("data");
				if (bitmap != null) {
					try {
						// Saved under a new timestamped name in the temp folder. A write failure
						// only shows a toast.
						saveFile(bitmap, Constant.TEMP_PIC_PATH + System.currentTimeMillis() + ".jpg");
					} catch (IOException e) {
						showToastMsg("图片保存失败");
					}
				}
			}
			break;
		case REQUEST_ALBUM_NO_CROP:
			if (resultCode == RESULT_OK && data != null && data.getData() != null) {
				// getPath returns null when the media store has no row for the Uri, and
				// saveFile(String) then receives that null.
				saveFile(getPath(data.getData()));
			}
			break;
		default:
			break;
		}
	}

	private String getPath(Uri uri) {
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		String path = null;
		Cursor cursor = getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				path = cursor.getString(0);
			}
			cursor.close();
		}
		return path;
	}

	public void setpaymentAli_(AliaPayBean paymentAli_) {
		this.paymentAli_ = paymentAli_;
	}

	/**
	 * Pays the set AliaPayBean with Alipay; when paid, goes where a balance payment of the same
	 * type goes.
	 */
	public void payAli() {
		if (paymentAli_ == null || paymentAli_.getAlipayData_() == null) {
			showToastMsg("支付信息有误");
			return;
		}
		// Copied to a final local, so the worker thread and the later UI callback use this bean
		// even if setpaymentAli_ is called again meanwhile.
		final AliaPayBean pay = paymentAli_;
		// Built from the "sub" and "price" entries of the Alipay data.
		final String orderInfo = "subject=" + pay.getAlipayData_().get("sub")
				+ "&total_amount=" + pay.getAlipayData_().get("price");
		final Activity activity = this;
		// payV2 blocks until the user leaves the Alipay flow, so it runs on a worker thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				String status = null;
				try {
					Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
					status = result == null ? null : result.get("resultStatus");
				} catch (Throwable e) {
					status = null;
				}
				// Only resultStatus "9000" counts as paid. Every other status, null included,
				// leads to the failure toast.
				final boolean paid = "9000".equals(status);
				// Toasts and navigation need the UI thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						onAliPayResult(pay, paid);
					}
				});
			}
		}).start();
	}

	private void onAliPayResult(AliaPayBean pay, boolean paid) {
		if (!paid) {
			showToastMsg("支付失败");
			return;
		}
		showToastMsg("支付成功");
		// Each known type opens its own screen. An unknown type only shows the toast and then
		// finishes.
		if ("发单付款".equals(pay.getType())) {
			// The order-writing screen is closed, so going back from the order list does not lead
			// to it.
			AppManager.getAppManager().finishActivity(MySippingActivity.class);
			startActivity(new Intent(this, MySippingOrdersActivity.class));
		} else if ("订餐付款".equals(pay.getType())) {
			Intent intent = new Intent(this, FoodOrderDetailActivity.class);
			intent.putExtra("id", pay.getFoodOrderBean().getId() + "");
			intent.putExtra("status", "2");
			startActivity(intent);
		} else if ("云购订单支付".equals(pay.getType())) {
			Intent intent = new Intent(this, OrderDetailsActivity.class);
			intent.putExtra("orderId", pay.getGoodOrderBean().getId());
			startActivity(intent);
		}
		// This screen closes after every successful payment, whatever the type.
		finish();
	}

	/**
	 * Asks the location manager for updates; locationInfo_ holds the last known position.
	 */
	public void startBaiduLocation() {
		lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		baiDuLocationListener = new LocationListener() {
			@Override
			public void onLocationChanged(android.location.Location location) {
				// A new LocationInfo per fix, so readers see either the latest one or null.
				locationInfo_ = new LocationUtil.LocationInfo(location);
			}

			@Override
			public void onStatusChanged(String provider, int status, Bundle extras) {
			}

			@Override
			public void onProviderEnabled(String provider) {
			}

			@Override
			public void onProviderDisabled(String provider) {
			}
		};
	}
}
