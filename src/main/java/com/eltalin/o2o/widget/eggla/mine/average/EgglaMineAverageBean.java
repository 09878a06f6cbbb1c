/*
 * Holds the data for one cell of the evenly split row built by EgglaMineAverageView. A text cell
 * uses the text lines, and an image cell uses an image given either as a resource id or as a
 * Drawable. Each constructor fills only its own subset of fields and leaves the rest at Java
 * defaults: null strings and zero ints.
 */
package com.eltalin.o2o.widget.eggla.mine.average;

import android.graphics.drawable.Drawable;

public class EgglaMineAverageBean {
    private String topText;
    private String bottomText;
    /**
     * Zero is the "no resource" marker. While it stays 0, image cells show imgDrawable instead,
     * which is null, and so blank, if no drawable was given either.
     */
    private int imgRes = 0;//资源id
    private Drawable imgDrawable;//图片内容

    private int bottomTextRes;
    private int type;

    /**
     * Stores the bottom text only as a resource id, and bottomText stays null. Cells built from
     * this bean therefore show no bottom text unless it is set separately.
     */
    public EgglaMineAverageBean(int imgRes, int bottomTextRes, int type) {
        this.bottomTextRes = bottomTextRes;
        this.imgRes = imgRes;
        this.type = type;
    }

    public EgglaMineAverageBean(Drawable imgDrawable, String bottomText) {
        this.bottomText = bottomText;
        this.imgDrawable = imgDrawable;
    }

    public EgglaMineAverageBean(int imgRes, String bottomText, int type) {
        this.bottomText = bottomText;
        this.imgRes = imgRes;
        this.type = type;
    }

    public EgglaMineAverageBean(int imgRes, String bottomText) {
        this.bottomText = bottomText;
        this.imgRes = imgRes;
    }

    public EgglaMineAverageBean(String topText, String bottomText, int type) {
        this.topText = topText;
        this.bottomText = bottomText;
        this.type = type;
    }

    public EgglaMineAverageBean(String topText, String bottomText) {
        this.topText = topText;
        this.bottomText = bottomText;
    }

    public Drawable getImgDrawable() {
        return imgDrawable;
    }

    public void setImgDrawable(Drawable imgDrawable) {
        this.imgDrawable = imgDrawable;
    }

    public int getBottomTextRes() {
        return bottomTextRes;
    }

    public void setBottomTextRes(int bottomTextRes) {
        this.bottomTextRes = bottomTextRes;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTopText() {
        return topText;
    }

    public void setTopText(String topText) {
        this.topText = topText;
    }

    public String getBottomText() {
        return bottomText;
    }

    public void setBottomText(String bottomText) {
        this.bottomText = bottomText;
    }

    public int getImgRes() {
        return imgRes;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }
}
