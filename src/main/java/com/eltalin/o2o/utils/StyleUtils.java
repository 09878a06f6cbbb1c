/*
 * Looks up per-module style settings from a server list and caches them in two static fields.
 * initStyleSetting prefetches the list and builds a map keyed by "moduleId-styleNameId".
 * getStyleSetting answers from that map first, then from a cached response that has no map yet,
 * and only then from the network. A fresh fetch in getStyleSetting stores the response but not the
 * map, so the next call builds the map from it. Inner classes hold the integer codes for modules
 * and style values.
 */
package com.eltalin.o2o.utils;

import android.support.annotation.NonNull;

import com.blankj.utilcode.util.LogUtils;
import com.common.sys.sysCommon;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.common.bean.StyleSettingBean;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.HashMap;

public class StyleUtils {

    /**
     * The last accepted server response; getStyleSetting resets it to null when it receives an
     * unusable one.
     */
    private static StyleSettingBean StyleDatas;
    /**
     * Lookup map built from StyleDatas. Nothing here clears it, so once it is set, later calls
     * answer from it without any request.
     */
    private static HashMap<String,StyleSettingBean.DataBean> StyleMap;


   /**
    * onSuccess receives the matching entry, onFiled covers a missing match and a failed fetch, and
    * onStyleManageNotOpen is called when style management is switched off.
    */
   public interface StyleCallback{
        void onSuccess(StyleSettingBean.DataBean dataBean);
        void onFiled();
       void onStyleManageNotOpen();
    }


