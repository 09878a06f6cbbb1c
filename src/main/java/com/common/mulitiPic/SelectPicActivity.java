/*
 * Shows the device album in a grid and lets the user pick photos up to a limit, with the first
 * cell starting a camera capture. The picks are written back into the static lists in ImageData.
 * initData copies ImageData.displayImageList into the working list curretnSelect. It then either
 * scans the album into ImageData.selectedImageList or reuses that list, and attaches PhotoAdapter.
 * Grid clicks add or remove entries of selectedImageList in curretnSelect and update the count on
 * the confirm button. Confirming rebuilds displayImageList and closes the screen. A camera capture
 * keeps its target path across recreation through instance state, is inserted at index 1 of
 * selectedImageList, and is confirmed at once.
 */
package com.common.mulitiPic;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.melladex.yunsong.R;
import com.eltalin.baidushenghuo.utils.CompressImage;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.common.base.BaseActivity;
import com.eltalin.o2o.app.SystemBarTintManagerV2;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 从相册里找出照片
 * 
 */
public class SelectPicActivity extends BaseActivity {

	private GridView mAlbumGridView;

	private PhotoAdapter photoAdapter;

	/**
	 * Working selection. onItemClick looks up and removes selectedImageList entries in it, and the
	 * confirm handler copies it into displayImageList.
	 */
	private ArrayList<ImageItem> curretnSelect;

	private Button btn_back;

	private Button title_setting;
	
	/**
	 * Set only from a non-empty "type" extra. While it stays empty, onItemClick ignores every grid
	 * click, including the camera cell.
	 */
	private String type;

	/**
	 * Capture target set by toCamera: the directory, the file, its full path and its timestamp
	 * name. The last three are saved in instance state so onActivityResult can still find the
	 * photo if the activity is recreated during capture.
	 */
	private String createPhotoFile;
	private File saveFile;
	private String photoPath;
	private String imageName;

	/**
	 * Request code for the camera permission, matched in onRequestPermissionsResult. It is
	 * separate from request code 1, which the capture itself uses.
	 */
	final int OPEN_CANMER = 2222;

	/**
	 * S_COUNT holds "type", the same extra key that initData reads.
	 */
	public class EXTRA_CODE {
		/** 能上传几次图片 */
		public static final String S_COUNT = "type";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The views are looked up in initView before initData, because initData uses title_setting
		// and mAlbumGridView directly.
		setContentView(R.layout.activity_select_pic);
		SystemBarTintManagerV2.setTranslucentStatus(SelectPicActivity.this);

		StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
		StrictMode.setVmPolicy(builder.build());
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			builder.detectFileUriExposure();
		}

		ViewUtils.inject(this);
		initActivity(true);

