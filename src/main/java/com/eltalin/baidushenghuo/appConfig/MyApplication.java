/*
 * Sets up the process-wide state the app relies on. attachBaseContext applies the saved locale and
 * installs MultiDex. onCreate stores the singleton, opens the local database, reads manifest
 * meta-data and starts foreground/background tracking. It also schedules init() about a second
 * later, which configures the chat, push, crash-report, analytics and location clients.
 * getInstance and getDbUtils return null before onCreate sets them, and getChatManger stays null
 * until the delayed init has run.
 */
package com.eltalin.baidushenghuo.appConfig;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.LogUtils;
import com.common.chat.ChatManger;
import com.common.chat.DemoHelper;
import com.common.sys.SysMetaDataUtils;
import com.common.utils.ValidateUtil;
import com.eltalin.baidushenghuo.utils.AppStateTracker;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.common.base.BaseApplication;
import com.eltalin.common.utils.o2u.LocalManageUtil;
import com.eltalin.o2o.activity.MainActivityV2;
import com.eltalin.o2o.activity.chat.TXChatActicity;
import com.eltalin.o2o.data.OPERATING_DATA;
import com.eltalin.o2o.utils.NotifyCationHelper;
import com.eltalin.o2o.utils.O2OHttpUtils;
import com.eltalin.o2o.utils.OperatingSubmitUtils;
import com.eltalin.o2o.utils.StyleUtils;
import com.lidroid.xutils.DbUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.config.CustomFaceConfig;
import com.tencent.qcloud.tim.uikit.config.GeneralConfig;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * @Description: 应用程序Application类:用于应用程序级的初始化（全局信息）
 */
public class MyApplication extends BaseApplication implements Serializable {
    // 腾讯云通信 SDK AppID
    private static final int TIM_SDK_APP_ID = 0;
    /**
     * Set in onCreate and null before that, so BaseRequestParams and other callers of getInstance
     * must not run earlier.
     */
    private static MyApplication myApplication;
    private ChatManger chatManger;
    private String JPUSH_APPKEY;
    private SharePreferenceUtils sharePreferenceUtils;
    public  static String  APP_CODE="";
    /**
     * The default of 2 is overwritten in onCreate with the manifest PAOTUI_VERSION meta-data.
     */
    public static Integer PAOTUI_VERSION=2;
    /*
    地图开启
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationListener mLocationListener = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Holds the last successful fix from the location listener; it stays null until one arrives,
     * and failed fixes never replace it.
     */
    public AMapLocation myAMapLocation;
    public static MyApplication getInstance() {
        return myApplication;
    }

    private static O2OHttpUtils httpUtils;
    private static  SharePreferenceUtils sharePreferenceMethodUtils;
    /**
     * Creates the shared client on first use with 10 * 1000 as its constructor argument and
     * returns the same instance afterwards. init() repeats the null check, so whichever runs first
     * creates it.
     */
    public static O2OHttpUtils getHttpUtilsInstance() {
        if (httpUtils == null) {
            httpUtils = new O2OHttpUtils(10 * 1000);
            return httpUtils;
        } else {
            return httpUtils;
        }
    }

