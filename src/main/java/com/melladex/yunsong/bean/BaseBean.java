/*
 * Serializable base type that the bean classes shown here extend.
 */
package com.melladex.yunsong.bean;

import java.io.Serializable;

public class BaseBean implements Serializable{
	/**
	 * 序列号
	 */
	private static final long serialVersionUID = 59231L;
}
