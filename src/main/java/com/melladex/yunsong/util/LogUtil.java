/*
 * Logging helpers in which both showLog overloads discard their arguments, so only showPrint
 * produces output, and it writes to standard output.
 */
package com.melladex.yunsong.util;

public class LogUtil {

	/**
	 * 显示打印信息
	 * @param logTag
	 * @param logMsg
	 */
	public static void showLog(Class<?> logTag,String logMsg){
	}
	
	public static void showLog(String logTag,String logMsg){
	}
	
	
	public static void showPrint(String msg){
		System.out.println(msg);
	}
	
	
}
