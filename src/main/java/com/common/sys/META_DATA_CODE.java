/*
 * Holds the key names that are looked up in the application's manifest meta-data, for example by
 * SysMetaDataUtils.
 */
package com.common.sys;

public class META_DATA_CODE {

	/** 本地APP_CODE */
	public static final String APP_CODE = "APP_CODE";

	/** 本地文件路径 */
	public static final String FILE_PATH = "FILE_PATH";

	/** 本地版本号 */
	public static final String VERSION = "VERSION";

	/** 本地APP_ID */
	public static final String APP_ID = "APP_ID";

	/** 跑腿的版本号 */
	public static final String PAOTUI_VERSION = "PAOTUI_VERSION";
	
	public static final String VERIFY_H5_CODE = "VERIFY_H5_CODE";

	
	public static final String WX_APP_ID = "WX_APP_ID";
}
