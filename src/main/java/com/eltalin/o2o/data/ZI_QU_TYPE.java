/*
 * Fulfilment modes 0 to 3. Delivery is 0, so an unset int reads as delivery.
 */
package com.eltalin.o2o.data;

public class ZI_QU_TYPE {
    //配送
    public static final int PEI_SONG = 0;
    //自取
    public static final int ZI_QU = 1;
    //堂食
    public static final int TANG_SHI = 2;
    //直邮
    public static final int ZHI_YOU = 3;

}
