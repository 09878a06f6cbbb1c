/*
 * Collects photos for one order and submits them. Image file paths arrive either through saveFile
 * or through picFileFullName when the activity resumes. addImages appends each path to baseData,
 * stores the list in baseMap under this class's simple name and refreshes the grid through
 * ImgAdapter. handleMsg reacts to messages on the handler shared with the adapter: 10005 opens the
 * camera/album popup, 10006 removes one image and 1130 closes the screen. The submit button
 * encodes every image as a base64 data string, joins them with "|" and sends them with orderId to
 * CloudOrderApi.
 */
package com.melladex.yunsong.activity.expressage;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.melladex.yunsong.URLS;
import com.melladex.yunsong.activity.BaseActivity;
import com.melladex.yunsong.adapter.ImgAdapter;
import com.melladex.yunsong.api.CloudOrderApi;
import com.melladex.yunsong.pop.HeadImgPopupWindow;
import com.melladex.yunsong.util.FileUtil;
import com.melladex.yunsong.util.ImageCompress;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CompleteOrderActivity extends BaseActivity implements View.OnClickListener{
	private ImageView mLeftImv;
	private TextView mTitleTxt;
	GridView gv_images;
	Button btn_tijiao;
	ImgAdapter adapter;
	/**
	 * Paths of the chosen images in display order; addImages may replace this list with the one
	 * stored in baseMap, so the two stay the same object.
	 */
	private List<String> baseData ;
	private Context context;
	private HeadImgPopupWindow imgPop;
	private String orderId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yunorder_complete);
		context = this;
		baseData = new ArrayList<String>();
		// Read once from the intent and passed unchanged to the submit request; it is null if the
		// extra is absent.
		orderId = getIntent().getStringExtra("orderId");
		findViews();
		setListeners();
		// The adapter gets this activity's handler, so messages posted to it arrive in handleMsg
		// below.
		adapter = new ImgAdapter(context,handler);
		adapter.setImages(baseData);
		gv_images.setAdapter(adapter);
	}
	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		case 1130:
			// Removes this screen's stored image list from baseMap before closing.
			baseMap.remove(this.getClass().getSimpleName());
			finish();
			break;
		case 10005:
			// The popup is created on first use and reused on every later request.
			if (imgPop == null) {
				imgPop = new HeadImgPopupWindow(this, this);
			}
			imgPop.showAtLocation(findViewById(R.id.user_info_lay),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case 10006:
			int position = msg.arg1;
			// arg1 is the grid index; remove(int) shifts later images down by one and throws
			// IndexOutOfBoundsException for an index outside the list.
			baseData.remove(position);
			if(baseMap.get(this.getClass().getSimpleName())!=null){
				baseMap.remove(this.getClass().getSimpleName());
			}
			baseMap.put(this.getClass().getSimpleName(), baseData);
			adapter.setImages(baseData);
			adapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}
	@Override
	protected void findViews() {
		mLeftImv = (ImageView) findViewById(R.id.left_imv);
		mTitleTxt = (TextView) findViewById(R.id.title_center_txt);
		mTitleTxt.setText("送货验证");
		gv_images = (GridView) findViewById(R.id.gv_images);
		btn_tijiao = (Button) findViewById(R.id.btn_tijiao);
	}
	@Override
	public void saveFile(Bitmap bm, String fileName) throws IOException {
		super.saveFile(bm, fileName);
		if(fileName!=null){
			addImages(fileName);
		}
	}

	private void addImages(String fileName) {
		// If a list is already stored under this class name, additions continue on that list
		// instead of the local one.
		if(baseMap.get(this.getClass().getSimpleName())!=null){
			baseData = baseMap.get(this.getClass().getSimpleName());
		}
		baseData.add(fileName);
		if(baseData!=null){
			baseMap.remove(this.getClass().getSimpleName());
		}
		baseMap.put(this.getClass().getSimpleName(), baseData);
		adapter.setImages(baseData);
		adapter.notifyDataSetChanged();
	}

	protected void setListeners() {
		mLeftImv.setOnClickListener(this);
		btn_tijiao.setOnClickListener(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// picFileFullName is consumed once and cleared, so resuming again does not add the same
		// photo twice.
		if (picFileFullName != null) {
			addImages(picFileFullName);
			picFileFullName = null;
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_imv:
			finish();
			break;
		case R.id.btn_tijiao://提交
			// With no images, only a toast is shown and no request is sent.
			if(baseData.size()==0){
				showToastMsg("亲，您还没有选择照片哦~~");
				return;
			}
			String images="";
			for(int i=0;i<baseData.size();i++){
				Bitmap bitmap = ImageCompress.getimage(baseData.get(i));
				// The data prefix is the text after the last dot, e.g. "/x/a.jpg" gives
				// "data:jpg;base64,..."; a path with no dot makes lastIndexOf return -1 and the
				// whole path is used.
				String imgStr = "data:"+baseData.get(i).substring(baseData.get(i).lastIndexOf(".")+1)+";base64,"+FileUtil.Bitmap2StrByBase64(bitmap);
				// The first image has no separator, so two images give "A|B".
				if(i==0){
					images+=imgStr;
				}else{
					images+="|"+imgStr;
				}
			}
			// The reply is posted to handler and handled in handleMsg.
			CloudOrderApi.yunOrderArrive(handler, context, orderId, images, URLS.GET_YUNORDER_ARRIVE);
			break;
		case R.id.take_photo:
			// 拍照
			if (imgPop != null) {
				imgPop.dismiss();
			}
			OpenCamera();
			break;
		case R.id.select_from_album:
			// 从相册选取
			if (imgPop != null) {
				imgPop.dismiss();
			}
			OpenAlbum();
			break;
		default:
			break;
		}
	}

}
