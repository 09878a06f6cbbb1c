/*
 * onCreate stores the instance, sets the food settings to a zero fee and a zero minimum, starts
 * Universal Image Loader with its default configuration and creates the cache folders. Screens
 * then reach the shared cart and settings through getInstance.
 */
package com.melladex.yunsong;

import android.app.Application;

import com.melladex.yunsong.bean.FoodBean;
import com.melladex.yunsong.bean.FoodConstantBean;
import com.melladex.yunsong.bean.RegionBean;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The campus app: sets up the image loader and the cache folders, and holds what screens hand to each
 * other (the food cart, the food delivery settings, the regions of the chosen province).
 */
public class FunApplication extends Application {

	private static FunApplication instance;

	/** The cities of the chosen province, sorted by pinyin (Region_City_Activity). */
	public static List<RegionBean> allRegionBean_lists = new ArrayList<RegionBean>();
	/** The name of the chosen province. */
	public static String check_sheng_ = "";

	/** The dishes in the food cart. */
	private List<FoodBean> goodscheck = new ArrayList<FoodBean>();
	/** The food delivery settings last read from the server; no fee and no minimum until then. */
	private FoodConstantBean foodConstantBean = new FoodConstantBean();

	public static FunApplication getInstance() {
		// Returns null until onCreate has run.
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		foodConstantBean.setFee("0");
		foodConstantBean.setSend_price("0");
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		// mkdirs returns false when the folder already exists or cannot be made, and that result
		// is not checked here.
		new File(Constant.TEMP_FILE_PATH).mkdirs();
		new File(Constant.TEMP_PIC_PATH).mkdirs();
	}

	public List<FoodBean> getGoodscheck() {
		// Returns the live list, so callers change the cart in place.
		return goodscheck;
	}

	public void setGoodscheck(List<FoodBean> goodscheck) {
		// Replaces the whole list; holders of the old list no longer see the cart.
		this.goodscheck = goodscheck;
	}

	public FoodConstantBean getFoodConstantBean() {
		return foodConstantBean;
	}

	public void setFoodConstantBean(FoodConstantBean foodConstantBean) {
		// A null argument is ignored and the previous settings stay.
		if (foodConstantBean != null) {
			this.foodConstantBean = foodConstantBean;
		}
	}
}
