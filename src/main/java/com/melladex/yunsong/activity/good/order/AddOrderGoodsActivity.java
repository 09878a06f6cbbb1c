/*
 * Shows a read-only list of goods handed over by the caller: onCreate takes a List of GoodsBean
 * from the intent extra "list", gives it to a CartGoodlistAdapter and binds that adapter to the
 * ListView, under a fixed title and with a back image that finishes the activity.
 */
package com.melladex.yunsong.activity.good.order;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.melladex.yunsong.activity.BaseActivity;
import com.melladex.yunsong.adapter.CartGoodlistAdapter;
import com.melladex.yunsong.bean.GoodsBean;

import java.util.ArrayList;
import java.util.List;

public class AddOrderGoodsActivity extends BaseActivity{
	private ImageView mBackImv;
	private TextView mTitleTxt;
	private Context mContext;
	private ListView personList;
	private List<GoodsBean> data = new ArrayList<GoodsBean>();
	private CartGoodlistAdapter adapter;
	private View layoutView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_good_list);
		
		this.mContext= this;
		adapter = new CartGoodlistAdapter(this, 0, handler);
		// The cast is unchecked, so the caller must put a serializable List of GoodsBean under the
		// key "list".
		data = (List<GoodsBean>) getIntent().getSerializableExtra("list");
		
		findViews();
		setListeners();
		
		// This must run after findViews, because personList is only assigned there and setAdapter
		// would otherwise be called on a null field.
		adapter.setData(data);
		personList.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	/**
	 * The body is empty, so this screen reacts to no handler message.
	 */
	@Override
	protected void handleMsg(Message msg) {
		
	}

	@Override
	protected void findViews() {
		mBackImv = (ImageView) findViewById(R.id.left_imv);
		mTitleTxt = (TextView) findViewById(R.id.title_center_txt);
		personList = (ListView) findViewById(R.id.list_view);
		
		mTitleTxt.setText("商品清单");
	}

	@Override
	protected void setListeners() {
		mBackImv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
