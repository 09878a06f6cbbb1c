/*
 * Loads an order by its number, lists the order's goods for star rating, and sends one combined
 * evaluation. onCreate reads the extras before initView and initData. initData fills in the shop
 * name and the goods adapter, and may also set shopId from the order. submit builds a list of
 * OrderEvaluateData from shopStar, the comment and the adapter's goods and sends it as JSON. On
 * success it posts event 35 and closes. shopId and shopStar are shared by the order callback, the
 * rating listener and submit.
 */
package com.eltalin.baidushenghuo.activity.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import am.widget.drawableratingbar.DrawableRatingBar;

import com.common.sys.sysCommon;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.adapter.order.OrderEvaluateGoodsAdapteV2;
import com.eltalin.baidushenghuo.api.ApiOrderActions;
import com.eltalin.baidushenghuo.bean.CommonRequestResultBean;
import com.eltalin.baidushenghuo.bean.OrderDetailBean;
import com.eltalin.baidushenghuo.bean.order.OrderEvaluateGoodsBean;
import com.eltalin.baidushenghuo.data.OrderEvaluateData;
import com.eltalin.baidushenghuo.utils.OnItemTwoValueCallBack;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.common.base.BaseActivity;
import com.eltalin.common.bean.CommonEvent;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.melladex.yunsong.R;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Evaluation of an order ("orderNo"): a star rating and a comment for the shop, and a star rating
 * for each goods of the order (its "goods"). The web pages may pass the shop's id as "id"; without
 * it the order's own shop id is rated. Comment types as the first version sends them: 1 goods,
 * 3 shop.
 */
public class OrderEvaluateActivityV2 extends BaseActivity {

	private TextView tv_back;
	private TextView tv_main_title;
	private TextView tv_shop_name;
	private DrawableRatingBar rb_shop_star;
	private RecyclerView rv_goods;
	private EditText et_comment;
	private CheckBox cb_niming;
	private Button bt_comment;

