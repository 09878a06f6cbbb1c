/*
 * Declares how an item view accepts a selection flag, name and description.
 */
package com.eltalin.o2o.widget.eggla.scrollclassview.impl;

public interface ScrollItemView {

    void setSelect(boolean isSelect);

    void setName(String name);

    void setDesc(String desc);
}
