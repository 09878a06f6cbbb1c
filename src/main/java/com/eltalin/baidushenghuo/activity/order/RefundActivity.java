/*
 * Lets the user choose goods from an order and then either cancel the whole order or return part
 * of it. The goods list arrives in the launching Intent and feeds a RefundGoodsAdapter. Each time
 * one of the adapter's two callbacks, checkdGoods and modifyGoods, fires, it rebuilds the shared
 * totals priceCount, count and totalGoodsCount, along with refundGoodsBeanList, from mList. The
 * submit button reads that shared state: when count equals totalGoodsCount it calls applyRefund,
 * otherwise doSubmit posts the chosen goods as JSON with the typed reason. Both requests show a
 * toast, and on a status of 1 they close the screen.
 */
package com.eltalin.baidushenghuo.activity.order;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.common.utils.GetTextUtil;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.adapter.order.RefundGoodsAdapter;
import com.eltalin.baidushenghuo.api.ApiOrderActions;
import com.eltalin.baidushenghuo.bean.CommonRequestResultBean;
import com.eltalin.baidushenghuo.bean.OrderDetailBean.InfoBean.GoodsBean;
import com.eltalin.baidushenghuo.bean.order.RefundGoodsBean;
import com.eltalin.baidushenghuo.utils.DoubleUtil;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.baidushenghuo.views.MyListView;
import com.eltalin.common.base.BaseActivity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 描    述：退货页面
 */
public class RefundActivity extends BaseActivity {
    private TextView tv_price, tv_goodscount ;
    private Button btn_do;
    private MyListView mylistview;
    private EditText et_content;

    /**
     * Built in initData over mList. It reports selection and quantity changes back through the
     * listener that initData attaches.
     */
    private RefundGoodsAdapter orderDetailAdapter;
    private SharePreferenceUtils sharePreferenceUtils;
    /**
     * Replaced in initData by the Intent extra "orderNo", so it becomes null when that extra is
     * absent. It is sent with both applyRefund and doSubmit.
     */
    private String orderNo ="";


    private List<GoodsBean> mList = new ArrayList<>();//商品集合
    private List<RefundGoodsBean> refundGoodsBeanList = new ArrayList<>();//已选好需退货的商品列表

