/*
 * Ordered list of view classes and view instances that EgglaContainerView.init turns into stacked
 * children.
 */
package com.eltalin.o2o.widget.eggla.helper;

import android.view.View;

import java.util.ArrayList;

/**
 * 组合帮助类
 */

public class EgglaCombinationHelper extends ArrayList<Object> {
    public void regist(Class clazz) {
        add(clazz);
    }

    public void regist(View view) {
        add(view);
    }
}
