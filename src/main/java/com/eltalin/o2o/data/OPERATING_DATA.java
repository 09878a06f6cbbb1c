/*
 * Holds one operating-data event and sends it out as JSON. Lombok generates the getters and
 * setters, and chained accessors make each setter return the object, so a caller can build an
 * event as setOper(...).setM(...).setSid(...). The string constants give the allowed values for
 * oper, m and est, and the SHOPCAR_TYPE ints go into type for cart operations. jsonInfo must be
 * called last, because it stamps device model, source and sysKey onto the object and then
 * serializes it.
 */
package com.eltalin.o2o.data;

import com.alibaba.fastjson.JSON;
import com.melladex.yunsong.R;
import com.eltalin.baidushenghuo.appConfig.MyApplication;
import com.eltalin.common.utils.SystemInfoUtils;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 *运营数据
 */
@Data
@Accessors(chain = true)
public class OPERATING_DATA {
    /**
     * dev, sysKey and source are overwritten by jsonInfo on every call, so any values set earlier
     * are lost.
     */
    private String dev;//设备型号
    private String sysKey;//终端业务类型
    private Integer source;//来源  1 安卓
    private String user;//用户

    private String oper;//操作类型
    private String m;//模块
    private String p;//页面
    /**
     * These are boxed Doubles, so an unknown position stays null rather than reading as 0.0.
     */
    private Double lat;//纬度
    private Double lng;//经度
    private String prov;
    private String city;
    private String county;
    private Long sid;//商家id
    private String sne;//商家名
    private String est;//进入商家类型 banner | query | nearby | best | active | cate | order | other
    private String sr;//搜索关键字
    private Long gid;//商品id
    private String gne;//商品名
    private Integer ct;//模块详情标签
    /**
     * Holds a SHOPCAR_TYPE value (1, 0 or -1) when oper is OPER_SHOPCAR_GOODS.
     */
    private Integer type;

    //操作类型
    public static final String OPER_APP_OPEN = "app_o";
    public static final String OPER_APP_QUIT = "app_q";
    public static final String OPER_MODULE_CATE_CLICK = "ck_cate";//cate:点击的模块类型
    public static final String OPER_MODULE_CHANGE = "m_cg";
    public static final String OPER_SHOPCAR_GOODS = "sc_goods";//操作购物车：type 1 增加 0 减少 -1 清空
    public static final String OPER_CHANGE_ADDR = "cg_addr";
    public static final String OPER_SHOP_ENTER = "et_si";//进入商家 est 进入类型
    public static final String OPER_SHOP_QUIT = "qt_si";
    public static final String OPER_GOODS_INFO = "goods_i";

    //部分字段的枚举
    public static final String ENTER_SHOP_TYPE_BANNER="banner";
    public static final String ENTER_SHOP_TYPE_QUERY="query";
    public static final String ENTER_SHOP_TYPE_NEARBY="nearby";
    public static final String ENTER_SHOP_TYPE_BEST="best";
    public static final String ENTER_SHOP_TYPE_ACTIVE="active";
    public static final String ENTER_SHOP_TYPE_CATE="cate";
    public static final String ENTER_SHOP_TYPE_ORDER="order";
    public static final String ENTER_SHOP_TYPE_OTHER="other";

    //用户SOURCE枚举
    public static final int SOURCE_TYPE_ANDROID =1;
    //模块
    public static final String Module_MINE ="m" ;
    public static final String Module_FIRPAGE ="h" ;
    public static final String Module_INFO  = "i" ;
    public static final String Module_ORDER = "o";
    public static final String Module_SHOPCAR ="s";

    public static final int SHOPCAR_TYPE_ADD =1;
    public static final int SHOPCAR_TYPE_REDUCE =0;
    public static final int SHOPCAR_TYPE_CLEAR =-1;

    /**
     * Changes this instance before serializing it, so it is not read-only. The resource lookup
     * also needs the MyApplication instance to exist.
     */
    public String jsonInfo() {
        String systemModel = SystemInfoUtils.getSystemModel();
        setDev(systemModel);
        setSource(SOURCE_TYPE_ANDROID);
        String string = MyApplication.getInstance().getResources().getString(R.string.sysCustomer);
        setSysKey(string);
        return JSON.toJSONString(this);
    }


}
