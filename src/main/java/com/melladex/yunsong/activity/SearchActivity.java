/*
 * Keyword search screen: the user types a keyword or taps a past one, and either way
 * GoodsListActivity is opened with it under the "keyword" extra. Typed searches are stored through
 * SearchHisDBUtils. The history grid is refilled from that store after each insert, after clearing
 * and on each resume. searchKeyWords is the list handed to the adapter and also indexed by grid
 * taps, so it is reassigned together with each setData call.
 */
package com.melladex.yunsong.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.melladex.yunsong.adapter.KeyWordAdapter;
import com.melladex.yunsong.bean.SearchHisBean;
import com.melladex.yunsong.db.SearchHisDBUtils;
import com.melladex.yunsong.util.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 搜索
 */
public class SearchActivity extends BaseActivity {

	private EditText et_sousuo;
	private TextView im_title_right, tv_his;
	ImageView im_title_left;
	private RelativeLayout lay_his;
	private GridView gv_search; // 搜索历史关键词
	private Context context;
	private List<SearchHisBean> searchKeyWords = new ArrayList<SearchHisBean>();
	private KeyWordAdapter keyWordAdapter;
	private String keyword;
	private TextView tv_clear;
	/**
	 * Read from the launching intent, with 1 as the default.
	 */
	int type = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_search);
		type = getIntent().getIntExtra("type", 1);
		findViews();
		setListeners();
		// Created after setListeners; the listeners use it only on a click, and onResume fills it
		// after onCreate returns.
		keyWordAdapter = new KeyWordAdapter(context);
		gv_search.setAdapter(keyWordAdapter);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Reloading on resume brings in entries added or cleared while another screen was on top.
		searchKeyWords = new SearchHisDBUtils(this).getSearchHisList();
		if (searchKeyWords != null) {
			keyWordAdapter.setData(searchKeyWords);
			keyWordAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void handleMsg(Message msg) {

	}

	@Override
	protected void findViews() {
		et_sousuo = (EditText) findViewById(R.id.et_sousuo);
		im_title_right = (TextView) findViewById(R.id.im_title_right);
		gv_search = (GridView) findViewById(R.id.gv_hot_word);
		tv_his = (TextView) findViewById(R.id.tv_his);
		lay_his = (RelativeLayout) findViewById(R.id.lay_his);
		tv_clear = (TextView) findViewById(R.id.clear_search_history_txt);
		im_title_left = (ImageView) findViewById(R.id.im_title_left);

	}

	@Override
	protected void setListeners() {
		im_title_left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});
		im_title_right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				keyword = et_sousuo.getText().toString();
				// When StringUtil.isNullOrEmpty accepts the keyword, nothing is saved and no
				// result list is opened.
				if (!StringUtil.isNullOrEmpty(keyword)) {
					/* 保存搜索历史 */
					SearchHisBean bean = new SearchHisBean();
					bean.setKey_word(keyword);
					// Time is stored in milliseconds since the epoch.
					bean.setTime(new Date().getTime());
					new SearchHisDBUtils(SearchActivity.this).insertHis(bean);
					// Re-reading the store keeps the grid and searchKeyWords in step with what
					// insertHis saved.
					searchKeyWords = new SearchHisDBUtils(SearchActivity.this)
							.getSearchHisList();

					if (searchKeyWords != null) {
						keyWordAdapter.setData(searchKeyWords);
						keyWordAdapter.notifyDataSetChanged();
					}

					Intent it = new Intent(SearchActivity.this,
							GoodsListActivity.class);
					it.putExtra("keyword", keyword);
					startActivity(it);

				}
			}
		});

		gv_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				// position indexes searchKeyWords, which has to be the same list last passed to
				// the adapter.
				keyword = searchKeyWords.get(position).getKey_word();
				Intent it = new Intent(SearchActivity.this,
						GoodsListActivity.class);
				it.putExtra("keyword", keyword);
				startActivity(it);
			}
		});

		tv_clear.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				new SearchHisDBUtils(context).clearAllHistory();
				searchKeyWords = new SearchHisDBUtils(SearchActivity.this)
						.getSearchHisList();
				keyWordAdapter.setData(searchKeyWords);
				keyWordAdapter.notifyDataSetChanged();
			}
		});
	}

}
