/*
 * Builds the intent that opens ShopListActivityV2, carrying the location, name, image and entry
 * type as string extras.
 */
package com.eltalin.o2o.utils;

import android.content.Context;
import android.content.Intent;

import com.eltalin.o2o.activity.shop.ShopListActivityV2;

public class ShopListUtils {

    /**
     * Opens the shop list of a shop type (category). The id goes as a long, as
     * ShopListActivityV2 reads it with getLongExtra; a null id is left out and reads as 0.
     */
    public static void gotoShopList(Context context, Long id, String province, String city, String lat, String lng,
                                    String name, String typeImageUrl, String enterType) {
        Intent intent = new Intent(context, ShopListActivityV2.class);
        // The null check avoids unboxing a null Long, which would throw.
        if (id != null) {
            intent.putExtra(ShopListActivityV2.EXTRA_CODE.L_ID, id.longValue());
        }
        // Null strings are still put, so the list screen reads them back as null, not as missing.
        intent.putExtra(ShopListActivityV2.EXTRA_CODE.S_PROVINCE, province);
        intent.putExtra(ShopListActivityV2.EXTRA_CODE.S_CITY, city);
        intent.putExtra(ShopListActivityV2.EXTRA_CODE.S_LAT, lat);
        intent.putExtra(ShopListActivityV2.EXTRA_CODE.S_LNG, lng);
        intent.putExtra(ShopListActivityV2.EXTRA_CODE.S_NAME, name);
        intent.putExtra(ShopListActivityV2.EXTRA_CODE.S_TYPE_IMAGE_URL, typeImageUrl);
        intent.putExtra(ShopListActivityV2.EXTRA_CODE.S_ENTER_TYPE, enterType);
        // This intent sets no FLAG_ACTIVITY_NEW_TASK, so the context passed in should be an
        // Activity.
        context.startActivity(intent);
    }
}
