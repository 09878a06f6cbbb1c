/*
 * Lets the logged-in user apply as a cloud sender with school, name, ID number and student number,
 * plus three photos: a self photo, an ID card photo and a student card photo. Each photo is
 * encoded into a base64 data string before UserApi.applyCloudSender sends it. If the stored user
 * shows an earlier application, findViews asks the server for it, and setData fills the form and
 * locks or reopens it based on the returned is_pass. Server replies come back as Message objects
 * in handleMsg, keyed by what. The type field ties each photo tap to the slot that the later
 * camera or album callback fills, so it is set before any picture is taken.
 */
package com.melladex.yunsong.activity.account;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.melladex.yunsong.URLS;
import com.melladex.yunsong.activity.BaseActivity;
import com.melladex.yunsong.activity.TWDActivity;
import com.melladex.yunsong.api.UserApi;
import com.melladex.yunsong.bean.ApplyCloudSenderBean;
import com.melladex.yunsong.bean.CollegeBean;
import com.melladex.yunsong.bean.ProtocolBean;
import com.melladex.yunsong.bean.UserBean;
import com.melladex.yunsong.db.CollegeDBUtils;
import com.melladex.yunsong.db.UserDBUtils;
import com.melladex.yunsong.pop.ApplySuccPop;
import com.melladex.yunsong.pop.HeadImgPopupWindow;
import com.melladex.yunsong.util.FileUtil;
import com.melladex.yunsong.util.ImageCompress;
import com.melladex.yunsong.util.StringUtil;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ApplyCloudSenderActivity extends BaseActivity implements View.OnClickListener{
	private Context mContext;
	private Display currDisplay;
	/**
	 * Screen width in pixels, set in onCreate before findViews, because every photo slot size is
	 * derived from it.
	 */
	public int displayWidth;
	private LinearLayout mApplyParentLay; // 父布局
	private ImageView mBackImv;
	private TextView mTitleTxt;
	private ImageView mSenderImv; // 申请人头像
	private EditText mSchoolEdt; // 申请人学校
	private EditText mNameEdt; // 申请人姓名
	private EditText mIDEdt; // 身份证号
	private EditText mStuNoEdt; // 学号
	private TextView mPhoneTxt; // 手机号
	private LinearLayout mChooseIdPicLay; // 拍摄身份证照片
	private View mIdVeiw;
	private LinearLayout mIDImvLay;
	private ImageView mIDImv; // 身份证照片
	private LinearLayout mChooseStuIdPicLay; // 拍摄学生证照片
	private View mStuView;
	private LinearLayout mStuImvLay;
	private ImageView mStuIDImv; // 学生证照片
	private Button mApplyBtn; // 申请成为云送员
	private TextView mHeaderTxt;
	
	private ImageView mAgreeProtocal; // 同意协议勾选图标
	private TextView mProtocal; // 云送员注册协议
	/**
	 * Starts true, so the agreement counts as accepted until the check icon is tapped once.
	 */
	private boolean IsAgreeProtocal = true;
	private TextView mIDImgTxt1;
	private TextView mIDImgTxt2;
	private TextView mStuImTxt1;
	private TextView mStuImTxt2;
	
	/**
	 * These three fields hold data:jpeg;base64 strings built by addImages, not file paths;
	 * applySender will not send while any of them is empty.
	 */
	private String mSenderPic; // 上传人头像
	private String mIDPic; // 上传身份证照片
	private String mStuPic; // 学生证照片
	private UserBean user; // 个人信息
	private ApplyCloudSenderBean bean;
	List<String> baseData = new ArrayList<String>();
	
	private HeadImgPopupWindow imgPop;
	/**
	 * 选择图片提交类型 0 默认 1 选择头像 2 选择身份证照片 3 选择学生证照片
	 */
	private int type = 0;
	private int applied = 0;
	private ApplySuccPop pop;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apply_cloud_sender);
		mContext = this;
		currDisplay = this.getWindowManager().getDefaultDisplay();
		displayWidth = currDisplay.getWidth();
		UserDBUtils db = new UserDBUtils(mContext);
		// Must be loaded before findViews, which reads the user's applied flag and phone number.
		user = db.getDbUserData();
		findViews();
		setListeners();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// picFileFullName comes from the base class; it is cleared after use so a later resume
		// does not add the same picture again.
		if(picFileFullName != null){
			addImages(picFileFullName);
			picFileFullName = null;
		}
	}
	@Override
	protected void handleMsg(Message msg) {
		// Every reply closes the progress dialog, including replies to the protocol request, which
		// never opened one.
		dismissProgressDialog();
		if(msg.obj == null){
			showToastMsg("请求失败");
			// applySender disables the button before sending, so failed apply replies must
			// re-enable it or the user could not try again.
			if(msg.what == 1103 || msg.what == 1104){
				mApplyBtn.setClickable(true);
			}
		}else{
			switch (msg.what){
			case 1103: //申请成为云送员
				mApplyBtn.setClickable(true);
				// A new ApplySuccPop is built for every successful apply reply.
				pop = new ApplySuccPop(mContext);
				pop.showAtLocation(mApplyParentLay, Gravity.CENTER, 0, 0);
				break;
			case 1104:
				showToastMsg(msg.obj.toString());
				mApplyBtn.setClickable(true);
				break;
			case 1105: //查询申请数据
				bean = (ApplyCloudSenderBean) msg.obj;
				setData();
				break;
			case 1106:
				showToastMsg(msg.obj.toString());
				break;
			case 1155: // 获取云送员注册协议
				ProtocolBean prorocol = (ProtocolBean) msg.obj;
				// The protocol content is passed to TWDActivity in the "list" extra, along with a
				// fixed title.
				Intent intent = new Intent(mContext, TWDActivity.class);
				intent.putExtra("list", prorocol.getContent());
				intent.putExtra("title", "云送员注册协议");
				startActivity(intent);
				break;
			case 1156:
				showToastMsg(msg.obj.toString());
				break;
			}
		}
	}
	
	private void setData() {
		// Server data fills the form only when is_pass is 1 or 2; when it is 3, the fields are
		// left as they are and only the button and editing state change.
		if("1".equals(bean.getIs_pass()) || "2".equals(bean.getIs_pass())){
			mSchoolEdt.setText(bean.getUniversity());
			mNameEdt.setText(bean.getName());
			mIDEdt.setText(bean.getId_card());
			mStuNoEdt.setText(bean.getStu_id());
			mPhoneTxt.setText(bean.getPhone());
			
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mChooseIdPicLay.getLayoutParams();
			// Both images get a square side of (displayWidth - 42dp) / 2, the same as the slots in
			// findViews; for example, a screen 1080 px wide at density 3 gives (1080 - 126) / 2 =
			// 477 px.
			lp.width = (displayWidth - this.dip2px(mContext, 42))/2;
			lp.height = (displayWidth - this.dip2px(mContext, 42))/2;
			mIDImv.setLayoutParams(lp);
			mStuIDImv.setLayoutParams(lp);
			
			Picasso.with(mContext).load(bean.getImage1()).into(mSenderImv);
			Picasso.with(mContext).load(bean.getImage2()).into(mIDImv);
			Picasso.with(mContext).load(bean.getImage3()).into(mStuIDImv);
		}
		
		// Values 1 and 2 lock the form, each with its own button label; 3 reopens it for a new
		// application; any other value leaves the UI unchanged.
		if("1".equals(bean.getIs_pass())){
			mApplyBtn.setBackgroundResource(R.drawable.orange_unclick_bg);
			mApplyBtn.setText("审核中");
			updateUI(false);
		}else if("2".equals(bean.getIs_pass())){
			mApplyBtn.setBackgroundResource(R.drawable.orange_unclick_bg);
			mApplyBtn.setText("您已成为云送员");
			updateUI(false);
		}else if("3".equals(bean.getIs_pass())){
			mApplyBtn.setBackgroundResource(R.drawable.quick_login_bg);
			mApplyBtn.setText("立即申请");
			updateUI(true);
		}
	}
	
	/**
	 * Turns clickability of every input and the apply button on or off together, and switches the
	 * upload hints between the tap-to-upload text and the already-uploaded text.
	 */
	private void updateUI(boolean isEdit){
		mSenderImv.setClickable(isEdit);
		mSchoolEdt.setEnabled(isEdit);
		mNameEdt.setEnabled(isEdit);
		mIDEdt.setEnabled(isEdit);
		mStuNoEdt.setEnabled(isEdit);
		mChooseIdPicLay.setClickable(isEdit);
		mChooseStuIdPicLay.setClickable(isEdit);
		mApplyBtn.setClickable(isEdit);
		mAgreeProtocal.setClickable(isEdit);
		if(isEdit){
			mHeaderTxt.setText("(请用手机拍摄本人)");
			mIDImgTxt1.setText("点击上传");
			mIDImgTxt2.setVisibility(View.VISIBLE);
			mStuImTxt1.setText("点击上传");
			mStuImTxt2.setVisibility(View.VISIBLE);
		}else{
			mHeaderTxt.setText("已上传");
			mIDImgTxt1.setText("已上传");
			mIDImgTxt2.setVisibility(View.GONE);
			mStuImTxt1.setText("已上传");
			mStuImTxt2.setVisibility(View.GONE);
		}
	}
	@Override
	protected void findViews() {
		mApplyParentLay = (LinearLayout) findViewById(R.id.apply_sender_lay);
		mBackImv = (ImageView) findViewById(R.id.left_imv);
		mTitleTxt = (TextView) findViewById(R.id.title_center_txt);
		mSenderImv = (ImageView) findViewById(R.id.sender_imv);
		mSchoolEdt = (EditText) findViewById(R.id.school_edt);
		mNameEdt = (EditText) findViewById(R.id.name_edt);
		mIDEdt = (EditText) findViewById(R.id.ID_edt);
		mStuNoEdt = (EditText) findViewById(R.id.stu_No_edt);
		mPhoneTxt = (TextView) findViewById(R.id.phone_txt);
		mChooseIdPicLay = (LinearLayout) findViewById(R.id.take_ID_pic_lay);
		mIdVeiw = findViewById(R.id.id_view);
		mIDImvLay = (LinearLayout) findViewById(R.id.ID_imv_lay);
		mIDImv = (ImageView) findViewById(R.id.ID_imv);
		mChooseStuIdPicLay = (LinearLayout) findViewById(R.id.take_stu_ID_pic_lay);
		mStuView = findViewById(R.id.stu_view);
		mStuImvLay = (LinearLayout) findViewById(R.id.stu_imv_lay);
		mStuIDImv = (ImageView) findViewById(R.id.stu_ID_imv);
		mApplyBtn = (Button) findViewById(R.id.apply_cloud_sender_btn);
		mAgreeProtocal = (ImageView) findViewById(R.id.agree_regist_protocal_imv);
		mProtocal = (TextView) findViewById(R.id.protocol_txt);
		mHeaderTxt = (TextView) findViewById(R.id.header_img_txt);
		mIDImgTxt1 = (TextView) findViewById(R.id.upload_ID_img_txt1);
		mIDImgTxt2 = (TextView) findViewById(R.id.upload_ID_img_txt2);
		mStuImTxt1 = (TextView) findViewById(R.id.upload_stu_img_txt1);
		mStuImTxt2 = (TextView) findViewById(R.id.upload_stu_img_txt2);
		
		// A flag of "1" loads the earlier application from the server, and "0" opens the form for
		// editing; any other value leaves the views as they were inflated.
		if("1".equals(user.getHas_sender_applied())){
			getData();
		}else if("0".equals(user.getHas_sender_applied())){
			updateUI(true);
		}
		
		mTitleTxt.setText("申请云送员");
		mPhoneTxt.setText(user.getPhone());
		
		// 42dp is taken off the screen width and the rest is split in half for each square photo
		// slot; the 14dp-wide spacer views get the same height.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mChooseIdPicLay.getLayoutParams();
		lp.width = (displayWidth - this.dip2px(mContext, 42))/2;
		lp.height = (displayWidth - this.dip2px(mContext, 42))/2;
		mChooseIdPicLay.setLayoutParams(lp);
		mIDImvLay.setLayoutParams(lp);
		mChooseStuIdPicLay.setLayoutParams(lp);
		mStuImvLay.setLayoutParams(lp);
		
		LinearLayout.LayoutParams flp = (LinearLayout.LayoutParams) mIdVeiw.getLayoutParams();
		flp.width = this.dip2px(mContext, 14);
		flp.height = (displayWidth - this.dip2px(mContext, 42))/2;
		mIdVeiw.setLayoutParams(flp);
		mStuView.setLayoutParams(flp);
	}
	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 * @param context
	 * @param dpValue
	 * @return
	 */
	public static int dip2px(Context context, float dpValue) {
		// Adding 0.5 before truncating rounds to the nearest pixel; for example, 42dp at density
		// 3.0 gives 126.5, which truncates to 126.
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
	private void getData(){
		// The reply comes back through handler and is processed in handleMsg.
		UserApi.getApplyData(handler, mContext, user.getId()+"", URLS.GET_APPLY_DATA);
		showProgressDialog();
	}
	@Override
	protected void setListeners() {
		mBackImv.setOnClickListener(this);
		mSenderImv.setOnClickListener(this);
		mChooseIdPicLay.setOnClickListener(this);
		mChooseStuIdPicLay.setOnClickListener(this);
		mApplyBtn.setOnClickListener(this);
		mAgreeProtocal.setOnClickListener(this);
		mProtocal.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The self photo goes straight to the camera, while the two card photos first offer camera
		// or album through the popup.
		case R.id.sender_imv:
			type = 1;
			OpenCamera();
			break;
		case R.id.take_ID_pic_lay:
			type = 2;
			// The popup is created once and reused for both card photos; type, set just before,
			// tells which slot the chosen picture will fill.
			if(imgPop == null){
				imgPop = new HeadImgPopupWindow(this, this);
			}
			imgPop.showAtLocation(mApplyParentLay, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;	
		case R.id.take_stu_ID_pic_lay:
			type = 3;
			if(imgPop == null){
				imgPop = new HeadImgPopupWindow(this, this);
			}
			imgPop.showAtLocation(mApplyParentLay, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;	
		case R.id.agree_regist_protocal_imv:
			isAgreeProtocal();
			break ;
		case R.id.protocol_txt:
			UserApi.protocolGet(handler, mContext, "3", URLS.PROTOCOL_GET);
			break ;
		case R.id.apply_cloud_sender_btn:
			applySender();
			break;	
		case R.id.left_imv:
			finish();
			break;	
		// These two cases handle the popup's choices; the popup is dismissed before the camera or
		// album opens.
		case R.id.take_photo: // 拍照
			if(imgPop != null){
				imgPop.dismiss();
			}
			OpenCamera();
			break;
		case R.id.select_from_album: // 从相册选择
			if(imgPop != null){
				imgPop.dismiss();
			}
			OpenAlbumNoCrop();
			break;
		default:
			break;
		}
	}
	
	private void isAgreeProtocal() { // 阅读并同意云送员协议
		// Changes the icon to match the new state, then inverts the flag that applySender checks.
		if(IsAgreeProtocal){
			mAgreeProtocal.setImageResource(R.drawable.disagree_regist_protocal_img);
		}else{
			mAgreeProtocal.setImageResource(R.drawable.agree_regist_protocal_img);
		}
		IsAgreeProtocal = !IsAgreeProtocal ;
    }
	
	private void applySender() { // 申请云送员
		// Checks run in order and only the first failure shows a toast; the ID number must be
		// exactly 18 characters long, and its content is not otherwise checked.
		if(StringUtil.isNullOrEmpty(mSchoolEdt.getText().toString())){
			showToastMsg("请输入学校名称");
		}else if(StringUtil.isNullOrEmpty(mNameEdt.getText().toString())){
			showToastMsg("请输入真实姓名");
		}else if(StringUtil.isNullOrEmpty(mIDEdt.getText().toString())){
			showToastMsg("请输入身份证号");
		}else if(18 != mIDEdt.getText().toString().length()){
			showToastMsg("身份证号无效,请填写正确的18位身份证号");
		}else if(StringUtil.isNullOrEmpty(mStuNoEdt.getText().toString())){
			showToastMsg("请输入学号");
		}else if(StringUtil.isNullOrEmpty(mSenderPic)){
			showToastMsg("请上传本人正面照片");
		}else if(StringUtil.isNullOrEmpty(mIDPic)){
			showToastMsg("请上传身份证照片");
		}else if(StringUtil.isNullOrEmpty(mStuPic)){
			showToastMsg("请上传学生证照片");
		}else if(!IsAgreeProtocal){
			showToastMsg("申请云送员,需阅读并同意该协议");
		}else{
			CollegeDBUtils db = new CollegeDBUtils(this);
			// The location id of the college stored in the local database is sent along with the
			// application.
			CollegeBean college = db.getDbCommunityData();
			UserApi.applyCloudSender(handler, mContext, user.getId()+"", mSchoolEdt.getText().toString(), 
					mNameEdt.getText().toString(), mIDEdt.getText().toString(), mStuNoEdt.getText().toString(),
					user.getPhone(), mSenderPic, mIDPic, mStuPic, college.getLocation_id(),URLS.APPLY_CLOUD_SENDER);
			// Blocks a second submit until handleMsg gets a reply to the apply request and
			// re-enables the button.
			mApplyBtn.setClickable(false);
			showProgressDialog();
		}
	}
	
	// 拍照保存图片之后的回调
	@Override
	public void saveFile(Bitmap bitmap, String fileName) throws IOException {
		// Camera path: the base class saves the bitmap first, then the same file is read back and
		// added.
		super.saveFile(bitmap, fileName);
		addImages(fileName);
	}
	
	// 相册选择路径的回调
	@Override
	public void saveFile(String fillName) {
		// Album path: the chosen file's path is added directly.
		this.addImages(fillName);
	}
	
	private void addImages(String fillName) {
		if(!StringUtil.isNullOrEmpty(fillName)){
			Bitmap bitmap = getImageBitmap(fillName);
			if (bitmap == null) {
				showToastMsg("图片获取失败");
				return;
			}
			
			// The compressed bitmap is encoded for upload, while the uncompressed scaled bitmap is
			// shown as the preview; when type is 0, the result is dropped.
			String path = "data:jpeg;base64," + FileUtil.Bitmap2StrByBase64(ImageCompress.comp(bitmap));
			if(1 == type){
				mSenderPic = path;
				mSenderImv.setImageBitmap(bitmap);
			}else if(2 == type){
				mIDPic = path;
				mIDImv.setImageBitmap(bitmap);
			}else if(3 == type){
				mStuPic = path;
				mStuIDImv.setImageBitmap(bitmap);
			}
			
		}else{
			showToastMsg("图片获取失败");
		}
	}
	
	public Bitmap getImageBitmap(String path) {
		// The target size is the square photo slot, so the returned bitmap always matches the
		// preview size.
		int viewHeight = (displayWidth - this.dip2px(mContext, 42))/2;
		int viewWidth = (displayWidth - this.dip2px(mContext, 42))/2;
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This first decode only reads the image dimensions into options, without loading pixels.
		options.inJustDecodeBounds = true;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		// The sample size defaults to 2 and is replaced by the larger ratio only when both the
		// width and height ratios exceed 1; for example, a 4000x3000 photo with 477 px slots gives
		// ratios of 8 and 6, so one pixel in 8 is kept in each direction.
		options.inSampleSize = 2;

		// 计算宽高的比例
		int wRatio = (int) Math.ceil(options.outWidth / viewWidth);
		int hRatio = (int) Math.ceil(options.outHeight / viewHeight);
		// 如果超出指定大小，则进行等比伸缩
		if (wRatio > 1 && hRatio > 1) {
			if (wRatio > hRatio) {
				options.inSampleSize = wRatio;
			} else {
				options.inSampleSize = hRatio;
			}
		}
		options.inJustDecodeBounds = false;
		bitmap = BitmapFactory.decodeFile(path, options);
		// A failed decode returns null, which addImages reports with a toast; otherwise the result
		// is scaled to exactly the slot size, so a non-square photo is stretched into a square.
		if (bitmap == null) {
			return null;
		}
		// 缩放到显示尺寸
		bitmap = Bitmap.createScaledBitmap(bitmap, viewWidth, viewHeight, true);

		return bitmap;

	}
}
