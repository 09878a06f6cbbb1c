package com.eltalin.o2o.utils;

import android.content.Context;

import com.eltalin.baidushenghuo.bean.CountryListBean;
import com.eltalin.common.R;

import java.util.ArrayList;
import java.util.List;

public class CountryListUtilsV2 {

    /**
     * The result always starts with China, then adds at most one entry picked by areaCode; for
     * example, 1 gives China and Australia.
     */
    public static List<CountryListBean> getCountryList(Context context,Integer areaCode){
        List<CountryListBean> list =new ArrayList<>();

        CountryListBean countrybean4=new CountryListBean();
        countrybean4.setName(context.getResources().getString(R.string.China));
        countrybean4.setPhone("86");
        list.add(countrybean4);

        // Comparing an Integer with an int unboxes it, so a null areaCode throws here.
        if (areaCode==0){
            CountryListBean countrybean1=new CountryListBean();
            countrybean1.setName(context.getResources().getString(R.string.Cambodia));
            countrybean1.setPhone("00855");
            list.add(countrybean1);
        } else if (1==areaCode ){
            CountryListBean countrybean2=new CountryListBean();
            countrybean2.setName(context.getResources().getString(R.string.Australia));
            countrybean2.setPhone("61");
            list.add(countrybean2);
        }else if (2==areaCode){

            CountryListBean countrybean3=new CountryListBean();
            countrybean3.setName(context.getResources().getString(R.string.America));
            countrybean3.setPhone("1");
            list.add(countrybean3);
        }else if (4==areaCode){

            CountryListBean countrybean5=new CountryListBean();
            countrybean5.setName(context.getResources().getString(R.string.Laos));
            countrybean5.setPhone("856");
            list.add(countrybean5);
        }else if (5==areaCode){
            CountryListBean countrybean6=new CountryListBean();
            countrybean6.setName(context.getResources().getString(com.melladex.yunsong.R.string.Britain));
            countrybean6.setPhone("44");
            list.add(countrybean6);
        }else if (6==areaCode){

            CountryListBean countrybean7=new CountryListBean();
            countrybean7.setName(context.getResources().getString(com.melladex.yunsong.R.string.Japan));
            countrybean7.setPhone("81");
            list.add(countrybean7);
        }



        return  list;
    }



}