    public static void getStyleSetting(@NonNull int moduleId, @NonNull int styleNameId, @NonNull StyleCallback styleCallback){

        // With style management off, nothing is read or fetched.
        if (!sysCommon.hasStyleManage()){
            styleCallback.onStyleManageNotOpen();
            return;
        }

        // Example: moduleId 5 and styleNameId 16 form the key "5-16"; if that key is absent, the
        // call reports onFiled.
        if(StyleMap!=null){
            StyleSettingBean.DataBean style = StyleMap.get(moduleId+"-"+styleNameId);
            if(style==null){
                styleCallback.onFiled();
            }else {
                styleCallback.onSuccess(style);
            }
            return;
        }

        // A response stored by an earlier fetch is turned into the map here, skipping entries with
        // a null module or style id. For duplicate pairs, the map keeps the last entry in list
        // order.
        if (StyleDatas!=null){
            StyleMap = new HashMap<>();
            for (StyleSettingBean.DataBean dataBean : StyleDatas.getData()) {
                if (dataBean!=null&&dataBean.getModuleId()!=null&&dataBean.getStyleNameId()!=null){
                    StyleMap.put(dataBean.getModuleId()+"-"+dataBean.getStyleNameId(),dataBean);
                }
            }
            StyleSettingBean.DataBean style = StyleMap.get(moduleId+"-"+styleNameId);
            if(style==null){
                styleCallback.onFiled();
            }else {
                styleCallback.onSuccess(style);
            }
            return;
        }

        // Neither cache is ready, so the list is requested and the answer reaches the callback
        // asynchronously.
        ApiHomeActions.getStyleSetting(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("获取样式",responseInfo.result);
                try {
                    // The response is stored only while its status is 1 with data; otherwise it is
                    // cleared so a later call fetches again.
                    StyleDatas  = new Gson().fromJson(responseInfo.result, StyleSettingBean.class);
                    // The status is compared by subtracting 1, so the Integer is unboxed and
                    // compared by value rather than by reference.
                    if (StyleDatas!=null&&StyleDatas.getStatus()!=null&&StyleDatas.getStatus()-1==0
                            &&ValidateUtil.isAbsList(StyleDatas.getData())){
                        StyleSettingBean.DataBean styleData = null;
                        for (StyleSettingBean.DataBean dataBean : StyleDatas.getData()) {
                            // Like the cached lookup, this first fetch matches both the module id
                            // and the style id, taking the first match in list order.
                            if (dataBean!=null&&dataBean.getModuleId()!=null&&dataBean.getModuleId()-moduleId==0
                                    &&dataBean.getStyleNameId()!=null&&dataBean.getStyleNameId()-styleNameId==0){
                                styleData = dataBean;
                                break;
                            }
                        }
                        if (styleData==null){
                            styleCallback.onFiled();
                        }else{
                            styleCallback.onSuccess(styleData);
                        }
                    }else{
                        StyleDatas = null;
                        styleCallback.onFiled();
                    }

                }catch (Exception e){
                    // A JSON parse error, or any other exception in this handler, reports onFiled.
                    styleCallback.onFiled();
                }
            }
            @Override
            public void onFailure(HttpException e, String s) {
                styleCallback.onFiled();
            }
        });


    }

    /**
     * Prefetch that replaces both caches only when the response has status 1 and usable data. A
     * failed or rejected response leaves the previous caches unchanged and notifies no one.
     */
    public static void initStyleSetting() {
        ApiHomeActions.getStyleSetting(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("获取样式",responseInfo.result);
                try {
                    StyleSettingBean styleSettingBean = new Gson().fromJson(responseInfo.result, StyleSettingBean.class);
                    if (styleSettingBean!=null&&styleSettingBean.getStatus()!=null&&styleSettingBean.getStatus()-1==0
                            &&ValidateUtil.isAbsList(styleSettingBean.getData())) {
                        StyleDatas = styleSettingBean;
                        // The map is rebuilt from scratch, so entries from an older response do
                        // not survive.
                        StyleMap = new HashMap<>();
                        for (StyleSettingBean.DataBean dataBean : StyleDatas.getData()) {
                            if (dataBean != null && dataBean.getModuleId() != null && dataBean.getStyleNameId() != null) {
                                StyleMap.put(dataBean.getModuleId() + "-" + dataBean.getStyleNameId(), dataBean);
                            }
                        }
                    }
                }catch (Exception e){
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }


    /**
     * 模块样式
     */
    public class STYLE_MODULE {

        /**
         * These are compile-time constants, which the language allows as static fields even in a
         * non-static inner class, so they are read as StyleUtils.STYLE_MODULE.SYS without an
         * instance.
         */
        public static final int SYS = 1;//系统

        public static final int SHOP_HOME = 3;//商家详情
        public static final int SHOP_LIST = 4;//商家列表

        public static final int MINE = 5;//个人中心
        public static final int ORDER = 6;//订单

        public static final int SHOPCAR = 7;//购物车
        public static final int TAKEAWAY_HOME = 8;//外卖首页
        public static final int GROUP_HOME = 9;//拼团列表
        public static final int EASYINFO_HOME = 10;//同城首页
        public static final int PAOTUIDAIGOU = 11;//同城跑腿
        public static final int SUBMIT_ORDER = 12;//提交订单

        public static final int GROUPSHOP_LIST = 13;
        public static final int GROUPSHOP_DETAILS = 14;//拼团


        public static final  int  EASYINFO_LIST = 15;
        public static final  int  EASYINFO_DETAILS = 16;//详情页样式
        public static final int EASYINFO_FABU = 17;//发帖页面样式
    }

    /**
     * 模块样式的值
     *
     */
    public class MODULE_MINE{
        public static final int MINE_STYLE = 6;
        public class MINE_STYLE_VAL{

            public static final int MYDELI = 15;
            public static final int MEITUAN = 16;
            public static final int ELTALIN = 17;
            public static final int KOUKOU = 18;
            public static final int EGGLA = 19;
            public static final int YIYI = 20;
            public static final int XIYAN = 21;
        }

    }

    public class MODULE_ORDER{
        public static final int ORDER_LIST_STYLE = 7;
        public class ORDER_LIST_STYLE_VAL{

            public static final int ELTALIN = 22;
            public static final int MEITUAN = 23;
        }
        public static final int ORDER_DETAILS_STYLE = 7;
        public class ORDER_DETAILS_STYLE_VAL{

            public static final int ELTALIN = 24;
            public static final int MEITUAN = 25;
        }

    }


}
