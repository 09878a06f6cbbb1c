/*
 * Opens account screens: profile, address list, wallet withdrawal pop-ups, balance, and shop or
 * courier applications. Most methods pick the V2 activity when the system version from app
 * metadata is 2 and an older activity otherwise. gotoBalance, gotoShopApply and gotoPostmanApply
 * always open one fixed activity. Values are passed as intent extras by key.
 */
package com.eltalin.o2o.utils;

import android.content.Context;
import android.content.Intent;

import com.common.sys.SysMetaDataUtils;
import com.eltalin.baidushenghuo.activity.AddressListActivity;
import com.eltalin.baidushenghuo.activity.TXSuccessActivity;
import com.eltalin.baidushenghuo.activity.WalletPopActivity;
import com.eltalin.baidushenghuo.activity.mine.MeActivity;
import com.eltalin.o2o.activity.mine.AddressListActivityV2;
import com.eltalin.o2o.activity.mine.ShopApplyActivity;
import com.eltalin.o2o.activity.mine.WalletPopActivityV2;
import com.eltalin.o2o.activity.mine.WalletPopBindActivityV2;
import com.eltalin.o2o.activity.mine.WalletPopSuccessActivityV2;
import com.eltalin.o2o.activity.mine.myinfo.MeActivityV2;
import com.eltalin.o2o.activity.mine.myinfo.MineBalanceActivityV2;

public class MeUtils {

    public static void gotoMyInfo(Context mContext) {
        Intent intent = null;
        if (2 - SysMetaDataUtils.getSysVersion(mContext) == 0) {
            intent = new Intent(mContext, MeActivityV2.class);
        } else {
            intent = new Intent(mContext, MeActivity.class);
        }
        mContext.startActivity(intent);
    }

    /**
     * type, title and data pass through unchanged under their own names, and a null Integer type
     * is stored as a null Serializable extra.
     */
    public static void gotoMyAddressList(Context mContext,Integer type,String title,String data){
        Intent intent = null;
        if (2 - SysMetaDataUtils.getSysVersion(mContext) == 0) {
            intent = new Intent(mContext, AddressListActivityV2.class);
        } else {
            intent = new Intent(mContext, AddressListActivity.class);
        }
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        intent.putExtra("data", data);
        mContext.startActivity(intent);
    }

    /**
     * money is a Double and goes in as a Serializable extra, while number and pay are strings.
     */
    public static void gotoWalletPop(Context mContext,String name,Double money,String number,String pay){
        Intent intent = null;
        if (2 - SysMetaDataUtils.getSysVersion(mContext) == 0) {
            intent = new Intent(mContext, WalletPopActivityV2.class);
        } else {
            intent = new Intent(mContext, WalletPopActivity.class);
        }
        intent.putExtra("name", name);
        intent.putExtra("money", money);
        intent.putExtra("number", number);
        intent.putExtra("pay", pay);
        mContext.startActivity(intent);
    }

    /**
     * The bind type goes under "type", and WalletPopBindActivityV2 is opened for either version.
     */
    public static void gotoWalletPopBind(Context mContext,String bindType){
        Intent intent = null;
        if (2 - SysMetaDataUtils.getSysVersion(mContext) == 0) {
            intent = new Intent(mContext, WalletPopBindActivityV2.class);
        } else {
            intent = new Intent(mContext, WalletPopBindActivityV2.class);
        }
        intent.putExtra("type", bindType);
        mContext.startActivity(intent);
    }

    /**
     * On version 2 the V2 success screen opens, otherwise TXSuccessActivity. Here money is a
     * String, unlike the Double in gotoWalletPop, and yue is a Double.
     */
    public static void gotoWalletPopSuccess(Context mContext ,String channel,String money,Double yue){
        Intent intent = null;
        if (2 - SysMetaDataUtils.getSysVersion(mContext) == 0) {
            intent = new Intent(mContext, WalletPopSuccessActivityV2.class);
        } else {
            intent = new Intent(mContext, TXSuccessActivity.class);
        }
        intent.putExtra("channel", channel);
        intent.putExtra("money", money);
        intent.putExtra("yue", yue);
        mContext.startActivity(intent);
    }

    /**
     * Opens MineBalanceActivityV2 whatever the system version.
     */
    public static void gotoBalance(Context mContext){
        Intent intent = new Intent(mContext, MineBalanceActivityV2.class);
        mContext.startActivity(intent);
    }

    /**
     * The shop and courier applications share ShopApplyActivity and differ only in the Type
     * constant stored under "tyep", which the activity must read by that exact key.
     */
    public static void gotoShopApply(Context mContext){
        Intent intent = new Intent(mContext, ShopApplyActivity.class);
        intent.putExtra("tyep",ShopApplyActivity.Type.TYPE_SHOP);
        mContext.startActivity(intent);
    }
    public static void gotoPostmanApply(Context mContext){
        Intent intent = new Intent(mContext, ShopApplyActivity.class);
        intent.putExtra("tyep",ShopApplyActivity.Type.TYPE_POSTMAN);
        mContext.startActivity(intent);
    }
    
}
