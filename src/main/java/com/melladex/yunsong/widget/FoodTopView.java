/*
 * A header tab built from the top_view_food layout, holding a label and an arrow image, for
 * choosing a sort order or a goods category. Both constructors inflate the layout through init(),
 * so the label and arrow exist before any setter runs. setChecked colours the label from the
 * resources passed to init(int, int), or from built-in defaults when none were given, and picks
 * the arrow from topType.
 */
package com.melladex.yunsong.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.melladex.yunsong.util.StringUtil;

public class FoodTopView extends RelativeLayout{
	
	private TextView tv_name;
	private ImageView arrow_iv;
	/**
	 * Only the value asc selects the up arrows; this default and any other value select the down
	 * arrows.
	 */
	private String topType = "desc";
	private Context mContext;
	
	/**
	 * Zero means no colour was supplied, so setChecked falls back to top_yellow or top_black.
	 */
	private int checkedTextColorResource;
	private int normalTextColorResource;
	
	
	
	public FoodTopView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		this.mContext.getTheme();
		init();
	}
	
	
	public FoodTopView(Context context) {
		super(context);
		mContext = context ;
		init();
	}
	
	
	/**
	 * Stores the colour resources only; nothing changes on screen until the next setChecked call.
	 */
	public void init(int checkedTextColorResource ,int normalTextColorResource){
		this.checkedTextColorResource = checkedTextColorResource ;	
		this.normalTextColorResource = normalTextColorResource ;
	}
	

	public String getTopType() {
		return topType;
	}
	public void setTopType(String topType) {
		this.topType = topType;
	}

	/**
	 * A null text is ignored and the current label is kept.
	 */
	public void setText(String text){
		if(text != null){
			tv_name.setText(text);
		}
	}
	/**
	 * Returns an empty string, not null, when the label is empty.
	 */
	public String getText(){
		String name = "";
		if(!StringUtil.isNullOrEmpty(tv_name.getText().toString())){
			name = tv_name.getText().toString();
		}
		return name;
	}


	/**
	 * Non-positive sizes are ignored; TextView reads the value in scaled pixels.
	 */
	public void setTextSize(int size){
		if(size > 0){
			tv_name.setTextSize(size);
		}
	}
	
	public TextView getTv_name() {
		return tv_name;
	}
	public void setTv_name(TextView tv_name) {
		this.tv_name = tv_name;
	}
	
	public void init(){
		View view = LayoutInflater.from(mContext).inflate(R.layout.top_view_food, null) ;
		tv_name = (TextView) view.findViewById(R.id.tv_name);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		arrow_iv = (ImageView) view.findViewById(R.id.arrow_img);
		addView(view, lp);	
	}
	
	/**
	 * The label is always top_black here; only the arrow image reflects the checked state.
	 */
	public void setCheckedGoodCategory(boolean isCkecked){
		ColorStateList csl = getResources().getColorStateList(R.color.top_black);
		tv_name.setTextColor(csl);
		if(isCkecked){
			arrow_iv.setImageResource(R.drawable.goods_category_checked);
		}else{
			arrow_iv.setImageResource(R.drawable.goods_category_unchecked);
		}
		
	}
	
	public void setChecked(boolean flag) {
		if (flag) {
			if(checkedTextColorResource != 0){
				ColorStateList csl = getResources().getColorStateList(checkedTextColorResource);
				tv_name.setTextColor(csl);
			}else{
				ColorStateList csl = getResources().getColorStateList(R.color.top_yellow);
				tv_name.setTextColor(csl);
			}
			
			if("asc".equals(topType)){
				arrow_iv.setImageResource(R.drawable.iv_up_select);
			}else{
				arrow_iv.setImageResource(R.drawable.iv_down_select);
			}
			
		}else{
			if(normalTextColorResource != 0){
				ColorStateList csl = getResources().getColorStateList(normalTextColorResource);
				tv_name.setTextColor(csl);
			}else{
				ColorStateList csl = getResources().getColorStateList(R.color.top_black);
				tv_name.setTextColor(csl);
			}
		
			if("asc".equals(topType)){
				arrow_iv.setImageResource(R.drawable.iv_up);
			}else{
				arrow_iv.setImageResource(R.drawable.iv_down);
			}
			
		}
	}


	public ImageView getTv_bottom() {
		return arrow_iv;
	}
	public void setTv_bottom(ImageView arrow_iv) {
		this.arrow_iv = arrow_iv;
	}


}
