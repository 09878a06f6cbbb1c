/*
 * Lets a user shoot or pick a photo, crops it to a square and uploads it. takePhoto stores the
 * activity in the static atiy and opens a popup offering camera (index 1) or gallery (index 2).
 * The result must be routed to onActivityResult, which hands the image to startPhotoZoom, and the
 * crop result triggers uploadImage. The steps share the static atiy, imageName and photoPath, so
 * takePhoto has to run first, and a second capture started before the first finishes overwrites
 * them. A successful upload is posted on EventBus as a CommonEvent with code 60.
 */
package com.common.webView;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;

import com.common.sys.sysCommon;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.api.ApiMineActions;
import com.eltalin.baidushenghuo.bean.UploadImageBean;
import com.eltalin.baidushenghuo.utils.CompressImage;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.ImagePathUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.baidushenghuo.views.UpdateHeadPopupWindow;
import com.eltalin.common.bean.CommonEvent;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.maning.updatelibrary.MNUpdateApkFileProvider;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class UploadImage {

	private static final int PHOTO_REQUEST_TAKEPHOTO = 1;// 拍照
	private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
	private static final int PHOTO_REQUEST_CUT = 3;// 剪切

	/**
	 * Parent directory for every camera, copy and crop output file, computed once when the class
	 * loads and joined with imageName as the child name.
	 */
	private static String createPhotoFile = ImagePathUtils.createPhotoFile();
	/**
	 * Path of the file the current step reads or produces. It is set when a popup item is clicked,
	 * replaced in the gallery branch and in startPhotoZoom, and read on the crop result to choose
	 * the upload file.
	 */
	public static String photoPath;
	private static String imageName;
	/**
	 * Request code passed to requestPermissions for the camera permission, so the permission
	 * result comes back with 2222.
	 */
	public static final int OPEN_CANMER = 2222;

	public static void takePhoto(View v, final Activity activity) {
		atiy = activity;
		// From Android M the camera permission is checked at run time. When it is missing, only
		// the request is made and no popup is shown, so takePhoto must be triggered again after
		// the user grants it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			//先判断有没有权限 ，没有就在这里进行权限的申请
			int checkCallPhonePermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
			if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
				//如果没有授予该权限，就去提示用户请求
				ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, OPEN_CANMER);
			}else {
				new UpdateHeadPopupWindow(activity, v).setmItemsOnClick(new UpdateHeadPopupWindow.ItemsOnClick() {
					@Override
					public void itemsOnClick(int index) {
						// A fresh timestamp name on each click keeps a capture from overwriting
						// the last one; the camera writes straight to this file.
						imageName = getNowTime() + ".png";
						photoPath = createPhotoFile + "/" + imageName;
						Intent intent = null;
						switch (index) {
							// 使用相机拍照
							case 1:
								intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
								// 获取拍照结果需要在返回函数，即onActivityResult()中获取
								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
									String authority=activity.getPackageName() + ".updateFileProvider";
									intent.putExtra(MediaStore.EXTRA_OUTPUT, MNUpdateApkFileProvider.getUriForFile(activity, authority, new File(createPhotoFile, imageName)));
								}else {
									intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(createPhotoFile, imageName)));
								}

								activity.startActivityForResult(intent, PHOTO_REQUEST_TAKEPHOTO);
								break;
							// 从手机相册里面选取图片
							case 2:
								intent = new Intent(Intent.ACTION_PICK, null);
								intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
								activity.startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
								break;
						}
					}
				});
			}
		} else {
			// Below M the permission is granted at install, so the popup opens directly with the
			// same two choices.
			new UpdateHeadPopupWindow(activity, v).setmItemsOnClick(new UpdateHeadPopupWindow.ItemsOnClick() {
				@Override
				public void itemsOnClick(int index) {
					imageName = getNowTime() + ".png";
					photoPath = createPhotoFile + "/" + imageName;
					Intent intent = null;
					switch (index) {
						// 使用相机拍照
						case 1:
							intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
							// 获取拍照结果需要在返回函数，即onActivityResult()中获取
							intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(createPhotoFile, imageName)));

							activity.startActivityForResult(intent, PHOTO_REQUEST_TAKEPHOTO);
							break;
						// 从手机相册里面选取图片
						case 2:
							intent = new Intent(Intent.ACTION_PICK, null);
							intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
							activity.startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
							break;
					}
				}
			});
		}


	}


	/**
	 * Activity captured by takePhoto. Every other method uses it for context, dialogs and toasts,
	 * so it is null until takePhoto has run.
	 */
	private static Activity atiy;

	/**
	 * Sends the file's path string to the shop image upload API behind a progress dialog. A
	 * response with status 1 posts the returned image path and URL with event code 60; any other
	 * status toasts the server's error text.
	 */
	public static void uploadImage(File file) {
		sysCommon.showProgressDialog(atiy);
		ApiMineActions.ShopImageUpload(String.valueOf(file), new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Gson gson = new Gson();
				UploadImageBean bean = gson.fromJson(responseInfo.result, UploadImageBean.class);
				if (1 == bean.getStatus()) {
					EventBus.getDefault().post(new CommonEvent(60, bean.getInfo().getImagePath(), bean.getInfo().getImageUrl()));
					ToastUtil.showToast(atiy, "上传照片成功");
				} else {
					ToastUtil.showToast(atiy, bean.getError());
				}
				sysCommon.hideProgressDialog();
			}

			@Override
			public void onFailure(HttpException error, String message) {
				sysCommon.hideProgressDialog();
				ToastUtil.showToast(atiy, "上传照片失败");
			}
		});
	}

	/**
	 * Handles three steps in turn: the camera or gallery result goes to crop, and the crop result
	 * is uploaded. Only Activity.RESULT_OK is handled, so cancelled steps are ignored.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			Uri uri = null;
			// The target height is 85% of the display height, truncated: a 1920-pixel display
			// gives 1632.0, which is parsed back to 1632.
			WindowManager wm = (WindowManager) atiy.getSystemService(Context.WINDOW_SERVICE);
			String heightText = String.valueOf(wm.getDefaultDisplay().getHeight() * 0.85);
			int mHeight = (int) Float.parseFloat(heightText);
			DebugUtils.print(photoPath);
			switch (requestCode) {
				case PHOTO_REQUEST_TAKEPHOTO:// 拍照
					// The camera wrote to photoPath, so that same path is passed as both source
					// and destination of CompressImage.saveHeadPhoto before cropping.
					CompressImage.saveHeadPhoto(photoPath, photoPath);
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
						String authority=atiy.getPackageName() + ".provider";
						uri =MNUpdateApkFileProvider.getUriForFile(atiy,authority, new File(photoPath));
						startPhotoZoom(uri, mHeight);
					}else {
						Uri myuri;
						myuri = Uri.fromFile(new File(photoPath));
						startPhotoZoom(myuri, mHeight);
					}

					break;
				case PHOTO_REQUEST_GALLERY:
					// A null intent carries no picked image, so this step is skipped.
					if (data != null) {
						// The picked URI is resolved to a file path. saveHeadPhoto then writes
						// from it to a new .jpg name in the photo directory, which becomes
						// photoPath and the crop input.
						String absolutePath = ImagePathUtils.getImageAbsolutePath(atiy, data.getData());
						imageName = getNowTime() + ".jpg";
						photoPath = createPhotoFile + "/" + imageName;
						CompressImage.saveHeadPhoto(absolutePath, photoPath);
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
							String authority=atiy.getPackageName() + ".provider";
							uri =MNUpdateApkFileProvider.getUriForFile(atiy,authority, new File(photoPath));
							startPhotoZoom(uri, mHeight);
						}else {
							Uri myuri;
							myuri = Uri.fromFile(new File(photoPath));
							startPhotoZoom(myuri, mHeight);
						}
					}
					break;
				// startPhotoZoom pointed photoPath at the crop output, so the cropped file is the
				// one uploaded.
				case PHOTO_REQUEST_CUT:
					uploadImage(new File(photoPath));
					break;
			}
		}
	}

	/**
	 * 裁剪
	 */
	public static void startPhotoZoom(Uri uri, int mHeight) {

		// Asks the system crop activity for a 1:1 crop. Because return-data is false, the result
		// is written to createPhotoFile/imageName rather than returned in the intent.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("return-data", false);
		// On N and later the output is a content URI. It is also set as clip data, and the read
		// and write grant flags are added, so the crop app may write to it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			String authority=atiy.getPackageName() + ".provider";
			Uri outUri = MNUpdateApkFileProvider.getUriForFile(atiy, authority, new File(createPhotoFile, imageName));
			intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
			intent.setClipData(ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, outUri));
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		}else {
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(createPhotoFile, imageName)));
		}
		// Pointing photoPath at the output file lets the PHOTO_REQUEST_CUT branch upload the
		// cropped image.
		photoPath = createPhotoFile + "/" + imageName;
		intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
		intent.putExtra("noFaceDetection", true); // no face detection
		atiy.startActivityForResult(intent, PHOTO_REQUEST_CUT);
	}

	/**
	 * 使用系统当前日期加以调整作为照片的名称
	 */
	public static String getNowTime() {
		// Gives month, day, hour, minute, second and milliseconds with no separators. At 14:07:09
		// with 123 ms on day 05 of month 03 the name is 0305140709123, because SS prints all three
		// millisecond digits.
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat("MMddHHmmssSS");
		return dateFormat.format(date);
	}

}
