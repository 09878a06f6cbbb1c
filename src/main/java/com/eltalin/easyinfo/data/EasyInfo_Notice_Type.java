/*
 * Two fixed string codes for notice sections, kept as strings although they look numeric.
 */
package com.eltalin.easyinfo.data;

public class EasyInfo_Notice_Type {
    public static final String NOTICE_HOME = "-201";//首页
    public static final String NOTICE_MZ = "-51";//民政
}
