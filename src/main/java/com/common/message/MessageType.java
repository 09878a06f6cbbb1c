/*
 * Message kind constants: ints matched against MessageBean's messageType, plus string keys for
 * notice and homework categories.
 */
package com.common.message;

public interface MessageType {
	
	/**系统消息*/
	int SYSTEM = 1;
	/**订单消息**/
	int ORDER = 2;
	int hx = 3;
	String SCHOOL_NOTICE = "schoolNotice";
	String HM_CLASS_NOTICE = "hmclassNotice";
	String CLASS_SITUAION = "classSituation";
	/** 课堂通知 */
	String CLASS_NOTICE = "classNotice";
	/** 作业提醒 */
	String CLASS_WORK = "classWork";
	/** 作业评语 */
	String HM_CLASS_WORK = "hmclassWork";
}