    private Double priceCount = 0d;    //总计
    /**
     * After checkdGoods this holds the number of checked kinds, but after modifyGoods it holds the
     * summed return quantities. The submit button compares it with totalGoodsCount.
     */
    private int count = 0; //已选商品数量
    /**
     * Set only inside modifyGoods, so it stays 0 until a quantity is changed.
     */
    private int totalGoodsCount = 0;    //总商品数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund);
        initView();
        initData();
        initListener();

    }

    @Override
    public void initView() {
        tv_price = findViewById(R.id.tv_price);
        tv_goodscount = findViewById(R.id.tv_goodscount);
        btn_do = findViewById(R.id.btn_do);
        mylistview = findViewById(R.id.mylistview);
        et_content = findViewById(R.id.et_content);
    }

    @Override
    public void initData() {
        sharePreferenceUtils = new SharePreferenceUtils(this);

        orderNo = getIntent().getStringExtra("orderNo");
        // Swaps the default empty list for the Intent's "goods" extra. If that extra is absent,
        // mList becomes null and both callbacks skip their work at the null check.
        if (mList != getIntent().getSerializableExtra("goods")) {
            mList = (List<GoodsBean>) getIntent().getSerializableExtra("goods");
        }

        orderDetailAdapter = new RefundGoodsAdapter(this, mList, false);
        mylistview.setAdapter(orderDetailAdapter);

        orderDetailAdapter.setCallBackListener(new RefundGoodsAdapter.onCallBackOrderListener() {
            @Override
            public void checkdGoods(GoodsBean goodsBean) {
                //选择商品时
                if(mList != null && mList.size()>0){
                    // Totals and the refund list are rebuilt from scratch on each tap, so
                    // unchecking an item simply leaves it out of the next pass.
                    priceCount = 0D;
                    count = 0;
                    refundGoodsBeanList.clear();
                    for(int i=0; i<mList.size(); i++){
                        // Copies the tapped item's checked state onto the entry in mList with the
                        // same id, before that entry is summed.
                        if(mList.get(i).getId() != null && mList.get(i).getId().equals(goodsBean.getId())){
                            mList.get(i).setChecked(goodsBean.getChecked());
                        }
                        if(mList.get(i).getChecked() != null && mList.get(i).getChecked()){
                            // The line value is totalCount times price, and with a totalCount of 1
                            // or less the price is added once. Example: checked A (price 2.5,
                            // totalCount 3) and checked B (price 4, totalCount 1) give 7.5 + 4 =
                            // 11.5 and a count of 2 kinds.
                            if(mList.get(i).getTotalCount() > 1){
                                priceCount = DoubleUtil.sum(priceCount, DoubleUtil.mul(mList.get(i).getTotalCount(), mList.get(i).getGoodsPrice()));
                            }else{
                                priceCount = DoubleUtil.sum(priceCount, mList.get(i).getGoodsPrice());
                            }
                            count += 1;

                            //已选好需退货的商品列表
                            RefundGoodsBean refundGoodsBean = new RefundGoodsBean();
                            // A checked item is returned in full, so its whole totalCount goes
                            // into the request entry.
                            refundGoodsBean.setId(mList.get(i).getId());
                            refundGoodsBean.setTotalCount(mList.get(i).getTotalCount());
                            refundGoodsBeanList.add(refundGoodsBean);

                        }

                    }

                    tv_price.setText(GetTextUtil.getResText(mContext,R.string.currency) + String.valueOf(priceCount));
                    tv_goodscount.setText(GetTextUtil.getResText(mContext,R.string.already_select) + count + GetTextUtil.getResText(mContext,R.string.kinds_of_goods));
                }

            }

            @Override
            public void modifyGoods(GoodsBean goodsBean) {
                //加减商品时
                if(mList != null && mList.size()>0){
                    // Unlike checkdGoods, this pass ignores the checked flag and sums each item's
                    // chosen quantity, getNumber, over every item.
                    priceCount = 0D;
                    count = 0;
                    totalGoodsCount = 0;
                    refundGoodsBeanList.clear();
                    for(int i=0; i<mList.size(); i++){

                        if(mList.get(i).getId() != null && mList.get(i).getId().equals(goodsBean.getId())){
                            mList.get(i).setChecked(goodsBean.getChecked());
                        }

                        //总商品数量
                        totalGoodsCount += mList.get(i).getTotalCount();

                        //总计金额
                        if(mList.get(i).getNumber()>0){
                            // Example: A (price 2.5, number 2, totalCount 3) and B (number 0,
                            // totalCount 1) give priceCount 5.0, count 2 and totalGoodsCount 4, so
                            // submitting sends a partial return.
                            priceCount = priceCount + (DoubleUtil.mul(mList.get(i).getGoodsPrice(), mList.get(i).getNumber()));
                        }

                        //已选商品件数
                        count +=  mList.get(i).getNumber();

                        //已选好需退货的商品列表
                        RefundGoodsBean refundGoodsBean = new RefundGoodsBean();
                        refundGoodsBean.setId(mList.get(i).getId());
                        // An entry is added for every item, including those with a number of 0,
                        // and it carries the chosen quantity rather than totalCount.
                        refundGoodsBean.setTotalCount(mList.get(i).getNumber());
                        refundGoodsBeanList.add(refundGoodsBean);
                    }

                    tv_price.setText(GetTextUtil.getResText(mContext,R.string.currency) + String.valueOf(priceCount));
                    tv_goodscount.setText(GetTextUtil.getResText(mContext,R.string.already_select) + count + GetTextUtil.getResText(mContext,R.string.piece_of_goods));
                }

                // With nothing chosen the list is emptied, so the submit button shows the
                // choose-goods toast instead of sending zero quantities.
                if(count == 0){
                    refundGoodsBeanList.clear();
                }

                orderDetailAdapter.notifyDataSetChanged();
            }
        });

    }

    public void initListener() {
        btn_do.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (null != refundGoodsBeanList && refundGoodsBeanList.size()>0) {
                    // Equal counts mean every piece is being returned, so the whole order is
                    // cancelled instead of listing goods. totalGoodsCount changes only in
                    // modifyGoods, so this comparison uses whatever that callback last set.
                    if(count == totalGoodsCount){
                        //全部退货
                        applyRefund();
                    }else{
                        doSubmit();
                    }
                } else {
                    //请选择退货的商品
                    ToastUtils.showShort(R.string.choose_to_refund_the_goods);
                }
            }
        });
    }

    /**
     * 申请订单退款
     */
    public void applyRefund() {
        // Cancels by order number alone, with an empty second argument. Neither the goods list nor
        // the reason text is sent.
        ApiOrderActions.orderCancelApply(orderNo, "", new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                Gson gson = new Gson();
                CommonRequestResultBean bean = gson.fromJson(responseInfo.result, CommonRequestResultBean.class);
                // Status 1 counts as success and closes the activity. Any other status shows the
                // server's error text instead.
                if (1 == bean.getStatus()) {
                    ToastUtils.showShort(R.string.submit_success);

                    finish();
                } else {
                    ToastUtil.showToast(RefundActivity.this, bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // A transport failure shows a generic network error and leaves the screen open for
                // another try.
                ToastUtils.showShort(R.string.Network_connection_error);
            }
        });
    }

    /**
     * 订单退货(提交)
     */
    private void doSubmit() {
        // Turns refundGoodsBeanList into a JSON array holding each entry's id and quantity, for
        // the goods parameter.
        Gson gson = new Gson();
        //json转换
        String goodsInfoJson = gson.toJson(refundGoodsBeanList);

        ApiOrderActions.refundGoods(orderNo, goodsInfoJson, et_content.getText().toString(), new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                CommonRequestResultBean bean = gson.fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == bean.getStatus()) {
                    ToastUtils.showShort(R.string.submit_success);

                    finish();
                } else {
                    ToastUtil.showToast(RefundActivity.this, bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtils.showShort(R.string.Network_connection_error);
            }
        });
    }


}
