/*
 * Stand-in for xUtils 2 com.lidroid.xutils.http.RequestParams: the body fields of one request, text or file,
 * in the order added (com.lidroid.xutils.HttpUtils sends them).
 */
package com.lidroid.xutils.http;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import standin.HttpCall;

public class RequestParams {

	private final List<HttpCall.Field> fields = new ArrayList<HttpCall.Field>();

	public void addBodyParameter(String name, String value) {
		fields.add(new HttpCall.Field(name, value));
	}

	public void addBodyParameter(String name, File file) {
		fields.add(new HttpCall.Field(name, file, null));
	}

	public void addBodyParameter(String name, File file, String mimeType) {
		fields.add(new HttpCall.Field(name, file, mimeType));
	}

	/** The text fields as "name=value", for logging. */
	public List<String> getQueryStringParams() {
		// Returns the body text fields as strings, while xUtils 2 returns the query-string
		// parameters as NameValuePair objects.
		List<String> list = new ArrayList<String>();
		for (HttpCall.Field f : fields) {
			if (f.file == null) {
				list.add(f.name + "=" + f.value);
			}
		}
		return list;
	}

	public List<HttpCall.Field> fields() {
		return fields;
	}
}
