/*
 * Lets the user choose how to pay for a goods order passed in through the launching intent, then
 * starts the matching payment flow. The layout's four payment rows set an integer payment type and
 * move a single check mark between them; the pay button branches on that type to build an Alipay
 * request, open the WeChat payment screen, or, for balance payment, check the user's balance and
 * pay-password state. The user is first read from the local database and then refreshed from the
 * server on every resume, with the reply arriving through handleMsg. Back navigation, by key or by
 * title arrow, goes through a confirmation dialog.
 */
package com.melladex.yunsong.activity.good.order;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.melladex.yunsong.URLS;
import com.melladex.yunsong.activity.BaseActivity;
import com.melladex.yunsong.activity.account.SetPayPasswordActivity;
import com.melladex.yunsong.activity.expressage.BalancePayActivity;
import com.melladex.yunsong.alipay.wx.WeiXinPayActivity;
import com.melladex.yunsong.alipay.wx.WeiXinPayBean;
import com.melladex.yunsong.api.UserApi;
import com.melladex.yunsong.bean.GoodOrdersBean;
import com.melladex.yunsong.bean.GoodsBean;
import com.melladex.yunsong.bean.UserBean;
import com.melladex.yunsong.db.UserDBUtils;
import com.melladex.yunsong.pay.aliaPay.AliaPayBean;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodOrderPayActivity extends BaseActivity implements View.OnClickListener{
    
    /**
     * Set to the current activity in onCreate and not cleared anywhere in this class.
     */
    public static GoodOrderPayActivity instance;
    private Context mContext;
    private ImageView mBackImv;
    private TextView mTitleTxt;
    
    
    /**选择支付方式**/
    private ImageView iv_pay_zhifubao;
    private ImageView iv_pay_weixin;
    private ImageView iv_pay_yinlian;
    private ImageView iv_pay_yue;
    private TextView addorder_price;
    /**支付方式布局**/
    LinearLayout ll_pay_zhifubao;
    LinearLayout ll_pay_weixin;
    LinearLayout ll_pay_yinlian;
    LinearLayout ll_pay_yue;
    /**确认支付**/
    Button btn_zhifu;
    /**
     * 1 = Alipay, 2 = WeChat, 3 = UnionPay, 4 = account balance; starts at 1 to match the check
     * mark findViews shows on the first row.
     */
    private int type = 1;//支付方式
    /**
     * Starts as the copy stored in the local database; replaced when the onResume server request
     * succeeds, so the balance check uses the fresher data when it has arrived.
     */
    private UserBean user;
    
    GoodOrdersBean order;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_goodorder_pay);
	mContext = this;
	// The launching intent must carry a GoodOrdersBean under "order"; its sum is read a few lines
	// below without a null check.
	order = (GoodOrdersBean) getIntent().getSerializableExtra("order");
	user = new UserDBUtils(mContext).getDbUserData();
	instance=this;
	findViews();
	setListeners();
	/**设置支付金额**/
	 addorder_price.setText("￥"+order.getSum());
    }
    
    
    @Override
    protected void onResume() {
	super.onResume();
	// Runs on every return to the foreground, for example after coming back from the pay-password
	// screen, so has_pay_password and the balance are re-fetched before the user taps pay again.
	UserApi.getUserInfo(handler, mContext, user.getId()+"",
		URLS.GET_USER_INFO);
    }


    /**返回键**/
    public void showFreeDialog() {
	// The custom layout is set on the dialog's window after show(), because AlertDialog builds its
	// own content when it is shown and would replace a layout set earlier.
	final AlertDialog dlg = new AlertDialog.Builder(mContext).create();
	dlg.show();
	Window window = dlg.getWindow();
	window.setContentView(R.layout.dialog_delete_order);
	TextView tv_title = (TextView)window.findViewById(R.id.tv_title);
	tv_title.setText("您确定要放弃付款吗？");
	Button btn_left=(Button) window.findViewById(R.id.btn_left);
	Button btn_right=(Button) window.findViewById(R.id.btn_right);
     btn_left.setOnClickListener(new View.OnClickListener() {	
		@Override
		public void onClick(View v) {
		    dlg.dismiss();
		}
	});
     // Confirming dismisses the dialog before finishing the activity, so the dialog's window is
     // not left attached to a finished activity.
     btn_right.setOnClickListener(new View.OnClickListener() {
	
	@Override
	public void onClick(View v) {
	   dlg.dismiss();
	   finish();
	 
	}
    });
    }
    @Override
    public void onClick(View v) {
	switch (v.getId()) {
	case R.id.left_imv:
	    showFreeDialog();
	    break;
	// Each row shows only its own check image and hides the other three, so exactly one mark is
	// visible and it always matches type.
	case R.id.ll_pay_zhifubao:
	    iv_pay_zhifubao.setVisibility(View.VISIBLE);
	    iv_pay_weixin.setVisibility(View.INVISIBLE);
	    iv_pay_yinlian.setVisibility(View.INVISIBLE);
	    iv_pay_yue.setVisibility(View.INVISIBLE);
	    type=1;
	    break;
	case R.id.ll_pay_weixin:
	    iv_pay_weixin.setVisibility(View.VISIBLE);
	    iv_pay_zhifubao.setVisibility(View.INVISIBLE);
	    iv_pay_yinlian.setVisibility(View.INVISIBLE);
	    iv_pay_yue.setVisibility(View.INVISIBLE);
	    type=2;
	    
	    break;
	case R.id.ll_pay_yinlian:
	    iv_pay_yinlian.setVisibility(View.VISIBLE);
	    iv_pay_zhifubao.setVisibility(View.INVISIBLE);
	    iv_pay_weixin.setVisibility(View.INVISIBLE);
	    iv_pay_yue.setVisibility(View.INVISIBLE);
	    type=3;
	    
	    break;
	case R.id.ll_pay_yue:
	    iv_pay_yue.setVisibility(View.VISIBLE);
	    iv_pay_zhifubao.setVisibility(View.INVISIBLE);
	    iv_pay_yinlian.setVisibility(View.INVISIBLE);
	    iv_pay_weixin.setVisibility(View.INVISIBLE);
	    type=4;
	    
	    break;
	case R.id.btn_zhifu:
	    goodOrderPay();
	    break;
	default:
	    break;
	}
    }
    
  
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
	// A repeat count of 0 means a held-down back key opens only one dialog; returning true
	// consumes the key so the default back handling does not close the screen.
	if (keyCode == KeyEvent.KEYCODE_BACK
		&& event.getRepeatCount() == 0) {
	    showFreeDialog();
	    return true;
	}
	return super.onKeyDown(keyCode, event);
    }


    /**
     * Sends the order to the method selected by type; type 3 has no branch body, so tapping pay
     * does nothing for it.
     */
    private void goodOrderPay() {
	if(type==1){//支付宝
	    AliaPayBean aliaPay=new AliaPayBean();
	    Map<String, String> map=new HashMap<String, String>();
	    List<GoodsBean> goods = order.getGoods();
	    String name = "";
	    // Builds a summary such as "Tea x2个,Cup x1个" from each good's name and count,
	    // comma-separated after the first; with no goods the name stays empty and only the prefix
	    // is sent.
	    for (int i = 0; i < goods.size(); i++) {
		GoodsBean good = goods.get(i);
		if (i == 0) {
		    name += good.getName() + "x" + good.getCount() + "个";
		} else {
		    name += "," + good.getName() + "x" + good.getCount() + "个";
		}

	    }
	    map.put("sub", "购买商品"+name);
	    map.put("price",order.getSum()+"");
	    // The bean bundles the subject/price map, the order and a label, and is handed to the base
	    // class before payAli starts the payment.
	    aliaPay.setAlipayData_(map);
	    aliaPay.setGoodOrderBean(order);
	    aliaPay.setType("云购订单支付");
	    setpaymentAli_(aliaPay);
	    payAli();
	    
	}else if(type==2){//微信
	    List<GoodsBean> goods = order.getGoods();
		String name = "";
		for (int i = 0; i < goods.size(); i++) {
		    GoodsBean good = goods.get(i);
		    if (i == 0) {
			name += good.getName() + "x" + good.getCount() + "个";
		    } else {
			name += "," + good.getName() + "x" + good.getCount() + "个";
		    }

		}
	    WeiXinPayBean weixin=new WeiXinPayBean();
	    // The WeChat screen receives the order id, order code, price in fen and the same goods
	    // summary used for Alipay.
	    weixin.setId(order.getId());
	    weixin.setOrder_number(order.getCode());
	    // WeChat takes the price in whole fen. For example, "12.5" becomes 1250. The decimal is
	    // shifted exactly, so a sum such as 0.29 becomes 29.
	    weixin.setPrice(new BigDecimal(order.getSum().trim()).movePointRight(2).intValue()+"");
	    weixin.setSub(""+name);
	    weixin.setType_("云购订单支付");
	    Intent intent=new Intent(mContext, WeiXinPayActivity.class);
	    intent.putExtra("pay", weixin);
	    startActivity(intent);
	}else if(type==3){//银联
		
	}else if(type==4){//余额支付
	    float balance = Float.parseFloat(user.getBalance());
	    float orderSum = Float.parseFloat(order.getSum());
	    // Equal amounts pass; for example a balance of "50.00" against a sum of "50" parses to
	    // 50.0 >= 50.0 and continues.
	    if (balance >= orderSum) {
		// Only the exact string "0" sends the user to set a pay password first; any other value,
		// including null, goes straight to balance payment.
		if ("0".equals(user.getHas_pay_password())) {
		    showToastMsg("您还没有设置支付密码哦！！");
		    Intent intent = new Intent(mContext,
			    SetPayPasswordActivity.class);
		    intent.putExtra("type", "设置支付密码");
		    startActivity(intent);
		} else {
		    Intent intent = new Intent(mContext,
			    BalancePayActivity.class);
		    intent.putExtra("type", "云购订单支付");
		   
		    // The fee goes through as the original string, not the parsed float.
		    intent.putExtra("fee", order.getSum());
		    intent.putExtra("orderId", order.getId());
		    startActivity(intent);
		}
	    } else {// 提示账余额不足
		showToastMsg("您的余额不足，请选择其他方式付款");
	    }
	}
    }


    @Override
    protected void handleMsg(Message msg) {
	switch (msg.what) {
	case 1094:// 得到用户信息成功
	    // Success: the fresh user replaces the database copy used by the balance branch.
	    user = (UserBean) msg.obj;
	    break;
	case 1095:// 得到用户信息失败
	    // Failure: the message is shown and the previously loaded user is kept.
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
        mTitleTxt.setText("确认支付");
        //选择支付方式
        iv_pay_zhifubao = (ImageView)findViewById(R.id.iv_pay_zhifubao);
        iv_pay_weixin = (ImageView)findViewById(R.id.iv_pay_weixin);
        iv_pay_yinlian = (ImageView)findViewById(R.id.iv_pay_yinlian);
        iv_pay_yue = (ImageView)findViewById(R.id.iv_pay_yue);
        addorder_price = (TextView)findViewById(R.id.addorder_price);
        ll_pay_zhifubao=(LinearLayout)findViewById(R.id.ll_pay_zhifubao);
        ll_pay_weixin=(LinearLayout)findViewById(R.id.ll_pay_weixin);
        ll_pay_yinlian=(LinearLayout)findViewById(R.id.ll_pay_yinlian);
        ll_pay_yue=(LinearLayout)findViewById(R.id.ll_pay_yue);
        btn_zhifu=(Button)findViewById(R.id.btn_zhifu);
        // The initial check mark is on the Alipay row, matching the default type of 1.
        iv_pay_zhifubao.setVisibility(View.VISIBLE);
        
        iv_pay_weixin.setVisibility(View.INVISIBLE);
        iv_pay_yinlian.setVisibility(View.INVISIBLE);
        iv_pay_yue.setVisibility(View.INVISIBLE);
        
        
    }

    @Override
    protected void setListeners() {
	mBackImv.setOnClickListener(this);
	ll_pay_zhifubao.setOnClickListener(this);
	ll_pay_weixin.setOnClickListener(this);
	ll_pay_yinlian.setOnClickListener(this);
	 ll_pay_yue.setOnClickListener(this);
	 btn_zhifu.setOnClickListener(this);
    }

}
