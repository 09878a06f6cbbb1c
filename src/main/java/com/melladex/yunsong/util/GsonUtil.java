/*
 * Converts JSON text into the app's bean objects and lists with Gson, and objects back into JSON.
 * Every method builds its own default Gson instance, so the calls share no state and can be made
 * in any order. The list readers pass a TypeToken type so Gson knows the element class. Malformed
 * JSON makes Gson throw JsonSyntaxException.
 */
package com.melladex.yunsong.util;

import com.melladex.yunsong.bean.BoutiqueGoodsCategory;
import com.melladex.yunsong.bean.CategoryOrderBean;
import com.melladex.yunsong.bean.CloudOrderBean;
import com.melladex.yunsong.bean.CloudPopChooseBean;
import com.melladex.yunsong.bean.GoodsBean;
import com.melladex.yunsong.bean.GoodsCategoryBean;
import com.melladex.yunsong.bean.LunBoBean;
import com.melladex.yunsong.bean.RegionBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class GsonUtil {
	
	private static Gson gson = new Gson();
	
	/**
	 * Returns a new default Gson on every call, not a shared one.
	 */
	public static Gson getGson(){
		return new Gson();
	}
	
	/**
	 * Deserializes into the given class; because the Class parameter is raw, the result comes back
	 * as Object and the caller must cast it.
	 */
	public static Object getObject(String json, Class c){
		Gson gson = new Gson();
		return gson.fromJson(json, c);
	}
	
	public static String getJson(Object obj){
		Gson gson = new Gson();
		return  gson.toJson(obj);
	}
	
	/**
	 * 获取轮播图列表
	 * @param json
	 * @return 获取Object
	 */
	public static List getLunBoList(String json){
		Gson gson = new Gson();  
		// The anonymous TypeToken subclass keeps the List<LunBoBean> type argument that erasure
		// would otherwise drop, so Gson builds LunBoBean elements instead of generic maps.
		Type type = new TypeToken<List<LunBoBean>>(){}.getType();  
		List<LunBoBean> lunboList = gson.fromJson(json, type);  
		return lunboList;
	}
	
		/**
		 * 获取精品专区列表
		 * @param json
		 * @return 获取Object
		 */
		public static List getBoutiqueGoodsCategoryList(String json){
			Gson gson = new Gson();
			Type type = new TypeToken<List<BoutiqueGoodsCategory>>(){}.getType();
			List<BoutiqueGoodsCategory> boutiqueGoodsCategoryList = gson.fromJson(json, type);
			return boutiqueGoodsCategoryList;
		}
	
	/**
	 * 获取区域地址列表
	 * @param json
	 * @return 获取Object
	 */
	public static List getRegionList(String json){
		Gson gson = new Gson();  
	    Type type = new TypeToken<List<RegionBean>>(){}.getType();  
	    List<RegionBean> regionList = gson.fromJson(json, type);  
		return regionList;
	}
	
	/**
	 * 获取子区域地址列表
	 * @param json
	 * @return List<RegionBean>
	 */
	public static List<RegionBean> getAreaList(String json){
		// Parses the same element type as getRegionList but returns a typed list, so callers need
		// no cast.
		Gson gson = new Gson();  
	    Type type = new TypeToken<List<RegionBean>>(){}.getType();  
		return gson.fromJson(json, type);
	}
	
	/**
	 * 获取商品列表
	 * @param json
	 * @return List<GoodsBean>
	 */
	public static List<GoodsBean> getGoodsList(String json){
		Gson gson = new Gson();  
	    Type type = new TypeToken<List<GoodsBean>>(){}.getType();  
		return gson.fromJson(json, type);
	}
	
	public static List getCategory(String json){
		Gson gson = new Gson();  
	    Type type = new TypeToken<List<CategoryOrderBean>>(){}.getType();  
	    // Reads CategoryOrderBean elements, but the raw List return hides that type from callers.
	    List<CategoryOrderBean> categoryList = gson.fromJson(json, type);  
		return categoryList;
	}
	
	public static List<GoodsCategoryBean> getFoodCategoryList(String json){
		Gson gson = new Gson();  
	    Type type = new TypeToken<List<GoodsCategoryBean>>(){}.getType();  
		return gson.fromJson(json, type);
	}
	
	public static List<CloudPopChooseBean> getSendGoodsCategoryList(String json){
		Gson gson = new Gson();
		Type type = new TypeToken<List<CloudPopChooseBean>>(){}.getType();
		return gson.fromJson(json, type);
	}
	
	
	public static List<CloudOrderBean> getYunOrderList(String json){
		// Same TypeToken pattern, written as a single expression.
		return new Gson().fromJson(json, new TypeToken<List<CloudOrderBean>>(){}.getType());
	}
	
}
