/*
 * Language code strings, most paired with a "_" suffixed prefix form, plus integer selectors 1 to
 * 6 for choosing a language.
 */
package com.eltalin.o2o.data;

public class LANGUAGE_TYPE {

    public static final String LANGUAGE_CN = "cn";
    public static final String LANGUAGE_CN_TYPE = "cn_";
    public static final String LANGUAGE_EN = "en";
    public static final String LANGUAGE_EN_TYPE = "en_";
    public static final String LANGUAGE_KM = "km";
    public static final String LANGUAGE_KM_TYPE = "km_";
    /**
     * Both "lo" and "lao" are kept here, but only "lao" has a "_" prefix form. "ug" has no prefix
     * form either.
     */
    public static final String LANGUAGE_LO = "lo";
    public static final String LANGUAGE_LAO = "lao";
    public static final String LANGUAGE_LAO_TYPE = "lao_";
    /**老挝文001*/
    public static final String LANGUAGE_WWL = "wwl";
    public static final String LANGUAGE_WWL_TYPE = "wwl_";
    public static final String LANGUAGE_UG = "ug";
    public static final String LANGUAGE_JA = "ja";
    public static final String LANGUAGE_JA_TYPE = "ja_";



    /**
     * These selector codes are separate from the strings above, and no mapping between the two is
     * defined here.
     */
    public static final int LANGUAGE_SELECT_CN = 0x01;
    public static final int LANGUAGE_SELECT_EN = 0x02;
    public static final int LANGUAGE_SELECT_KM = 0x03;
    public static final int LANGUAGE_SELECT_LO = 0x04;
    public static final int LANGUAGE_SELECT_UG= 0x05;
    public static final int LANGUAGE_SELECT_JA= 0x06;
}
