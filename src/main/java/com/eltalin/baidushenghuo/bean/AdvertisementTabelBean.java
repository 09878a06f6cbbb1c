/*
 * xUtils maps the class to the table named in @Table and the @Id field to the key column. The
 * remaining fields are stored as columns too, and Lombok supplies their accessors.
 */
package com.eltalin.baidushenghuo.bean;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * The start page's advert, kept in the local database (xUtils DbUtils) so the splash screen can
 * show it before any request answers. id is the row key the database assigns.
 */
@Table(name = "AdvertisementTabelBean")
@Data
@Accessors(chain = true)
public class AdvertisementTabelBean {
    @Id(column = "id")
    private int id;
    private String imageUrl;
    private String descs;
    private Integer type;
    private Integer isLink;
    private String link;
    private Integer linkType;
}
