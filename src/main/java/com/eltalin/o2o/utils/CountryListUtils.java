/*
 * Builds a fresh list of seven countries in a fixed order: Cambodia, Australia, America, China,
 * Laos, Britain, Japan. Each entry pairs a localized name from string resources with a calling
 * code.
 */
package com.eltalin.o2o.utils;

import android.content.Context;

import com.eltalin.baidushenghuo.bean.CountryListBean;
import com.eltalin.common.R;

import java.util.ArrayList;
import java.util.List;

public class CountryListUtils {

    public static List<CountryListBean> getCountryList(Context context){
        List<CountryListBean> list =new ArrayList<>();
        CountryListBean cambodia=new CountryListBean();
        cambodia.setName(context.getResources().getString(R.string.Cambodia));
        // Codes are stored as strings exactly as written, so any leading zeros are kept.
        cambodia.setPhone("00855");
        list.add(cambodia);

        CountryListBean australia=new CountryListBean();
        australia.setName(context.getResources().getString(R.string.Australia));
        australia.setPhone("61");
        list.add(australia);
        CountryListBean america=new CountryListBean();
        america.setName(context.getResources().getString(R.string.America));
        america.setPhone("1");
        list.add(america);
        CountryListBean china=new CountryListBean();
        china.setName(context.getResources().getString(R.string.China));
        china.setPhone("86");
        list.add(china);
        CountryListBean laos=new CountryListBean();
        laos.setName(context.getResources().getString(R.string.Laos));
        laos.setPhone("856");
        list.add(laos);

        CountryListBean britain=new CountryListBean();
        // Britain and Japan read their names from the com.melladex.yunsong R class and the others
        // from com.eltalin.common.R, so each string must exist in the resources of its class.
        britain.setName(context.getResources().getString(com.melladex.yunsong.R.string.Britain));
        britain.setPhone("44");
        list.add(britain);

        CountryListBean japan=new CountryListBean();
        japan.setName(context.getResources().getString(com.melladex.yunsong.R.string.Japan));
        japan.setPhone("81");
        list.add(japan);

        // A new list is built on each call, so a caller can change it without affecting later
        // calls.
        return  list;
    }



}
