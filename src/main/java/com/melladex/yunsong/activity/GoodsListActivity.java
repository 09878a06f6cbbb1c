/*
 * Pages through the goods for the keyword, PAGE_SIZE at a time. onRefresh resets pageNo to 1,
 * onLoadMore advances it, and the reply (what 1061) replaces or extends the list. A failed page
 * (1062) steps pageNo back, so the same page is asked for again. A goods reaches the cart through
 * what 10015 and GoodsApi.cartAddGoods, whose replies 1063 and 1064 are shown as toasts.
 */
package com.melladex.yunsong.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.melladex.yunsong.URLS;
import com.melladex.yunsong.api.GoodsApi;
import com.melladex.yunsong.adapter.ChoicenessGoodsAdapter;
import com.melladex.yunsong.bean.GoodsBean;
import com.melladex.yunsong.bean.GoodsListResp;
import com.melladex.yunsong.bean.UserBean;
import com.melladex.yunsong.db.UserDBUtils;
import com.melladex.yunsong.util.UserUtil;
import com.melladex.yunsong.widget.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods whose name holds the searched keyword (extra "keyword"), page by page; a goods can be
 * put in the cart from the list.
 */
public class GoodsListActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {

	private static final int PAGE_SIZE = 10;

	private ImageView mBackImv;
	private TextView mTitleTxt;
	private TextView mNoDataTxt;
	private XListView mGoodsList;
	private ChoicenessGoodsAdapter adapter;
	private List<GoodsBean> goods = new ArrayList<GoodsBean>();
	private String keyword;
	private int pageNo = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_list);
		keyword = getIntent().getStringExtra("keyword");
		findViews();
		setListeners();
		mTitleTxt.setText(keyword);
		getData();
	}

	private String userId() {
		if (UserUtil.isLogin(this)) {
			// The logged-in user's id goes with the request; guests send an empty id.
			return new UserDBUtils(this).getDbUserData().getId() + "";
		}
		return "";
	}

	private void getData() {
		GoodsApi.getGoodsList(handler, this, "", keyword, "desc", "", pageNo + "", PAGE_SIZE + "", userId(),
				URLS.GET_GOODS_LIST);
		showProgressDialog();
	}

	@Override
	protected void handleMsg(Message msg) {
		// Every reply closes the dialog, including the cart replies, which did not open it.
		dismissProgressDialog();
		switch (msg.what) {
		case 1061:
			mGoodsList.stopRefresh();
			mGoodsList.stopLoadMore();
			GoodsListResp resp = (GoodsListResp) msg.obj;
			if (pageNo == 1) {
				// Page 1 replaces the list, and later pages append to it.
				goods.clear();
			}
			if (resp != null && resp.getData() != null) {
				goods.addAll(resp.getData());
			}
			// Loading more stays on while fewer items are held than the total. For example, with a
			// total of 23, pages of 10 give 10, 20 and then 23, where loading stops.
			mGoodsList.setPullLoadEnable(resp != null && goods.size() < resp.getTotal_count());
			mNoDataTxt.setVisibility(goods.isEmpty() ? View.VISIBLE : View.GONE);
			adapter.setData(goods);
			adapter.notifyDataSetChanged();
			break;
		case 1062:
			mGoodsList.stopRefresh();
			mGoodsList.stopLoadMore();
			if (pageNo > 1) {
				// Undoes the increment from onLoadMore, so the next attempt asks for the same
				// page.
				pageNo--;
			}
			showToastMsg(msg.obj.toString());
			break;
		case 10015:
			GoodsBean bean = (GoodsBean) msg.obj;
			// The user id for the cart comes from the stored user row.
			UserBean user = new UserDBUtils(this).getDbUserData();
			GoodsApi.cartAddGoods(handler, this, bean.getId(), user.getId() + "", "", URLS.CART_ADD_GOODS);
			break;
		case 1063:
		case 1064:
			showToastMsg(msg.obj.toString());
			break;
		default:
			break;
		}
	}

	@Override
	protected void findViews() {
		mBackImv = (ImageView) findViewById(R.id.left_imv);
		mTitleTxt = (TextView) findViewById(R.id.title_center_txt);
		mNoDataTxt = (TextView) findViewById(R.id.list_no_data_tv);
		mGoodsList = (XListView) findViewById(R.id.goods_lv);
		adapter = new ChoicenessGoodsAdapter(handler, this, 2);
		mGoodsList.setAdapter(adapter);
		mGoodsList.setPullRefreshEnable(true);
		// Loading more stays off until the first reply shows there is more to load.
		mGoodsList.setPullLoadEnable(false);
	}

	@Override
	protected void setListeners() {
		mBackImv.setOnClickListener(this);
		mGoodsList.setXListViewListener(this);
	}

	@Override
	public void onRefresh() {
		pageNo = 1;
		getData();
	}

	@Override
	public void onLoadMore() {
		pageNo++;
		getData();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.left_imv) {
			finish();
		}
	}
}
