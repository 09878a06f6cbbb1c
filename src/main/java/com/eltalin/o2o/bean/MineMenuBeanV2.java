/*
 * Describes one menu entry by a name, an int image resource, an optional Drawable and an int
 * menuStatues value.
 */
package com.eltalin.o2o.bean;

import android.graphics.drawable.Drawable;

public class MineMenuBeanV2 {
    private String menuName;
    /**
     * imageResource and imgDrawable are two independent ways to carry an image; neither setter
     * clears the other, so the reader of the bean decides which one wins.
     */
    private int imageResource;
    private Drawable imgDrawable;
    /**
     * Primitive int, so it reads 0 until set.
     */
    private int menuStatues;

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public int getImageResource() {
        return imageResource;
    }

    public void setImageResource(int imageResource) {
        this.imageResource = imageResource;
    }

    public Drawable getImgDrawable() {
        return imgDrawable;
    }

    public void setImgDrawable(Drawable imgDrawable) {
        this.imgDrawable = imgDrawable;
    }

    public int getMenuStatues() {
        return menuStatues;
    }

    public void setMenuStatues(int menuStatues) {
        this.menuStatues = menuStatues;
    }
}
