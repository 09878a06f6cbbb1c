/*
 * Both lists are static fields, so every screen in the process reads and changes the same two
 * instances; nothing here clears or copies them.
 */
package com.common.mulitiPic;

import java.util.ArrayList;

/**
 * The picture lists shared by the picker and the screens that publish pictures:
 * selectedImageList is what the album scan found (camera tile first), displayImageList what the
 * publishing screen shows (the chosen pictures, then the "+" tile while there is room).
 */
public class ImageData {

    public static ArrayList<ImageItem> selectedImageList = new ArrayList<ImageItem>();

    public static ArrayList<ImageItem> displayImageList = new ArrayList<ImageItem>();
}