	private OrderEvaluateGoodsAdapteV2 goodsAdapter;
	private String orderNo;
	/**
	 * 0 means the "id" extra was absent. In that case initData replaces it with the order's shop
	 * id once the order has loaded. A submit made before then sends objId 0 for the shop.
	 */
	private long shopId;
	/**
	 * Defaults to 5 and changes only through onRatingChanged.
	 */
	private int shopStar = 5;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_evaluate_v2);
		orderNo = getIntent().getStringExtra("orderNo");
		// Read before initData so that the order callback can tell whether the caller supplied an
		// id, which then takes precedence.
		shopId = getIntent().getLongExtra("id", 0);
		initView();
		initData();
	}

	@Override
	public void initView() {
		tv_back = (TextView) findViewById(R.id.tv_back);
		tv_main_title = (TextView) findViewById(R.id.tv_main_title);
		tv_shop_name = (TextView) findViewById(R.id.tv_shop_name);
		rb_shop_star = (DrawableRatingBar) findViewById(R.id.rb_shop_star);
		rv_goods = (RecyclerView) findViewById(R.id.rv_goods);
		et_comment = (EditText) findViewById(R.id.et_comment);
		cb_niming = (CheckBox) findViewById(R.id.cb_niming);
		bt_comment = (Button) findViewById(R.id.bt_comment);
		tv_main_title.setText(R.string.evaluate);
		tv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		rb_shop_star.setRatingDrawable(getResources().getDrawable(R.drawable.icon_shoucang), getResources().getDrawable(R.drawable.icon_shoucang2));
		// Shows the default so the bar matches shopStar before the user touches it.
		rb_shop_star.setRating(shopStar);
		rb_shop_star.setOnRatingChangeListener(new DrawableRatingBar.OnRatingChangeListener() {
			@Override
			public void onRatingChanged(int rating, int oldRating) {
				shopStar = rating;
			}

			@Override
			public void onRatingSelected(int rating) {
			}
		});
		goodsAdapter = new OrderEvaluateGoodsAdapteV2();
		// The callback does nothing here. submit reads each goods bean's reviewStar instead.
		goodsAdapter.setCallBack(new OnItemTwoValueCallBack<Integer, Integer>() {
			@Override
			public void onRvOperaCallBack(Integer code, Integer position) {
			}
		});
		rv_goods.setLayoutManager(new LinearLayoutManager(this));
		rv_goods.setAdapter(goodsAdapter);
		bt_comment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submit();
			}
		});
	}

	@Override
	public void initData() {
		ApiOrderActions.getOrderInfo(orderNo, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				OrderDetailBean bean = new Gson().fromJson(responseInfo.result, OrderDetailBean.class);
				if (1 == bean.getStatus() && bean.getInfo() != null) {
					tv_shop_name.setText(bean.getInfo().getShopName());
					// An id from the caller is kept. The order's shop id is used only when no id
					// was passed and the order has one.
					if (0 == shopId && bean.getInfo().getShopId() != null) {
						shopId = bean.getInfo().getShopId();
					}
					List<OrderEvaluateGoodsBean> goodsList = new ArrayList<>();
					if (bean.getInfo().getGoods() != null) {
						for (OrderDetailBean.InfoBean.GoodsBean goods : bean.getInfo().getGoods()) {
							OrderEvaluateGoodsBean item = new OrderEvaluateGoodsBean();
							item.goodsId = goods.getGoodsId();
							item.name = goods.getName();
							item.imageUrl = goods.getImageUrl();
							goodsList.add(item);
						}
					}
					// Replaces the adapter's goods. An order without goods gives an empty list,
					// and submit then sends only the shop entry.
					goodsAdapter.setData(goodsList, false);
				} else {
					ToastUtil.showToast(mContext, bean.getError());
				}
			}

			@Override
			public void onFailure(HttpException e, String s) {
				ToastUtil.showToast(mContext, getResources().getString(R.string.Network_connection_error));
			}
		});
	}

	/** Sends the shop's rating and comment and each goods' rating in one commentJson. */
	private void submit() {
		// A comment is required. The single text box is also copied onto every goods entry.
		String comment = et_comment.getText().toString().trim();
		if (TextUtils.isEmpty(comment)) {
			ToastUtil.showToast(mContext, "评价内容不可为空");
			return;
		}
		List<OrderEvaluateData> evaluateDataList = new ArrayList<>();
		OrderEvaluateData shopData = new OrderEvaluateData();
		// The shop entry always comes first, followed by one entry per goods in adapter order. An
		// order with two goods gives three entries, with comment types 3, 1 and 1.
		shopData.commentType = 3;
		shopData.objId = shopId;
		shopData.star = shopStar;
		shopData.comment = comment;
		evaluateDataList.add(shopData);
		for (OrderEvaluateGoodsBean goods : goodsAdapter.getList()) {
			OrderEvaluateData goodsData = new OrderEvaluateData();
			goodsData.commentType = 1;
			// A goods without an id is sent with objId 0, and an unrated goods counts as 5 stars.
			goodsData.objId = goods.goodsId == null ? 0 : goods.goodsId;
			goodsData.star = goods.reviewStar == null ? 5 : goods.reviewStar;
			goodsData.comment = comment;
			evaluateDataList.add(goodsData);
		}
		// "1" when the anonymous box is checked, otherwise "0".
		String isUnknownName = cb_niming.isChecked() ? "1" : "0";
		sysCommon.showProgressDialog(this);
		// Only the order number, the JSON list, the anonymous flag and "cn" are supplied; the four
		// parameters in between are null. Both callbacks hide the progress dialog shown just
		// above, so it closes whatever the outcome.
		ApiOrderActions.evaluateGood(orderNo, new Gson().toJson(evaluateDataList), null, null, null, null, isUnknownName, "cn", new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				sysCommon.hideProgressDialog();
				CommonRequestResultBean resultBean = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
				if (1 == resultBean.getStatus()) {
					ToastUtil.showToast(mContext, "评价成功！");
					// Event 35 lets subscribers know the evaluation went through, before this
					// screen closes.
					EventBus.getDefault().post(new CommonEvent(35));
					finish();
				} else {
					ToastUtil.showToast(mContext, resultBean.getError());
				}
			}

			@Override
			public void onFailure(HttpException e, String s) {
				sysCommon.hideProgressDialog();
				ToastUtil.showToast(mContext, "评价失败!" + e.getMessage());
			}
		});
	}
}
