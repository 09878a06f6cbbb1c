/*
 * Defines four constant string codes for service types, each annotated with its Chinese label.
 */
package com.eltalin.baidushenghuo.listener;

public class PAO_TUI_TYPE {
	
	public final static String PAO_TUI = "paotui";//跑腿
	
	public final static String DAI_GOU = "daigou";//代购
	
	public final static String BANG_BAN = "bangban";//帮办
	
	public final static String HUO_YUN = "huoyun";//货运

}