		initView();
		initInstance();
		initData();
		initListener();
	}

	@Override
	public void initView() {

		btn_back = (Button) findViewById(R.id.title_back);

		title_setting = (Button) findViewById(R.id.title_setting);

		mAlbumGridView = (GridView) findViewById(R.id.photo_gridview);

	}

	protected void initInstance() {

	}

	@Override
	public void initData() {
         
		if(!TextUtils.isEmpty(getIntent().getStringExtra("type"))){
			type = getIntent().getStringExtra("type");
		}
		
		if (curretnSelect == null) {
			curretnSelect = new ArrayList<ImageItem>();
		}

		// displayImageList may end with the add-photo tile, which has no original path; it is
		// removed only when present.
		if (curretnSelect != null) {
			curretnSelect.addAll(ImageData.displayImageList);
			if (!curretnSelect.isEmpty() && TextUtils.isEmpty(
					curretnSelect.get(curretnSelect.size() - 1).getOriginalPath())) {
				curretnSelect.remove(curretnSelect.size() - 1);
			}
		}

		// The count assumes displayImageList ends with the add-photo tile. Three entries (two
		// photos plus the tile) give "(2)确定", and one entry gives "确定". An empty list gives -1, so
		// neither branch runs and the label keeps its layout text.
		if (ImageData.displayImageList.size() - 1 > 0) {
			title_setting.setText("(" + (ImageData.displayImageList.size() - 1)
					+ ")" + "确定");
		}
		if ((ImageData.displayImageList.size() - 1) == 0) {
			title_setting.setText("确定");
		}
		
		mAlbumGridView.setOnItemClickListener(new MyOnItemClickListener());
		photoAdapter = new PhotoAdapter(SelectPicActivity.this, curretnSelect,
				mAlbumGridView);

		// 先判断全局有没有
		if (ImageData.selectedImageList.size() == 0) {
			LogUtils.d("--------获取相册数据-------->");
			getPhotoData();

		} else {
			mAlbumGridView.setAdapter(photoAdapter);
		}
	}

	public void initListener() {
		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SelectPicActivity.this.onBackPressed();
			}

		});

		title_setting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// displayImageList is rebuilt from scratch. With number 4 and two picks it becomes
				// two photos plus the add tile; with four picks it holds only the four photos. In
				// the first case the tile is also appended to curretnSelect itself.
				ImageData.displayImageList.clear();
				
				if (curretnSelect.size() < number) {
					ImageItem imageItem = new ImageItem();
					imageItem.setAddPhoto(R.drawable.moments_icon_addpic);
					// addPhotoTiles keeps every tile created, but only its first element is ever
					// appended, so the same tile is reused.
					addPhotoTiles.add(imageItem);

					curretnSelect.add(addPhotoTiles.get(0));
					ImageData.displayImageList.addAll(curretnSelect);
				}else {
					ImageData.displayImageList.addAll(curretnSelect); //已达上限时不添加加号
				}
								
				SelectPicActivity.this.onBackPressed();
			}

		});
	}

	/**
	 * Handles taps on the album grid. Position 0 is the camera cell, and any other position
	 * toggles selectedImageList.get(position) in the working selection.
	 */
	class MyOnItemClickListener implements AdapterView.OnItemClickListener {

		private RelativeLayout mBackLayout;

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			//右上角▽图标的父布局
			mBackLayout = (RelativeLayout) view.findViewById(R.id.rl_publish_selectphoto);
			
			if (!TextUtils.isEmpty(type)) {
				// Only the value "4" changes the limit, setting it to 4, which is also the
				// default. Any other value keeps the current number.
				if("4".equals(type)){
					number = Integer.parseInt(type);
				}
				/* 第一项为拍照 */
				if (position == 0) {

					if (curretnSelect.size() < number) {
						
						// 判断是否系统等于大于6.0
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
							// 判断是否有权限
							int permission = ContextCompat
									.checkSelfPermission(
											SelectPicActivity.this,
											Manifest.permission.CAMERA);
							// Without the permission a request is made, and
							// onRequestPermissionsResult calls toCamera once it is granted.
							if (permission != PackageManager.PERMISSION_GRANTED) {
								// 没有权限就申请权限
								ActivityCompat.requestPermissions(SelectPicActivity.this,
										new String[] {Manifest.permission.CAMERA},
										OPEN_CANMER);
							} else {
								// 有权限
								toCamera();
							}
						}else{
							toCamera();
						}

					} else {
						ToastUtil.showToast(SelectPicActivity.this, "您已经选择了"
								+ number + "张图片，无法拍照获取");
					}

				} else {

					// 如果全局选中data 包含此图片
					if (curretnSelect.contains(ImageData.selectedImageList
							.get(position))) {

						// The photo is already picked: hide its check overlay, drop it, and show
						// the remaining count, or plain "确定" when none are left.
						mBackLayout.setVisibility(View.GONE);

						curretnSelect.remove(ImageData.selectedImageList
								.get(position));
						if (curretnSelect.size() > 0) {
							title_setting.setText("(" + curretnSelect.size()
									+ ")" + "确定");
						}
						if (curretnSelect.size() == 0) {
							title_setting.setText("确定");
						}

					} else {
						// New picks are accepted only below the limit. At the limit a toast
						// reports it and nothing changes.
						if (curretnSelect.size() < number) {

							mBackLayout.setVisibility(View.VISIBLE);

							curretnSelect.add(ImageData.selectedImageList
									.get(position));
							title_setting.setText("(" + curretnSelect.size()
									+ ")" + "确定");

						} else {
							ToastUtil.showToast(mContext, "您最多可同时选择" + number
									+ "张图片");
						}

					}
				}

			}
		}
	}

	/**
	 * Holds the add-photo tiles created by the confirm handler.
	 */
	private ArrayList<ImageItem> addPhotoTiles = new ArrayList<ImageItem>();

	private String image1;
	private String image2;
	private String image3;
	private String image4;
	private String image5;
	private String image6;
	private String image7;
	private String image8;
	private String image9;

	/**
	 * Upper limit on picked photos, checked before adding a pick and before opening the camera.
	 */
	private int number = 4;// 图片的张数

	/**
	 * Returns the path to use for upload. For camera photos (flag 77) it is the original path
	 * after compressing in place with 200. For other photos it is the original path, or null when
	 * that path contains "http".
	 */
	private String toCompressBmp(ImageItem item) {
		// 返回路径
		// 临时集合里的原图路径
		String beforePath = item.getOriginalPath();

		MediaUtil.createPhotoFile();
		String afterPath = "";// 返回路径
		String imageName = item.getName();
		System.out.println("---lqq------imageName--->" + imageName);
		if (item.getCameraPhoto() == 77) {
			// 拍照的图片在原路径上压缩
			afterPath = item.getOriginalPath();
			CompressImage.compressBmp(beforePath, 200, afterPath);
			beforePath = afterPath;

		} else {

			CompressImage.compressBmp(beforePath, 300, afterPath);

			if (beforePath.contains("http")) {
				beforePath = null;
			}
		}
		return beforePath;
	}

	// 获取相册图片集合
	private void getPhotoData() {

		// The scan result replaces the whole shared list, and the adapter is attached only after
		// the data is in place.
		new AlbumScanner(SelectPicActivity.this)
				.setCallback(new AlbumScanner.ImageCallback() {
					@Override
					public void onComplete(List<ImageItem> imgLists) {
						// 存入全局变量
						if (ImageData.selectedImageList != null
								&& ImageData.selectedImageList.size() > 0) {
							ImageData.selectedImageList.clear();
						}
						ImageData.selectedImageList.addAll(imgLists);
						mAlbumGridView.setAdapter(photoAdapter);
					}
				}).execute();

	}

	// -------------------------------------------------------------拍照保存-----------------------------------------------------------//

	private String getNowTime() {
		// Builds a timestamp file name, e.g. 5 March 14:07:09.123 gives "0305140709123". It has no
		// year, so names only differ down to the millisecond within a year.
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat("MMddHHmmssSS");
		return dateFormat.format(date);
	}

	// 拍照后生成原图缓存文件
	public void toCamera() {

		imageName = getNowTime() + ".jpg";
		// The photo name and directory are fixed before the intent is sent, so photoPath points at
		// the file the camera app writes through EXTRA_OUTPUT.
		createPhotoFile = MediaUtil.createPhotoFile();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		saveFile = new File(createPhotoFile, imageName);

		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(saveFile));
		photoPath = createPhotoFile + "/" + imageName;
		startActivityForResult(intent, 1);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Keeps the capture target so onActivityResult still works after the activity is recreated
		// while the camera is open.
		outState.putSerializable("file", saveFile);
		outState.putString("photoPath", photoPath);
		outState.putString("imageName", imageName);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		saveFile = (File) savedInstanceState.getSerializable("file");
		photoPath = savedInstanceState.getString("photoPath");
		imageName = savedInstanceState.getString("imageName");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful capture from request code 1 is handled; a cancelled capture leaves the
		// selection unchanged.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			CompressImage.savePhoto(photoPath, photoPath);
			UpdateAlbume.updateAlbume(SelectPicActivity.this, saveFile,
					imageName);
			if (!TextUtils.isEmpty(photoPath)) {
				ImageItem imageItem = new ImageItem();
				imageItem.setOriginalPath(photoPath);
				imageItem.setName(imageName);
				// Flag 77 marks a camera photo, and toCompressBmp tests it to compress that file
				// in place.
				imageItem.setCameraPhoto(77);
				// 存入全局变量，放在拍照项之后
				ImageData.selectedImageList.add(1,imageItem);
				// Added to the working selection, then confirmed as if the button were pressed.
				curretnSelect.add(ImageData.selectedImageList.get(1));
				// The activity closes right after a capture, with the new photo included in
				// displayImageList.
				title_setting.performClick();
			}
		}
	}
	/**
	 * 请求权限的回调
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		switch (requestCode) {
		// Opens the camera only when the first result is a grant. An empty result array counts as
		// a denial.
		case OPEN_CANMER:
			if (grantResults.length > 0 && grantResults[0]==PackageManager.PERMISSION_GRANTED) {// 允许权限
				// 表示用户允许使用相机
				toCamera();

			} else {
				// 表示用户不允许使用相机
				Toast.makeText(this, "相机权限禁用了。请务必开启相机权", Toast.LENGTH_SHORT)
						.show();
			}
			break;

		default:
			super.onRequestPermissionsResult(requestCode, permissions,
					grantResults);
			break;
		}

	}

}
