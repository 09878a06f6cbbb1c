package com.melladex.yunsong.util;

/**
 * The campus app's HTTP client: every api/* class builds one with new FinalHttp() and sends its form
 * through post/get with an AjaxCallBack; all of it comes from afinal's FinalHttp.
 */
public class FinalHttp extends net.tsz.afinal.FinalHttp {
}
