/*
 * Builds a short country list for the given area code. China always comes first, followed by at
 * most one more country chosen by areaCode, and each entry has a localized name and a calling
 * code.
 */
package com.eltalin.o2o.utils;

import android.content.Context;

import com.eltalin.baidushenghuo.bean.CountryListBean;
import com.eltalin.common.R;

import java.util.ArrayList;
import java.util.List;

public class CountryListUtilsV2 {

    /**
     * areaCode must not be null, because the comparisons unbox it and a null would throw
     * NullPointerException.
     */
    public static List<CountryListBean> getCountryList(Context context,Integer areaCode){
        List<CountryListBean> list =new ArrayList<>();

        CountryListBean china=new CountryListBean();
        china.setName(context.getResources().getString(R.string.China));
        china.setPhone("86");
        list.add(china);

        // The codes map 0 to Cambodia, 1 to Australia, 2 to America, 4 to Laos, 5 to Britain and 6
        // to Japan; for example, areaCode 4 yields [China, Laos].
        if (areaCode==0){
            CountryListBean cambodia=new CountryListBean();
            cambodia.setName(context.getResources().getString(R.string.Cambodia));
            cambodia.setPhone("00855");
            list.add(cambodia);
        } else if (1==areaCode ){
            CountryListBean australia=new CountryListBean();
            australia.setName(context.getResources().getString(R.string.Australia));
            australia.setPhone("61");
            list.add(australia);
        }else if (2==areaCode){

            CountryListBean america=new CountryListBean();
            america.setName(context.getResources().getString(R.string.America));
            america.setPhone("1");
            list.add(america);
        }else if (4==areaCode){

            CountryListBean laos=new CountryListBean();
            laos.setName(context.getResources().getString(R.string.Laos));
            laos.setPhone("856");
            list.add(laos);
        }else if (5==areaCode){
            CountryListBean britain=new CountryListBean();
            britain.setName(context.getResources().getString(com.melladex.yunsong.R.string.Britain));
            britain.setPhone("44");
            list.add(britain);
        }else if (6==areaCode){

            CountryListBean japan=new CountryListBean();
            japan.setName(context.getResources().getString(com.melladex.yunsong.R.string.Japan));
            japan.setPhone("81");
            list.add(japan);
        }



        // Any other code, such as 3 or a negative value, matches no branch and leaves China as the
        // only entry.
        return  list;
    }



}
