/*
 * Stand-in for xUtils 2 com.lidroid.xutils.http.callback.RequestCallBack: called on the main looper by
 * com.lidroid.xutils.HttpUtils.send.
 */
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

public abstract class RequestCallBack<T> {

	public RequestCallBack() {
	}

	/**
	 * Only the two abstract methods exist; xUtils 2 also offers overridable onStart and onLoading.
	 */
	public abstract void onSuccess(ResponseInfo<T> responseInfo);

	public abstract void onFailure(HttpException error, String msg);
}
