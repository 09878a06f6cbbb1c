/*
 * Declares read access to an item's name, description and name-language value.
 */
package com.eltalin.o2o.widget.eggla.scrollclassview.impl;

public interface ScrollItemModule {

    String getName();

    String getDesc();

    String getNameLang();
}
