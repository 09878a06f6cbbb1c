/*
 * Wraps one name string and exposes it through the getName method of FlowLayout.ModuleImpl.
 */
package com.eltalin.o2o.bean;

import com.eltalin.common.widget.FlowLayout;

/**
 * One activity tag of a shop (e.g. "满20减5"), shown by a ShopHdItem in a FlowLayout.
 */
public class ShopDetailsHD implements FlowLayout.ModuleImpl {
    private String name;

    /**
     * This is the only constructor, so the class has no no-arg constructor, and tools that build
     * objects by reflection through one cannot create it.
     */
    public ShopDetailsHD(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
