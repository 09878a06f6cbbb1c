package com.eltalin.o2o.utils;

import android.content.Context;

import com.eltalin.baidushenghuo.bean.CountryListBean;
import com.eltalin.common.R;

import java.util.ArrayList;
import java.util.List;

public class CountryListUtils {

    /**
     * Builds a new list on each call, in a fixed order: Cambodia, Australia, America, China, Laos,
     * Britain, Japan.
     */
    public static List<CountryListBean> getCountryList(Context context){
        List<CountryListBean> list =new ArrayList<>();
        CountryListBean countrybean1=new CountryListBean();
        countrybean1.setName(context.getResources().getString(R.string.Cambodia));
        // Only this entry keeps the "00" international prefix; the other codes are bare, such as
        // "61".
        countrybean1.setPhone("00855");
        list.add(countrybean1);

        CountryListBean countrybean2=new CountryListBean();
        countrybean2.setName(context.getResources().getString(R.string.Australia));
        countrybean2.setPhone("61");
        list.add(countrybean2);
        CountryListBean countrybean3=new CountryListBean();
        countrybean3.setName(context.getResources().getString(R.string.America));
        countrybean3.setPhone("1");
        list.add(countrybean3);
        CountryListBean countrybean4=new CountryListBean();
        countrybean4.setName(context.getResources().getString(R.string.China));
        countrybean4.setPhone("86");
        list.add(countrybean4);
        CountryListBean countrybean5=new CountryListBean();
        countrybean5.setName(context.getResources().getString(R.string.Laos));
        countrybean5.setPhone("856");
        list.add(countrybean5);

        CountryListBean countrybean6=new CountryListBean();
        // These last two names come from a different R class than the entries above, so both
        // resource sets must define them.
        countrybean6.setName(context.getResources().getString(com.melladex.yunsong.R.string.Britain));
        countrybean6.setPhone("44");
        list.add(countrybean6);

        CountryListBean countrybean7=new CountryListBean();
        countrybean7.setName(context.getResources().getString(com.melladex.yunsong.R.string.Japan));
        countrybean7.setPhone("81");
        list.add(countrybean7);

        return  list;
    }



}
