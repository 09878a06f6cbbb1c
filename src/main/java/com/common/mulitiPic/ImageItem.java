/*
 * Plain Serializable bean, so a tile can be put into an Intent or Bundle extra; the accessors only
 * read and write the fields.
 */
package com.common.mulitiPic;

import java.io.Serializable;

/**
 * One tile of the photo picker or the publish grid: a picture file (originalPath, name, the
 * rotation read from its EXIF), or a special tile: the camera tile (cameraPhoto = its drawable; a
 * photo just taken carries the marker 77) or the trailing "+" tile (addPhoto = its drawable).
 */
public class ImageItem implements Serializable {

    /**
     * Absolute path of the picture file; stays null on a tile where it is never set.
     */
    private String originalPath;
    private String name;
    private int degree;
    /**
     * Both marker ints default to 0, so an ordinary picture tile has 0 in cameraPhoto and
     * addPhoto.
     */
    private int cameraPhoto;
    private int addPhoto;

    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDegree() {
        return degree;
    }

    public void setDegree(int degree) {
        this.degree = degree;
    }

    public int getCameraPhoto() {
        return cameraPhoto;
    }

    public void setCameraPhoto(int cameraPhoto) {
        this.cameraPhoto = cameraPhoto;
    }

    public int getAddPhoto() {
        return addPhoto;
    }

    public void setAddPhoto(int addPhoto) {
        this.addPhoto = addPhoto;
    }
}
