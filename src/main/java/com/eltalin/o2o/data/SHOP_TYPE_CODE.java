/*
 * String keys for shop and module kinds, plus keywords for hybrid jump addresses. Most values are
 * lowercase, but POINTS_MALL and the LINK_ keys use camelCase, and equals is case-sensitive.
 */
package com.eltalin.o2o.data;

public class SHOP_TYPE_CODE {


    /* 积分 */
    public final static String JIFEN = "jifen";
    /**
     * The value "active" is the same as OPERATING_DATA.ENTER_SHOP_TYPE_ACTIVE, but it belongs to a
     * different field.
     */
    public final static String ACTIVE = "active";
    public final static String FENLEI = "fenlei";
    public final static String BIAN_MIN_XIN_XI = "bianminxinxi";
    /***
     * 跑腿
     */
    public final static String PAO_TUI = "paotui";

    /**
     * 货运
     */
    public final static String HUO_YUN = "huoyun";

    /**
     * 帮帮
     */
    public final static String BANG_BAN = "bangban";

    /**
     * 拼团
     */
    public final static String TUAN_GOU = "tuangou";

    /**
     * 精选
     */
    public final static String TUIJIAN = "tuijian";

    /**
     * 代购
     */
    public final static String DAI_GOU= "daigou";

    /**
     * 积分商城
     */
    public final static String POINTS_MALL= "PointsMall";

    /**
     * 好店
     */
    public final static String HAO_DIAN= "haodian";

    /**
     * Code must match the stored value "yijian", which is shorter than the constant's name.
     */
    public final static String YIJIANFANKUI = "yijian";

    //hybrid跳转的地址关键字
    public final static String LINK_NEW_USER_AREA = "newUserArea";
    /**
     * The LINK_ keys are looked for inside hybrid jump addresses, not among the shop kind keys
     * above.
     */
    public final static String LINK_FIRM_AREA = "firmArea";


}