    private NotifyCationHelper notifyCationHelper;
    private static DbUtils dbUtils;
    private static String baseHost;
    /**
     * 获取 base——url
     * @return baseUrl
     */
    public static String getBaseHost(){
        return baseHost;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        myApplication = this;
        submitUtils=new OperatingSubmitUtils();

        // The path is external storage + "/o2obdsh/" + package name + ".db", but only its final
        // name, "<package>.db", is passed to DbUtils.create below.
        String dbUtilsPath=Environment.getExternalStorageDirectory() + "/o2obdsh/"+this.getApplicationContext().getPackageName()+".db";
        File dibUtilsFile=new File(dbUtilsPath);
        if (!dibUtilsFile.exists()) {
            dibUtilsFile.mkdirs();
        }
        try {
            // If creation fails, the exception is only printed and dbUtils stays null, so
            // getDbUtils callers can receive null.
            dbUtils=DbUtils.create(this,dibUtilsFile.getName());
            dbUtils.configAllowTransaction(true);
        }catch (Exception e){
            e.printStackTrace();
        }



        disableAPIDialog();
        // APP_ID, APP_CODE and PAOTUI_VERSION are read from manifest meta-data on every start,
        // replacing the static defaults.
        APP_ID = SysMetaDataUtils.getMetaData(getApplicationContext(),"APP_ID");
        APP_CODE = SysMetaDataUtils.getMetaData(getApplicationContext(),"APP_CODE");
        PAOTUI_VERSION = SysMetaDataUtils.getMetaDataInt(getApplicationContext(),"PAOTUI_VERSION");
        sharePreferenceUtils = new SharePreferenceUtils(getApplicationContext());


        try {
            SharePreferenceMethodUtils.initSharePreferenceUtils(this);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The Handler is created on the main thread, so init() runs there about 1000 ms later,
        // after onCreate has returned. Until then chatManger and the third-party clients are not
        // set up.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // execute the task
                init();
            }
        }, 1000);

        BCCrashHandler.getInstance().init(this);



        //设置多语言设置
        LocalManageUtil.setApplicationLanguage(this);


        //  OPERATING_DATA
        AppStateTracker.track(this,new AppStateTracker.AppStateChangeListener() {
            @Override
            public void appTurnIntoForeground() {
                //处于前台，提交统计信息
                String shareUserName = SharePreferenceMethodUtils.getShareUserName();
                // Statistics are sent only when a non-empty user name is stored. Each transition
                // builds a new OPERATING_DATA with its own oper code and hands the JSON to the
                // OperatingSubmitUtils created at the start of onCreate.
                if (!ValidateUtil.isNull(shareUserName)) {
                    operatingUtils=new OPERATING_DATA();
                    operatingUtils.setOper("app_o");
                    operatingUtils.setUser(shareUserName);

                    jsonInfo = operatingUtils.jsonInfo();


                    submitUtils.submitData(jsonInfo);

                }


            }

            @Override
            public void appTurnIntoBackGround() {

                String shareUserName = SharePreferenceMethodUtils.getShareUserName();
                if (!ValidateUtil.isNull(shareUserName)) {
                    operatingUtils=new OPERATING_DATA();
                    operatingUtils.setOper("app_q");
                    operatingUtils.setUser(shareUserName);
                    String jsonInfo = operatingUtils.jsonInfo();

                    submitUtils.submitData(jsonInfo);
                }

            }
        });

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        StyleUtils.initStyleSetting();

    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LocalManageUtil.onConfigurationChanged(getApplicationContext());
    }

    /**
     * These initializers run at construction, before onCreate, so the submitUtils assigned in
     * onCreate is not overwritten by the null here.
     */
    private OPERATING_DATA operatingUtils=null;
    private OperatingSubmitUtils submitUtils=null;
    private String jsonInfo="";

    /*
     * 其他第三方包初始化
     */
    private void init() {
        // getHttpUtilsInstance may already have created the client; this check keeps that instance
        // instead of replacing it.
        if (httpUtils==null) {
            httpUtils = new O2OHttpUtils(10 * 1000);
        }

        DemoHelper.getInstance().init(this);
        chatManger = new ChatManger(this);

        TUIKitConfigs configs = TUIKit.getConfigs();
        configs.setSdkConfig(new TIMSdkConfig(TIM_SDK_APP_ID));
        configs.setCustomFaceConfig(new CustomFaceConfig());
        configs.setGeneralConfig(new GeneralConfig());
        TUIKit.init(this, TIM_SDK_APP_ID, configs);
        notifyCationHelper = new NotifyCationHelper(this);
        // The callback's constructor calls register() on the helper, so notifyCationHelper must be
        // created first, as on the line above.
        registerActivityLifecycleCallbacks(new StatisticActivityLifecycleCallback(notifyCationHelper));
        initBaidu();
        /**
         * 极光推送的初始化
         */
        try {
            JPUSH_APPKEY = this.getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("JPUSH_APPKEY");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            System.out.println("---------------极光推送Key不对-----------------");
        }
        // Push starts only when the manifest supplies a non-empty JPUSH_APPKEY. A
        // NameNotFoundException leaves the key null and push uninitialized.
        if (!TextUtils.isEmpty(JPUSH_APPKEY)) {
            JPushInterface.setDebugMode(true);
            JPushInterface.init(this);
        }

        try {
            // Bugly's app ID comes from BUGLY_APP_ID meta-data; the false argument turns off Bugly
            // debug mode.
            String buglyAPPID = this.getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("BUGLY_APP_ID");
            /***** 初始化Bugly *****/
            CrashReport.initCrashReport(getApplicationContext(), buglyAPPID, false);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

 /**
     * 初始化定位
         */
        initLocation();
    }
    protected void initLocation() {
        //初始化AMapLocationClient
        mLocationClient = new AMapLocationClient(this);
        //设置定位回调监听
        mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation != null) {
                    // Only successful fixes are kept, and the client stops after storing one. The
                    // 2000 ms interval set below therefore matters only until the first success
                    // after each start.
                    if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                        myAMapLocation = amapLocation;
                        mLocationClient.stopLocation();


                    }
                }
            }
        };
        mLocationClient.setLocationListener(mLocationListener);
        // 初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        // 设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
        //连续定位
        mLocationOption.setOnceLocation(false);
        // 设置是否主动刷新WiFi
        mLocationOption.setWifiActiveScan(true);
        // 设置是否允许模拟位置
        mLocationOption.setMockEnable(true);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        //设置是否使用缓存定位
        mLocationOption.setLocationCacheEnable(true);
        mLocationClient.setLocationOption(mLocationOption);
    }



    public static DbUtils getDbUtils() {
        return dbUtils;
    }

    private void initBaidu() {
        try {
            // Reflection keeps a compile-time reference to the statistics class out of this code.
            // If the class or a method is missing, the exception is logged and startup continues.
            Class<?> StatServiceClazz = Class.forName("com.baidu.mobstat.StatService");
            Method setAuthorizedState = StatServiceClazz.getMethod("setAuthorizedState", Context.class, boolean.class);
            // Both methods are static, hence the null receiver; authorization is set before start
            // is invoked.
            setAuthorizedState.invoke(null, this, true);

            Method start = StatServiceClazz.getMethod("start", Context.class);
            start.invoke(null, this);
        } catch (Exception e) {
            LogUtils.eTag("百度统计错误", e.getMessage());
        }
    }


    @Override
    protected void attachBaseContext(Context base) {
        //保存系统选择语言
        com.eltalin.common.utils.o2u.LocalManageUtil.saveSystemCurrentLanguage(base);
        // The system language is saved from the unwrapped base first, then the context wrapped by
        // setLocal is attached. MultiDex.install runs here because it needs the attached base
        // context and must come before classes load from secondary dex files.
        super.attachBaseContext(com.eltalin.common.utils.o2u.LocalManageUtil.setLocal(base));
        MultiDex.install(this);
    }




    public ChatManger getChatManger() {
        return chatManger;
    }


    /**
     * 关闭隐藏API的警告弹窗
     */
    private void disableAPIDialog() {
        // Runs only on Android 9 (API 28) and later. Each reflective step has its own try, so a
        // failure in the first does not skip the second.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return;
        try {
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            aClass.getDeclaredConstructor(String.class).setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class clazz = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = clazz.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            Object activityThread = currentActivityThread.invoke(null);
            Field mHiddenApiWarningShown = clazz.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            // Marking mHiddenApiWarningShown true on the current ActivityThread makes the
            // framework treat the hidden-API warning as already shown, so the dialog is not
            // displayed.
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registered once in init(). Its constructor registers the notification helper and subscribes
     * to new IM messages, and destroying MainActivityV2 unregisters the helper; the other
     * lifecycle hooks do nothing.
     */
    class StatisticActivityLifecycleCallback implements Application.ActivityLifecycleCallbacks {
        private NotifyCationHelper notifyCationHelper;

        public StatisticActivityLifecycleCallback(NotifyCationHelper notifyCationHelper) {
            this.notifyCationHelper = notifyCationHelper;
            this.notifyCationHelper.register();
            // mIMEventListener is a field initializer, which runs before this constructor body, so
            // the listener passed here is already non-null.
            TUIKit.addIMEventListener(mIMEventListener);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }


        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Only MainActivityV2 triggers unregistering; other activities being destroyed leave
            // notifications active.
            if (activity instanceof MainActivityV2) {
                notifyCationHelper.unRegister();
                LogUtils.eTag("注销", "我注销了");
            }
        }

        private IMEventListener mIMEventListener = new IMEventListener() {
            @Override
            public void onNewMessages(List<TIMMessage> msgs) {
                for (TIMMessage msg : msgs) {
                    if (msg != null) {
                        String peer = msg.getConversation().getPeer();
                        // Messages from the peer whose chat is open
                        // (TXChatActicity.CURRENT_CHATUSER) raise no notification. Every other
                        // message raises one, and null entries are skipped.
                        if (!peer.equals(TXChatActicity.CURRENT_CHATUSER)) {
                            notifyCationHelper.sendMsg(msg);
                        }
                    }
                }
            }
        };
    }
}
