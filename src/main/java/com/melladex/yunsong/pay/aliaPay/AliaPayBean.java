package com.melladex.yunsong.pay.aliaPay;

import com.melladex.yunsong.bean.BaseBean;
import com.melladex.yunsong.bean.CloudOrderBean;
import com.melladex.yunsong.bean.FoodOrderBean;
import com.melladex.yunsong.bean.GoodOrdersBean;

import java.util.Map;

/**
 * What an Alipay payment needs: the subject and price (alipayData_ keys "sub" and "price"), which
 * payment it is (type "发单付款", "订餐付款" or "云购订单支付") and the order it pays.
 */
public class AliaPayBean extends BaseBean {

	private static final long serialVersionUID = 1L;

	private Map<String, String> alipayData_;
	private String type;
	private CloudOrderBean cloudOrderBean;
	private FoodOrderBean foodOrderBean;
	private GoodOrdersBean goodOrderBean;

	public Map<String, String> getAlipayData_() {
		return alipayData_;
	}

	public void setAlipayData_(Map<String, String> alipayData_) {
		this.alipayData_ = alipayData_;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public CloudOrderBean getCloudOrderBean() {
		return cloudOrderBean;
	}

	public void setCloudOrderBean(CloudOrderBean cloudOrderBean) {
		this.cloudOrderBean = cloudOrderBean;
	}

	public FoodOrderBean getFoodOrderBean() {
		return foodOrderBean;
	}

	public void setFoodOrderBean(FoodOrderBean foodOrderBean) {
		this.foodOrderBean = foodOrderBean;
	}

	public GoodOrdersBean getGoodOrderBean() {
		return goodOrderBean;
	}

	public void setGoodOrderBean(GoodOrdersBean goodOrderBean) {
		this.goodOrderBean = goodOrderBean;
	}
}
