/*
 * Opens the group-buying screen, GroupBuyingActivity, from a shop-type link.
 */
package com.eltalin.o2o.utils;

import android.content.Context;
import android.content.Intent;

import com.eltalin.o2o.activity.group.GroupBuyingActivity;

public class ShopTypeLinkUtils {

    public static void gotoGroup(Context context,String typeId){
        Intent intent = new Intent(context, GroupBuyingActivity.class);
        intent.putExtra("typeId", "");
        context.startActivity(intent);
    }
}
