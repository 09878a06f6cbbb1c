/*
 * Builds a review form for every good in an order passed through the intent, then submits all
 * ratings and comments in a single request. setData inflates one row per good and stores its
 * rating bar and text field in two lists, in the same order as the order's goods. saveComment
 * reads these back by index into a JSON array and posts it with the order id; handleMsg receives
 * the reply, re-enables the submit button, and closes the screen on success.
 */
package com.melladex.yunsong.activity.good.order;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.melladex.yunsong.URLS;
import com.melladex.yunsong.activity.BaseActivity;
import com.melladex.yunsong.api.GoodsApi;
import com.melladex.yunsong.bean.GoodOrdersBean;
import com.melladex.yunsong.bean.GoodsBean;
import com.melladex.yunsong.util.StringUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

public class GoodsCommentActivity extends BaseActivity implements View.OnClickListener{
    
    private Context mContext;
    private ImageView mBackImv;
    private TextView mTitleTxt;
    private GoodOrdersBean order;
    
    private LayoutInflater inflater;
    private LinearLayout.LayoutParams param;

    /**
     * Index i in both lists belongs to order.getGoods().get(i), because setData adds one of each
     * per good in that order.
     */
    private List<RatingBar>ratingBars=new ArrayList<RatingBar>();
    private List<EditText>editeTexts=new ArrayList<EditText>();

	private LinearLayout mGoodsLay;

     private Button mSubmitBtn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_write_good_comment);
	mContext = this;
	order=(GoodOrdersBean) getIntent().getSerializableExtra("order");
	findViews();
	setListeners();
	setData();
    }
    
    /**
     * With no order, only a toast is shown and no rows are added, so the lists stay empty and
     * saveComment sends nothing.
     */
    private void setData() {
	if(order==null){
	    showToastMsg("未获取到商品信息");
	    return;
	}else{
	    inflater = getLayoutInflater();
	    mGoodsLay.removeAllViews();
	    if (order.getGoods() != null && order.getGoods().size() > 0) {
		for (int i=0;i<order.getGoods().size();i++) {
		    GoodsBean bean=order.getGoods().get(i);
		    View convertView = inflater.inflate(R.layout.item_write_comment, null);
		    ImageView iv_good_img = (ImageView) convertView.findViewById(R.id.good_imv);
		    TextView tv_good_name = (TextView) convertView.findViewById(R.id.good_name);
		    TextView tv_good_price = (TextView) convertView.findViewById(R.id.good_price);
		    TextView tv_good_number = (TextView) convertView.findViewById(R.id.good_num);
		    
		    // Images are cached only in memory, with RGB_565 using two bytes per pixel instead of
		    // the four of ARGB_8888, and scaled exactly to the view.
		    DisplayImageOptions	options=new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(false).considerExifParams(false).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY).build();
		    ImageLoader.getInstance().displayImage(bean.getIcon(), iv_good_img,options);
		    tv_good_name.setText(bean.getName());
		    tv_good_price.setText("￥"+bean.getPrice());
		    tv_good_number.setText("x"+bean.getCount());
		    
		    RatingBar star=(RatingBar) convertView.findViewById(R.id.good_star);
		    EditText et_content=(EditText) convertView.findViewById(R.id.good_comment_edt);
		    
		    ratingBars.add(star);
		    editeTexts.add(et_content);
		    mGoodsLay.addView(convertView);
		    
		}
	    }
	    
	}
	
    }

    @Override
    protected void handleMsg(Message msg) {
	switch (msg.what) {
	// 1148 is success: the button is re-enabled and the screen closes; 1149 is failure: the button
	// is re-enabled so the user can retry.
	case 1148:
	    showToastMsg(msg.obj.toString());
	    mSubmitBtn.setClickable(true);
	    finish();
	    break;
	case 1149:
	    showToastMsg(msg.obj.toString());
	    mSubmitBtn.setClickable(true);
	    break;
	default:
	    break;
	}
    }

    @Override
    protected void findViews() {
	mBackImv = (ImageView) findViewById(R.id.left_imv);
        mTitleTxt = (TextView) findViewById(R.id.title_center_txt);
        mSubmitBtn = (Button) findViewById(R.id.save_comment_btn);
        mGoodsLay=(LinearLayout)findViewById(R.id.goods_lay);
        
        mTitleTxt.setText("评论");
        
    }

    @Override
    protected void setListeners() {
	mBackImv.setOnClickListener(this);
	mSubmitBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
       switch (v.getId()) {
	case R.id.left_imv:
	    finish();
	    break;
	case R.id.save_comment_btn:
	    saveComment();
	    break;
	default:
	    break;
	}
    }

    /**
     * Collects each good's id, comment and rating into an array such as
     * [{"goodId":"12","comment":"nice","star":"4.5"}], where star is the RatingBar float written
     * as text.
     */
    private void saveComment() {
	//每件商品的评分和评价内容
	JsonArray commentList=new JsonArray();
	
	
	// Both lists must be non-empty and the same size; since they were built from the same goods,
	// looping over the goods count stays within both lists.
	if(ratingBars.size()>0&&editeTexts.size()>0&&editeTexts.size()==ratingBars.size()){
	    for(int i=0;i<order.getGoods().size();i++){
		GoodsBean goodsBean=order.getGoods().get(i);
		
		JsonObject commentJS = new JsonObject();
		
		String goodId=goodsBean.getGood_id()+"";
		String comment=editeTexts.get(i).getText().toString()+"";
		String star=ratingBars.get(i).getRating()+"";
		// One empty comment aborts the whole submission, even if earlier goods were filled in,
		// because the method returns before anything is sent.
		if(StringUtil.isNullOrEmpty(comment)){
		    showToastMsg("请填写商品评价");
		    return ;
		}
		commentJS.addProperty("goodId", goodId);
		commentJS.addProperty("comment", comment);
		commentJS.addProperty("star", star);
		
		commentList.add(commentJS);
	    }
	}
	
	if(commentList.size()>0){
	    GoodsApi.saveComment(handler, mContext, order.getId(), commentList.toString(), URLS.SAVE_GOOD_ORDER_COMMENT);
	    // The button stays unclickable until handleMsg gets a reply, so repeated taps cannot send
	    // duplicate submissions.
	    mSubmitBtn.setClickable(false);
	    showProgressDialog();
	}
    }
}
