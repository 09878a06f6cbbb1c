package com.melladex.yunsong;

import android.os.Environment;

/**
 * Fixed values shared by the screens.
 */
public class Constant {

	/**
	 * Sent by CloudOrderApi.yunOrderAccept as the failure text when the server answers code "69"
	 * (the user is not a courier); MySippingOrderDetails then offers the courier application.
	 */
	public static final String ApplyCloudSender = "您还不是云送员，请先申请成为云送员";

	/** Folder of cached files. */
	public static final String TEMP_FILE_PATH = Environment.getExternalStorageDirectory().getPath() + "/yunsong/file/";

	/** Folder of photos taken or cut for upload. */
	public static final String TEMP_PIC_PATH = Environment.getExternalStorageDirectory().getPath() + "/yunsong/pic/";
}
