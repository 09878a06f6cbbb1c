/*
 * Carries what one Alipay payment needs: the key-value pay data, a type string and up to three
 * order beans. There are only getters and setters, so the caller decides which order field is
 * filled, and any of them may stay null.
 */
package com.melladex.yunsong.pay.aliaPay;

import com.melladex.yunsong.bean.CloudOrderBean;
import com.melladex.yunsong.bean.FoodOrderBean;
import com.melladex.yunsong.bean.GoodOrdersBean;

import java.io.Serializable;
import java.util.Map;

/**
 * 支付宝支付信息: what setpaymentAli_ hands to the Alipay payment. alipayData_ holds "sub" (the
 * subject) and "price" (yuan); type names the payment (发单付款 / 订餐付款 / 云购订单支付) and which
 * of the three orders it is for.
 */
public class AliaPayBean implements Serializable {

	/**
	 * Because the class is Serializable, the map instance and all three order beans must be
	 * serializable too, or writing this object throws NotSerializableException.
	 */
	private Map<String, String> alipayData_;
	private String type;
	private FoodOrderBean foodOrderBean;
	private GoodOrdersBean goodOrderBean;
	private CloudOrderBean cloudOrderBean;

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

	public CloudOrderBean getCloudOrderBean() {
		return cloudOrderBean;
	}

	public void setCloudOrderBean(CloudOrderBean cloudOrderBean) {
		this.cloudOrderBean = cloudOrderBean;
	}
}
