/*
 * Builds the order-list fragment for an order type code, picking one of two fragment classes and
 * passing the code to it as the "type" argument so the fragment can tell which list it shows.
 */
package com.eltalin.o2o.utils;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.eltalin.o2o.fragment.order.EgglaOrderListOneFragment;
import com.eltalin.o2o.fragment.order.EgglaOrderListTwoFragment;

public class FragmentFactoryUtil {

    /**
     * Codes 1 and 4 give EgglaOrderListTwoFragment, and codes 2, 8 and 16 give
     * EgglaOrderListOneFragment. Any other code, such as 0 or 3, matches no case and returns null,
     * so callers must check the result before adding the fragment.
     */
    public static Fragment createEgglaOrderFragment(int type){
        Fragment fragment =null;
        switch (type){
            case 1 :{
                fragment = new EgglaOrderListTwoFragment();
                Bundle bd = new Bundle();
                bd.putInt("type", type);
                fragment.setArguments(bd);
                break;
            }

            case 2:{
                fragment = new EgglaOrderListOneFragment();
                Bundle bd = new Bundle();
                bd.putInt("type", type);
                fragment.setArguments(bd);
                break;
            }

            case 4:{
                fragment = new EgglaOrderListTwoFragment();
                Bundle bd = new Bundle();
                bd.putInt("type", type);
                fragment.setArguments(bd);
                break;
            }
            case 8:{
                fragment = new EgglaOrderListOneFragment();
                Bundle bd = new Bundle();
                bd.putInt("type", type);
                fragment.setArguments(bd);
                break;
            }
            case 16:{
                fragment = new EgglaOrderListOneFragment();
                Bundle bd = new Bundle();
                bd.putInt("type", type);
                fragment.setArguments(bd);
                break;
            }
        }
        return fragment;
    }


}
